/*
 * A bound-service client driven by a four-state machine. connect moves the state from DISCONNECTED
 * to CONNECTING and binds the service app's service by the subclass's start action. The
 * ServiceConnection sets BOUND and reports success, or goes back to DISCONNECTED and reports an
 * error code. getRemoteService then moves BOUND to CONNECTED and calls onConnected. Only from
 * CONNECTED does getService return the service. Losing the service or calling disconnect returns
 * to DISCONNECTED. Subclasses supply only the action, the binder wrapper and the API's features.
 */
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Set;

import api.manager.ConnectionCallbacks;
import api.manager.ResultCallback;
import app.availability.ConnectionResult;
import app.availability.Feature;
import app.availability.ServiceAvailability;
import com.google.android.gms.common.api.o0ooO0O_2;

/**
 * A client bound to one service of the service app: connect binds the service by its start action,
 * reports the binding to the caller, and getRemoteService then makes the client connected and
 * tells the connection callbacks. The bound service offers the features that the client's API
 * declares.
 */
public abstract class OO0Oo0_2<T extends IInterface> implements o0ooO0O_2.Client {
    /** Told how binding the service went. */
    public interface ConnectionProgressReportCallbacks {
        void onReportServiceBinding(ConnectionResult result);
    }

    /** Told once the client has been signed out. */
    public interface SignOutCallbacks {
        void onSignOutComplete();
    }

    /**
     * States in connection order. isConnecting treats both CONNECTING and BOUND as still
     * connecting.
     */
    public static final int STATE_DISCONNECTED = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_BOUND = 3;
    public static final int STATE_CONNECTED = 4;

    public final Context context;
    public final Handler handler;
    public final int serviceId;
    public final oo0o0O0_2 clientSettings;
    public final ConnectionCallbacks connectionCallbacks;
    public final ResultCallback connectionFailedListener;
    /**
     * state and service are written from ServiceConnection callbacks, which Android runs on the
     * main thread, and read by callers that may run elsewhere. Volatile makes every read see the
     * latest write.
     */
    public volatile int state = STATE_DISCONNECTED;
    public volatile T service;
    public ServiceConnection serviceConnection;
    public volatile String lastDisconnectMessage;

    public OO0Oo0_2(Context context, Looper looper, int serviceId, oo0o0O0_2 clientSettings,
            ConnectionCallbacks connectionCallbacks, ResultCallback connectionFailedListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.serviceId = serviceId;
        this.clientSettings = clientSettings;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    /** The action that starts the service in the service app. */
    public abstract String getStartServiceAction();

    /** The service's interface over the bound binder. */
    public abstract T createServiceInterface(IBinder binder);

    /** The features the client's API declares. */
    public abstract Feature[] getApiFeatures();

    @Override
    public void connect(ConnectionProgressReportCallbacks callbacks) {
        // The state is set before binding starts, so isConnecting is already true while the bind
        // is pending.
        state = STATE_CONNECTING;
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A null binder leaves nothing to call. The state falls back to DISCONNECTED, and
                // the failure is reported with ConnectionResult code 8.
                if (binder == null) {
                    state = STATE_DISCONNECTED;
                    callbacks.onReportServiceBinding(new ConnectionResult(8));
                    return;
                }
                // The service is wrapped before the state becomes BOUND, so a BOUND client always
                // has a non-null service.
                service = createServiceInterface(binder);
                state = STATE_BOUND;
                // Success here means only that the binding worked. The client becomes connected
                // later, in getRemoteService.
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // When the service process goes away, the client drops the dead interface and
                // returns to DISCONNECTED. It tells the connection callbacks the connection was
                // suspended with cause 1; the connection-failed listener is not told.
                service = null;
                state = STATE_DISCONNECTED;
                connectionCallbacks.onConnectionSuspended(1);
            }
        };
        // setPackage pins the action to the service app's package, so no other app can answer the
        // bind.
        Intent intent = new Intent(getStartServiceAction()).setPackage(getEndpointPackageName());
        // When bindService returns false, the connection is still unbound so that no registration
        // is left behind. The client then resets and reports code 1.
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
            state = STATE_DISCONNECTED;
            callbacks.onReportServiceBinding(new ConnectionResult(1));
        }
    }

    /** Connects on its own: once bound, asks for the remote service, or reports the failure. */
    public void connect() {
        // A self-driven path: on a successful binding it moves straight on to getRemoteService. On
        // failure it calls the connection-failed listener, so the caller needs no progress
        // callbacks.
        connect(result -> {
            if (result.isSuccess()) {
                // Passes a null account accessor along with the settings' requested scopes. This
                // class ignores both.
                getRemoteService(null, clientSettings.getAllRequestedScopes());
            } else {
                connectionFailedListener.onConnectionFailed(result);
            }
        });
    }

    @Override
    public void getRemoteService(OOOOO0O0_2 accountAccessor, Set scopes) {
        // Only a BOUND client advances. Calls made while disconnected, connecting or already
        // connected do nothing, so onConnected fires once per binding, with a null bundle.
        if (state == STATE_BOUND) {
            state = STATE_CONNECTED;
            connectionCallbacks.onConnected(null);
        }
    }

    @Override
    public void disconnect() {
        // The null check keeps a second disconnect from unbinding twice. A disconnect calls no
        // callbacks, unlike losing the service.
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        service = null;
        state = STATE_DISCONNECTED;
    }

    @Override
    public void disconnect(String reason) {
        // The reason is stored before the teardown, so getLastDisconnectMessage returns it
        // afterwards.
        lastDisconnectMessage = reason;
        disconnect();
    }

    /** The connected service; DeadObjectException when the connection is gone. */
    public T getService() throws DeadObjectException {
        // The field is read once, so the check and the returned value use the same reference even
        // if a disconnect runs meanwhile.
        T connected = service;
        if (state != STATE_CONNECTED || connected == null) {
            throw new DeadObjectException();
        }
        return connected;
    }

    @Override
    public void onUserSignOut(SignOutCallbacks callbacks) {
        // Sign-out has nothing to undo in this client, so completion is reported at once.
        callbacks.onSignOutComplete();
    }

    @Override
    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    @Override
    public boolean isConnecting() {
        return state == STATE_CONNECTING || state == STATE_BOUND;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public int getMinApkVersion() {
        // O0O0oo0_2 looks up this version to decide whether the service app is usable for the
        // client.
        return ServiceAvailability.MIN_SERVICE_VERSION;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        // Features are reported only while connected; any other state gives null.
        return isConnected() ? getApiFeatures() : null;
    }

    @Override
    public String getEndpointPackageName() {
        return ServiceAvailability.SERVICE_PACKAGE;
    }

    @Override
    public String getLastDisconnectMessage() {
        return lastDisconnectMessage;
    }

    /** The service sends no per-client telemetry settings over this binding. */
    public boolean hasConnectionInfo() {
        return false;
    }

    public ConnectionTelemetryConfiguration getTelemetryConfiguration() {
        return null;
    }

    /**
     * The id that subclasses pass to the constructor, for example 300 for the AppSet client.
     */
    public int getGCoreServiceId() {
        return serviceId;
    }
}

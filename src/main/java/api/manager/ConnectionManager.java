package api.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import app.availability.ConnectionResult;
import app.availability.ServiceAvailability;

/**
 * A lifecycle helper that asks the user to resolve failed connections while its Activity is
 * started: a failure is kept and a ResolutionRunnable shows its resolution; the outcome comes back
 * through onActivityResult or the dialog's cancel.
 */
public abstract class ConnectionManager extends LifecycleHelper implements DialogInterface.OnCancelListener {
    public volatile boolean started;
    public final AtomicReference<ConnectionState> failure = new AtomicReference<>(null);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ServiceAvailability availability;

    public ConnectionManager(FragmentActivityHost host, ServiceAvailability availability) {
        super(host);
        this.availability = availability;
    }

    /** A failure the user did not resolve, for the API instance index. */
    public abstract void onApiResult(ConnectionResult result, int index);

    /** The failure was resolved: connect again. */
    public abstract void onReconnect();

    public static void handleUnresolvableError(ConnectionManager owner, ConnectionResult result, int index) {
        owner.failure.set(null);
        owner.onApiResult(result, index);
    }

    /** Keeps the failure and, once started, shows its resolution. */
    public final void trackFailure(ConnectionResult result, int index) {
        ConnectionState state = new ConnectionState(result, index);
        if (failure.compareAndSet(null, state)) {
            handler.post(new ResolutionRunnable(this, state));
        }
    }

    public final void reconnect() {
        failure.set(null);
        onReconnect();
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConnectionState state = failure.get();
        if (state == null) {
            return;
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK
                || requestCode == 2 && availability.getAvailabilityStatus(getActivity()) == 0) {
            reconnect();
        } else if (requestCode == 1 || requestCode == 2) {
            handleUnresolvableError(this, resultCode == Activity.RESULT_CANCELED
                    ? new ConnectionResult(13, null) : state.getConnectionResult(), state.getRequestCode());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ConnectionState state = failure.get();
        handleUnresolvableError(this, new ConnectionResult(13, null), state == null ? -1 : state.getRequestCode());
    }
}

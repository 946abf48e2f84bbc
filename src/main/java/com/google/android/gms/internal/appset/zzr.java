/*
 * Fetches the app set id. getAppSetIdInfo queues a read through O0OO0oo_2.doRead, and
 * GoogleApiManager connects a Client to the AppSet service as needed. The execute step then calls
 * the service over the binder and completes the task with an AppSetIdInfo. The static API ties
 * together the name, the builder that creates Client, and CLIENT_KEY. Building a zzr registers it
 * with the manager through the superclass. Client gives OO0Oo0_2 the start action, service id 300
 * and the AppSet features, and its Service proxy writes the request and reads the reply parcel by
 * hand.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.O0OO0oo_2;
import com.google.android.gms.common.api.o0ooO0O_2;
import com.google.android.gms.common.internal.OO0Oo0_2;
import com.google.android.gms.common.internal.oo0o0O0_2;
import com.google.android.gms.tasks.Task;

import api.manager.ConnectionCallbacks;
import api.manager.ResultCallback;
import api.manager.TypedApiCall;
import app.availability.Feature;
import appset.AppSetFeatures;
import appset.AppSetIdClient;
import appset.AppSetIdInfo;
import appset.AppSetIdInfoParcel;
import appset.StringPairParcel;

/**
 * The app set id client: asks the service app's AppSet service, through GoogleApiManager, for the
 * id of this app's set.
 */
public final class zzr extends O0OO0oo_2 implements AppSetIdClient {
    /**
     * One key and one API object are shared by every zzr instance, so the manager can match them
     * across instances.
     */
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    public static final o0ooO0O_2<Object> API = new o0ooO0O_2<>("AppSet.API", new o0ooO0O_2.AbstractClientBuilder() {
        @Override
        public o0ooO0O_2.Client buildClient(Context context, Looper looper, oo0o0O0_2 clientSettings,
                Object apiOptions, ConnectionCallbacks connectionCallbacks, ResultCallback connectionFailedListener) {
            // apiOptions is not used, since the AppSet client takes no options.
            return new Client(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
        }
    }, CLIENT_KEY);

    public zzr(Context context) {
        // Null options are not an o0ooO0O_2.ApiOptions, so the superclass builds the ApiKey from
        // the API alone.
        super(context, API, null, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // The package name is read once on the calling thread and captured for the execute step,
        // which runs later.
        String packageName = context.getPackageName();
        // doRead queues call type 0, which waits for the client to connect before the execute step
        // runs.
        return doRead(TypedApiCall.<Client, AppSetIdInfo>builder()
                .setFeatures(AppSetFeatures.FEATURES)
                .setAutoResolve(false)
                .setFeatureVersion(27601)
                .setExecute((client, taskSource) -> {
                    // getService throws DeadObjectException unless the client is connected. The
                    // request pairs the APP_SET_ID feature version, as a string, with the package
                    // name.
                    AppSetIdInfoParcel info = client.getService().getAppSetIdInfo(
                            new StringPairParcel(String.valueOf(AppSetFeatures.APP_SET_ID.getVersion()), packageName));
                    taskSource.setResult(new AppSetIdInfo(info.getAppSetId(), info.getScope()));
                })
                .build());
    }

    /** The service app's AppSet service: the app set id for a request (API version, package). */
    public interface Service extends IInterface {
        /**
         * The descriptor is written as the interface token of every call and must match the
         * service's interface.
         */
        String DESCRIPTOR = "com.google.android.gms.appset.internal.IAppSetService";
        int TRANSACTION_GET_APP_SET_ID_INFO = 1;

        AppSetIdInfoParcel getAppSetIdInfo(StringPairParcel request) throws RemoteException;
    }

    /** The client of the AppSet service; its calls go over the bound binder. */
    public static final class Client extends OO0Oo0_2<Service> {
        public Client(Context context, Looper looper, oo0o0O0_2 clientSettings,
                ConnectionCallbacks connectionCallbacks, ResultCallback connectionFailedListener) {
            // Service id 300 identifies the AppSet service; getGCoreServiceId returns it.
            super(context, looper, 300, clientSettings, connectionCallbacks, connectionFailedListener);
        }

        @Override
        public String getStartServiceAction() {
            // Bound together with the endpoint package from OO0Oo0_2, so only the service app's
            // AppSet service can match.
            return "com.google.android.gms.appset.service.START";
        }

        @Override
        public Feature[] getApiFeatures() {
            return AppSetFeatures.FEATURES;
        }

        @Override
        public Service createServiceInterface(IBinder binder) {
            return new Service() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }

                @Override
                public AppSetIdInfoParcel getAppSetIdInfo(StringPairParcel request) throws RemoteException {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        // The 1 marks a non-null parcelable ahead of its fields; the reply's
                        // leading int is read the same way.
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                        binder.transact(TRANSACTION_GET_APP_SET_ID_INFO, data, reply, 0);
                        // readException rethrows an exception thrown by the service before any
                        // result is read.
                        reply.readException();
                        // A zero marker in the reply means the service returned no info, and the
                        // method returns null.
                        return reply.readInt() != 0 ? AppSetIdInfoParcel.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        // Both parcels are recycled in finally, so they go back to the pool even
                        // when the transaction throws.
                        reply.recycle();
                        data.recycle();
                    }
                }
            };
        }
    }
}

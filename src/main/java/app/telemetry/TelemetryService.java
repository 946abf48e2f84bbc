/*
 * Declares a binder interface for handing a batch of telemetry to a remote service. The nested
 * Proxy writes each batch into a parcel and sends it over the bound binder without waiting for a
 * reply.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * The service app's client telemetry service: takes a batch of logged calls.
 */
public interface TelemetryService extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";
    int TRANSACTION_LOG_TELEMETRY = 1;

    void logTelemetry(TelemetryData data) throws RemoteException;

    /** Sends the calls over the bound binder. */
    final class Proxy implements TelemetryService {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void logTelemetry(TelemetryData data) throws RemoteException {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(DESCRIPTOR);
                // The 1 marks a non-null parcelable ahead of its fields, the usual AIDL layout
                // that the receiving side reads first.
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
                // FLAG_ONEWAY returns without waiting and no reply parcel is passed, so nothing
                // comes back from the service.
                remote.transact(TRANSACTION_LOG_TELEMETRY, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                parcel.recycle();
            }
        }
    }
}

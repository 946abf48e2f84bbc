package app.telemetry;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Stand-in for the service app's client telemetry service (the binder a client binds with
 * "com.google.android.gms.common.telemetry.service.START"): it keeps the batches it is sent.
 */
public class TelemetryServiceHost extends Binder {
    public final List<TelemetryData> received = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TelemetryService.TRANSACTION_LOG_TELEMETRY) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(TelemetryService.DESCRIPTOR);
        if (data.readInt() != 0) {
            synchronized (received) {
                received.add(TelemetryData.CREATOR.createFromParcel(data));
            }
        }
        return true;
    }
}

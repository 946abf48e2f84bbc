package appset;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

import com.google.android.gms.internal.appset.zzr;

/**
 * Stand-in for the service app's AppSet service (the binder a client binds with
 * "com.google.android.gms.appset.service.START"): it answers each calling package with an app set
 * id of scope 1 (app), made at random on the first request and kept in its preferences.
 */
public class AppSetServiceHost extends Binder {
    public final SharedPreferences prefs;

    public AppSetServiceHost(Context context) {
        prefs = context.getSharedPreferences("appset_service_host", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != zzr.Service.TRANSACTION_GET_APP_SET_ID_INFO) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(zzr.Service.DESCRIPTOR);
        StringPairParcel request = data.readInt() != 0 ? StringPairParcel.CREATOR.createFromParcel(data) : null;
        String key = "id_" + (request != null ? request.second : "");
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        reply.writeNoException();
        reply.writeInt(1);
        new AppSetIdInfoParcel(id, 1).writeToParcel(reply, 0);
        return true;
    }
}

/*
 * Stand-in for an AIDL interface of the SDK maker's service app, which the project does not hold.
 * Stub.asInterface gives a local implementation back; a remote binder gets a proxy whose calls fail
 * with RemoteException, since the service's transaction codes are not known.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPayAndRechargeCallBack extends IInterface {
    void payResult(String transNo, boolean success, String resultCode, String vivoSignMd5, String vivoSignRsa) throws RemoteException;

    void rechargeResult(String transNo, boolean success, String resultCode, String vivoSignMd5, String vivoSignRsa) throws RemoteException;

    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.IPayAndRechargeCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayAndRechargeCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPayAndRechargeCallBack) {
                return (IPayAndRechargeCallBack) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Proxy implements IPayAndRechargeCallBack {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void payResult(String transNo, boolean success, String resultCode, String vivoSignMd5, String vivoSignRsa) throws RemoteException {
            throw new RemoteException("IPayAndRechargeCallBack: service not held");
        }

        @Override
        public void rechargeResult(String transNo, boolean success, String resultCode, String vivoSignMd5, String vivoSignRsa) throws RemoteException {
            throw new RemoteException("IPayAndRechargeCallBack: service not held");
        }
    }
}

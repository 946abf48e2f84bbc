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

public interface IAccountCallBack extends IInterface {
    void loginCancel() throws RemoteException;

    void loginResult(String openId, String userName, String authToken) throws RemoteException;

    void updateCancel() throws RemoteException;

    abstract class Stub extends Binder implements IAccountCallBack {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.IAccountCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAccountCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAccountCallBack) {
                return (IAccountCallBack) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Proxy implements IAccountCallBack {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void loginCancel() throws RemoteException {
            throw new RemoteException("IAccountCallBack: service not held");
        }

        @Override
        public void loginResult(String openId, String userName, String authToken) throws RemoteException {
            throw new RemoteException("IAccountCallBack: service not held");
        }

        @Override
        public void updateCancel() throws RemoteException {
            throw new RemoteException("IAccountCallBack: service not held");
        }
    }
}

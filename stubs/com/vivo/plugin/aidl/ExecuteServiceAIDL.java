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

public interface ExecuteServiceAIDL extends IInterface {
    void registerClient(IClient client, String packageName, String clientKey, int clientType, int sdkVersion) throws RemoteException;

    void registerProcessDeath(IBinder token, String packageName) throws RemoteException;

    void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack, int orientation, ISinglePayCallBack singlePayCallBack) throws RemoteException;

    void doCommand(int commandKey, String jsonArg, String packageName, int sdkVersion) throws RemoteException;

    boolean checkApkAbility(String ability, String arg1, String arg2) throws RemoteException;

    /**
     * Unlike a Stub generated from AIDL, which overrides onTransact to unpack each incoming call
     * and run the matching method, this one keeps Binder's default onTransact, so calls from
     * another process never reach an implementation; only same-process callers, to whom
     * asInterface returns the object itself, can invoke its methods.
     */
    abstract class Stub extends Binder implements ExecuteServiceAIDL {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.ExecuteServiceAIDL";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ExecuteServiceAIDL asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ExecuteServiceAIDL) {
                return (ExecuteServiceAIDL) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Proxy implements ExecuteServiceAIDL {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void registerClient(IClient client, String packageName, String clientKey, int clientType, int sdkVersion) throws RemoteException {
            throw new RemoteException("ExecuteServiceAIDL: service not held");
        }

        @Override
        public void registerProcessDeath(IBinder token, String packageName) throws RemoteException {
            throw new RemoteException("ExecuteServiceAIDL: service not held");
        }

        @Override
        public void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack, int orientation, ISinglePayCallBack singlePayCallBack) throws RemoteException {
            throw new RemoteException("ExecuteServiceAIDL: service not held");
        }

        @Override
        public void doCommand(int commandKey, String jsonArg, String packageName, int sdkVersion) throws RemoteException {
            throw new RemoteException("ExecuteServiceAIDL: service not held");
        }

        @Override
        public boolean checkApkAbility(String ability, String arg1, String arg2) throws RemoteException {
            throw new RemoteException("ExecuteServiceAIDL: service not held");
        }
    }
}

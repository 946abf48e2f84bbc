/*
 * Binder IPC interface with one remote call. Stub.asInterface returns the local object when the
 * binder is in this process and implements RemoteService; otherwise it wraps the binder in Proxy2.
 * Proxy2.queryToken writes an interface token and three strings and sends transaction code 1. It
 * then rethrows any exception recorded in the reply and returns the reply's string.
 */
package org.dranetix.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public interface RemoteService extends IInterface {
    public static abstract class Stub extends Binder implements RemoteService {

        public static class Proxy2 implements RemoteService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String queryToken(String packageName, String signatureKey, String encryptedIdaIds) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Written first by writeInterfaceToken so the receiving side can check which
                // interface the call targets.
                String interfaceDesc = ByteXorDecoder.decode(new byte[]{}, 126);

                String result;
                try {
                    data.writeInterfaceToken(interfaceDesc);
                    data.writeString(packageName);
                    data.writeString(signatureKey);
                    data.writeString(encryptedIdaIds);
                    // Flag 0 makes this a two-way call that blocks the calling thread until the
                    // reply arrives.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }

        public static RemoteService asInterface(IBinder iBinder) {
            // A null binder yields null, so callers must check the result before use.
            if (iBinder == null) {
                return null;
            }

            String LOCAL_INTERFACE = ByteStringDecoder.decode(new byte[]{}, 235);
            IInterface queryLocalInterface = iBinder.queryLocalInterface(LOCAL_INTERFACE);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteService)) ? new Proxy2(iBinder) :
                    (RemoteService) queryLocalInterface;
        }
    }

}

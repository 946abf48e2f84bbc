/*
 * Two-argument consumer whose accept may throw RemoteException, so binder errors propagate to the
 * caller.
 */
package api.manager;

import android.os.RemoteException;

public abstract interface RemoteBiConsumer<T, U>
{
    public abstract void accept(T a, U b)
        throws RemoteException;
}

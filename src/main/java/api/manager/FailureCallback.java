package api.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.O0O0O0o_2;
import com.google.android.gms.common.api.O0OOo_2;
import com.google.android.gms.common.api.o0ooO0O_2;

/**
 * An API call whose outcome is a pending result: run on the connected client, it fails its result
 * when the remote call fails.
 */
public abstract class FailureCallback<R extends O0O0O0o_2, A extends o0ooO0O_2.AnyClient> extends BasePendingResult<R> {
    public abstract void doExecute(A client) throws RemoteException;

    public final void run(A client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            forceFailureUnlessReady(new O0OOo_2(8, e.getLocalizedMessage()));
            throw e;
        } catch (RemoteException e) {
            forceFailureUnlessReady(new O0OOo_2(8, e.getLocalizedMessage()));
        }
    }
}

/*
 * Base for a call run against a connected client whose outcome is delivered through a TaskSource.
 * doExecute wraps the subclass's doExecute2 and routes failures into resultHolder, so callers
 * observe errors through the task. A dead binder is the one case that is also rethrown.
 */
package api.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

public abstract class ApiMethodCall extends FeatureApiCall {
    public final app.task.TaskSource resultHolder;

    public ApiMethodCall(int i, app.task.TaskSource taskSource)
    {
        super(i);
        resultHolder = taskSource;
    }

    @Override
    public final void doExecute(ClientConnectionTracker clientconnectiontracker)
        throws DeadObjectException
    {
        try
        {
            doExecute2(clientconnectiontracker);
            return;
        }
        catch(DeadObjectException deadobjectexception)
        {
            // A dead binder is both reported to the task and rethrown, so the task still fails
            // while the caller also learns the connection is gone.
            notifyFailure(BaseApiCall.fromRemoteException(deadobjectexception));
            throw deadobjectexception;
        }
        catch(RemoteException remoteexception)
        {
            notifyFailure(BaseApiCall.fromRemoteException(remoteexception));
        }
        catch(RuntimeException runtimeexception)
        {
            // Runtime errors from doExecute2 are stored as they are, without conversion to a
            // status.
            resultHolder.setException(runtimeexception);
        }
    }

    public abstract void doExecute2(ClientConnectionTracker clientconnectiontracker)
        throws RemoteException;

    @Override
    public final void fail(Exception exception)
    {
        resultHolder.setException(exception);
    }

    @Override
    public final void notifyFailure(com.google.android.gms.common.api.O0OOo_2 status)
    {
        // Wraps the status in an exception so that the task's failure carries it.
        com.google.android.gms.common.api.OOOooOO_2 apiException = new com.google.android.gms.common.api.OOOooOO_2(status);
        resultHolder.setException(apiException);
    }
}

/*
 * Reacts to sign-out completion by posting a SignOutDisconnectTask to the handler of the tracker's
 * manager. The follow-up work then runs on that handler's thread instead of the thread that
 * delivered the callback.
 */
package api.manager;

public final class ConnectionLostListener
        implements com.google.android.gms.common.internal.OO0Oo0_2.SignOutCallbacks
{

    public final ClientConnectionTracker manager;

    public ConnectionLostListener(ClientConnectionTracker clientconnectiontracker)
    {
        manager = clientconnectiontracker;
    }

    @Override
    public final void onSignOutComplete()
    {
        GoogleApiManager.getHandler(manager.manager).post(new SignOutDisconnectTask(this));
    }
}

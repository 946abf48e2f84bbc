/*
 * Runnable that disconnects the client tracked by the listener's manager. Its reason is the
 * client's class name followed by "disconnecting because it was signed out."
 */
package api.manager;

public final class SignOutDisconnectTask implements Runnable {
    public final ConnectionLostListener holder;

    public SignOutDisconnectTask(ConnectionLostListener connectionLostListener) {
        this.holder = connectionLostListener;
    }

    @Override
    public final void run() {
        ClientConnectionTracker tracker = this.holder.manager;
        ClientConnectionTracker.getTrackedClient(tracker)
                .disconnect(ClientConnectionTracker.getTrackedClient(tracker).getClass().getName()
                .concat(" disconnecting because it was signed out."));
    }
}

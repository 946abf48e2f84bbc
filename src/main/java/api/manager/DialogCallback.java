package api.manager;

import android.app.Dialog;

/**
 * Runs once the service app has been updated: closes the "updating" dialog and reconnects.
 */
public final class DialogCallback implements Runnable {
    public final ResolutionRunnable resolution;
    public final Dialog dialog;

    public DialogCallback(ResolutionRunnable resolution, Dialog dialog) {
        this.resolution = resolution;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        resolution.owner.reconnect();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

package api.manager;

import android.os.Handler;

/**
 * Tells the manager when the app goes to the background or comes back: message 1 with the flag.
 */
public final class ForegroundListener implements LifecycleCallbacks.LifecycleListener {
    public final GoogleApiManager manager;

    public ForegroundListener(GoogleApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onForegroundChanged(boolean background) {
        Handler handler = GoogleApiManager.getHandler(manager);
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(background)));
    }
}

/*
 * Brings a LifecycleHelper up to the current state of a SupportLifecycleFragment by replaying its
 * callbacks in order. Each state is read again before each check. A state above 0 means onCreate,
 * with the saved bundle stored under key when there is one. A state of 2 or more adds onStart, 3
 * onResume, 4 onStop and 5 onDestroy. For example, at state 3 the helper gets onCreate, onStart
 * and onResume, but not onStop.
 */
package api.manager;

import android.os.Bundle;

/**
 * Task to synchronize the state of a {@link LifecycleHelper} with the {@link SupportLifecycleFragment}.
 */

public final class BundleLifecycleStateTask implements Runnable {

    public final SupportLifecycleFragment owner;

    public final LifecycleHelper lifecycleCallback;

    public final String key;

    public BundleLifecycleStateTask(SupportLifecycleFragment owner, LifecycleHelper lifecycleCallback, String key) {
        this.owner = owner;
        this.lifecycleCallback = lifecycleCallback;
        this.key = key;
    }

    @Override
    public final void run() {
        if(SupportLifecycleFragment.getState(owner) > 0) {
            LifecycleHelper callback = this.lifecycleCallback;
            Bundle bundle;
            // Without saved state there is nothing to restore, so onCreate gets null rather than a
            // lookup on a missing bundle.
            if(SupportLifecycleFragment.getSavedState(owner) != null) {
                bundle = SupportLifecycleFragment.getSavedState(owner).getBundle(key);
            } else {
                bundle = null;
            }
            callback.onCreate(bundle);
        }
        if (SupportLifecycleFragment.getState(owner) >= 2) {
            this.lifecycleCallback.onStart();
        }
        if (SupportLifecycleFragment.getState(owner) >= 3) {
            this.lifecycleCallback.onResume();
        }
        if (SupportLifecycleFragment.getState(owner) >= 4) {
            this.lifecycleCallback.onStop();
        }
        if (SupportLifecycleFragment.getState(owner) >= 5) {
            this.lifecycleCallback.onDestroy();
        }
    }
}

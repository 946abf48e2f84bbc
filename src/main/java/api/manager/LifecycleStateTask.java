/*
 * Brings a LifecycleHelper up to the state of a LifecycleFragment by calling its callbacks in
 * order. The state is read again before each step. Above 0 it calls onCreate with the bundle saved
 * under key, 2 or more adds onStart, then 3 onResume, 4 onStop and 5 onDestroy. For example, state
 * 2 gives onCreate then onStart.
 */
package api.manager;

import android.os.Bundle;

/**
 * Task to synchronize the state of a {@link LifecycleHelper} with a {@link LifecycleFragment}.
 */

public final class LifecycleStateTask implements Runnable {

    public final LifecycleFragment owner;

    public final LifecycleHelper lifecycleCallback;

    public final String key;

    public LifecycleStateTask(LifecycleFragment fragment, LifecycleHelper callback, String key) {
        this.owner = fragment;
        this.lifecycleCallback = callback;
        this.key = key;
    }
    @Override
    public final void run() {
        // A state of 0 skips every callback, since every later check needs a state of 2 or more.
        if(LifecycleFragment.getState(owner) > 0) {
            LifecycleHelper callback = this.lifecycleCallback;
            Bundle bundle;
            //Do a check on lifecycle bundle
            if(LifecycleFragment.getSavedState(owner) != null) {
                bundle = LifecycleFragment.getSavedState(owner).getBundle(key);
            } else {
                bundle = null;
            }
            callback.onCreate(bundle);
        }
        if(LifecycleFragment.getState(owner) >= 2) {
            lifecycleCallback.onStart();
        }
        if(LifecycleFragment.getState(owner) >= 3) {
            lifecycleCallback.onResume();
        }
        if(LifecycleFragment.getState(owner) >= 4) {
            lifecycleCallback.onStop();
        }
        if(LifecycleFragment.getState(owner) >= 5) {
            lifecycleCallback.onDestroy();
        }
    }
}

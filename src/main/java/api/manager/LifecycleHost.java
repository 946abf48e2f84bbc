package api.manager;

import android.app.Activity;

/**
 * The Activity a lifecycle helper attaches to. The app carries no support-library fragments
 * (androidx.fragment is not part of it), so every Activity is hosted by a framework fragment.
 */
public final class LifecycleHost {
    public final Activity activity;

    public LifecycleHost(Activity activity) {
        this.activity = activity;
    }

    public final boolean isFragmentActivity() {
        return false;
    }

    public final boolean isFragment() {
        return activity != null;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final Activity getFragment() {
        return activity;
    }
}

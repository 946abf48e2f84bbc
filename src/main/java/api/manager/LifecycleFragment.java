/*
 * Gives each Activity one headless fragment that holds lifecycle helpers by tag and forwards its
 * create, start, resume, activity-result, save, stop and destroy callbacks to every helper. State
 * advances with each callback, so helpers added later can be caught up, and saved state is split
 * per helper by tag.
 */
package api.manager;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

import androidx.collection.ArrayMap;

/**
 * A headless framework fragment that forwards its Activity's lifecycle to the helpers added to it.
 * State: 0 new, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed.
 */
public class LifecycleFragment extends Fragment implements FragmentActivityHost {
    public static final String TAG = "LifecycleFragmentImpl";
    /**
     * Weak keys, so an entry goes away once its Activity is no longer referenced.
     */
    public static final Map<Activity, LifecycleFragment> fragments = new WeakHashMap<>();

    public final Map<String, LifecycleHelper> callbacks = new ArrayMap<>();
    public int state = 0;
    public Bundle savedState;

    public static LifecycleFragment getOrCreate(Activity activity) {
        LifecycleFragment fragment = fragments.get(activity);
        if (fragment != null) {
            return fragment;
        }
        FragmentManager manager = activity.getFragmentManager();
        // A fragment the framework restored under the tag is reused rather than doubled.
        fragment = (LifecycleFragment) manager.findFragmentByTag(TAG);
        // A fragment being removed is replaced, and commitAllowingStateLoss lets the add go
        // through even after the Activity saved its state.
        if (fragment == null || fragment.isRemoving()) {
            fragment = new LifecycleFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        fragments.put(activity, fragment);
        return fragment;
    }

    public static int getState(LifecycleFragment fragment) {
        return fragment.state;
    }

    public static Bundle getSavedState(LifecycleFragment fragment) {
        return fragment.savedState;
    }

    /** Adds the helper and brings it up to the fragment's current state. */
    @Override
    public final void addCallback(String tag, LifecycleHelper callback) {
        // Tags are unique per fragment, so a second helper under the same tag throws instead of
        // replacing the first.
        if (callbacks.containsKey(tag)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + tag + " already added to this fragment.");
        }
        callbacks.put(tag, callback);
        // Before onCreate (state 0) nothing is needed, because the lifecycle loops below will
        // reach the helper. Otherwise the catch-up is posted to the main thread and runs after
        // this call returns.
        if (state > 0) {
            new Handler(Looper.getMainLooper()).post(new LifecycleStateTask(this, callback, tag));
        }
    }

    @Override
    public final <T extends LifecycleHelper> T getCallback(String tag, Class<T> type) {
        // A missing tag gives null, and a helper of another type makes the cast throw
        // ClassCastException.
        return type.cast(callbacks.get(tag));
    }

    @Override
    public final Activity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        state = 1;
        savedState = bundle;
        for (Map.Entry<String, LifecycleHelper> entry : callbacks.entrySet()) {
            // Each helper gets only the bundle stored under its tag by onSaveInstanceState; on a
            // first creation every helper gets null.
            entry.getValue().onCreate(bundle != null ? bundle.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        state = 2;
        for (LifecycleHelper callback : callbacks.values()) {
            callback.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // No pause is forwarded, so state stays 3 until onStop.
        state = 3;
        for (LifecycleHelper callback : callbacks.values()) {
            callback.onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every helper sees every result, so each one must check the request code itself.
        for (LifecycleHelper callback : callbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        for (Map.Entry<String, LifecycleHelper> entry : callbacks.entrySet()) {
            Bundle helperState = new Bundle();
            entry.getValue().onSaveInstanceState(helperState);
            bundle.putBundle(entry.getKey(), helperState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        state = 4;
        for (LifecycleHelper callback : callbacks.values()) {
            callback.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        state = 5;
        for (LifecycleHelper callback : callbacks.values()) {
            callback.onDestroy();
        }
    }
}

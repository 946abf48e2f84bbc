/*
 * Keeps a map of the app's live activities and their latest lifecycle state, fed by
 * application-wide lifecycle callbacks. registerCallbacks hooks the shared callback object into
 * the Application, and unregisterCallbacks removes it. Each callback passes a state number to
 * recordState, which creates, updates or drops the entry. getActivities returns the live map
 * itself, so callers see later changes.
 */
package com.vivo.unionsdk.activitytrack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteXorDecoder;

public class ActivityTracker {
    /**
     * Keyed by the activity's hashCode, so there is one entry per activity instance; an activity
     * enters the map on the first event seen for it, not necessarily on creation.
     */
    protected SparseArray<ActivityInfo> activities = new SparseArray<>();

    // Lifecycle states: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            recordState(activity, 1);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            recordState(activity, 6);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            recordState(activity, 4);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            recordState(activity, 3);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            recordState(activity, 2);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            recordState(activity, 5);
        }
    };

    /**
     * The cast requires getApplicationContext to return an Application; otherwise a
     * ClassCastException is thrown.
     */
    public void registerCallbacks(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregisterCallbacks(Context context) {
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * State 6 deletes the entry, so destroyed activities never stay in the map; any other state
     * overwrites mState in place or adds a new ActivityInfo.
     */
    public void recordState(Activity activity, int mState) {
        int key = activity.hashCode();
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 83), ByteXorDecoder.decode(new byte[]{}, 225) + key + ByteXorDecoder.decode(new byte[]{}, 146) + mState);
        if(mState == 6) {
            activities.remove(key);
        } else if(activities.get(key) != null) {
            activities.get(key).mState = mState;
        } else {
            activities.put(key, new ActivityInfo(activity,mState));
        }
    }

    public SparseArray<ActivityInfo> getActivities() {
        return activities;
    }
}

/*
 * Records a numeric lifecycle state for every activity, per task, by serving as application
 * lifecycle callbacks. Each callback calls setState, which writes into the task's
 * insertion-ordered map from getStateMap, keyed by activity hash code. onActivityCreated looks at
 * the task's last-added entry through getLastState before adding itself. onActivityDestroyed
 * either marks a configuration-change destroy or drops the entry. One shared instance comes from
 * getInstance.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.LinkedHashMap;
import java.util.Map;

import app.codec.ByteXorDecoder;

public class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {
    public static volatile ActivityStateTracker instance;
    /**
     * Hash of an activity created while its task's last-added entry was stopped; 0 means none, and
     * destroying that activity resets it to 0.
     */
    public int foregroundId;
    // per task: activity hash code -> state (1 created, 2 started, 3 resumed, 4 paused, 5 stopped,
    // 6 destroyed for a configuration change)
    public SparseArray<LinkedHashMap<Integer, Integer>> taskStates = new SparseArray<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A default LinkedHashMap keeps first-insertion order, and a put on an existing key keeps
        // its place, so this is the latest-added activity, not the latest-updated one.
        Map.Entry<Integer, Integer> lastState = getLastState(activity);
        if (lastState != null) {
            // State 6 is the old instance of an activity recreated for a configuration change:
            // with {100=6}, new instance 200 removes 100 and then stores {200=1}.
            if (lastState.getValue().intValue() == 6) {
                getStateMap(activity).remove(lastState.getKey());
            } else if (lastState.getValue().intValue() == 5) {
                this.foregroundId = activity.hashCode();
            }
        }
        logLifecycle(activity, ByteXorDecoder.decode(new byte[]{}, 0xA));
        setState(activity, 1);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logLifecycle(activity, ByteXorDecoder.decode(new byte[]{}, 0x65));
        setState(activity, 2);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logLifecycle(activity, ByteXorDecoder.decode(new byte[]{}, 0x95));
        setState(activity, 3);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logLifecycle(activity, ByteXorDecoder.decode(new byte[]{}, 0x88));
        setState(activity, 4);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logLifecycle(activity, ByteXorDecoder.decode(new byte[]{}, 0x27));
        setState(activity, 5);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // State 6 keeps the entry so that the recreated instance's onActivityCreated can find it
        // and remove it.
        if (activity.isChangingConfigurations()) {
            setState(activity, 6);
        } else {
            getStateMap(activity).remove(Integer.valueOf(activity.hashCode()));
        }
        if (activity.hashCode() == this.foregroundId) {
            this.foregroundId = 0;
        }
        logLifecycle(activity, ByteXorDecoder.decode(new byte[]{}, 0x48));
    }

    public final void setState(Activity activity, int state) {
        getStateMap(activity).put(Integer.valueOf(activity.hashCode()), Integer.valueOf(state));
    }

    /**
     * Creates and stores an empty map the first time a task id is seen, so callers never get null;
     * nothing here removes a task's map.
     */
    public final LinkedHashMap<Integer, Integer> getStateMap(Activity activity) {
        LinkedHashMap<Integer, Integer> map = this.taskStates.get(activity.getTaskId());
        if (map == null) {
            map = new LinkedHashMap<>();
            this.taskStates.put(activity.getTaskId(), map);
        }
        return map;
    }

    /**
     * Walks the whole map to reach the final entry; returns null for a task with no entries, which
     * onActivityCreated checks.
     */
    public final Map.Entry<Integer, Integer> getLastState(Activity activity) {
        Map.Entry<Integer, Integer> entry = null;
        for (Map.Entry<Integer, Integer> e : getStateMap(activity).entrySet()) {
            entry = e;
        }
        return entry;
    }

    public static ActivityStateTracker getInstance() {
        // The second null check under the lock stops two threads that both saw null from creating
        // two instances.
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null) {
                    instance = new ActivityStateTracker();
                }
            }
        }
        return instance;
    }

    public int getForegroundId() {
        return this.foregroundId;
    }

    public final void logLifecycle(Activity activity, String event) {

    }
}

/*
 * Keeps one shared tracker that follows activity lifecycle events to tell whether the app has a
 * started activity, and prunes a list of pending tasks whenever that state flips. Starting or
 * resuming while activeCount is 0 calls markRunning. Stopping the activity whose hash activeCount
 * holds resets it to 0 and calls markIdle. Both transitions set taskState and queue one pass over
 * pendingTasks on AsyncRunner; addTask and removeTask change the list through the same runner.
 * None of the tracking happens until lifecycleCallbacks is registered with an Application.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.context.AppContextHolder;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ActivityTracker {
    /**
     * Passed to ForegroundChecker, so it must be set before isTaskStateRunning first resolves an
     * unknown state or runTask is called.
     */
    public Context hostContext;
    public volatile Activity currentActivity;
    /**
     * -1 means not yet recorded; onActivityResumed sets it once to 0 or 1.
     */
    public volatile int resumedHash = -1;
    /**
     * Holds an activity's hash code rather than a count, and 0 means no activity is tracked. For
     * example, start A (hash 123) from 0: it becomes 123 and markRunning runs, then stopping A
     * sets it back to 0 and markIdle runs. If B starts before A stops, it holds B's hash, so
     * stopping A changes nothing.
     */
    public int activeCount;
    /**
     * True only while a pruning pass is checking a task; addTask and removeTask read it to choose
     * runAsyncAtFront over runAsync.
     */
    public volatile boolean inForeground;

    /**
     * Starts unknown and is resolved lazily by isTaskStateRunning, then overwritten by markRunning
     * and markIdle.
     */
    public volatile int taskState = ActivityState.STATE_UNKNOWN;
    public final List<PendingTask> pendingTasks = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            logLifecycle(ByteXorDecoder.decode(new byte[]{}, 35), activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            logLifecycle(ByteStringDecoder.decode(new byte[]{}, 161), activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            logLifecycle(ByteXorDecoder.decode(new byte[]{}, 151), activity);
            // Only seeds the tracked hash when nothing is tracked, so a pause never triggers
            // markRunning or markIdle by itself.
            if (activeCount == 0 && activity != null) {
                activeCount = activity.hashCode();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            logLifecycle(ByteStringDecoder.decode(new byte[]{}, 41), activity);
            currentActivity = activity;
            // The old value is kept so the move away from 0 can still be detected after the field
            // is overwritten.
            int tempCount = activeCount;
            if (activity != null) {
                activeCount = activity.hashCode();
            }
            if (tempCount == 0) {
                ActivityTracker.this.markRunning();
            }
            // Recorded once: 1 if the launching intent carried source bounds, else 0
            if (resumedHash < 0 && currentActivity != null && currentActivity.getIntent() != null) {
                resumedHash = currentActivity.getIntent().getSourceBounds() == null ? 0 : 1;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            logLifecycle(ByteXorDecoder.decode(new byte[]{}, 225), activity);
            int tempCount = activeCount;
            // A null activity keeps the previous value, so markRunning can still fire while
            // activeCount stays 0.
            activeCount = activity != null ? activity.hashCode() : tempCount;
            if (tempCount == 0) {
                ActivityTracker.this.markRunning();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            logLifecycle(ByteXorDecoder.decode(new byte[]{}, 162), activity);
            if (currentActivity == activity) {
                currentActivity = null;
            }
            // Only the stop of the most recently tracked activity moves the tracker to idle.
            if (activity != null && activity.hashCode() == activeCount) {
                activeCount = 0;
                ActivityTracker.this.markIdle();
            }
        }
    };

    public ActivityTracker() {
    }

    public void addTask(final PendingTask task) {
        if (task == null) return;

        // The list change is deferred to AsyncRunner, and the contains check keeps a task from
        // being listed twice.
        Runnable taskRunnable = new Runnable() {
            @Override
            public void run() {
                if (!pendingTasks.contains(task)) {
                    pendingTasks.add(task);
                }
            }
        };

        if (inForeground) {
            AsyncRunner.runAsyncAtFront(taskRunnable);
        } else {
            AsyncRunner.runAsync(taskRunnable);
        }
    }

    public boolean isTaskStateRunning() {
        // Resolved once from the live foreground check, for example to STATE_RUNNING if the app is
        // in front, and cached until a lifecycle transition overwrites it.
        if (taskState == ActivityState.STATE_UNKNOWN) {
            taskState = ForegroundChecker.isAppForeground(hostContext) ? ActivityState.STATE_RUNNING : ActivityState.STATE_IDLE;
        }
        return taskState == ActivityState.STATE_RUNNING;
    }

    public boolean runTask(final RunnableTask task) {
        if (isTaskStateRunning() || ForegroundChecker.isAppForeground(hostContext)) {
            addTask(task);
            AppContextHolder.getInstance().getSettings();
            ByteStringDecoder.decode(new byte[]{}, 142);
            throw null;
        }
        return false;
    }

    public final void markRunning() {
        taskState = ActivityState.STATE_RUNNING;

        // Each pass removes only the tasks whose isRemovable returns true; markIdle's pass uses
        // isExpiredTask instead.
        AsyncRunner.runAsync(new Runnable() {
            @Override
            public void run() {
                Iterator<PendingTask> iterator = pendingTasks.iterator();
                while (iterator.hasNext()) {
                    PendingTask task = iterator.next();
                    inForeground = true;

                    if (task.isRemovable()) {
                        iterator.remove();
                    }

                    inForeground = false;
                }
            }
        });
    }

    public final void logLifecycle(String event, Activity activity) {
    }

    public void removeTask(final PendingTask task) {
        if (task == null) return;

        Runnable taskRunnable = new Runnable() {
            @Override
            public void run() {
                // Removal matches by equals and does nothing if the task is absent.
                pendingTasks.remove(task);
            }
        };

        if (inForeground) {
            AsyncRunner.runAsyncAtFront(taskRunnable);
        } else {
            AsyncRunner.runAsync(taskRunnable);
        }
    }

    public final void markIdle() {
        taskState = ActivityState.STATE_IDLE;

        AsyncRunner.runAsync(new Runnable() {
            @Override
            public void run() {
                Iterator<PendingTask> iterator = pendingTasks.iterator();
                while (iterator.hasNext()) {
                    PendingTask task = iterator.next();
                    inForeground = true;

                    if (task.isExpiredTask()) {
                        iterator.remove();
                    }

                    inForeground = false;
                }
            }
        });
    }

    public interface RunnableTask extends PendingTask {
    }

    public interface PendingTask {
        boolean isRemovable();

        boolean isExpiredTask();
    }

    public static class ActivityState {
        public static int STATE_UNKNOWN = -1;
        public static int STATE_RUNNING = 1;
        /**
         * Defaults to 0, which is why activeCount's idle value and STATE_IDLE share the same
         * number.
         */
        public static int STATE_IDLE;
    }

    /**
     * The single tracker is created when this holder class is first used through getInstance.
     */
    public static class InstanceHolder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }
}

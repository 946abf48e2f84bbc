/*
 * Drives Robolectric activity lifecycles and checks what the singletons ActivityStateTracker and
 * ActivityTracker record. The state tracker maps each Activity's hashCode to a number. The tests
 * expect 3 after setup, 5 as the last state after pause and stop, 1 after create alone, and no
 * entry after destroy. The activity tracker holds pending tasks and drops removable ones when an
 * activity comes up and expired ones when the app goes idle. That work runs on the AsyncRunner
 * handler, so drain idles its looper before each check.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrackersTest {
    // The Application registers both trackers; Android's lifecycle reaches them through it.
    @Test
    public void stateTrackerFollowsEachActivityOfTheTask() {
        ActivityStateTracker tracker = ActivityStateTracker.getInstance();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Activity a = first.get();
        // setup takes the Activity through create, start and resume, and its entry then reads 3.
        assertEquals(Integer.valueOf(3), tracker.getStateMap(a).get(a.hashCode()));

        first.pause().stop();
        // After pause and stop, the last state recorded for it is 5.
        assertEquals(Integer.valueOf(5), tracker.getLastState(a).getValue());
        // An Activity created over a stopped one of its task is the one in front.
        Activity b = Robolectric.buildActivity(Activity.class).create().get();
        assertEquals(b.hashCode(), tracker.getForegroundId());
        // create alone leaves the new Activity's entry at 1.
        assertEquals(Integer.valueOf(1), tracker.getStateMap(b).get(b.hashCode()));

        // Destroying the Activity removes its entry, which is keyed by its hashCode.
        first.destroy();
        assertFalse(tracker.getStateMap(a).containsKey(a.hashCode()));
    }

    @Test
    public void configurationChangeKeepsTheEntryUntilTheNewActivityComes() {
        ActivityStateTracker tracker = ActivityStateTracker.getInstance();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity old = controller.get();
        // recreate destroys the old instance and removes its entry, and the new instance reaches 3
        // again.
        controller.recreate();
        assertFalse(tracker.getStateMap(old).containsKey(old.hashCode()));
        Activity fresh = controller.get();
        assertEquals(Integer.valueOf(3), tracker.getStateMap(fresh).get(fresh.hashCode()));
        // Ending the lifecycle keeps this Activity from staying started, since later tests share
        // the same singletons.
        controller.pause().stop().destroy();
    }

    @Test
    public void activityTrackerRunsPendingTasksWhenTheAppComesUpAndGoesDown() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.activeCount = 0; // no Activity of an earlier test is still started
        Task removable = new Task(true, false);
        Task expired = new Task(false, true);
        tracker.addTask(removable);
        tracker.addTask(expired);
        // With no activity started, both tasks stay pending.
        drain();
        assertTrue(tracker.pendingTasks.contains(removable));

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Starting an activity makes it current and sets STATE_RUNNING. It drops the removable
        // task but keeps the expired one.
        drain();
        assertSame(controller.get(), tracker.currentActivity);
        assertEquals(ActivityTracker.ActivityState.STATE_RUNNING, tracker.taskState);
        assertFalse(tracker.pendingTasks.contains(removable));
        assertTrue(tracker.pendingTasks.contains(expired));

        controller.pause().stop();
        // Stopping the only started activity clears currentActivity and sets STATE_IDLE. Only now
        // is the expired task dropped.
        drain();
        assertNull(tracker.currentActivity);
        assertEquals(ActivityTracker.ActivityState.STATE_IDLE, tracker.taskState);
        assertFalse(tracker.pendingTasks.contains(expired));
        controller.destroy();
    }

    private static void drain() {
        // Runs every message queued on the AsyncRunner looper, so the tracker's posted work has
        // finished before the asserts.
        shadowOf(AsyncRunner.getHandler().getLooper()).idle();
    }

    /**
     * Gives fixed answers to the two questions the tracker asks of a pending task.
     */
    static class Task implements ActivityTracker.PendingTask {
        final boolean removable;
        final boolean expired;

        Task(boolean removable, boolean expired) {
            this.removable = removable;
            this.expired = expired;
        }

        @Override
        public boolean isRemovable() {
            return removable;
        }

        @Override
        public boolean isExpiredTask() {
            return expired;
        }
    }
}

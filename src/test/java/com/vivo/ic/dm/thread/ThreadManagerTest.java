/*
 * Checks that ThreadManager and BackgroundExecutor run posted work on threads other than the
 * caller's, and that a replacing post drops a task still pending under the same id. Each task
 * comes from record, which logs its name and running thread into a shared list and then counts
 * down a latch. The test thread waits on that latch before it reads the list, so the list's order
 * is the order the tasks ran.
 */
package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {

    /**
     * Each entry reads "name@thread", so a test can check both which task ran and where it ran.
     * The countdown comes after the add, so a waiter released by the latch already sees the entry.
     */
    private static Runnable record(final List<String> runs, final String name, final CountDownLatch done) {
        return new Runnable() {
            @Override
            public void run() {
                runs.add(name + "@" + Thread.currentThread().getName());
                done.countDown();
            }
        };
    }

    @Test
    public void aReplacingPostDropsThePendingOneOfTheSameId() throws Exception {
        // A copy-on-write list, because worker threads append to it while the test thread reads
        // it.
        List<String> runs = new CopyOnWriteArrayList<>();
        // The count is 2, not 3, because "first" should be dropped and never count down.
        CountDownLatch done = new CountDownLatch(2);
        ThreadManager manager = ThreadManager.getInstance();
        // "first" is delayed 300 ms under id 5, so it is still pending when "second" replaces it
        // under the same id.
        manager.postReplacingDelayed(record(runs, "first", done), "dm-test", 5, 300);
        manager.postReplacing(record(runs, "second", done), "dm-test", 5);
        manager.post(record(runs, "other", done), "dm-test");

        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Waits past the 300 ms delay, so a "first" that was not dropped would have run by now and
        // made the size 3.
        Thread.sleep(500);
        assertEquals(2, runs.size());
        assertTrue(runs.get(0).startsWith("second@"));
        assertTrue(runs.get(1).startsWith("other@"));
    }

    @Test
    public void workRunsOffTheCallersThread() throws Exception {
        List<String> runs = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(3);
        ThreadManager.getInstance().execute(record(runs, "pool", done));
        BackgroundExecutor.post(record(runs, "background", done));
        BackgroundExecutor.postReplacing(7, record(runs, "replaced", done));

        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The thread name is the text after the '@' in each recorded entry.
        for (String run : runs) {
            assertNotSame(Thread.currentThread().getName(), run.substring(run.indexOf('@') + 1));
        }
    }
}

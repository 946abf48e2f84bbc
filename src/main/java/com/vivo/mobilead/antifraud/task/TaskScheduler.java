package com.vivo.mobilead.antifraud.task;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the anti-fraud module's tasks on one background thread.
 */
public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(DelayedTask task, int type, long delayMs, boolean repeat) {
        if (repeat) {
            executor.scheduleWithFixedDelay(task, delayMs, delayMs, TimeUnit.MILLISECONDS);
        } else {
            executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    // The server has given the device id: the retries still waiting are no longer needed.
    public static void notifyServerIdReady() {
        INSTANCE.executor.getQueue().clear();
    }
}

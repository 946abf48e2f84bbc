/*
 * Keeps each pending task in a concurrent map, keyed by the ad's id plus the show time. A schedule
 * whose key is already pending is skipped, and the task is posted to the main thread after the
 * delay.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.util.thread.TaskRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs an ad's exposure report once its delay has passed, once per ad and show.
 */
public class ShowTaskScheduler {
    private static final ShowTaskScheduler INSTANCE = new ShowTaskScheduler();
    private final Map<String, Long> scheduled = new ConcurrentHashMap<>();

    public static ShowTaskScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(final long showTime, final Runnable task, long delayMillis, AdItem adItem) {
        if (task == null) {
            return;
        }
        // Without an ad the key is the show time alone, so two shows without an ad at the same
        // time count as one.
        final String key = adItem == null ? String.valueOf(showTime) : adItem.getUniqueId() + showTime;
        if (scheduled.containsKey(key)) {
            return;
        }
        scheduled.put(key, showTime);
        // Negative delays are clamped to zero.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The key is freed before the task runs, so the task itself or a later show can
                // schedule the same key again.
                scheduled.remove(key);
                task.run();
            }
        }, Math.max(0L, delayMillis));
    }
}

/*
 * Runs tasks either on the main thread, through one Handler on the main looper, or on a shared
 * cached thread pool whose threads come from sThreadFactory. Delayed posts and removeFromUiThread
 * go through the same handler, so a task posted with a delay can be cancelled by passing the same
 * Runnable before it runs.
 */
package com.vivo.unionsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The main thread's handler and the SDK's worker threads.
 */
public class ThreadUtils {
    public static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            // Names count up from 1 across all threads made: the first is ThreadUtils-1, the
            // second ThreadUtils-2.
            return new Thread(runnable, ThreadUtils.class.getSimpleName() + "-" + count.incrementAndGet());
        }
    };

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService workers = Executors.newCachedThreadPool(sThreadFactory);

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the task runs at once, before this call returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnUiThread(long delayMillis, Runnable runnable) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeFromUiThread(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void runOnWorkerThread(Runnable runnable) {
        workers.execute(runnable);
    }
}

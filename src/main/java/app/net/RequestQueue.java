/*
 * Runs each request as a Task on a two-thread pool whose queue is ordered by Task.compareTo.
 * Waiting High tasks run before Low ones, and tasks of equal level run in the order they were
 * added. Each task sends its request, retrying once if the request's flag is set, and calls
 * onSuccess or onError on the pool thread.
 */
package app.net;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.http.AdInfo;
import app.http.AdRequest;

/**
 * Sends requests on a small pool of threads, high-priority ones first, and hands each answer to
 * its callback. A request with its flag set is sent once more when it fails.
 */
public class RequestQueue {
    private static final RequestQueue INSTANCE = new RequestQueue();

    private final AtomicLong sequence = new AtomicLong();
    /**
     * Core and maximum size are both 2 and the queue is unbounded, so extra requests wait instead
     * of being rejected. Idle threads end after 30 seconds.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public RequestQueue() {
        executor.allowCoreThreadTimeOut(true);
    }

    public void add(AdRequest request, Priority.Level level, ResponseCallback callback) {
        executor.execute(new Task(request, level, sequence.getAndIncrement(), callback));
    }

    static class Task implements Runnable, Comparable<Task> {
        final AdRequest request;
        final Priority.Level level;
        final long order;
        final ResponseCallback callback;

        Task(AdRequest request, Priority.Level level, long order, ResponseCallback callback) {
            this.request = request;
            this.level = level;
            this.order = order;
            this.callback = callback;
        }

        @Override
        public int compareTo(Task other) {
            if (level != other.level) {
                // Compares by enum declaration order, so High sorts before Low.
                return level.compareTo(other.level);
            }
            return Long.compare(order, other.order);
        }

        @Override
        public void run() {
            AdInfo info;
            try {
                info = send();
            } catch (Exception e) {
                // With a null callback the answer is dropped, and errors pass silently.
                if (callback != null) {
                    callback.onError(request, e);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(request, info);
            }
        }

        private AdInfo send() throws Exception {
            try {
                return request.perform();
            } catch (Exception e) {
                if (!request.getFlag()) {
                    throw e;
                }
                // A flagged request is sent a second time; if that also throws, the second
                // exception is the one onError receives.
                return request.perform();
            }
        }
    }
}

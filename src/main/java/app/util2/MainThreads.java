/*
 * Runs work on the Android main thread through one Handler on the main Looper, which
 * getMainHandler creates on first use and keeps in a static field; tasks run at once, are posted
 * now, later or when the queue is idle, or are removed.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

public class MainThreads {
    public static final Looper mainLooper = Looper.getMainLooper();
    public static Handler Обработчик;

    // Runs the task at once on the main thread, otherwise posts it to the front of the queue.
    public static final boolean запустиЛибоОтправь(Runnable runnable) {
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
            return true;
        }
        return getMainHandler().postAtFrontOfQueue(runnable);
    }

    /**
     * Posted to the main handler, so run() executes on the main thread and Looper.myQueue() is the
     * main queue; returning false from queueIdle unregisters the idle handler, so the task runs
     * only once.
     */
    static class IdleTaskPoster implements Runnable {
        final Runnable задача;

        IdleTaskPoster(Runnable runnable) {
            super();
            this.задача = runnable;
        }

        @Override // java.lang.Runnable
        public void run() {
            Looper.myQueue().addIdleHandler(
                    new MessageQueue.IdleHandler() {
                        @Override // android.os.MessageQueue.IdleHandler
                        public boolean queueIdle() {
                            try {
                                задача.run();
                            } catch (Throwable e) {
                                // errors thrown by the idle task are ignored
                            }
                            return false;
                        }
                    }
            );
        }
    }

    /**
     * The return value only tells whether the poster was enqueued, not whether the task ran.
     */
    public static final boolean отправьКогдаПростаивает(Runnable task) {
        return getMainHandler().post(new IdleTaskPoster(task));
    }

    public static final boolean post(Runnable runnable) {
        return getMainHandler().post(runnable);
    }

    /**
     * A null token clears every pending callback and message on the main handler.
     */
    public static final void отменятьВсеСообщения(Object token) {
        getMainHandler().removeCallbacksAndMessages(token);
    }

    public static Handler getMainHandler() {
        if (Обработчик == null) {
            Обработчик = new Handler(mainLooper);
        }
        return Обработчик;
    }

    public static final void убратьКолбэки(Runnable runnable) {
        if (runnable != null) {
            getMainHandler().removeCallbacks(runnable);
        }
    }

    public static final boolean postDelayed(Runnable runnable, long delay) {
        return getMainHandler().postDelayed(runnable, delay);
    }

    /**
     * Unlike запустиЛибоОтправь, a null task returns false and off-thread tasks go to the back of
     * the queue.
     */
    public static boolean runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
            return true;
        }
        return post(runnable);
    }
}

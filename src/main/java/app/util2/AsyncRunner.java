package app.util2;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread that runs tasks in order; a task can also go to the front of its queue.
 */
public class AsyncRunner {
    public static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("AsyncRunner");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void runAsync(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void runAsyncAtFront(Runnable runnable) {
        getHandler().postAtFrontOfQueue(runnable);
    }
}

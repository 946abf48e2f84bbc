package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import app.codec.ByteXorDecoder;

/**
 * Runs background tasks on a single {@link PriorityHandlerThread} through a {@link Handler}.
 */
public class BackgroundExecutor {
    private static HandlerThread thread = new PriorityHandlerThread(ByteXorDecoder.decode(new byte[]{}, 164));
    private static Handler handler;

    static {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void postReplacing(int id, Runnable runnable) {
        handler.removeMessages(id);
        Message message = Message.obtain(handler, runnable);
        message.what = id;
        message.sendToTarget();
    }

    /**
     * Posts background work with the given priority.
     */
    public static void postWithPriority(Runnable runnable, int priority) {
        postDelayedWithPriority(runnable, 0L, priority);
    }

    /**
     * Posts delayed background work with the given priority; runs it at once
     * when called on the background thread itself.
     */
    public static void postDelayedWithPriority(Runnable runnable, long delayMillis, int priority) {
        thread.setPriority(priority);
        if (thread.getThreadId() == Process.myTid()) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Removes pending posts of the given runnable.
     */
    public static void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public static void post(Runnable runnable) {
        postDelayedWithPriority(runnable, 0L, 5);
    }

    public interface Callback {
        void accept(Object o);
    }
}

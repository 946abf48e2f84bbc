/*
 * A lazily built singleton that runs work either on a shared thread pool or on named looper
 * threads, one per key. Each named thread is made on first use with an IdleQuitHandler, which
 * calls removeHandler after the thread has sat idle, so a later post under that key starts a fresh
 * thread. The synchronized methods lock this instance, the same lock IdleQuitHandler takes before
 * quitting, so a post and an idle quit for one key cannot interleave.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ThreadManager {
    public static final int MODE_FOREGROUND = 1;
    public static final int MODE_BACKGROUND = 2;

    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_THREADS = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE_SECONDS = 10;
    private static ThreadManager instance;
    private final ConcurrentHashMap<String, IdleQuitHandler> handlers = new ConcurrentHashMap<>();
    private final ExecutorService executor;

    private ThreadManager() {
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        // A SynchronousQueue holds no tasks, so each execute goes to an idle thread or starts a
        // new one, up to Integer.MAX_VALUE threads: six tasks at once give six threads.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_THREADS,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                queue,
                THREAD_FACTORY
        );
        // Lets even the four core threads end after 10 idle seconds, so the pool can shrink to
        // none.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Thread names end in 1, 2, 3 and so on from the shared counter.
            return new PriorityThread(r, ByteStringDecoder.decode(new byte[]{}, 20) + counter.getAndIncrement());
        }
    };

    public ExecutorService getExecutor() {
        return executor;
    }

    private static final String TAG = ByteStringDecoder.decode(new byte[]{},
            101);

    private synchronized Handler getHandler(String key) {
        Handler handler = handlers.get(key);
        if (handler == null) {
            VLog.d(ByteXorDecoder.decode(new byte[]{}, 51), ByteXorDecoder.decode(new byte[]{}, 186)
                    + key);
            PriorityHandlerThread thread = new PriorityHandlerThread(key);
            thread.start();
            // getLooper waits until the just started thread has prepared its looper.
            handler = new IdleQuitHandler(key, thread.getLooper());
            handlers.put(key, (IdleQuitHandler) handler);
        }
        return handler;
    }

    public synchronized void removeHandler(String key) {
        VLog.d(ByteStringDecoder.decode(new byte[]{}, 252), ByteStringDecoder.decode(new byte[]{}, 52)
                + key);
        Handler handler = handlers.remove(key);
        if (handler != null && handler.getLooper() != null) {
            // Quitting drops any messages still pending on that looper.
            handler.getLooper().quit();
        }
    }

    public synchronized void post(Runnable r, String key) {
        getHandler(key).post(r);
    }

    public synchronized void postDelayed(Runnable r, String key, long delayMillis) {
        getHandler(key).postDelayed(r, delayMillis);
    }

    public synchronized void postReplacing(Runnable runnable, String category, int id) {
        Handler handler = getHandler(category);
        // Drops any pending message in this category with the same what, so at most one such task
        // waits per id.
        handler.removeMessages(id);
        Message message = Message.obtain(handler, runnable);
        message.what = id;
        message.sendToTarget();
    }

    public synchronized void postReplacingDelayed(Runnable runnable, String category, int id, long delayMillis) {
        Handler handler = getHandler(category);
        handler.removeMessages(id);
        Message message = Message.obtain(handler, runnable);
        message.what = id;
        handler.sendMessageDelayed(message, delayMillis);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

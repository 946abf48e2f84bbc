/*
 * start builds a fresh CountDownTimer for millisLeft and records the deadline on the
 * elapsed-realtime clock. pause turns that deadline back into millisLeft, and resume starts again
 * from it. onFinish and cancel set the time left to zero, so a finished or cancelled count cannot
 * be resumed.
 */
package com.vivo.mobilead.util;

import android.os.CountDownTimer;
import android.os.SystemClock;

/**
 * A count down on the main thread that tells its callback when it has run out; paused, it keeps
 * the time left and goes on from there when resumed.
 */
public class CountDownHelper {
    private final long intervalMillis;
    private final Callback callback;
    private CountDownTimer timer;
    private long millisLeft;
    private long stopAt;
    private volatile boolean running;

    public interface Callback {
        void onFinish();
    }

    public CountDownHelper(long millisInFuture, long intervalMillis, Callback callback) {
        this.millisLeft = millisInFuture;
        this.intervalMillis = intervalMillis;
        this.callback = callback;
    }

    public synchronized CountDownHelper start() {
        // The old timer is cancelled so that two timers cannot both reach onFinish.
        if (timer != null) {
            timer.cancel();
        }
        running = true;
        // elapsedRealtime ignores wall-clock changes. With 5000 left at 100000, stopAt is 105000.
        stopAt = SystemClock.elapsedRealtime() + millisLeft;
        timer = new CountDownTimer(millisLeft, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // This callback writes the fields without the lock; running is volatile so
                // isRunning sees the change.
                millisLeft = 0;
                running = false;
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        timer.start();
        return this;
    }

    public synchronized void pause() {
        if (running) {
            running = false;
            // Paused at 103000, millisLeft becomes 2000; a pause after the deadline clamps it to
            // 0.
            millisLeft = Math.max(0L, stopAt - SystemClock.elapsedRealtime());
            timer.cancel();
        }
    }

    public synchronized void resume() {
        // A non-null timer means start was called at least once.
        if (!running && timer != null && millisLeft > 0) {
            start();
        }
    }

    public synchronized void cancel() {
        running = false;
        millisLeft = 0;
        if (timer != null) {
            timer.cancel();
        }
    }

    public boolean isRunning() {
        return running;
    }
}

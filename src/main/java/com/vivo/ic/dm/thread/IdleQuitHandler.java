/*
 * A Handler for a named looper thread that asks ThreadManager to drop it and quit its looper once
 * no message has been due for IDLE_TIMEOUT_MS. sendMessageAtTime records the latest time any
 * ordinary message is due and cancels a pending quit. After each dispatch, checkIdle schedules a
 * new quit once that time has passed. The quit is confirmed under the ThreadManager lock, which
 * its synchronized post methods also hold.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

class IdleQuitHandler extends Handler {
    private static final String TAG = null;
    private static final boolean DEBUG = true;
    private static final int IDLE_TIMEOUT_MS = 10000;
    private static final int MSG_QUIT = -27;

    private final String name;
    private boolean quitPosted = false;
    /**
     * Uptime at which the latest non-quit message sent so far is due; -1 before the first one.
     */
    private long lastMessageTime = -1;

    public IdleQuitHandler(String name, Looper looper) {
        super(looper);
        this.name = name;
        log(ByteXorDecoder.decode(new byte[]{}, 113));
    }

    @Override
    public void dispatchMessage(Message message) {
        log(ByteStringDecoder.decode(new byte[]{}, 100) + message.what);
        super.dispatchMessage(message);
        checkIdle();
    }

    // Schedules the quit message once no later message is pending.
    private void checkIdle() {
        if (quitPosted) return;
        long now = SystemClock.uptimeMillis();
        long idleFor = now - lastMessageTime;
        log(ByteXorDecoder.decode(new byte[]{}, 95) + idleFor + ByteXorDecoder.decode(new byte[]{}, 237));
        // Negative means a message is still due later, so no quit is scheduled until it runs: a
        // message sent at 5000 with a 20000 delay sets 25000.
        if (idleFor >= 0) {
            removeMessages(MSG_QUIT);
            sendEmptyMessageDelayed(MSG_QUIT, IDLE_TIMEOUT_MS);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        log(ByteXorDecoder.decode(new byte[]{}, 29)
                + msg.what);
        if (msg.what == MSG_QUIT) {
            synchronized (ThreadManager.getInstance()) {
                // A message sent while the quit was on its way keeps the thread.
                if (lastMessageTime >= msg.getWhen()) return;
                ThreadManager.getInstance().removeHandler(name);
            }
            removeMessages(MSG_QUIT);
            // Stops checkIdle from scheduling another quit once this one has gone through.
            quitPosted = true;
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        log(ByteStringDecoder.decode(new byte[]{}, 138) + msg.what);
        if (msg.what != MSG_QUIT && lastMessageTime < uptimeMillis) {
            lastMessageTime = uptimeMillis;
            removeMessages(MSG_QUIT);
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    private void log(String message) {
        String logMessage = name + ByteXorDecoder.decode(new byte[]{}, 203) + message;
        VLog.d(ByteXorDecoder.decode(new byte[]{}, 96), logMessage);
    }
}

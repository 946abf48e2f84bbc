/*
 * A HandlerThread whose priority comes from a shared flag when only a name is given, and is taken
 * as passed otherwise.
 */
package com.vivo.ic.dm.thread;

import android.os.HandlerThread;
import android.os.Process;

import com.vivo.ic.VLog;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * A {@link HandlerThread} that runs at background priority when
 * {@link PriorityThread#priorityBoost} is set, else at default priority.
 */
public class PriorityHandlerThread extends HandlerThread {
    private static final String TAG = null;
    public PriorityHandlerThread(String name) {
        // With PriorityThread.priorityBoost set, the thread gets THREAD_PRIORITY_BACKGROUND, else
        // THREAD_PRIORITY_DEFAULT; the flag is read and logged with the name once per
        // construction.
        super(name, shouldRaisePriority(name) ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
    }

    private static boolean shouldRaisePriority(String name) {
        boolean priorityBoost = PriorityThread.priorityBoost;
        String logMessage = ByteStringDecoder.decode(new byte[]{}, 152) + priorityBoost
                + ByteXorDecoder.decode(new byte[]{}, 3) + name;
        VLog.d(ByteStringDecoder.decode(new byte[]{}, 36), logMessage);
        return priorityBoost;
    }

    public PriorityHandlerThread(String name, int priority) {
        super(name, priority);
    }
}

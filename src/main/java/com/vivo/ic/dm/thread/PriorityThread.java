/*
 * A Thread that lowers itself to background priority at the start of run, before the target or
 * subclass work, when the shared priorityBoost flag is set; its constructors only pass their
 * arguments to Thread.
 */
package com.vivo.ic.dm.thread;

import android.os.Process;

import com.vivo.ic.VLog;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class PriorityThread extends Thread {
    private static final String TAG = ByteStringDecoder.decode(new byte[]{}, 209);

    /**
     * Checked only when such a thread starts or a PriorityHandlerThread is built, so a change
     * leaves running threads as they are.
     */
    public static boolean priorityBoost = false;

    public PriorityThread() {
    }

    public PriorityThread(Runnable target) {
        super(target);
    }

    public PriorityThread(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public PriorityThread(Runnable target, String name) {
        super(target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }

    @Override
    public void run() {
        if (priorityBoost) {
            try {
                // Runs inside run, so it changes the new thread and not the caller of start; on
                // failure it logs and the work still runs.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            } catch (Exception e) {
                String logMessage = ByteStringDecoder.decode(new byte[]{}, 129)
                        + e.getMessage();
                VLog.i(ByteXorDecoder.decode(new byte[]{},
                        36), logMessage);
            }
        }
        super.run();
    }
}

/*
 * Base for runnables: run calls safelyRun and logs any Throwable, errors included, so none reaches
 * the running thread.
 */
package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.LogUtil;

public abstract class SafeRunnable implements Runnable {

    public abstract void safelyRun();

    @Override
    public void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            LogUtil.printStackTrace(t);
        }
    }
}

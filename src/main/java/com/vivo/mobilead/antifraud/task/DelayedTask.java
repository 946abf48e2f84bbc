/*
 * Base for runnable tasks that hand themselves to the shared single-thread TaskScheduler when
 * enabled. They run once after delayMs, or repeatedly with delayMs between runs.
 */
package com.vivo.mobilead.antifraud.task;

/**
 * A task of the anti-fraud module, run on the module's scheduler after its delay.
 */
public abstract class DelayedTask implements Runnable {
    private final boolean enabled;
    private final int type;
    private final long delayMs;
    private final boolean repeat;

    public DelayedTask(boolean enabled, int type) {
        this(enabled, type, false, 0L, false);
    }

    public DelayedTask(boolean enabled, int type, boolean repeat, long delayMs, boolean highPriority) {
        this.enabled = enabled;
        this.type = type;
        this.delayMs = delayMs;
        this.repeat = repeat;
    }

    /**
     * A disabled task is never scheduled; the two-argument constructor gives a single run with no
     * delay.
     */
    public void execute() {
        if (enabled) {
            TaskScheduler.getInstance().schedule(this, type, delayMs, repeat);
        }
    }
}

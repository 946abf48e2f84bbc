package com.ads.core;

/**
 * The callback that ActivityRunnable holds beside its Activity; its native run decides what it hears.
 */
public interface ActivityHook {
}

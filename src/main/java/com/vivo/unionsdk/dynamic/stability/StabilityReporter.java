/*
 * Keeps one shared instance that logs caught failures at error level together with their stack
 * traces; fatal ones get a "fatal " prefix.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * Logs the SDK's caught failures, fatal or not.
 */
public class StabilityReporter {
    private static final StabilityReporter instance = new StabilityReporter();

    public static StabilityReporter getInstance() {
        return instance;
    }

    /**
     * Only logs the package name; report does not check that init ran first.
     */
    public void init(Context context) {
        LOG.i(StabilityReporter.class.getSimpleName(), "reporting for " + context.getPackageName());
    }

    public void report(Throwable throwable, boolean fatal) {
        LOG.e(StabilityReporter.class.getSimpleName(), (fatal ? "fatal " : "") + throwable, throwable);
    }
}

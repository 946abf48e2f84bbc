/*
 * Writes info-level log lines about the client plugin: start timings, load attempts, downloads and
 * installs. Each method only formats its arguments into one message under this class's simple
 * name; none of them reads the Context argument.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * Logs how the client plugin was loaded and installed, and how long the start took.
 */
public class StabilityRecorder {
    private static final String TAG = StabilityRecorder.class.getSimpleName();

    /**
     * Durations of one client start; they are printed raw as "load=… init=… total=…", in whatever
     * unit the caller measured.
     */
    public static class StabilityRecord {
        public long loadDuration;
        public long initDuration;
        public long totalDuration;

        @Override
        public String toString() {
            return "load=" + loadDuration + " init=" + initDuration + " total=" + totalDuration;
        }
    }

    public static void record(Context context, int clientType, StabilityRecord record) {
        LOG.i(TAG, "client " + clientType + " " + record);
    }

    /**
     * reason and attempt are logged as the given numbers, next to the package name.
     */
    public static void recordLoadResult(Context context, int reason, String packageName, int attempt) {
        LOG.i(TAG, "load " + packageName + " reason " + reason + " attempt " + attempt);
    }

    public static void record(Context context, String versionCode) {
        LOG.i(TAG, "download " + versionCode);
    }

    /**
     * failed and code are logged as given, with the version string first.
     */
    public static void record(Context context, int failed, int code, String versionCode) {
        LOG.i(TAG, "install " + versionCode + " failed " + failed + " code " + code);
    }
}

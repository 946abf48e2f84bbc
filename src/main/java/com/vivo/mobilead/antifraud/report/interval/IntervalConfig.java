package com.vivo.mobilead.antifraud.report.interval;

/**
 * The intervals the anti-fraud server asks for: after the start and between reports.
 */
public class IntervalConfig {
    private static final IntervalConfig INSTANCE = new IntervalConfig();
    private volatile int initInterval = -1;
    private volatile int reportInterval = -1;

    public static IntervalConfig getInstance() {
        return INSTANCE;
    }

    public void update(int initInterval, int reportInterval) {
        this.initInterval = initInterval;
        this.reportInterval = reportInterval;
    }
}

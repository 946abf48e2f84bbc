package app.util2;

import app.context.AppContextHolder;

/**
 * Guards AVIF decoding: on while the SDK's settings don't turn it off and fewer than MAX_FAILURES
 * decodes in a row have failed. Also decides once per process whether decode timings are reported
 * (one process in a hundred).
 */
public class RiskController {
    public static final int MAX_FAILURES = 3;
    private static final RiskController INSTANCE = new RiskController();

    private int failures;
    private final boolean sampled = RandomGate.СлучайноеЧисло.nextInt(100) == 0;

    public static RiskController getInstance() {
        return INSTANCE;
    }

    public boolean getActive() {
        return AppContextHolder.getInstance().getSettings().getBoolean("avif", true);
    }

    public synchronized boolean isThresholdReached() {
        return failures >= MAX_FAILURES;
    }

    public synchronized void recordHit() {
        failures++;
    }

    public synchronized void reset() {
        failures = 0;
    }

    /**
     * Whether this process reports decode timings.
     */
    public boolean isSuspended() {
        return sampled;
    }
}

package app.stats;

import yaq.gdtadv;

/**
 * 统计上报
 */
public class StatsReporter {
    public static void sendEvent(int i, String event, int value) {
        gdtadv.getVresult(525, 1, i, event, value);
    }

    public static void sendTagged(String str) {
        // Always sends 246 as the first argument and 0 as the value. Only the event string varies.
        sendEvent(246, str, 0);
    }
}

package time;

/**
 * The running ad's two times, in milliseconds: the time after which it may be skipped and its
 * whole length. The player that shows the ad sets them.
 */
public final class TimeSource {
    private static volatile int current;
    private static volatile int total;

    private TimeSource() {
    }

    public static void set(int currentTime, int totalTime) {
        current = currentTime;
        total = totalTime;
    }

    public static int currentTime() {
        return current;
    }

    public static int totalTime() {
        return total;
    }
}

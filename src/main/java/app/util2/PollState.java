/*
 * Holds an interval twice, as a fixed initial copy and a mutable current one, plus a timestamp
 * starting at -1.
 */
package app.util2;

public final class PollState {
    public int currentValue;
    public final int initialValue;
    public long timestamp = -1;

    public PollState(int interval) {
        initialValue = interval;
        currentValue = interval;
    }
}

package app.net;

/**
 * The priority a request is queued with.
 */
public class Priority {
    public enum Level {
        High,
        Low
    }
}

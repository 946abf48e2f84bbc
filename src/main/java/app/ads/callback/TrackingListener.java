/*
 * Receives tracking start, clear, error and event notifications keyed by event id.
 */
package app.ads.callback;

public interface TrackingListener {
    void onTrackStart(String eventId);
    void onTrackCleared();
    void onTrackError(String eventId, String message);
    void onTrackEvent(String eventId, String params);
}

package app.ads;

/**
 * Tracking parameters handed to the stats event call.
 */
public class TrackParams {
}

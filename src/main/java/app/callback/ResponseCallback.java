package app.callback;

/**
 * Receives the answer of a stats request.
 */
public interface ResponseCallback {
}

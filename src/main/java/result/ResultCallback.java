package result;

/**
 * Hears a pay Response with its ErrorInfo (PayCallbackImpl).
 */
public interface ResultCallback {
    void o0ooO0O(Response response, ErrorInfo error);
}

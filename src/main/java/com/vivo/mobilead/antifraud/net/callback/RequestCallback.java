package com.vivo.mobilead.antifraud.net.callback;

/**
 * The answer to a request to the anti-fraud server, with the request's state for its retries.
 */
public abstract class RequestCallback<T> {
    public final State state = new State();
    private final boolean retryEnabled;

    public static class State {
        public boolean aborted;
        public int attempt;
        public int maxAttempts;
        public byte[] body;
        public String endpoint;
    }

    public RequestCallback(boolean retryEnabled, int maxAttempts) {
        this.retryEnabled = retryEnabled;
        this.state.maxAttempts = maxAttempts;
    }

    public abstract void onSuccess(String response);

    // True when the request is given up: it may not be retried, or its attempts are used up.
    public boolean onFailure(String errorMsg, int errorCode) {
        return !retryEnabled || state.attempt + 1 >= state.maxAttempts;
    }
}

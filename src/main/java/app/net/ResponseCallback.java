package app.net;

import app.http.AdInfo;
import app.http.AdRequest;

/**
 * Receives the answer to a request that RequestQueue sent.
 */
public interface ResponseCallback {
    void onError(AdRequest adRequest, Exception e);

    void onSuccess(AdRequest adRequest, AdInfo adInfo);
}

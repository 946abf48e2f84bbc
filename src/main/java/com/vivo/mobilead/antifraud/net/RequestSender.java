/*
 * Posts a report body to an endpoint, retrying at once until the callback takes the response or
 * its onFailure gives up. The callback's state holds the body, endpoint and attempt count that
 * onFailure reads.
 */
package com.vivo.mobilead.antifraud.net;

import com.vivo.mobilead.antifraud.device.DeviceIdProvider;
import com.vivo.mobilead.antifraud.net.callback.RequestCallback;

import java.net.MalformedURLException;

/**
 * Sends a report to the anti-fraud server, again while the callback does not give it up.
 */
public class RequestSender {
    private HttpRequestFactory factory;

    public RequestSender using(HttpRequestFactory factory) {
        this.factory = factory;
        return this;
    }

    public void send(byte[] body, boolean primary, String endpoint, RequestCallback<?> callback) {
        callback.state.body = body;
        callback.state.endpoint = endpoint;
        for (callback.state.attempt = 0; ; callback.state.attempt++) {
            try {
                String url = DeviceIdProvider.buildUrl(null, endpoint, primary);
                if (url == null) {
                    throw new MalformedURLException();
                }
                callback.onSuccess(factory.post(url, callback.state.body));
                return;
            } catch (Exception e) {
                // Any exception, including the missing URL, is a failure with code 0. With the
                // default onFailure, retry enabled and maxAttempts 3, attempts 0 and 1 retry and
                // attempt 2 gives up.
                if (callback.onFailure(String.valueOf(e.getMessage()), 0)) {
                    return;
                }
            }
        }
    }
}

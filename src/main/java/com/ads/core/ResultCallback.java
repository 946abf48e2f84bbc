/*
 * Declares two callbacks, each of which receives a boolean and a string.
 */
package com.ads.core;

public interface ResultCallback {
    void onSuccess(boolean didSucceed, String reason);

    void onFail(boolean willFail, String result);
}

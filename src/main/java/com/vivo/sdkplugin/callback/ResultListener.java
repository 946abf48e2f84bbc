/*
 * Receives an integer status through its single callback method, onResult.
 */
package com.vivo.sdkplugin.callback;

public interface ResultListener {
    void onResult(int status);
}

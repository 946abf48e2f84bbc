/*
 * Receives the device id once it is read, or the exception when none could be read.
 */
package com.vivo.mobilead.device;

public interface IdCallback {
    void onSuccess(String id);

    void onFailed(Exception exception);
}

package com.ad.sdk.render.view;

/**
 * Told when a native-ad view closes.
 */
public interface CloseListener {
    void onClose();
}

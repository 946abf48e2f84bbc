package com.vivo.mobilead.unified.base.view;

/**
 * Told when the window holding an ad view gains or loses focus.
 */
public interface ViewStatusListener {
    void onWindowFocusChanged(boolean hasWindowFocus);
}

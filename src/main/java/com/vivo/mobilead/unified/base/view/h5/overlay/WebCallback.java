package com.vivo.mobilead.unified.base.view.h5.overlay;

/**
 * Told what happens on an ad's web page: it finished loading, it was touched, it asked to close.
 */
public interface WebCallback {
    void onPageLoaded(String url);

    void onPageClicked();

    void onClose();
}

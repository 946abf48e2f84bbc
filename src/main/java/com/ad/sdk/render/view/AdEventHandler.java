package com.ad.sdk.render.view;

/**
 * A native-ad view as app.nativead.NativeAdManager keeps it by ad id.
 */
public interface AdEventHandler {
}

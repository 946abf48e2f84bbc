package com.vivo.mobilead.unified.base.view;

/**
 * A native ad's video view, as com.ads.nativebridge.NativeAdManager holds it.
 */
public class NativeVideoView {
}

/*
 * Callback that registers views against a NativeAdInfo rather than a ViewGroup; NativeAd keeps one
 * in mRegisterViewListener.
 */
package com.ad.render;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public interface NativeAdRegistrar {
    void registerAd(NativeAdInfo nativeAdInfo, List<View> list, FrameLayout.LayoutParams layoutParams);
}

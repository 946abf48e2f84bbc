/*
 * Callback that registers an ad's root ViewGroup with a list of views and FrameLayout layout
 * params; NativeAd holds one in mRegisterListener.
 */
package com.ad.render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public interface AdRegistrar {
    void registerAd(ViewGroup adView, List<View> list, FrameLayout.LayoutParams layoutParams);
}

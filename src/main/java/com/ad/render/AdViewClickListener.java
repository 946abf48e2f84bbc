/*
 * Receives a click with its AdClickInfo and the clicked View; NativeAd keeps one in
 * mRegisterViewClickListener.
 */
package com.ad.render;

import android.view.View;

public interface AdViewClickListener {
    void onClick(AdClickInfo adClickInfo, View view);
}

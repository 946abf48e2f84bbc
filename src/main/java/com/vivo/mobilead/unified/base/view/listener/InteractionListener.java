package com.vivo.mobilead.unified.base.view.listener;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.view.click.SlideClickListener;

/**
 * Told when an ad, or one of its views, is clicked; a slide taken as a click is a click on the ad.
 */
public interface InteractionListener extends SlideClickListener {
    void onAdClick(AdClickInfo clickInfo);

    @Override
    default void onSlideClick(View view, AdClickInfo clickInfo) {
        onAdClick(clickInfo);
    }

    void onViewClick(View clickView, AdClickInfo clickInfo);
}

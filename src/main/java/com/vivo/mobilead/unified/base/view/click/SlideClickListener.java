package com.vivo.mobilead.unified.base.view.click;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

/**
 * Told when a slide on an ad view is taken as a click.
 */
public interface SlideClickListener {
    void onSlideClick(View view, AdClickInfo clickInfo);
}

package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.view.ViewConfiguration;

import com.vivo.ad.model.AdItem;

/**
 * Tells a slide from a tap on a reward ad's info view.
 */
public class TouchGestureHelper {

    // Whether the finger moved more than the touch slop between down and up: a slide, which the
    // view takes so that it is no click.
    public static boolean handleSlide(Context context, AdItem adItem, float upY, float downY) {
        return adItem != null && Math.abs(upY - downY) > ViewConfiguration.get(context).getScaledTouchSlop();
    }
}

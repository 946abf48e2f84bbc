/*
 * Builds rectangle drawables: a rounded fill, with a border stroke optionally added on top of the
 * same shape.
 */
package com.vivo.ad.ui.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.DensityUtils;

/**
 * Round-cornered backgrounds; radii and borders in dp, colours as "#RRGGBB" strings.
 */
public class ShapeUtils {

    public static GradientDrawable createRoundRect(Context context, float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // "".
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }

    public static GradientDrawable createBorderBackground(Context context, float radiusDp, String color,
                                                          String borderColor, float borderDp) {
        GradientDrawable drawable = createRoundRect(context, radiusDp, color);
        // The stroke is at least 1 px, even when dip2px yields 0 for a thin or zero width.
        drawable.setStroke(Math.max(1, DensityUtils.dip2px(context, borderDp)), Color.parseColor(borderColor));
        return drawable;
    }
}

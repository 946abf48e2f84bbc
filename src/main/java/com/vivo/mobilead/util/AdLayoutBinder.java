/*
 * Creates a fresh TextView on each call; the caller keeps the returned view and passes it back as
 * holder next time, which is how a rebind replaces the old guide.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * Binds an app ad's install guide (its download text, which clicks like the ad's button) into a
 * layout, in place of the guide bound before; other ads get none (null).
 */
public class AdLayoutBinder {

    /**
     * Same as the full bind with alignBottom false, so the guide is simply appended to the parent.
     */
    public static View bind(Context context, ViewGroup parent, AdItem adItem, View holder, AdWidgetClickListener listener) {
        return bind(context, false, parent, adItem, holder, listener);
    }

    public static View bind(Context context, boolean alignBottom, ViewGroup parent, AdItem adItem, View holder,
                            final AdWidgetClickListener listener) {
        // The old holder is detached before any check, so an ad that gets no guide still loses the
        // previous one.
        if (holder != null && holder.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.getParent()).removeView(holder);
        }
        // The text falls back to "" when the ad or its extra info is missing, so the check below
        // returns null for those ads.
        String text = adItem == null || adItem.getExtraInfo() == null ? "" : adItem.getExtraInfo().getDownloadText();
        if (adItem == null || !adItem.isAppAd() || TextUtils.isEmpty(text)) {
            return null;
        }
        TextView guide = new TextView(context);
        guide.setText(text);
        guide.setTextSize(11f);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The click carries only the view, with no touch points.
                    listener.onWidgetClick(v, new AdClickInfo().setView(v));
                }
            }
        });
        // Bottom-centred placement needs RelativeLayout rules; with any other parent the guide
        // gets the parent's default layout params.
        if (alignBottom && parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            parent.addView(guide, params);
        } else {
            parent.addView(guide);
        }
        return guide;
    }
}

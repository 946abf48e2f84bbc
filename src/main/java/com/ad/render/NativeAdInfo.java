/*
 * Snapshot of a NativeAdBuilder's ids, taken in the constructor through the builder's static
 * getters. Every id is final; only view can be reassigned.
 */
package com.ad.render;

import android.support.util._5IWMJ7;
import android.view.View;

import androidx.annotation.NonNull;

public class NativeAdInfo {

    public final int baseIndex;

    public final int iconId;
    public final int logoId;
    public final int titleId;
    public final int descId;
    public final int mediaId;
    public final int ctaId;
    public final int closeId;
    public final int advertiserId;
    public final int extraId;
    public final int ratingId;

    /**
     * Not final, unlike the ids, so it can be replaced after construction.
     */
    public View view;

    static {
        _5IWMJ7.classesInit0(539);
    }

    /**
     * Copies values rather than keeping a link: if titleId is 5 when this runs and the builder
     * later sets 7, this object keeps 5. The view is copied as a reference, so both objects share
     * the same View. A null builder fails with NullPointerException at the first getter.
     */
    public NativeAdInfo(@NonNull NativeAdBuilder builder) {
        this.baseIndex = NativeAdBuilder.getBaseIndex(builder);
        this.iconId = NativeAdBuilder.getIconId(builder);
        this.logoId = NativeAdBuilder.getLogoId(builder);
        this.titleId = NativeAdBuilder.getTitleId(builder);
        this.descId = NativeAdBuilder.getDescId(builder);
        this.mediaId = NativeAdBuilder.getMediaId(builder);
        this.extraId = NativeAdBuilder.getExtraId(builder);
        this.ratingId = NativeAdBuilder.getRatingId(builder);
        this.view = NativeAdBuilder.getView(builder);
        this.advertiserId = NativeAdBuilder.getAdvertiserId(builder);
        this.closeId = NativeAdBuilder.getCloseId(builder);
        this.ctaId = NativeAdBuilder.getCtaId(builder);

    }

    public native View o0ooO0O();
}

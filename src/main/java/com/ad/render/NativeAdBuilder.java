/*
 * Collects the resource ids of an ad layout's parts together with its root view, and yields a
 * NativeAdInfo that keeps a copy of them. Every id field is public and starts at 0. The native
 * methods each take a view id and return a NativeAdBuilder, so calls can be chained before oOo0O0
 * produces the NativeAdInfo. Each static getter hands NativeAdInfo's constructor one field.
 */
package com.ad.render;

import android.support.util._5IWMJ7;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public final class NativeAdBuilder {

    /**
     * Always 0: the only constructor assigns it, and because it is final it cannot change
     * afterwards.
     */
    public final int baseIndex;

    /**
     * Java's default of 0 stays until a value is set; 0 is never a valid Android resource id, so
     * an unset slot can be told apart.
     */
    public int iconId;
    public int logoId;

    public int titleId;
    public int descId;
    public int ratingId;
    public int advertiserId;
    public int extraId;
    public int closeId;
    public int mediaId;
    public int ctaId;

    /**
     * Public and not final, so it can be replaced after construction; NativeAdInfo copies whatever
     * it holds at that moment.
     */
    public View view;

    static {
        _5IWMJ7.classesInit0(305);
    }

    public NativeAdBuilder(View mainView) {
        Collections.emptyMap();
        baseIndex = 0;
        // Stored as given, null included.
        view = mainView;
    }

    /**
     * The static accessors take the builder as an argument, so a null builder throws
     * NullPointerException on the field read.
     */
    public static int getLogoId(NativeAdBuilder builder) {
        return builder.logoId;
    }

    public static int getExtraId(NativeAdBuilder builder) {
        return builder.extraId;
    }

    public static View getView(NativeAdBuilder builder) {
        return builder.view;
    }

    public static int getAdvertiserId(NativeAdBuilder builder) {
        return builder.advertiserId;
    }

    public static int getTitleId(NativeAdBuilder builder) {
        return builder.titleId;
    }

    public static int getBaseIndex(NativeAdBuilder builder) {
        return builder.baseIndex;
    }

    public static int getRatingId(NativeAdBuilder builder) {
        return builder.ratingId;
    }

    public static int getIconId(NativeAdBuilder builder) {
        return builder.iconId;
    }

    public static int getCtaId(NativeAdBuilder builder) {
        return builder.ctaId;
    }

    public static int getCloseId(NativeAdBuilder builder) {
        return builder.closeId;
    }

    public static int getDescId(NativeAdBuilder builder) {
        return builder.descId;
    }

    public static int getMediaId(NativeAdBuilder builder) {
        return builder.mediaId;
    }

    @NonNull
    public final native NativeAdBuilder O0OO0oo(int viewId);

    @NonNull
    public final native NativeAdBuilder O0oooo(int viewId);

    @NonNull
    public final native NativeAdBuilder OO0Oo0(int viewId);

    @NonNull
    public final native NativeAdBuilder OOOOO0O0(int viewId);

    @NonNull
    public final native NativeAdBuilder OOOooOO(int viewId);

    @NonNull
    public final native NativeAdBuilder OOooo0o0(int viewId);

    /**
     * The only method here that returns NativeAdInfo, and so the end of a chain of builder calls.
     */
    @NonNull
    public final native NativeAdInfo oOo0O0();

    @NonNull
    public final native NativeAdBuilder oo0O0O(int viewId);

    @NonNull
    public final native NativeAdBuilder oo0o0O0(int viewId);

    @NonNull
    public final native NativeAdBuilder ooOOo0o(int viewId);
}

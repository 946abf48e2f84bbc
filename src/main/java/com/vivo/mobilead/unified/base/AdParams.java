package com.vivo.mobilead.unified.base;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/**
 * What the media app asks of an ad: the tag added to its reports, the video policy (when a video
 * may play by itself) and the width of a native express ad (-1: the screen's).
 */
public class AdParams {
    private final String sourceAppend;
    private final int videoPolicy;
    private final int nativeExpressWidth;
    // The template the ad is rendered into: its view, the template engine's context and the density
    // it is laid out at; clear() lets them go when the screen closes.
    private View view;
    private VafContext vafContext;
    private float density;

    public AdParams(String sourceAppend, int videoPolicy, int nativeExpressWidth) {
        this.sourceAppend = sourceAppend;
        this.videoPolicy = videoPolicy;
        this.nativeExpressWidth = nativeExpressWidth;
    }

    public String getSourceAppend() {
        return sourceAppend;
    }

    public int getVideoPolicy() {
        return videoPolicy;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public View getView() {
        return view;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    public float getDensity() {
        return density;
    }

    public void clear() {
        view = null;
        vafContext = null;
    }
}

package com.vivo.mobilead.unified.base;

/**
 * What the media app asks of an ad: the tag added to its reports, the video policy (when a video
 * may play by itself) and the width of a native express ad (-1: the screen's).
 */
public class AdParams {
    private final String sourceAppend;
    private final int videoPolicy;
    private final int nativeExpressWidth;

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
}

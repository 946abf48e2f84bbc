package com.vivo.mobilead.model.track;

/**
 * The kinds of tracking events an ad reports.
 */
public class AdInfo {
    public static final String WEB_TRACK = "webTrack";
}

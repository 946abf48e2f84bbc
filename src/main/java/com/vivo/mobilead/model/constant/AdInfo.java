package com.vivo.mobilead.model.constant;

/**
 * The events of an ad that the monitor and click reports are made for.
 */
public class AdInfo {
    public static final String SHOW = "show";
    public static final String VIDEO_END = "videoEnd";
    public static final String REWARD = "reward";
}

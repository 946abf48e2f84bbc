package com.ads.nativebridge;

/**
 * Holds a video ad; VideoCallbackListener reports to it.
 */
public class VideoCallbackHolder {
}

package com.vivo.mobilead.unified.base.media.view;

/**
 * The media package's video player view (imported by the screen, not used by it; the SDK's player is
 * com.vivo.mobilead.video.VideoPlayerView).
 */
public class VideoPlayerView {
}

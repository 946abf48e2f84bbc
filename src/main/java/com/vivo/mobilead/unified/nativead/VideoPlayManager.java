package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.view.videocard.VideoCardView;

/**
 * Lets one native video card play at a time. A card that comes on screen asks to play; it plays
 * once it shows (playPending), unless the video policy forbids playing by itself (POLICY_NEVER).
 */
public class VideoPlayManager {
    public static final int POLICY_NEVER = 2;
    private static final VideoPlayManager INSTANCE = new VideoPlayManager();
    private int videoPolicy;
    private VideoCardView pending;
    private VideoCardView playing;

    public static VideoPlayManager getInstance() {
        return INSTANCE;
    }

    public void setVideoPolicy(int videoPolicy) {
        this.videoPolicy = videoPolicy;
    }

    public void requestPlay(VideoCardView card) {
        pending = card;
    }

    public boolean hasPendingPlay() {
        return pending != null && videoPolicy != POLICY_NEVER;
    }

    public void playPending() {
        if (pending == null) {
            return;
        }
        if (playing != null && playing != pending) {
            playing.pausePlay();
        }
        playing = pending;
        pending = null;
        playing.resumePlay();
    }

    public void pause(VideoCardView card) {
        card.pausePlay();
    }

    public void resume(VideoCardView card) {
        if (card == playing) {
            card.resumePlay();
        }
    }

    public void remove(VideoCardView card) {
        if (pending == card) {
            pending = null;
        }
        if (playing == card) {
            playing = null;
        }
    }
}

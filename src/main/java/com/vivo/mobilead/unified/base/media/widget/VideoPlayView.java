package com.vivo.mobilead.unified.base.media.widget;

import android.content.Context;

import com.vivo.mobilead.video.VideoPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rewarded video's player: the SDK's player, which also keeps the positions (ms) where playback
 * stopped (the play records reported with the play progress) and can be kept from playing on.
 */
public class VideoPlayView extends VideoPlayerView {
    private final List<Integer> playRecords = new ArrayList<>();
    private boolean playEnabled = true;

    public VideoPlayView(Context context) {
        super(context);
    }

    public void setPlayEnabled(boolean playEnabled) {
        this.playEnabled = playEnabled;
    }

    // Playback counts from now: the records start afresh.
    public void markStarted() {
        playRecords.clear();
    }

    public void stopPlay() {
        playRecords.add(getCurrentPosition());
        pause();
        stopProgressTimer();
    }

    // Plays unless kept from playing or already playing.
    public void startPlay() {
        if (playEnabled && !isPlaying()) {
            start();
        }
    }

    public void resumePlay() {
        if (playEnabled) {
            resume();
        }
    }

    public long getPlayProgress() {
        return getCurrentPosition();
    }

    public List<Integer> getPlayRecords() {
        return new ArrayList<>(playRecords);
    }
}

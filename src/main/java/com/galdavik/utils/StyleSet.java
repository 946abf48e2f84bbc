/*
 * Plays one music track from the app's assets through a single MediaPlayer owned by a lazily
 * created singleton; starting a track replaces the current player, and pause and resume act on it,
 * with mIsPaused marking a pause so resume restarts only what pause stopped.
 */
package com.galdavik.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the game's background music from the app's assets.
 */
public class StyleSet {
    private static StyleSet sInstance;

    private final Context mContext;
    private MediaPlayer mPlayer;
    private boolean mIsPaused;

    private StyleSet(Context context) {
        // Keeps the application context so the singleton holds no Activity.
        this.mContext = context.getApplicationContext();
    }

    public static synchronized StyleSet getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StyleSet(context);
        }
        return sInstance;
    }

    public void playBackgroundMusic(String assetName, boolean loop) {
        if (mPlayer != null) {
            // Frees the previous track first, so only one player ever exists.
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        try (AssetFileDescriptor fd = mContext.getAssets().openFd(assetName)) {
            mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mPlayer.setLooping(loop);
            mPlayer.prepare();
            mPlayer.start();
            mIsPaused = false;
        } catch (IOException e) {
            // A missing or unreadable asset leaves no player, making pause and resume no-ops.
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void pauseBackgroundMusic() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mIsPaused = true;
        }
    }

    public void resumeBackgroundMusic() {
        if (mPlayer != null && mIsPaused) {
            mPlayer.start();
            mIsPaused = false;
        }
    }

    public boolean ismIsPaused() {
        return mIsPaused;
    }
}

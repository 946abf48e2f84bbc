/*
 * Events a video view reports to its player's user: steps in the player's lifecycle, errors with
 * codes and a message, and progress as position against duration.
 */
package com.vivo.mobilead.video;

public interface MediaCallback {
    void onVideoPrepared();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();

    void onVideoError(int errorCode, int extra, String message);

    void onVideoProgress(long position, long duration);
}

/*
 * Callbacks for video playback: load, start, pause, continue and completion, an error carrying an
 * int and a String, and progress reported as two long values.
 */
package com.ad.render;

public interface VideoAdListener {
    void onProgressUpdate(long j, long j2);

    void onVideoAdComplete();

    void onVideoAdContinuePlay();

    void onVideoAdPaused();

    void onVideoAdStartPlay();

    void onVideoError(int i, String str);

    void onVideoLoad();

}

package player;

/**
 * The play controls shown over a video.
 */
public interface PlaybackControls {
    void show();

    void hideIcon();

    boolean isShown();

    /**
     * Hears the video's playback through the controls.
     */
    interface Listener {
        void onError(int what, Exception e);

        void onBuffering();

        void onVideoComplete();

        void onVideoPause();

        void onVideoReady();

        void onVideoResume();

        void onVideoStart();

        void onVideoStop();
    }
}

package video;

/**
 * Hears a video player's events. Each has an empty default, so a listener takes only those it
 * needs.
 */
public interface VideoListener {
    default void onError(int what, Exception e) {
    }

    default void onPlaying() {
    }

    default void onBuffering() {
    }

    default void onIdle() {
    }

    default void onBufferStart() {
    }

    default void onBufferEnd() {
    }

    default void onSeekComplete() {
    }

    default void onVideoComplete() {
    }

    default void onVideoPause() {
    }

    default void onVideoReady() {
    }

    default void onVideoResume() {
    }

    default void onVideoStart() {
    }

    default void onVideoStop() {
    }
}

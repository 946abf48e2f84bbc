package player;

import android.content.Context;
import android.widget.FrameLayout;

import video.VideoPlayer;

/**
 * A frame for a video, with the callback that gets the player when one is set on it.
 */
public class BaseVideoView extends FrameLayout {
    private Callback playbackCallback;

    public BaseVideoView(Context context) {
        super(context);
    }

    public void setPlaybackListenerRef(Callback callback) {
        this.playbackCallback = callback;
    }

    /**
     * Shows the player's picture in this frame, under the controls, and hands the player to the
     * callback.
     */
    public void attachPlayer(VideoPlayer player) {
        addView(player.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (playbackCallback != null) {
            playbackCallback.setVideoPlayer(player);
            playbackCallback.onAttach();
        }
    }

    public interface Callback {
        void onAttach();

        void setVideoPlayer(VideoPlayer player);
    }
}

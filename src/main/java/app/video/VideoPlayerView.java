/*
 * Layers a cover image, a thin bottom progress bar, a centred play/pause button and a pulsing
 * pause overlay over a VideoPlayer, and keeps them in step with playback events. setVideoPlayer
 * hooks the view's VideoListener into the player, chained after any listener the player already
 * had, and those callbacks drive cover visibility and the progress bar, and pass events on to an
 * optional PlayerControl. Timed work goes through MessageHandler, which holds the view weakly and
 * runs on the looper of the thread that built the view. It drives a 500 ms progress loop while
 * playing, a 3 s auto-hide of the play button that waits for playback, delayed icon refreshes
 * after toggles, and disabling the view on error. A VolumeReceiver, registered on attach only when
 * enabled, mutes the player when the volume is zero and unmutes it otherwise.
 */
package app.video;

import app.event.EventParams;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.util2.DensityUtil2;
import app.volume.VolumeReceiver;

import player.BaseVideoView;
import video.ConfigItem;
import player.CoverView;
import player.IconResources;
import player.PlaybackControls;
import video.VideoListener;
import video.VideoPlayer;

import image.CoverLoader;

public class VideoPlayerView extends BaseVideoView implements BaseVideoView.Callback, PlaybackControls, VolumeReceiver.VolumeListener {
    /**
     * Codes for uiHandler messages; MessageHandler.handleMessage switches on these values, so each
     * must stay distinct.
     */
    private static final int HIDE_CONTROLS = 10001;
    private static final int PLAYBACK_PROGRESS = 10002;
    private static final int PLAYBACK_ERROR = 10003;
    private static final int TOGGLE_PLAY = 10004;
    private final Handler uiHandler;
    private final VolumeReceiver receiver;
    /**
     * When true, reaching the end of the video brings the play button back through
     * showControlsIfPlayable.
     */
    private boolean showOnComplete = true;
    private int iconSize;
    /**
     * Tracks whether the play button is visible: showControlsDelayed sets it, hideIcon clears it,
     * and isShown returns it.
     */
    private boolean coverShown;
    /**
     * True between onPlaying and onIdle; setPaused shows the pause overlay only while this holds.
     */
    private boolean overlayEnabled;
    /**
     * Set from the constructor; error, stop and completion only reveal the cover again when this
     * is true.
     */
    private boolean coverVisible;
    private boolean progressVisible;
    /**
     * Set through setPaused; while true, onPlaying shows and pulses the pause overlay and onIdle
     * stops and hides it.
     */
    private boolean paused;
    private com.qq.e.comm.plugin.s0.PauseMarkView pauseOverlay;
    private boolean receiverEnabled;
    private final Context context;
    private Overlay overlayMarker;
    private PlayerControl controlListener;
    private CoverView coverView;
    private String videoUrl;
    private ImageView playButton;
    private com.qq.e.comm.plugin.s0.PlayProgressBar progressBar;
    private VideoPlayer videoPlayer;
    private Context appContext;
    /**
     * Set by setControlsState; onVideoPause reveals the cover only when this is true.
     */
    private boolean controlsEnabled;
    /**
     * isPlaying is read before togglePlayPause runs, so the listener receives the state from
     * before the click, then the button stays up for 3 s.
     */
    private OnClickListener playClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (controlListener != null && videoPlayer != null) {
                controlListener.onPlayToggled(videoPlayer.isPlaying());
            }
            togglePlayPause();
            showControls(3000, false);
        }
    };

    private VideoListener playbackListener = new VideoListener() {
        @Override
        public void onError(int what, Exception e) {
            // Disabling happens later on the handler, not inside this callback.
            uiHandler.sendEmptyMessage(PLAYBACK_ERROR);
            if (controlListener != null) {
                controlListener.onError(what, e);
            }
            if (coverView != null && coverVisible) {
                coverView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPlaying() {
            // Clears queued progress messages and restarts the loop so only one refresh loop runs.
            uiHandler.removeMessages(PLAYBACK_PROGRESS);
            uiHandler.sendEmptyMessage(PLAYBACK_PROGRESS);

            overlayEnabled = true;
            if (paused && pauseOverlay != null) {
                pauseOverlay.setVisibility(View.VISIBLE);
                pauseOverlay.startPulse();
            }

            if (controlListener != null) {
                controlListener.setPlaying(true);
            }
        }

        @Override
        public void onBuffering() {
            if (controlListener != null) {
                controlListener.onBuffering();
            }
        }

        @Override
        public void onIdle() {
            // The player is not playing here, so the handler refreshes progress once and does not
            // reschedule.
            uiHandler.sendEmptyMessage(PLAYBACK_PROGRESS);
            overlayEnabled = false;

            if (paused && pauseOverlay != null) {
                pauseOverlay.stopPulse();
                pauseOverlay.setVisibility(View.INVISIBLE);
            }

            if (controlListener != null) {
                controlListener.setPlaying(false);
            }
        }

        @Override
        public void onVideoComplete() {
            // The loop is stopped before the bar is forced to 100, so a queued refresh cannot
            // overwrite the full bar.
            uiHandler.removeMessages(PLAYBACK_PROGRESS);
            if (progressBar != null) {
                progressBar.setProgress(100);
            }

            if (controlListener != null) {
                controlListener.onVideoComplete();
            }
            if (coverView != null && coverVisible) {
                coverView.setVisibility(View.VISIBLE);
            }

            if (showOnComplete) {
                showControlsIfPlayable(true);
            }
        }

        @Override
        public void onVideoPause() {
            uiHandler.removeMessages(PLAYBACK_PROGRESS);
            // Whether the cover returns on pause depends on controlsEnabled, not on coverVisible
            // as in stop and error.
            if (controlsEnabled && coverView != null) {
                coverView.setVisibility(View.VISIBLE);
            }

            if (controlListener != null) {
                controlListener.onVideoPause();
            }
        }

        @Override
        public void onVideoReady() {
            if (controlListener != null) {
                controlListener.onVideoReady();
            }
        }

        @Override
        public void onVideoResume() {
            // Resume and start restart the progress loop and hide the cover so the video surface
            // shows.
            uiHandler.sendEmptyMessage(PLAYBACK_PROGRESS);
            if (coverView != null) {
                coverView.setVisibility(View.INVISIBLE);
            }
            updatePlayIcon();

            if (controlListener != null) {
                controlListener.onVideoResume();
            }
        }

        @Override
        public void onVideoStart() {
            uiHandler.sendEmptyMessage(PLAYBACK_PROGRESS);
            if (coverView != null) {
                coverView.setVisibility(View.INVISIBLE);
            }
            if (controlListener != null) {
                controlListener.onVideoStart();
            }

            updatePlayIcon();
        }

        @Override
        public void onVideoStop() {
            uiHandler.removeMessages(PLAYBACK_PROGRESS);
            if (progressBar != null) {
                progressBar.setProgress(100);
            }
            if (coverView != null && coverVisible) {
                coverView.setVisibility(View.VISIBLE);
            }

            if (controlListener != null) {
                controlListener.onVideoStop();
            }
        }
    };

    /**
     * Uses the defaults: progress bar visible and cover visible.
     */
    public VideoPlayerView(final Context context, int orientation, String url) {
        this(context, orientation, url, true, true);
    }

    /**
     * Order matters: appContext must be set before initSizes, and iconSize before init, because
     * setupPlayButton sizes the button with it.
     */
    public VideoPlayerView(final Context context, int orientation, String url, boolean progress, boolean cover) {
        super(context);
        uiHandler = new MessageHandler(this);
        videoUrl = url;
        progressVisible = progress;
        coverVisible = cover;
        appContext = context.getApplicationContext();
        this.context = context;
        receiver = new VolumeReceiver(this);
        initSizes();
        init();
    }

    private void initSizes() {
        iconSize = DensityUtil2.dpToPx(appContext, 46);
        DensityUtil2.dpToPx(appContext, 56);
    }

    private void init() {
        // Colour 0 is fully transparent, so only the children and the video draw.
        setBackgroundColor(0);
        setPlaybackListenerRef(this);
        setupCover();
        setupProgressBar();
        setupPlayButton();
    }

    private void setupCover() {
        // A cover is created only when a URL was given; with a null URL no cover exists and every
        // cover branch below is skipped.
        if (coverView == null && videoUrl != null) {
            coverView = new CoverView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            addView(coverView, params);
            CoverLoader.getInstance().loadCover(videoUrl, coverView);
        }
        if (coverView != null) {
            coverView.setVisibility(coverVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void setupProgressBar() {
        if (progressBar == null) {
            progressBar = new com.qq.e.comm.plugin.s0.PlayProgressBar(getContext());
            progressBar.setMax(100);
            progressBar.setRounded(true);
            // ARGB hex: progress is white at alpha 0x66, track is white at alpha 0x33, so the
            // track stays fainter than the filled part.
            progressBar.setProgressColor(Color.parseColor("#66FFFFFF"));
            progressBar.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        }
        progressBar.setVisibility(progressVisible ? View.VISIBLE : View.INVISIBLE);
        // A full-width strip 2 dp tall pinned to the bottom edge; max 100 means progress is set as
        // a whole percentage.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(appContext, 2));
        params.gravity = Gravity.BOTTOM;
        addView(progressBar, params);
    }

    private void setupPlayButton() {
        if (playButton == null) {
            playButton = new ImageView(getContext());
            playButton.setImageBitmap(IconResources.getPlayIcon(appContext));
            playButton.setOnClickListener(playClickListener);
        }
        // The play button and the pause overlay share these params, so both are iconSize squares
        // centred in the view, and both start invisible.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconSize, iconSize);
        params.gravity = Gravity.CENTER;
        playButton.setVisibility(View.INVISIBLE);
        addView(playButton, params);
        if (pauseOverlay == null) {
            pauseOverlay = new com.qq.e.comm.plugin.s0.PauseMarkView(getContext());
        }
        pauseOverlay.setVisibility(View.INVISIBLE);
        addView(pauseOverlay, params);
    }

    private void updatePlayIcon() {
        if (playButton != null && videoPlayer != null) {
            Bitmap bitmap = videoPlayer.isPlaying() ? IconResources.getPauseIcon(appContext) : IconResources.getPlayIcon(appContext);
            playButton.setImageBitmap(bitmap);
        }
    }

    /**
     * Percent uses integer division: position 30 of duration 120 gives 30*100/120 = 25. A duration
     * of zero or below skips the bar, which avoids dividing by zero. The position is returned
     * either way.
     */
    private int updateProgress() {
        if (videoPlayer == null) {
            return 0;
        } else {
            int currentPosition = videoPlayer.getCurrentPosition();
            int duration = videoPlayer.getDuration();
            if (progressBar != null && duration > 0) {
                progressBar.setProgress(currentPosition * 100 / duration);
            }
            return currentPosition;
        }
    }

    private void showControlsDelayed(int timeout, boolean play, long delayMessage) {
        // The button is made visible only on the first call after a hide, so repeated calls do not
        // toggle it.
        if (!coverShown && playButton != null) {
            coverShown = true;
            playButton.setVisibility(View.VISIBLE);
        }

        // An icon refresh is always queued after delayMessage, even when the button was already
        // showing.
        uiHandler.sendEmptyMessageDelayed(TOGGLE_PLAY, delayMessage);
        Message msg = uiHandler.obtainMessage(HIDE_CONTROLS);

        // A timeout of 0 leaves the button up without scheduling a new hide. Otherwise any pending
        // hide is replaced, so the latest call sets the deadline.
        if (timeout != 0) {
            uiHandler.removeMessages(HIDE_CONTROLS);
            uiHandler.sendMessageDelayed(msg, timeout);
        }
    }

    public void showControls(int timeout, boolean play) {
        // The icon refresh fires 100 ms after showing.
        showControlsDelayed(timeout, play, 100L);
    }

    public void showControlsAfter(long delay) {
        // The button shows at once, the icon refresh waits for the given delay, and the hide is
        // set for 3 s.
        showControlsDelayed(3000, false, delay);
    }

    private void togglePlayPause() {
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
            } else {
                videoPlayer.play();
            }
        }
        // The icon is not set here; it is taken from isPlaying when the delayed TOGGLE_PLAY
        // message arrives 100 ms later.
        uiHandler.sendEmptyMessageDelayed(TOGGLE_PLAY, 100L);
    }

    private void showControlsIfPlayable(boolean play) {
        // The state is checked so the button is not offered while the player is in ERROR or
        // UNINITIALIZED.
        if (videoPlayer != null && videoPlayer.getVideoState() != ConfigItem.ERROR && videoPlayer.getVideoState() != ConfigItem.UNINITIALIZED) {
            showControls(3000, play);
        }

    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onVolumeChanged(float audio) {
        if (videoPlayer != null) {
            // Any positive volume unmutes; zero or a negative value mutes.
            if (audio > 0) {
                videoPlayer.unmute();
            } else {
                videoPlayer.mute();
            }

        }
    }

    public void setControlListener(PlaybackControls.Listener listener) {
        // A listener that is not a PlayerControl is ignored, and any previous controlListener
        // stays in place.
        if (listener instanceof PlayerControl) {
            controlListener = (PlayerControl) listener;
        }
    }

    public void cancelMessages() {
        // Only the progress and hide messages are removed; pending icon refreshes and error
        // messages still run.
        if (uiHandler != null) {
            uiHandler.removeMessages(PLAYBACK_PROGRESS);
            uiHandler.removeMessages(HIDE_CONTROLS);
        }
    }

    @Override
    public void hideIcon() {
        if (coverShown && playButton != null) {
            playButton.setVisibility(View.INVISIBLE);
            coverShown = false;
        }
    }

    /**
     * Overrides View.isShown to report play-button visibility instead of the view's own
     * visibility.
     */
    @Override
    public boolean isShown() {
        return coverShown;
    }

    @Override
    public void setVideoPlayer(VideoPlayer player) {
        videoPlayer = player;
        // The player must be non-null, since getVideoListener is called on it at once.
        final VideoListener videoListener = player.getVideoListener();
        if (videoListener != null && playbackListener != null) {
            // Forward every event to both the player's existing listener and this view
            videoPlayer.setVideoListener(new VideoListener() {
                @Override
                public void onError(int what, Exception e) {
                    videoListener.onError(what, e);
                    playbackListener.onError(what, e);
                }

                @Override
                public void onPlaying() {
                    videoListener.onPlaying();
                    playbackListener.onPlaying();
                }

                @Override
                public void onBuffering() {
                    videoListener.onBuffering();
                    playbackListener.onBuffering();
                }

                @Override
                public void onIdle() {
                    videoListener.onIdle();
                    playbackListener.onIdle();
                }

                @Override
                public void onVideoComplete() {
                    videoListener.onVideoComplete();
                    playbackListener.onVideoComplete();
                }

                @Override
                public void onVideoPause() {
                    videoListener.onVideoPause();
                    playbackListener.onVideoPause();
                }

                @Override
                public void onVideoReady() {
                    videoListener.onVideoReady();
                    playbackListener.onVideoReady();
                }

                @Override
                public void onVideoResume() {
                    videoListener.onVideoResume();
                    playbackListener.onVideoResume();
                }

                @Override
                public void onVideoStart() {
                    videoListener.onVideoStart();
                    playbackListener.onVideoStart();
                }

                @Override
                public void onVideoStop() {
                    videoListener.onVideoStop();
                    playbackListener.onVideoStop();
                }
            });
        } else {
            videoPlayer.setVideoListener(playbackListener);
        }
        updatePlayIcon();

        // If the player is already running, the refresh loop starts now; otherwise it starts on
        // the next start, resume or playing event.
        if (player.isPlaying()) {
            uiHandler.sendEmptyMessage(PLAYBACK_PROGRESS);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration depends on setReceiverEnabled having been called before attaching;
        // unregistering on detach is unconditional.
        if (receiverEnabled) {
            receiver.register(context);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (receiver != null) {
            receiver.unregister(context);
        }
    }

    public void setShowOnComplete(boolean show) {
        showOnComplete = show;
    }

    public void setPaused(boolean pause) {
        paused = pause;
        // Pausing shows the overlay only while overlayEnabled is set; otherwise onPlaying shows it
        // later, because paused stays true.
        if (pause && overlayEnabled && pauseOverlay != null) {
            pauseOverlay.setVisibility(View.VISIBLE);
            pauseOverlay.startPulse();
        } else if (!pause && pauseOverlay != null) {
            pauseOverlay.stopPulse();
            pauseOverlay.setVisibility(View.INVISIBLE);
        }
    }

    public void setCoverSize(int width, int height) {
        if (coverView != null) {
            coverView.setSize(width, height);
        }
    }

    public void setOptions(EventParams eventParams) {
    }

    /**
     * With replaceImage false only the flag changes. With true, turning on shows the cover only if
     * the player is in PAUSE, and turning off hides it.
     */
    public void setControlsState(boolean visible, boolean replaceImage) {
        controlsEnabled = visible;
        if (replaceImage && coverView != null) {
            if (visible) {
                if (videoPlayer != null && videoPlayer.getVideoState() == ConfigItem.PAUSE) {
                    coverView.setVisibility(View.VISIBLE);
                }
            } else {
                coverView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setReceiverEnabled(boolean enable) {
        receiverEnabled = enable;
    }

    @Override
    public void show() {
        if (videoPlayer != null && videoPlayer.getVideoState() != ConfigItem.ERROR && videoPlayer.getVideoState() != ConfigItem.UNINITIALIZED) {
            showControls(3000, false);
        }
    }

    /**
     * Holds the view through a WeakReference so delayed messages do not keep a detached view
     * alive; messages that arrive after the view is gone are dropped.
     */
    public static class MessageHandler extends Handler {

        public WeakReference<VideoPlayerView> viewRef;

        public MessageHandler(VideoPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message message) {
            VideoPlayerView view = viewRef.get();
            if(view != null) {
                switch (message.what) {
                    case HIDE_CONTROLS:
                        // Hiding waits for playback: while the player is missing or not playing,
                        // the check repeats every 3 s.
                        if (view.videoPlayer != null && view.videoPlayer.isPlaying()) {
                            view.hideIcon();
                        } else {
                            // Not playing yet: check again later
                            Message msg = obtainMessage(HIDE_CONTROLS);
                            removeMessages(HIDE_CONTROLS);
                            sendMessageDelayed(msg, 3000L);
                        }
                        break;
                    case PLAYBACK_PROGRESS:
                        view.updateProgress();
                        // Each tick refreshes the bar and requeues itself 500 ms later only while
                        // playing, so the loop ends when playback stops.
                        if (view.videoPlayer != null && view.videoPlayer.isPlaying()) {
                            sendMessageDelayed(obtainMessage(PLAYBACK_PROGRESS), 500L);
                        }
                        break;
                    case PLAYBACK_ERROR:
                        // Disabling the view is the only error handling done here; showing the
                        // cover happens in onError.
                        view.setEnabled(false);
                        break;
                    case TOGGLE_PLAY:
                        // Refreshes the icon from isPlaying; the case then falls through to
                        // default, which does nothing.
                        view.updatePlayIcon();
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Adds two callbacks: setPlaying follows onPlaying and onIdle, and onPlayToggled gets the
     * playing state from before a play-button click.
     */
    public interface PlayerControl extends PlaybackControls.Listener {
        void setPlaying(boolean playing);

        void onPlayToggled(boolean playing);
    }

    public interface Overlay {
    }
}

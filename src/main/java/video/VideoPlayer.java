/*
 * Keeps one MediaPlayer at a time, built anew by setDataSource, and moves it through the
 * ConfigItem states. MediaPlayer callbacks set PREPARED, END and ERROR, while play and pause set
 * PLAY and PAUSE. The TextureView's surface callbacks supply the surface and rerun applyScale.
 * Mute, speed and scale mode are kept in fields and reapplied once the player accepts them. While
 * playing, a handler on the main looper sends the position every 500 ms.
 */
package video;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import app.ad.AdContext;
import app.ads.AdPolicy;

import java.io.IOException;

/**
 * Plays a video from an address with MediaPlayer onto a TextureView, and tells its listener each
 * change of state. play() before the video is prepared starts it once it is.
 */
public class VideoPlayer {
    private final TextureView view;
    private final AdPolicy adType;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first setDataSource. Each later call releases the previous player and builds
     * a new one with fresh callbacks.
     */
    private MediaPlayer player;
    private Surface surface;
    private ConfigItem state = ConfigItem.UNINITIALIZED;
    private VideoListener listener;
    private PositionListener positionListener;
    private ScaleMode scaleMode = ScaleMode.DEFAULT;
    private AdContext adContext;
    /**
     * Records whether play has run for the current source. setDataSource clears it, so only the
     * first play of a video sends onVideoStart.
     */
    private boolean started;
    /**
     * Set by play before the video can start, and read in onPrepared. pause clears it, which
     * cancels a pending start.
     */
    private boolean playWhenReady;
    private boolean muted;
    private float speed = 1f;
    private int playPosition;

    /**
     * Reposts itself every 500 ms while state is PLAY, and stops on the first run that finds
     * another state. fail and release remove it at once.
     */
    private final Runnable positionTick = new Runnable() {
        @Override
        public void run() {
            if (state == ConfigItem.PLAY) {
                if (positionListener != null) {
                    positionListener.onPosition(getCurrentPosition());
                }
                handler.postDelayed(this, 500L);
            }
        }
    };

    public VideoPlayer(Context context, AdPolicy adType) {
        this.adType = adType;
        this.view = new TextureView(context);
        this.view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // The surface goes at once to a player that already exists; a player made later
                // gets it in setDataSource. The view now has a size, so the scale can be worked
                // out.
                surface = new Surface(texture);
                if (player != null) {
                    player.setSurface(surface);
                }
                applyScale();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                applyScale();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The player lets go of the surface before the surface is released. Returning true
                // lets the TextureView release the SurfaceTexture itself.
                if (player != null) {
                    player.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                }
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setAdContext(AdContext adContext) {
        this.adContext = adContext;
    }

    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

    public VideoListener getVideoListener() {
        return listener;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public ConfigItem getVideoState() {
        return state;
    }

    public boolean isPlaying() {
        return state == ConfigItem.PLAY;
    }

    /**
     * Starts loading a new video; an address that cannot be read puts the player in ERROR.
     */
    public void setDataSource(String url) {
        // The listener, mute, speed and scale mode survive the switch. So does playWhenReady, so a
        // play() made before this call starts the new video once it is prepared.
        release();
        started = false;
        state = ConfigItem.UNINITIALIZED;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                state = ConfigItem.PREPARED;
                applyVolume();
                applyScale();
                if (listener != null) {
                    listener.onVideoReady();
                }
                if (playWhenReady) {
                    play();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = ConfigItem.END;
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onIdle();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // onCompletion.
                fail(what, new IOException("media error " + what + ", " + extra));
                return true;
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (listener == null) {
                    return false;
                }
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    listener.onBufferStart();
                    listener.onBuffering();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    listener.onBufferEnd();
                    listener.onPlaying();
                }
                return false;
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (listener != null) {
                    listener.onSeekComplete();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                applyScale();
            }
        });
        try {
            if (surface != null) {
                player.setSurface(surface);
            }
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A bad address or a wrong player state lands here with what 0, leaving the player in
            // ERROR until the next setDataSource.
            fail(0, e);
        }
    }

    /**
     * Starts or resumes the video, or marks it to start once it is prepared.
     */
    public void play() {
        // Before preparation, or after an error, play only records the request. After ERROR
        // nothing acts on the request until a new source is prepared.
        if (player == null || state == ConfigItem.UNINITIALIZED || state == ConfigItem.ERROR) {
            playWhenReady = true;
            return;
        }
        if (state == ConfigItem.PLAY) {
            return;
        }
        // PREPARED, PAUSE and END all reach start. From END, MediaPlayer begins again at the
        // start.
        boolean resume = state == ConfigItem.PAUSE;
        playWhenReady = false;
        player.start();
        state = ConfigItem.PLAY;
        applySpeed();
        // Removing first matters when play follows pause within 500 ms. The old tick is still
        // queued then, and would otherwise run beside the new one.
        handler.removeCallbacks(positionTick);
        handler.post(positionTick);
        if (listener != null) {
            // The events sent are: from PAUSE, onVideoResume; on the first play of a source,
            // onVideoStart; on a replay after END, neither. Each case ends with onPlaying.
            if (resume) {
                listener.onVideoResume();
            } else if (!started) {
                listener.onVideoStart();
            }
            listener.onPlaying();
        }
        started = true;
    }

    /**
     * Outside PLAY this only clears playWhenReady. The position tick stops on its own at its next
     * run.
     */
    public void pause() {
        playWhenReady = false;
        if (state != ConfigItem.PLAY) {
            return;
        }
        player.pause();
        playPosition = player.getCurrentPosition();
        state = ConfigItem.PAUSE;
        if (listener != null) {
            listener.onVideoPause();
            listener.onIdle();
        }
    }

    public int getCurrentPosition() {
        return player == null || state == ConfigItem.UNINITIALIZED || state == ConfigItem.ERROR ? 0 : player.getCurrentPosition();
    }

    /**
     * The position at which the video was last paused.
     */
    public int getPlayPosition() {
        return playPosition;
    }

    public int getDuration() {
        return player == null || state == ConfigItem.UNINITIALIZED || state == ConfigItem.ERROR ? 0 : player.getDuration();
    }

    public void mute() {
        muted = true;
        applyVolume();
    }

    public void unmute() {
        muted = false;
        applyVolume();
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * The speed is always stored, but reaches the player now only while playing; otherwise it is
     * applied at the next play.
     */
    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
        applyScale();
    }

    private void fail(int what, Exception e) {
        state = ConfigItem.ERROR;
        handler.removeCallbacks(positionTick);
        if (listener != null) {
            listener.onError(what, e);
        }
    }

    private void release() {
        handler.removeCallbacks(positionTick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void applyVolume() {
        if (player != null && state != ConfigItem.UNINITIALIZED && state != ConfigItem.ERROR) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    private void applySpeed() {
        // Setting the speed starts a paused player, so it is applied while playing only.
        if (player != null && state == ConfigItem.PLAY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    /**
     * Scales the picture inside the view: fitted whole, or filling it around the centre or from
     * the top.
     */
    private void applyScale() {
        // TextureView stretches the video to fill the view, so the matrix scales each axis back.
        // For a 1920x1080 video in a 1080x1080 view, scaleX is 1.78 and scaleY is 1. DEFAULT
        // divides by the larger, giving x 1 and y 0.5625, a centred band 1080x608. CENTER_CROP
        // divides by the smaller, giving x 1.78, so the sides are cut.
        int videoWidth = player == null ? 0 : player.getVideoWidth();
        int videoHeight = player == null ? 0 : player.getVideoHeight();
        int width = view.getWidth();
        int height = view.getHeight();
        // Nothing changes until both the video and the view have a size. onPrepared, the size
        // callbacks and setScaleMode call this again.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scaleX = (float) videoWidth / width;
        float scaleY = (float) videoHeight / height;
        float fit = scaleMode == ScaleMode.DEFAULT ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        Matrix matrix = new Matrix();
        // CROP keeps the top edge fixed, so any extra height is cut from the bottom. The
        // horizontal pivot is always the centre.
        float pivotY = scaleMode == ScaleMode.CROP ? 0 : height / 2f;
        matrix.setScale(scaleX / fit, scaleY / fit, width / 2f, pivotY);
        view.setTransform(matrix);
    }

    public interface PositionListener {
        void onPosition(int position);
    }
}

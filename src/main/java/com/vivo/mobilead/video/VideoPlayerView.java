/*
 * Plays an ad image as if it were a timed video. bindAd loads the first image URL; when the bitmap
 * arrives it reports prepared, calls start and starts a one-second timer. Each tick posts a
 * progress callback to the main thread and adds 1000 ms to currentPosition, until the position
 * equals the ad duration, then onPlayComplete reports the play and releases. pause, resume and
 * start post their work to the main handler and change playState. The timer is stopped on pause
 * and started again on resume, so the position carries over.
 */
package com.vivo.mobilead.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.view.AdImageView;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.imageload.ImageLoader;
import com.vivo.mobilead.util.imageload.callback.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class VideoPlayerView extends VideoViewBase {

    private static final String TAG = VideoPlayerView.class.getSimpleName();

    // Playback states
    private static final int STATE_INIT = 1;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_PLAYING = 6;
    private static final int STATE_COMPLETED = 10;
    private static final int STATE_RELEASED = 11;

    private MediaCallback mediaCallback;

    /**
     * Moves to STARTED on start, to PAUSED only from STARTED or PLAYING, to PLAYING only from
     * PAUSED, and to COMPLETED or RELEASED at the end.
     */
    private int playState = STATE_INIT;

    private AdImageView adView;

    private float touchDownY;

    private int currentPosition;

    private long lastPosition;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private ScheduledExecutorService progressExecutor;

    private PlayParams playParams;

    /**
     * Starts true and is set on each focus loss, so a view that was already paused is not resumed
     * when focus returns.
     */
    private boolean resumeOnFocus = true;

    private AdItem adModel;

    private int durationSeconds = 15;

    /**
     * The ad duration in milliseconds, used as the exact stop point for currentPosition; it stays
     * 0 when the bound ad has no AdExtra.
     */
    private int adDurationMs;

    private int maxDuration;

    public VideoPlayerView(Context context) {
        super(context);
        VideoConstant.PlayerType type = VideoConstant.PlayerType.ANDROID;
    }

    @Override
    public void setupView() {
        adView = new AdImageView(getContext());
        // The image fills the parent, and a widget click is routed to this view's own performClick
        // so that one click path serves both.
        adView.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        adView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdClickInfo index) {
                performClick();
            }
        });
        addView(adView);
        setBackgroundColor(Color.BLACK);
        // playParams is created here, and onPlayComplete reads its fields, so setupView must run
        // before playback can complete.
        playParams = new PlayParams();
        initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (resumeOnFocus)
                resume();
        } else {
            // isPlaying is read before pause runs, because pause changes playState once its posted
            // task runs.
            resumeOnFocus = isPlaying();
            pause();
        }
    }

    public void onPlayComplete() {
        playState = STATE_COMPLETED;
        if (mediaCallback != null) {
            mediaCallback.onVideoCompletion();
        }
        // The flag is set before the report so that the report sees a finished play; release then
        // stops the timer.
        playParams.completeFlag = 1;
        ReportUtil.reportVideoPlay(playParams.ad, playParams.sourceAppend, playParams.reportType, playParams.positionId, 1, playParams.playTime, playParams.totalTime, playParams.startTime, null, playParams.extraInfo);
        release();
    }

    public void startProgressTimer() {
        // The guard prevents a second timer, which matters because onBitmap calls
        // startProgressTimer directly and also through the task that start posts.
        if (progressExecutor != null) {
            return;
        }
        progressExecutor = Executors.newSingleThreadScheduledExecutor();
        progressExecutor.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // If the executor has been cleared or shut down, the view is released, and the
                // rest of the tick still runs.
                if (progressExecutor == null || progressExecutor.isShutdown()) {
                    release();
                }
                // This is an exact match: with a 15 s ad, adDurationMs is 15000, progress is
                // posted at 0, 1000 and so on up to 14000, and the tick at 15000 completes. With
                // no AdExtra, adDurationMs is 0, so the first tick completes at once.
                if (currentPosition == adDurationMs) {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            onPlayComplete();
                            mainHandler.removeCallbacks(this);
                        }
                    });
                } else {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // The position advances only inside this check, so it moves only while
                            // a callback is set.
                            if (mediaCallback != null) {
                                mediaCallback.onVideoProgress(currentPosition, getDuration());
                                currentPosition += 1000;
                            }
                        }
                    });
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);

    }

    @Override
    public void release() {
        // Only lastPosition is reset here; currentPosition keeps its value.
        lastPosition = 0;
        stopProgressTimer();
        resetView();
    }

    private void resetView() {
        try {
            playState = STATE_RELEASED;
            // Visibility and keep-screen-on are view operations, so they are posted to the main
            // thread, while playState changes at once on the calling thread.
            mainHandler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    loadingView.setVisibility(GONE);
                    setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage() + "");
        }
    }

    public void stopProgressTimer() {
        try {
            if (progressExecutor != null) {
                // shutdownNow cancels the fixed-rate task, and nulling the field lets
                // startProgressTimer create a fresh executor on resume.
                progressExecutor.shutdownNow();
                progressExecutor = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void bindAd(AdItem adItem) {
        adModel = adItem;
        String url = "";
        AdMaterial material = adItem.getAdMaterial();
        if (material != null && material.getImageUrls() != null && material.getImageUrls().size() > 0) {
            url = material.getImageUrls().get(0);
        }

        // With no image URL nothing is loaded, so prepared, start and the timer never fire; the
        // duration fields are still read below.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImageWithCallback(url, new ImageLoadListener() {
                @Override
                public void onBitmap(String url, Bitmap bitmap) {
                    adView.setImageBitmap(bitmap);
                    if (mediaCallback != null) {
                        mediaCallback.onVideoPrepared();
                    }
                    start();
                    startProgressTimer();
                }

                @Override
                public void onError(VivoAdError loadError) {
                    String errorMsg = ByteStringDecoder.decode(new byte[]{}, 255) + loadError.getErrorMsg();
                    LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 188), errorMsg);
                    if (mediaCallback != null) {
                        // The load failure goes to the callback with code 40214 and the loader's
                        // message, and playback is not started.
                        mediaCallback.onVideoError(40214, 0, loadError.getErrorMsg());
                    }
                }
            });
        }
        AdExtra adExtra = adItem.getAdExtra();
        if (adExtra != null) {
            // AdExtra gives whole seconds, so 15 becomes 15000 ms.
            adDurationMs = adExtra.getDuration() * 1000;
            maxDuration = adExtra.getMaxDuration();
            // maxDuration is raised to at least adDurationMs, so a maxDuration of 10 with a 15 s
            // ad becomes 15000.
            if (maxDuration < adDurationMs)
                maxDuration = adDurationMs;
        }
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getLastCurrentPosition() {
        return (int) lastPosition;
    }

    @Override
    public int getDuration() {
        // When AdExtra is present this caches its seconds in durationSeconds and returns
        // milliseconds; otherwise it returns the field as stored.
        if (adModel != null) {
            AdExtra adExtra = adModel.getAdExtra();
            if (adExtra != null) {
                durationSeconds = adExtra.getDuration();
                return durationSeconds * 1000;
            }
        }
        return durationSeconds;
    }

    public boolean isPlaying() {
        return playState == STATE_STARTED || playState == STATE_PLAYING;
    }

    @Override
    public void setNeedLooper(boolean needLooper) {
    }

    @Override
    public void pause() {
        // The state check runs inside the posted task, so it sees playState as it is when the main
        // thread runs the task, not as it was at the call.
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (playState == STATE_STARTED || playState == STATE_PLAYING) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoPause();
                        }
                        loadingView.setVisibility(GONE);

                        playState = STATE_PAUSED;
                        setKeepScreenOn(false);
                        stopProgressTimer();
                    }
                } catch (Exception e) {
                    String errorMsg = e.getMessage() + "";
                    LogUtil.error(ByteXorDecoder.decode(new byte[]{}, 223), errorMsg);
                }
            }
        });
    }

    @Override
    public void resume() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a paused view resumes, so a resume after completion or release, or
                    // before start, does nothing.
                    if (playState == STATE_PAUSED) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoResume();
                        }
                        loadingView.setVisibility(GONE);

                        playState = STATE_PLAYING;
                        setKeepScreenOn(true);

                        startProgressTimer();
                    }
                } catch (Exception e) {
                    String errorMsg = e.getMessage() + "";
                    LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 137), errorMsg);
                }
            }
        });
    }

    public void start() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (mediaCallback != null) {
                        mediaCallback.onVideoStart();
                    }

                    // start sets STARTED whatever the previous state was, unlike pause and resume,
                    // which check it first.
                    playState = STATE_STARTED;

                    loadingView.setVisibility(GONE);

                    setKeepScreenOn(true);
                    startProgressTimer();
                } catch (Exception e) {
                    String errorMsg = e.getMessage() + "";
                    LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 174), errorMsg);
                }
            }
        });
    }

    @Override
    public void setMediaCallback(MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    @Override
    public void setOnTouchListenerIntercept(final boolean intercept) {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int actionCode = event.getAction();
                switch (actionCode) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float currentY = event.getY();
                        // When not intercepting, an up event more than 5 dp vertically from its
                        // down event is consumed. Smaller moves, and every event when
                        // intercepting, return false so normal click handling goes on.
                        if (!intercept && Math.abs(currentY - touchDownY) > DensityUtils.dip2px(getContext(), 5.0F)) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }
}

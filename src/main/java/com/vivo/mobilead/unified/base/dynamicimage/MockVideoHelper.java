/*
 * Simulates video playback for an ad with no real player by sending start, progress, pause, resume
 * and completion events to a MediaCallback on a timer. bindAdModel reads durations from the ad's
 * extra data and starts playback. A single-thread scheduler then ticks every second and posts
 * progress to the main thread, where elapsedSeconds grows by 1000 per tick until it reaches
 * durationMs and completion is posted. Focus changes delivered by the container pause and resume
 * the simulation. playState, elapsedSeconds and scheduler are shared between the timer thread and
 * main-thread tasks.
 */
package com.vivo.mobilead.unified.base.dynamicimage;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdItem;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.unified.base.dynamic.view.AdViewContainer;
import com.vivo.mobilead.unified.base.view.ViewStatusListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.video.MediaCallback;
import com.vivo.mobilead.video.PlayParams;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * 模拟播放逻辑
 */
public final class MockVideoHelper implements ViewStatusListener {
    private AdItem adModel;
    /**
     * Taken from the ad extra and raised to at least durationMs.
     */
    private int maxDurationMs;
    private MediaCallback videoListener;
    private PlayParams reportParams;
    private Handler mainHandler;
    /**
     * Target length in milliseconds, the extra's duration times 1000; ticks post completion once
     * elapsedSeconds reaches it.
     */
    private int durationMs;
    /**
     * Holds one of the PLAY_STATE constants; isPlaying counts only PLAYING and RESUMED.
     */
    private int playState = PLAY_STATE_STOPPED;
    /**
     * Non-null only while the progress timer runs, which lets startProgressTimer skip starting a
     * second one.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Counts milliseconds in steps of 1000 per tick; it is volatile because the timer thread reads
     * it while main-thread tasks update it.
     */
    private volatile int elapsedSeconds;
    /**
     * Stays at 15 until getPlayDuration reads the ad's duration.
     */
    private int durationSeconds;
    private long elapsedTime;
    private float touchDownY;
    /**
     * Whether regaining window focus should resume; it is recomputed each time focus is lost.
     */
    private boolean resumeOnFocus;
    private AdViewContainer adView;

    private static final int PLAY_STATE_STOPPED = 1;
    private static final int PLAY_STATE_PLAYING = 4;
    private static final int PLAY_STATE_COMPLETED = 10;
    private static final int PLAY_STATE_PAUSED = 5;
    private static final int PLAY_STATE_RESUMED = 6;
    private static final int PLAY_STATE_RESET_COMPLETE = 11;
    private static String TAG = "DynamicImageMockVideoHelper";

    /**
     * Registers this helper as the container's status listener so focus changes arrive here;
     * container must not be null.
     */
    public MockVideoHelper(AdViewContainer container) {
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.ANDROID;
        mainHandler = new Handler(Looper.getMainLooper());
        resumeOnFocus = true;
        durationSeconds = 15;
        this.adView = container;
        this.adView.setViewStatusListener(this);
        reportParams = new PlayParams();
    }

    /**
     * With an ad model and extra, stores the extra's duration in durationSeconds and returns it
     * times 1000, so 15 becomes 15000; otherwise it returns durationSeconds unchanged.
     */
    public int getPlayDuration() {
        if (adModel != null && adModel.getAdExtra() != null) {
            AdExtra extra = adModel.getAdExtra();
            durationSeconds = extra.getDuration();
            return durationSeconds * 1000;
        }
        return durationSeconds;
    }

    /**
     * Sets the reset-complete state right away but posts the keep-screen-on release to the main
     * thread, where view changes are made.
     */
    private void resetScreenState() {
        try {
            playState = PLAY_STATE_RESET_COMPLETE;
            mainHandler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (adView != null) {
                        adView.setKeepScreenOn(false);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.error(TAG, "" + e.getMessage());
        }
    }

    public int getElapsedTime() {
        return (int) elapsedTime;
    }


    public boolean isPlaying() {
        return playState == PLAY_STATE_PLAYING || playState == PLAY_STATE_RESUMED;
    }

    /**
     * Runs on the main thread and acts only while playing or resumed, so repeat calls or calls
     * after completion do nothing. Stopping the timer leaves elapsedSeconds as it is, so a later
     * resume continues from the same point.
     */
    public void pausePlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (playState == PLAY_STATE_PLAYING || playState == PLAY_STATE_RESUMED) {
                        if (videoListener != null) {
                            videoListener.onVideoPause();
                        }

                        playState = PLAY_STATE_PAUSED;
                        if (adView != null) {
                            adView.setKeepScreenOn(false);
                        }

                        stopProgressTimer();
                    }
                } catch (Exception e) {
                    LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 231), "" + e.getMessage());
                }

            }
        });
    }

    /**
     * Acts only from the paused state. The restarted timer continues from the current
     * elapsedSeconds, because only reset clears it.
     */
    public void resumePlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (playState == PLAY_STATE_PAUSED) {
                        if (videoListener != null) {
                            videoListener.onVideoResume();
                        }

                        playState = PLAY_STATE_RESUMED;
                        if (adView != null) {
                            adView.setKeepScreenOn(true);
                        }

                        startProgressTimer();
                    }
                } catch (Exception e) {
                    LogUtil.error(ByteStringDecoder.decode(new byte[]{}, 201), "" + e.getMessage());
                }

            }
        });
    }

    /**
     * Returns at once if a timer already exists. Otherwise the first tick runs immediately and
     * then one every 1000 ms on a background thread, and each tick posts its work to the main
     * thread.
     */
    public void startProgressTimer() {
        if (scheduler != null) {
            return;
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (scheduler == null || scheduler.isShutdown()) {
                    reset();
                }

                // With durationMs 5000, and each posted task running before the next tick,
                // progress is reported at 0, 1000, 2000, 3000 and 4000, and the next tick posts
                // completion.
                if (elapsedSeconds >= durationMs) {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            onPlayCompleted();
                            mainHandler.removeCallbacks(this);
                        }
                    });
                    return;
                }

                mainHandler.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (videoListener != null) {
                            videoListener.onVideoProgress(elapsedSeconds, getPlayDuration());
                            // The counter advances only while a listener is set, so both progress
                            // and completion depend on setVideoListener having been called.
                            elapsedSeconds += 1000;
                        }

                    }
                });
            }
        }, 0L, 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Sets the playing state whatever the current state is, then starts the timer if none is
     * running.
     */
    public void startPlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (videoListener != null) {
                        videoListener.onVideoStart();
                    }

                    playState = PLAY_STATE_PLAYING;
                    if (adView != null) {
                        adView.setKeepScreenOn(true);
                    }

                    startProgressTimer();
                } catch (Exception e) {
                    LogUtil.error(ByteXorDecoder.decode(new byte[]{}, 206), "" + e.getMessage());
                }

            }
        });
    }

    /**
     * shutdownNow also interrupts a tick in progress; clearing the field lets the next
     * startProgressTimer call create a fresh scheduler.
     */
    public void stopProgressTimer() {
        try {
            if (scheduler != null) {
                scheduler.shutdownNow();
                scheduler = null;
            }
        } catch (Exception e) {
        }

    }

    public void onVisibilityChanged(boolean isVisible) {
    }

    /**
     * On losing focus it records whether playback was running, so regaining focus resumes only in
     * that case; resumePlayback also ignores any state except paused.
     */
    @Override
    public void onWindowFocusChanged(boolean isFront) {
        if (isFront) {
            if (resumeOnFocus) {
                resumePlayback();
            }
        } else {


            resumeOnFocus = isPlaying();
            pausePlayback();
        }

    }

    /**
     * Runs on the main thread from the task a tick posts. completeFlag is set before the play
     * report is sent, and reset then stops the timer and clears the counters.
     */
    public void onPlayCompleted() {
        playState = PLAY_STATE_COMPLETED;
        if (videoListener != null) {
            videoListener.onVideoCompletion();
        }
        reportParams.completeFlag = 1;
        ReportUtil.reportVideoPlay(reportParams.ad, reportParams.sourceAppend, reportParams.reportType, reportParams.positionId, 1, reportParams.playTime, reportParams.totalTime, reportParams.startTime, null, reportParams.extraInfo);
        reset();
    }

    /**
     * Clears both counters, stops the timer and releases keep-screen-on. playState ends as
     * reset-complete, so pause and resume do nothing until startPlayback runs again.
     */
    public void reset() {
        elapsedTime = 0L;
        elapsedSeconds = 0;
        stopProgressTimer();
        resetScreenState();
    }

    /**
     * A null model is ignored. Without an extra, the durations keep their earlier values, and
     * durationMs starts at 0. Example: duration 10 and max 8 give durationMs 10000, and
     * maxDurationMs is raised to 10000. The direct startProgressTimer call and the one in the
     * posted startPlayback task both go through the scheduler null check, so whichever runs second
     * returns early.
     */
    public void bindAdModel(AdItem adModel) {
        if (adModel != null) {
            this.adModel = adModel;
            AdExtra extra = adModel.getAdExtra();
            if (extra != null) {
                this.durationMs = extra.getDuration() * 1000;
                this.maxDurationMs = extra.getMaxDuration();
                if (this.maxDurationMs < this.durationMs) {
                    this.maxDurationMs = this.durationMs;
                }
            }
            if (videoListener != null) {
                videoListener.onVideoPrepared();
            }
            startPlayback();
            startProgressTimer();
        }

    }

    /**
     * Stores the y position on press. On release it returns true, consuming the event, only when
     * blockMove is false and vertical travel exceeds 5 dp in pixels. Every other action returns
     * false.
     */
    public void setupTouchListener(final boolean blockMove) {
        if (adView != null) {
            adView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    boolean isClick = false;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentY = event.getY();
                            if (!blockMove && Math.abs(currentY - touchDownY) >
                                    DensityUtils.dip2px(adView.getContext(), 5.0f)) {
                                isClick = true;
                            }

                            return isClick;
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Milliseconds counted by timer ticks, not seconds.
     */
    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    /**
     * May be null; every callback site checks for null first.
     */
    public void setVideoListener(MediaCallback media) {
        this.videoListener = media;
    }
}

/*
 * Hosts a video ad card and tracks its playback so a single completion report can be sent. Card
 * views are built through setupCardView, which wires the shared mediaListener and a click listener
 * into them. Playback callbacks update progress, startTime, started and clicked, and
 * reportPlayStats reads these fields on detach, error or completion. After each attach to a
 * window, one global-layout pass starts a pending play if the card is visible, and
 * refreshPlayState pauses or resumes the card once playback has begun.
 */
package com.vivo.mobilead.unified.base.view.videocard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.ad.model.VideoInfo;
import com.vivo.mobilead.lottie.LottieAnimationView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.BaseMediaListener;
import com.vivo.mobilead.unified.base.view.interaction.InteractionHelper;
import com.vivo.mobilead.unified.nativead.VideoPlayManager;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.AdComponentInfoUtils;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.ad.model.AdItem;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses assign cardView, usually from createVideoCard or createEndingCard; every method here
 * checks it for null before use.
 */
public abstract class NativeVideoView2 extends BaseAdView {
    protected VideoCardView cardView;
    /**
     * Last playback position in milliseconds from onVideoProgress; reportPlayStats turns it into
     * whole seconds.
     */
    private long progress;
    private long startTime;
    private boolean started = false;
    /**
     * Set after the first report so detach, error and completion together send at most one play
     * report per view.
     */
    private boolean reported;

    public NativeVideoView2(@NonNull Context context) {
        super(context);
    }

    public NativeVideoView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int[] getMinSize() {
        // An empty array rather than null, so callers can read its length without a null check.
        return new int[0];
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on each attach; the listener removes itself after the first layout pass, so
        // auto-play is tried once per attach.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void renderAd(AdItem adItem, AdParams adParams) {
        // A missing adParams falls back to policy 0, and the policy is set on the play manager
        // before the base class renders.
        final int videoPolicy = adParams == null ? 0 : adParams.getVideoPolicy();
        VideoPlayManager.getInstance().setVideoPolicy(videoPolicy);
        super.renderAd(adItem, adParams);
    }

    @Override
    public void renderMaterial(AdItem adItem, AdParams adParams) {

    }

    @Override
    public void onImageLoaded(String downloadUrl, Bitmap icon) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reportPlayStats(ByteXorDecoder.decode(new byte[]{65}, 112));
    }

    private void reportPlayStats(String url) {
        // Integer division truncates the position, then the pre-increment adds one, e.g. progress
        // 15200 ms gives 15, then 16, and 16 > 15 counts as complete for a 15 s video. Progress
        // 14500 ms gives 15, and 15 > 15 does not.
        int playDuration = ((int) (progress / 1000));
        final VideoInfo materialMeta = adItem.getVideoInfo();
        boolean isCompletion = false;
        if (materialMeta != null) {
            int duration = adItem.getVideoInfo().getDuration();
            // A duration of 0 never counts as completion, so a video without a known length is
            // never reported.
            if (++playDuration > duration && duration != 0) {
                isCompletion = true;
            }
        }

        // Only a completed, unclicked, not-yet-reported playback is reported, with the time
        // elapsed since startTime as the play time.
        if (!clicked && isCompletion && !reported) {
            reported = true;
            ReportUtil.reportVideoPlay(adItem, adParams.getSourceAppend(), 2, url, 1, playDuration, System.currentTimeMillis() - startTime, startTime,
                    null, null);
        }
    }

    public void autoPlayIfVisible() {
        // Plays only when the play manager holds a pending play and ViewIdUtils reports the card
        // as visible with threshold 25.
        if (VideoPlayManager.getInstance().hasPendingPlay() && ViewIdUtils.isVisible(cardView, 25)) {
            VideoPlayManager.getInstance().playPending();
        }
    }

    public void showActionView(AdItem adItem) {
        com.vivo.ad.model.ActionViewInfo endingCard = getActionViewInfo(adItem);
        actionView = createActionView(endingCard);
        // A Lottie action view is center-cropped before it is placed.
        if (actionView instanceof LottieAnimationView) {
            ((LottieAnimationView) actionView).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Nothing is attached unless both the created view and its ending-card info exist.
        if (actionView != null && endingCard != null) {
            if (cardView != null) {
                // With a card present, the interaction is bound to the card's video view and the
                // action view is handed to the card. Tag 7 marks this placement, while tag 8 marks
                // the fallback into materialContainer.
                if (endingCard.hasInteraction()) {
                    InteractionHelper.bind(interactionListener, materialContainer.getId(), endingCard,
                            context, cardView.getVideoView(), interactionConfig);
                }
                cardView.setActionView(actionView);
                actionView.setTag(Integer.valueOf(7));
            } else if (materialContainer != null) {
                if (endingCard.hasInteraction()) {
                    InteractionHelper.bind(interactionListener, materialContainer.getId(), endingCard,
                            context, materialContainer, interactionConfig);
                }
                materialContainer.addView(actionView);
                actionView.setTag(Integer.valueOf(8));
            }
            // Brings topView back above the newly added action view.
            if (topView != null) {
                topView.bringToFront();
            }
        }
    }



    @Override
    public void destroy() {
        super.destroy();
        if (cardView != null) {
            cardView.release();
        }
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        JSONArray jsonArray = super.getBtnCompntInfos();
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        if (cardView != null && cardView.getBtnView() != null) {
            JSONObject jsonObject = AdComponentInfoUtils.getComponentInfo(cardView.getBtnView());
            if (jsonObject != null) {
                jsonArray.put(jsonObject);
            }
        }
        // Returns null instead of an empty array when neither the base class nor the card button
        // added any component info.
        return jsonArray.length() > 0 ? jsonArray : null;
    }

    @Override
    public void pause() {
        if (cardView != null) {
            com.vivo.mobilead.unified.nativead.VideoPlayManager.getInstance().pause(cardView);
        }
    }

    @Override
    public void resume() {
        if (cardView != null) {
            VideoPlayManager.getInstance().resume(cardView);
        }
    }

    @Override
    public void refreshPlayState(boolean recordPlayerStatus, boolean updatePlayState) {
        super.refreshPlayState(recordPlayerStatus, updatePlayState);
        // Does nothing until onVideoStart has set started. A user pause stays in effect even when
        // play becomes allowed again.
        if (cardView != null && started) {
            if (isPlayAllowed()) {
                if (!this.pausedByUser) {
                    this.cardView.resumePlay();
                }
            } else {
                this.cardView.pausePlay();
            }
        }
    }

    public VideoCardView createVideoCard() {
        return setupCardView(new VideoCardView(context, cardConfig));
    }


    public VideoCardView createEndingCard() {
        return setupCardView(new EndingCardView(context, cardConfig));
    }

    @NonNull
    private VideoCardView setupCardView(VideoCardView videoCardView) {
        // Every card shares the one mediaListener, so progress and start data come from whichever
        // card is playing.
        videoCardView.setMediaListener(mediaListener);
        videoCardView.setBtnClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, AdClickInfo adClickInfo) {
                if (clickListener != null) {
                    // clicked is set only when a click listener exists, and once it is set,
                    // reportPlayStats sends no report.
                    clicked = true;
                    clickListener.onWidgetClick(v, adClickInfo);
                }
            }
        });
        videoCardView.setEndingCardInteractionListener(interactionListener);
        // The card is sized to the material container's width and height.
        videoCardView.setLayoutParams(new FrameLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        return videoCardView;
    }

    private BaseMediaListener mediaListener = new BaseMediaListener() {

        @Override
        public void onVideoProgress(long currPosition, long duration) {
            super.onVideoProgress(currPosition, duration);
            progress = currPosition;
        }

        @Override
        public void onVideoPlay() {
            super.onVideoPlay();
            if (externalMediaListener != null) {
                externalMediaListener.onVideoPlay();
            }
        if (overlayView != null) {
                overlayView.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();
            if (externalMediaListener != null) {
                externalMediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoStart() {
            super.onVideoStart();
            started = true;
            // startTime is the base for the elapsed time sent by reportPlayStats.
            startTime = System.currentTimeMillis();
            if (externalMediaListener != null) {
                externalMediaListener.onVideoStart();
            }
        if (overlayView != null) {
                overlayView.setVisibility(VISIBLE);
            }
            // Shows the action view again if one was created but has no parent.
            if (actionView != null && actionView.getParent() == null) {
                showActionView(adItem);
            }
        }

        @Override
        public void onVideoCached() {
            if (externalMediaListener != null) {
                externalMediaListener.onVideoCached();
            }
        }

        @Override
        public void onVideoError(VivoAdError error) {
            super.onVideoError(error);
            // The error path reports first, then calls onPlayEnd.
            reportPlayStats(ByteXorDecoder.decode(new byte[]{-11}, 196));
            if (externalMediaListener != null) {
                externalMediaListener.onVideoError(error);
            }
            onPlayEnd();
        }

        @Override
        public void onVideoCompletion() {
            reportPlayStats(ByteStringDecoder.decode(new byte[]{}, 179));
            if (externalMediaListener != null) {
                externalMediaListener.onVideoCompletion();
            }
        // The overlay is hidden at completion only for ending styles that are not keep styles.
        if (overlayView != null && com.vivo.mobilead.util.AdStyleUtils.isEndingStyle(adItem) && !com.vivo.mobilead.util.AdStyleUtils.isKeepStyle(adItem)) {
                overlayView.setVisibility(GONE);
            }
            onPlayEnd();
        }
    };

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            autoPlayIfVisible();
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };
}

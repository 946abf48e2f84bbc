package com.vivo.mobilead.unified.base.view.reward;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;

import com.vivo.ad.model.AdButton;
import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdInteraction;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.ReportExtra;
import com.vivo.ad.view.AnimationSceneView;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.VafRenderContext;
import com.vivo.mobilead.model.event.AdInfo;
import com.vivo.mobilead.model.event.ClickConfig;
import com.vivo.mobilead.nnative.NativeAdState;
import com.vivo.mobilead.observer.AdObserver;
import com.vivo.mobilead.response.ParserBase;
import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.unified.base.callback.RewardClickCallback;
import com.vivo.mobilead.unified.base.touch.component.VideoComponent;
import com.vivo.mobilead.unified.base.touch.component.WebComponent;
import com.vivo.mobilead.unified.base.touch.dynamicimage.DynamicImageHolder;
import com.vivo.mobilead.unified.base.view.TimedAdViewHolder;
import com.vivo.mobilead.unified.base.view.button.helper.AdButtonHelper;
import com.vivo.mobilead.unified.base.view.click.AdHolderView;
import com.vivo.mobilead.unified.base.view.click.PlainAdView2;
import com.vivo.mobilead.unified.base.view.holder.AdViewHolder;
import com.vivo.mobilead.unified.base.view.interaction.InteractionListener;
import com.vivo.mobilead.unified.base.view.reward.card.CardRenderer;
import com.vivo.mobilead.unified.base.view.reward.endcard.EndCardController;
import com.vivo.mobilead.unified.base.view.jsbridge.JsBridgeView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.state.GlobalStateManager;
import com.vivo.mobilead.util.AdComponentInfoUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.CountdownHelper;
import com.vivo.mobilead.util.MonitorReporter;
import com.vivo.mobilead.util.PackageUtils;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ShowTaskScheduler;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.event.EventCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;
import java.util.List;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class RewardVideoView extends BaseAdView implements IEventProcessor, InteractionListener, EventCallback, AdObserver {

    private boolean isCompletionReported;
    long currentPosition;
    protected boolean isDetached;
    private String clickTag;
    private boolean hasRewarded;
    private boolean paused;
    private CountdownHelper countDownHelper;
    private boolean isPlayEnded;
    UnifiedVivoRewardVideoAdListener rewardListener;
    private int showCount;
    private long lastPosition;
    private ViewBase closeButtonView;
    private boolean isPrepared;
    protected int adPosition;
    private ViewBase headerView;
    protected boolean isEndCardShown;
    protected boolean landingPageEnabled;
    ViewBase skipView;
    private ViewBase coverView;
    private boolean videoReady;
    private boolean hasReportedSkip;
    private WebComponent landingPageWidget;
    private CommonWebView webView;
    private WebComponent jsCardWidget;
    private boolean jsVideoPlaying;
    boolean isAutoPlay;
    private JsBridgeView controller;
    private ViewBase cardView;
    private ReportExtra reportExtra;
    private int skipDelay;
    private int closeDelay;
    AdItem adModel;
    private ViewBase endCardBase;
    private ViewBase videoInfoView;
    String posId;
    private ViewBase bottomBar;
    private boolean endCardEnabled;
    VideoComponent actionBar;
    private boolean isMuted;
    private int rewardTime;
    private NativeImage bgImage;
    private boolean isLandscape;
    private NativeImage iconImage;
    String sourceTag;
    protected boolean shouldAutoClose;
    private boolean closeButtonShowing;
    private ViewBase endPageWidget;
    private boolean hasReplayed;
    private AdButtonHelper adButtonHelper;
    boolean isStarted;
    private DynamicImageHolder actionView;
    private boolean isDialogShowing;
    private int countDownSeconds;
    private boolean isVideoError;
    private boolean isWebLoaded;
    private InterstitialCardView interstitialCard;
    boolean isVideoCompleted;
    private boolean hasShownGuide;
    private boolean endCardShowing;
    private boolean pendingSeek;
    private boolean isInBackground;
    private boolean isClosing;
    private boolean hasClicked;
    private boolean hasShownEndCard;
    private boolean isReady;
    private boolean isRewardVerified;
    private boolean isSkipShown;
    volatile boolean isRunning;
    private boolean isPageFinished;
    private Handler handler;
    private long startTime;
    private boolean isWebCardShown;
    private ViewBase floatingView;
    boolean isCompleted;
    protected EndCardController endCardController;
    private boolean isEndCardReady;
    private boolean shownMiddleCard;
    protected long showTime;
    private boolean isMiddleCardShown;
    private boolean isInstalled;
    private int remainingSeconds;
    private boolean isEndCardClicked;
    protected RewardClickCallback adCallback;
    private final LightComponentsListener actionCallback;
    private VafRenderContext adContext;
    private boolean isClosed;
    private AdViewHolder<AdItem> adHolder;
    CardRenderer cardRenderer;

    private void initJsCard() {
        if (!AdTextUtils.isJsCardAd(adModel)) {
            return;
        }
        if (AdComponentInfoUtils.getOrientation(getContext()) == adModel.getScreenConfig().getOrientation()) {
            boolean autoPlay = adModel.getAdExtra() != null && adModel.getAdExtra().isAutoPlay();
            if (coverView != null && adModel != null && adModel.getWebCard() != null && adContext.getVafContext() != null) {
                jsCardWidget = (WebComponent) new WebComponent.Builder().setType(2).setAutoPlay(autoPlay).build(adContext.getVafContext(), coverView.getViewCache());
                VafRenderContext context = adContext;
                if (context != null && context.getVafContext() != null && adContext.getVafContext().getViewManager() != null && adContext.getVafContext().getViewManager().getViewFactory() != null) {
                    if (coverView instanceof Layout) {
                        Layout layout = (Layout) coverView;
                        Layout.Params params = layout.generateParams(adContext.getVafContext().getViewManager().getViewFactory());
                        params.mLayoutWidth = -1;
                        params.mLayoutHeight = -1;
                        jsCardWidget.setComLayoutParams(params);
                        layout.addView(jsCardWidget);
                        jsCardWidget.setVisibility(0);
                        (controller = jsCardWidget.getJsBridgeView()).bind(adModel, this, posId);
                        controller.setJSVideoBridge(new JsBridgeView.JsVideoBridge() {
                            @Override
                            public void onPlayStart() {
                                jsVideoPlaying = true;
                                RewardVideoView.onJsVideoStarted(RewardVideoView.this);
                            }

                            @Override
                            public void onPlayStop() {
                                jsVideoPlaying = false;
                                RewardVideoView.onJsVideoStopped(RewardVideoView.this);
                            }

                            @Override
                            public void onPlayProgress(int i) {
                                if (RewardVideoView.getJsVideoOffset(RewardVideoView.this) == 0) {
                                    RewardVideoView.setJsVideoOffset(RewardVideoView.this, i);
                                    RewardVideoView.setRemainingSeconds(RewardVideoView.this,
                                            Math.max(0, RewardVideoView.getRewardSeconds(RewardVideoView.this)
                                                    - RewardVideoView.getJsVideoOffset(RewardVideoView.this)));
                                    VideoComponent video = RewardVideoView.this.actionBar;
                                    if (video != null) {
                                        int position = video.getCurrentPosition();
                                        if ((long) (position / 1000) >= RewardVideoView.getRewardSeconds(RewardVideoView.this)) {
                                            RewardVideoView.this.notifyReward(1);
                                        }
                                        if (!RewardVideoView.this.isRunning) {
                                            RewardVideoView.this.updateProgress((long) position);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void release() {
                                RewardVideoView.this.resetState();
                            }

                        });
                        controller.setOnAdsConvertListener(new JsBridgeView.AdsConvertListener() {
                            @Override
                            public void onConvert(final boolean show) {
                                TaskRunner.execute(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        if (adCallback == null) {
                                            return;
                                        }
                                        if (show) {
                                            PlainAdView2 plainAdView = new PlainAdView2(getContext());
                                            AdClickInfo adClickInfo = new AdClickInfo().setView(plainAdView)
                                                    .setClickX(RewardVideoView.getClickX(RewardVideoView.this))
                                                    .setClickY(RewardVideoView.getClickY(RewardVideoView.this))
                                                    .setScene(2003).setClickType(2)
                                                    .setClickConfig(ClickConfig.JS_CONVERT);
                                            adCallback.onConvertClick(plainAdView, adClickInfo, isDetached ? 3 : 0);
                                        } else {
                                            AdHolderView reportView = new AdHolderView(getContext());
                                            AdClickInfo adClickInfo = new AdClickInfo().setView(reportView)
                                                    .setClickX(RewardVideoView.getClickX(RewardVideoView.this))
                                                    .setClickY(RewardVideoView.getClickY(RewardVideoView.this))
                                                    .setScene(2003).setClickType(1)
                                                    .setClickConfig(ClickConfig.JS_CONVERT);
                                            adCallback.onButtonClick(reportView, adClickInfo, isDetached ? 4 : 0);
                                        }
                                    }
                                });
                            }
                        });
                        controller.setInteractionListener(new InteractionListener() {
                            @Override
                            public void onAdClick(AdClickInfo info) {
                                if (adCallback == null || info == null) {
                                    return;
                                }
                                info.setClickX(-999).setClickY(-999)
                                        .setClickType(1).setClickConfig(ClickConfig.JS_INTERACTION);
                                adCallback.onJsClick(info);
                            }

                            @Override
                            public void onViewClick(View view, AdClickInfo adClickInfo) {
                            }

                        });
                    }
                }
            }
        } else {
            ReportUtil.reportJsCardState(adModel, posId, 3, 2);
        }
    }

    private void initLandingPage() {
        if (coverView != null && adModel != null && adModel.getWebCard() != null) {
            if (landingPageEnabled && adContext.getVafContext() != null) {
                landingPageWidget = (WebComponent) new WebComponent.Builder()
                                .setType(1).build(adContext.getVafContext(), coverView.getViewCache());
                webView = landingPageWidget.createWebView(adModel, posId, adModel.getWebCard().getUrl(),
                        actionCallback, 1, adContext.getVafContext());
                webView.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long len) {
                        ReportUtil.reportWebDownload(adModel, posId,
                                !RewardVideoView.getClickState(RewardVideoView.this).isClick() ? 1 : 0);
                    }
                });
                webView.setWebCallBack(actionCallback);
                if (adContext.getVafContext() != null && adContext.getVafContext().getViewManager() != null && adContext.getVafContext().getViewManager().getViewFactory() != null) {
                    if (coverView instanceof Layout) {
                        Layout layout = (Layout) coverView;
                        Layout.Params params = layout.generateParams(adContext.getVafContext().getViewManager().getViewFactory());
                        params.mLayoutWidth = -1;
                        params.mLayoutHeight = -1;
                        landingPageWidget.setComLayoutParams(params);
                        layout.addView(landingPageWidget);
                        coverView.setVisibility(0);
                    }
                }
            }
        }
    }

    private void cancelCountDown() {
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
    }

    private void releasePlayState() {
        if (isPlayEnded) {
            GlobalStateManager.getInstance().reset();
            isPlayEnded = false;
        }
        cancelCountDown();
    }

    private void hideCloseButton() {
        if (closeButtonView != null) {
            closeButtonView.setVisibility(2);
        }
        if (adButtonHelper != null) {
            adButtonHelper.dismiss();
        }
        closeButtonShowing = false;
    }

    private void removeActionAnimation() {
        if (actionView != null) {
            View innerView = actionView.getView();
            if (innerView instanceof AnimationSceneView) {
                AnimationSceneView lottieView = (AnimationSceneView) innerView;
                if (lottieView.getSceneType() == 5) {
                    actionView.setHidden(true);
                    lottieView.cancelAnimation();
                    lottieView.setVisibility(8);
                    ViewParent viewParent = lottieView.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(lottieView);
                    }
                }
            }
        }
    }

    private void reportShow() {
        final AdButton activeButton = getActiveButton();
        AdExtra extra = adModel.getAdExtra();
        ReportUtil.reportAdShow(adModel, posId, sourceTag, (String.valueOf(ParserBase.RenderState.current)), 1, clickTag);
        if (extra != null && extra.getExposeDelay() != 0) {
            long exposeDelay = extra.getExposeDelay();
            long delay = exposeDelay == 0 ? 0 : exposeDelay - 100;
            delay = delay > 0 ? delay : 0;
            showTime = System.currentTimeMillis();
            setTag(538120228, showTime);
            adModel.setShowTime(showTime);
            adModel.setExposeTime(showTime);
            if (adHolder instanceof TimedAdViewHolder) {
                ((TimedAdViewHolder) adHolder).setShowTime(showTime);
            }
            // the exposure is reported once the configured delay has passed
            ShowTaskScheduler.getInstance().schedule(showTime, new SafeRunnable() {
                @Override
                public void safelyRun() {
                    ReportUtil.reportExposure(adModel, activeButton, -1, posId, sourceTag, String.valueOf(ParserBase.RenderState.current),
                            1, adPosition, RewardVideoView.getReportExtra(RewardVideoView.this), -1,
                            ByteXorDecoder.decode(new byte[]{}, 113), getVisibility());
                    int[] position = ViewIdUtils.getViewBounds(RewardVideoView.this);
                    MonitorReporter.reportWithBounds(adModel, AdInfo.SHOW,
                            position[0], position[1], position[2], position[3], posId, null);
                }
            }, delay, adModel);
        } else {
            ReportUtil.reportExposure(adModel, activeButton, -1, posId, sourceTag, String.valueOf(ParserBase.RenderState.current),
                    1, adPosition, reportExtra, -1, ByteStringDecoder.decode(new byte[]{}, 126), getVisibility());
            int[] position = ViewIdUtils.getViewBounds(RewardVideoView.this);
            MonitorReporter.reportWithBounds(adModel, AdInfo.SHOW,
                    position[0], position[1], position[2], position[3], posId, null);
        }
        NativeAdState.markShown();
        ReportUtil.reportViewState(adModel, AdComponentInfoUtils.getViewState(this), ParserBase.RenderState.current.intValue());

    }

    private void reportRewardShow() {
        showStartTime = System.currentTimeMillis();
        if (rewardListener != null) {
            rewardListener.onAdShow();
        }
        showTime = System.currentTimeMillis();
        setTag(538120228, showTime);
        adModel.setShowTime(showTime);
        adModel.setExposeTime(showTime);
        ReportUtil.reportRewardShow(adModel, posId, sourceTag, (String.valueOf(ParserBase.RenderState.current)), 1, clickTag, showCount);
        int[] position = ViewIdUtils.getViewBounds(RewardVideoView.this);
        MonitorReporter.reportWithBounds(adModel, AdInfo.SHOW,
                position[0], position[1], position[2], position[3], posId, null);
        NativeAdState.markShown();
    }

    private void onComplete() {
        handleComplete();
    }

    private void tryResumeVideo() {
        if (ActivityLifecycleManager.getInstance().isAppInBackground()) {
            return;
        }
        if (adModel != null) {
            AdInteraction interaction = adModel.getInteraction();
            if (interaction != null && !isVideoCompleted && endCardShowing && interaction.getType() == 0) {
                resumePlayback();
            }
        }
        if (paused || isVideoCompleted || isDialogShowing
                || jsVideoPlaying || isInBackground || hasReplayed
                || endCardShowing) {
            return;
        }
        resumePlayback();
    }

    private void resumePlayback() {
        if (pendingSeek && actionBar != null) {
            pendingSeek = false;
            actionBar.reload();
            actionBar.seekTo(currentPosition);
        }
        if (cardRenderer != null && (cardRenderer.getPopup() == null
                || (cardRenderer.getPopup() != null && !cardRenderer.getPopup().isVisible()))) {
            if (actionBar != null) {
                actionBar.start();
            }
        }
        if (cardRenderer != null) {
            cardRenderer.resume();
        }
    }

    // virtual view visibility: 1 shows, 2 hides
    private void showVideoInfo() {
        if (videoInfoView != null) {
            videoInfoView.setVisibility(1);
        }
    }

    private void showIcon() {
        if (iconImage != null) {
            iconImage.setVisibility(1);
        }
    }

    private void showEndCardBase() {
        if (videoInfoView != null) {
            videoInfoView.setVisibility(2);
        }

        if (endCardBase != null) {
            endCardBase.setVisibility(1);
            if (adModel != null && adModel.getAppInfo() != null && PackageUtils.isInstalled(getContext(), adModel.getAppInfo().getPackageName()) &&
                    adModel.getAdStyle() == 2 && bottomBar != null && bottomBar instanceof NativeText) {
                ((NativeText) bottomBar).setTextColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 157)));
                ((NativeText) bottomBar).setText(ByteXorDecoder.decode(new byte[]{}, 89));
            }
        }

    }

    private void showInterstitialCard() {
        if (interstitialCard != null) {
            interstitialCard.setVisibility(0);
        }
    }

    private void playCardEnterAnimation() {
        if (cardView == null || cardView.getParent() == null) {
            return;
        }
        int parentTop = cardView.getParent().getComPaddingTop();
        final float marginTop = -parentTop;
        Layout.Params params = cardView.getComLayoutParams();
        if (params == null) {
            return;
        }
        params.mLayoutMarginTop = (int) (marginTop);
        cardView.setComLayoutParams(params);
        cardView.setVisibility(1);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (int) (-marginTop));
        valueAnimator.setDuration(1200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int marginValue = 0;
                if (animation.getAnimatedValue() instanceof Integer) {
                    marginValue = (int) animation.getAnimatedValue();
                }
                Layout.Params params = RewardVideoView.getCardView(RewardVideoView.this).getComLayoutParams();
                params.mLayoutMarginTop = (int) (marginTop) + marginValue;
                RewardVideoView.getCardView(RewardVideoView.this).setComLayoutParams(params);
                View view = RewardVideoView.getActionHolder(RewardVideoView.this).getView();
                if (view instanceof IContainer) {
                    ((IContainer) view).attachViews();
                }
            }
        });
        valueAnimator.start();
    }

    private void showCover() {
        if (endCardEnabled || isEndCardShown) {
            if (coverView != null) {
                coverView.setVisibility(1);
            }
        }
    }

    private void hideCover() {
        if (endCardEnabled || isEndCardShown) {
            if (coverView != null) {
                coverView.setVisibility(2);
            }
        }
    }

    private void markEndCardReady() {
        isEndCardReady = true;
        if (endCardController != null) {
            endCardController.setReady(true);
        }
    }

    public void onPlayComplete() {
        int confirmTime = actionBar == null ? 0 : actionBar.getPlayedTime();
        List dotRecordeds = actionBar == null ? null : actionBar.getPlayRecords();
        ReportUtil.reportVideoPlay(adModel, confirmTime, confirmTime, 1, posId,
                sourceTag, dotRecordeds);
        if (!isStarted) {
            isStarted = true;
            MonitorReporter.report(adModel, AdInfo.VIDEO_END, posId, null);
            notifyEvent(ByteXorDecoder.decode(new byte[]{}, 53));
        }
        release();
        onAdComplete(adModel);
    }

    public void hideSkipView() {
        if (skipView != null) {
            skipView.setVisibility(2);
        }
    }
}

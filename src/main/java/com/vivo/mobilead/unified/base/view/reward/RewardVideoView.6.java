package com.vivo.mobilead.unified.base.view.reward;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.InteractionConfig;
import com.vivo.ad.model.StyleConfig;
import com.vivo.ad.model.TaskInteractionConfig;
import com.vivo.ad.view.AdDetailDialog;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.event.ViewEventListener;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdParams;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.media.control.ActionPanel;
import com.vivo.mobilead.unified.base.media.view.VideoControlView;
import com.vivo.mobilead.unified.base.media.view.VideoPlayerView;
import com.vivo.mobilead.unified.base.media.view.WebCardView;
import com.vivo.mobilead.unified.base.view.InteractionView;
import com.vivo.mobilead.unified.base.view.button.anim.ButtonAnimHelper;
import com.vivo.mobilead.unified.base.view.dialog.RewardExitDialog;
import com.vivo.mobilead.unified.base.view.dialog.area.ClickArea;
import com.vivo.mobilead.unified.base.view.dialog.listener.DialogClickListener;
import com.vivo.mobilead.unified.base.view.player.PlayerListener;
import com.vivo.mobilead.unified.base.view.reward.card.CardRenderer;
import com.vivo.mobilead.unified.base.view.reward.h5.H5CardController;
import com.vivo.mobilead.unified.base.view.reward.tip.RewardTipView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ClickHelper;
import com.vivo.mobilead.util.ClickTimeRecorder;
import com.vivo.mobilead.util.EventReporter;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ReportInfoBuilder;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.broadcast.BroadcastHelper;
import com.vivo.mobilead.util.broadcast.BroadcastListener;
import com.vivo.mobilead.util.broadcast.BroadcastManager;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * 激励视频主 View。
 */
public class RewardVideoView extends BaseAdView implements IEventProcessor, PlayerListener, BroadcastListener, ViewEventListener {

    private volatile ScheduledExecutorService scheduler;
    /**
     * 无播放器时使用的播放位置
     */
    long currentPosition;
    private boolean hasClicked;
    /**
     * 无播放器时使用的视频时长
     */
    long durationMillis;
    protected boolean taskCardShown;
    private boolean rewardDialogShown;
    /**
     * 媒体广告监听器，用来回调视频播放事件给上层
     */
    MediaListener mediaListener;
    UnifiedVivoRewardVideoAdListener rewardListener;
    protected int layoutType;
    private AdDetailDialog dialogView;
    private ViewBase templateView;
    protected boolean webViewShowing;
    protected boolean webViewLoaded;
    ViewBase skipView;
    private ViewBase coverView;
    private boolean animating;
    private CommonWebView webView;
    private WebCardView webCardView;
    private boolean isVideoEnded;
    boolean adShown;
    private H5CardController controller;
    private ViewBase cardView;
    private int viewLeft;
    private int viewTop;
    private StyleConfig styleConfig;
    /**
     * 广告数据模型，包含广告的全部信息
     */
    AdData adModel;
    private ViewBase endCardBase;
    private ViewBase bottomBar;
    String posId;
    private ViewBase downloadButton;
    private boolean coverShown;
    VideoPlayerView actionBar;
    private ViewBase downloadView;
    private boolean tipActive;
    private NativeText titleText;
    private int iconType;
    private NativeImage iconImage;
    private boolean cardMode;
    String sourceTag;
    private boolean isSkipEnabled;
    protected boolean videoClicked;
    VideoControlView playerView;
    private boolean pauseOnOverlay;
    private ViewBase titleView;
    private boolean landscape;
    private ViewBase descView;
    private ButtonAnimHelper adButtonHelper;
    boolean isStarted;
    private ActionPanel actionView;
    private boolean videoLoaded;
    private int viewWidth;
    private boolean videoStarted;
    private int viewHeight;
    private boolean videoFailed;
    private InterstitialCardView interstitialCard;
    boolean userPaused;
    private boolean endCardShowing;
    private boolean loadFailed;
    private boolean webCardPlaying;
    private boolean taskCardShowing;
    private boolean muted;
    private boolean paused;
    private boolean isDetached;
    private boolean skipped;
    /**
     * 奖励是否已发放，确保仅触发一次
     */
    volatile boolean isRunning;
    private boolean autoPlay;
    private int videoWidth;
    private int videoHeight;
    private int playedTime;
    private long lastProgressMillis;
    private long startTime;
    private boolean shown;
    boolean webMode;
    protected RewardTipView tipView;
    private boolean finished;
    private boolean isEndCardShown;
    protected long clickTime;
    public int adCloseCount;
    private boolean rewardReady;
    private int rewardSeconds;
    private volatile long lastProgressTime;
    private boolean broadcastOnClose;
    protected AdClickCallback adCallback;
    private DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener exitDismissListener;
    private AdDetailDialog.Listener alertDialogHelper;
    private final SafeRunnable closeRunnable;
    private AdParams adParams;
    private boolean configured;
    /**
     * 对外交互视图
     */
    private InteractionView interactionView;
    private RewardExitDialog<AdData> adView;
    CardRenderer cardRenderer;

    /**
     * 收起卡片的动画
     */
    public void animateCollapse() {
        ViewBase cardViewLocal = cardView;
        if (cardViewLocal != null && !animating) {
            animating = true;
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (int) cardViewLocal.getComMeasuredHeight());

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = animation.getAnimatedValue() instanceof Integer ? (Integer) animation.getAnimatedValue() : 0;

                    Layout.Params layoutParams = getIconView(RewardVideoView.this).getComLayoutParams();
                    if (null == layoutParams) {
                        return;
                    }
                    layoutParams.mLayoutMarginTop = -value;
                    getIconView(RewardVideoView.this).setComLayoutParams(layoutParams);
                    View contentView = getCardRenderer(RewardVideoView.this).getContentView();
                    if (contentView instanceof IContainer) {
                        IContainer container = (IContainer) contentView;
                        container.attachViews();
                    }
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    getIconView(RewardVideoView.this).setVisibility(2);
                    setVideoPrepared(RewardVideoView.this, false);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }
            });

            valueAnimator.setDuration(1200);
            valueAnimator.start();
        }
    }

    /**
     * 是否已展示封面。
     *
     * @return true 表示已展示封面。
     */
    public boolean isCoverShown() {
        return coverShown;
    }

    public boolean isEndCardShowing() {
        return endCardShowing;
    }

    /**
     * 关闭封面并重置相关状态与控件可见性。
     */
    public void resetState() {
        ButtonAnimHelper adButtonHelperLocal = adButtonHelper;
        if (adButtonHelperLocal != null) {
            adButtonHelperLocal.setPlaying(false);
        }
        if (controller != null) {
            ViewBase coverViewLocal = coverView;
            if (coverViewLocal != null) {
                coverViewLocal.setVisibility(2);
                controller.destroy();
                controller = null;
            }
        }
        coverShown = false;
        isVideoEnded = false;
        checkPlayState();
        VideoControlView playerViewLocal = playerView;
        if (playerViewLocal != null) {
            playerViewLocal.setCovered(false);
        }
        if (cardMode) {
            CardRenderer cardRendererLocal = cardRenderer;
            if (cardRendererLocal != null) {
                cardRendererLocal.getContentView();
            }
        }
    }

    /**
     * 释放进度条与关联的卡片资源。
     */
    public void releaseProgressBar() {
        VideoPlayerView localActionBar = actionBar;
        if (localActionBar != null) {
            localActionBar.destroy();
            localActionBar.setVisibility(2);
            actionBar = null;
        }
        releaseEndCard();
    }

    /**
     * 切换顶部/底部视图的显示与隐藏状态。
     */
    public void switchViews() {
        ViewBase endCardBaseLocal = endCardBase;
        if (endCardBaseLocal != null) {
            endCardBaseLocal.setVisibility(2);
        }
        ViewBase bottomBarLocal = bottomBar;
        if (bottomBarLocal != null) {
            bottomBarLocal.setVisibility(1);
        }
    }

    public void requestClose() {
        if (isDetached) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (canSkip()) {
            setStatus(ByteStringDecoder.decode(new byte[]{}, 94));
        } else {
            setStatus(ByteXorDecoder.decode(new byte[]{}, 250));
        }
    }

    /**
     * 展示顶部区域视图。
     */
    public void showTopView() {
        ViewBase skipViewLocal = skipView;
        if (skipViewLocal != null) {
            skipViewLocal.setVisibility(1);
        }
    }

    public void showRewardDialog() {
        adView.setClickListener(new DialogClickListener() {
            @Override
            public void onClick(View view, int type, ClickArea area, AdConstants.ClickSource source) {
                RewardVideoView self = RewardVideoView.this;
                AdData adModelLocal = self.adModel;
                switch (type) {
                    case 501: {
                        getPlayDuration(self);
                        break;
                    }
                    case 502: {
                        self.resume();
                        break;
                    }
                    case 503: {
                        if (adModelLocal != null && area != null) {
                            self.onAdClick(view, area.getX(), area.getY(), type, RewardVideoView.this.adModel, source);
                        }
                        break;
                    }
                    case 504: {
                        if (adModelLocal != null) {
                            self.closeAd();
                        }
                        break;
                    }
                    case 505: {
                        if (adModelLocal != null) {
                            self.onAdClicked(view, area.getX(), area.getY(), type, adModelLocal, source);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

        });
        adView.setDismissListener(exitDismissListener);
        adView.setShowListener(showListener);

        if (adCloseCount == 1) {
            String msg;
            if (!rewardReady) {
                if (lastProgressTime > 0) {
                    msg = String.format(AdTextUtils.getCountdownTitle(adModel), lastProgressTime);
                    adView.setTitle(msg);
                } else {
                    adView.setTitle(AdTextUtils.getRewardedTitle(adModel));
                }
            } else {
                adView.setTitle(AdTextUtils.getRewardedTitle(adModel));
                adView.markRewarded();
            }
        }
        adView.show();
        rewardDialogShown = true;
    }

    public void notifyInfo() {
        InteractionView interactionViewLocal = interactionView;
        if (interactionViewLocal == null) {
            return;
        }
        interactionViewLocal.sendEvent(ByteStringDecoder.decode(new byte[]{}, 53));
    }

    public void pauseForUser() {
        userPaused = true;
        pause();
    }

    public static void callDispatchClick(RewardVideoView view, View clickedView, ClickInfo clickInfo, boolean fromUser, int clickType, ClickHelper.Callback callback) {
        view.dispatchClick(clickedView, clickInfo, fromUser, clickType, callback);
    }

    public static void callHandleClose(RewardVideoView view, boolean fromUser, int closeType) {
        view.handleClose(fromUser, closeType);
    }

    public static int setViewHeight(RewardVideoView view, int height) {
        view.viewHeight = height;
        return height;
    }

    public static int setViewTop(RewardVideoView view, int top) {
        view.viewTop = top;
        return top;
    }

    public static int setViewWidth(RewardVideoView view, int width) {
        view.viewWidth = width;
        return width;
    }

    public static int setViewLeft(RewardVideoView view, int left) {
        view.viewLeft = left;
        return left;
    }

    public static int addPlayedTime(RewardVideoView view, int time) {
        return view.playedTime += time;
    }

    public static void callCountdownTick(RewardVideoView view, int seconds) {
        view.onCountdownTick(seconds);
    }

    private void updateRewardSeconds() {
        VideoPlayerView localActionBar = actionBar;
        if (localActionBar != null) {
            rewardSeconds = Math.min(localActionBar.getDuration() / 1000, rewardSeconds);
        }
    }

    /**
     * 轮询播放进度，开始播放后按卡片状态处理一次并停止轮询。
     */
    private synchronized void startProgressMonitor() {
        if (scheduler != null) {
            return;
        }
        scheduler = Executors.newScheduledThreadPool(1);

        Runnable progressTask = new SafeRunnable() {
            boolean flag = true;

            @Override
            public void safelyRun() {
                RewardVideoView self = RewardVideoView.this;
                VideoPlayerView localActionBar = self.actionBar;
                int adProgress = localActionBar == null ? (int) self.currentPosition : localActionBar.getCurrentPosition();
                if (adProgress > 0 && flag) {
                    flag = false;
                    if (getAdStatus(RewardVideoView.this) == 0) {
                        handleZeroState(RewardVideoView.this);
                    }
                    if (getAdStatus(RewardVideoView.this) == 1) {
                        handleOneState(RewardVideoView.this);
                    }
                    getSchedulerExecutor(RewardVideoView.this).shutdown();
                }
            }
        };

        scheduler.scheduleAtFixedRate(progressTask, 0, 100, TimeUnit.MILLISECONDS);
    }

    private void showDownloadView() {
        ViewBase downloadViewLocal = downloadView;
        if (downloadViewLocal != null) {
            downloadViewLocal.setVisibility(1);
        }
        ViewBase iconImageLocal = iconImage;
        if (iconImageLocal != null) {
            iconImageLocal.setVisibility(2);
        }
    }

    private void restoreState() {
        try {
            if (!isEndCardShown) {
                ActionPanel adOpenViewLocal = actionView;
                if (adOpenViewLocal != null) {
                    adOpenViewLocal.resumeAnim();
                }
                syncViewState();
                if (actionBar != null && !isVideoEnded && !isEndCardShowing() && !webCardPlaying) {
                    actionBar.setNeedResume(true);
                    actionBar.resumePlay();
                }
                if (!cardMode) {
                    showTopView();
                    cardRenderer.showHalfCard();
                    showBottomView();
                } else {
                    hideVideoLayout();
                    cardRenderer.showFullCard();
                    cardRenderer.playEnterAnim();
                }

                cardRenderer.resumeCard();
                showVideoLayout();
                if (!cardMode) {
                    AdData adModelLocal = adModel;
                    if (adModelLocal != null) {
                        InteractionConfig interaction = adModelLocal.getInteractionConfig();
                        if (interaction != null && endCardShowing && interaction.getShowType() == 0) {
                            checkPlayState();
                        }
                    }
                }
            } else {
                ActionPanel adOpenViewLocal = actionView;
                if (adOpenViewLocal != null) {
                    adOpenViewLocal.stopAnim();
                }
                finishAd(true);
            }
            paused = false;
            showLogo();
        } catch (Exception e) {
            String errorMsg = ByteStringDecoder.decode(new byte[]{}, 201) + e.getMessage();
            LogUtil.e(ByteXorDecoder.decode(new byte[]{}, 247), errorMsg);
        }
    }

    private void closeSilently() {
        finishAd(false);
    }

    private void releaseWebView() {
        RewardTipView tipViewLocal = tipView;
        if (tipViewLocal != null && tipActive) {
            tipViewLocal.reset();
        }
        if (webView != null && coverView != null) {
            coverView.setVisibility(2);
            webView.destroy();
            webView = null;
        }
        VideoControlView playerViewLocal = playerView;
        if (playerViewLocal != null) {
            playerViewLocal.setProgress(0, true);
            playerView.setCovered(false);
        }
        webViewLoaded = false;
        webViewShowing = false;
    }

    @Override
    public void onDestroyView() {
        double width = 0.0;
        double duration = 0.0;
        double cur = 0.0;
        VideoControlView localPlayerView = playerView;
        if (localPlayerView != null) {
            width = localPlayerView.getViewRatio();
            duration = playerView.getMaxViewRatio();
            cur = playerView.getMinViewRatio();
        }
        releaseResources();
        ReportUtil.reportViewRatio(adModel, posId, width, duration, cur);
        release();
        ClickTimeRecorder.getInstance().remove(clickTime);
        cardRenderer.destroy();
        AdParams localAdParams = adParams;
        if (localAdParams != null) {
            localAdParams.clear();
        }
        BroadcastManager.getInstance().unregister(this);
        AdData localAdModel = adModel;
        int flagclicked = ((localAdModel != null && localAdModel.getRewardStyle() >= 3 && adModel.getRewardStyle() <= 5) ? !isDetached : hasClicked) ? 0 : 1;
        if (broadcastOnClose && flagclicked != 0) {
            BroadcastHelper.notifyAdClosed(adModel);
        }
        TaskRunner.removeTask(closeRunnable);
    }

    @Override
    public void onPause() {
        requestClose();
        if (webViewShowing) {
            releaseWebView();
            webCardPlaying = false;
            checkPlayState();
        }
        if (isCoverShown()) {
            resetState();
        }
        releaseEndCard();
    }

    public void onVideoEnd() {
        onRewardEarned(1);
        MediaListener listener = mediaListener;
        if (listener != null) {
            listener.onVideoCompletion();
        }
        VideoPlayerView localActionBar = actionBar;
        int position = localActionBar == null ? (int) currentPosition : localActionBar.getCurrentPosition();
        int duration = localActionBar == null ? (int) durationMillis : localActionBar.getDuration();
        VideoPlayerView currentActionBar = actionBar;
        List clickViews = currentActionBar != null ? currentActionBar.getPlayRecords() : null;
        ReportUtil.reportPlayProgress(adModel, position, duration, 1, posId, sourceTag, clickViews);

        if (!isStarted) {
            isStarted = true;
            EventReporter.report(adModel, AdConstants.EventType.PLAY_END, posId, null);
        }
        release();
        showEndPage(adModel);
    }

    public void notifyComplete() {
        InteractionView interactionViewLocal = interactionView;
        if (interactionViewLocal != null) {
            interactionViewLocal.onComplete();
        }
    }

    public void grantReward() {
        if (this.adCloseCount != 1 || !this.rewardReady || this.isRunning) {
            return;
        }
        this.isRunning = true;
        UnifiedVivoRewardVideoAdListener listener = rewardListener;
        if (listener != null) {
            listener.onRewardVerify();
        }
        releaseEndCard();

        ReportUtil.reportReward(adModel, posId, 2, this.endCardShowing || this.taskCardShowing);
        RewardTipView tipViewLocal = tipView;
        if (tipViewLocal != null && this.adCloseCount == 1 && !isSkipEnabled) {
            tipViewLocal.setTipText(AdTextUtils.getRewardTip(adModel));
        }
        CardRenderer cardRendererLocal = cardRenderer;
        if (cardRendererLocal != null && isSkipEnabled && cardRendererLocal.getTipView() != null) {
            cardRenderer.getTipView().setTipText(AdTextUtils.getRewardTip(adModel));
        }
        ReportUtil.reportRewardVerify(adModel, adCloseCount);
    }

    public void close() {
        onCloseClick();
    }

    /**
     * 移除互动卡片并恢复播放控件。
     */
    public void releaseEndCard() {
        TaskRunner.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (getAdPosition(RewardVideoView.this) != null) {
                    setPendingFlag(RewardVideoView.this, true);
                    ViewParent parent = getAdPosition(RewardVideoView.this).getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(getAdPosition(RewardVideoView.this));
                    }
                    getAdPosition(RewardVideoView.this).destroy();
                    setInterstitialCard(RewardVideoView.this, (InterstitialCardView) null);
                    setAdBound(RewardVideoView.this, false);
                    VideoControlView playerViewLocal = RewardVideoView.this.playerView;
                    if (playerViewLocal != null) {
                        playerViewLocal.setCovered(false);
                        if (RewardVideoView.this.playerView.getButtonView() != null
                                && RewardVideoView.this.playerView.getButtonView().getNativeView() != null) {
                            RewardVideoView.this.playerView.getButtonView().getNativeView().setEnabled(true);
                        }
                    }
                    resetEndCardState(RewardVideoView.this);
                }
            }
        });
    }

    public void resumeForUser() {
        userPaused = false;
        resume();
    }

    public void closeAd() {
        closeSilently();
    }

    public static boolean setFinished(RewardVideoView view, boolean finished) {
        view.finished = finished;
        return finished;
    }

    public static int setRewardSeconds(RewardVideoView view, int seconds) {
        view.rewardSeconds = seconds;
        return seconds;
    }

    public static void callCheckCover(RewardVideoView view, long progress) {
        view.checkCover(progress);
    }

    public static void callCheckTaskCard(RewardVideoView view, long progress) {
        view.checkTaskCard(progress);
    }

    /**
     * 到达配置的时间点时展示互动卡片。
     */
    private void checkInteractionCard(long progress) {
        if (isTimeUp(progress)) {
            releaseEndCard();
            return;
        }
        if (endCardShowing || taskCardShowing || isRunning) {
            return;
        }
        if (paused) {
            return;
        }
        final AdData ad = adModel;
        if (ad == null) {
            return;
        }
        InteractionConfig interaction = ad.getInteractionConfig();
        if (interaction == null || !interaction.isEnabled() || progress < interaction.getShowTime()) {
            return;
        }
        if (pauseOnOverlay && adButtonHelper != null) {
            stopPlayback();
        }
        endCardShowing = true;
        interstitialCard = new InterstitialCardView(getContext(), getAdTag());
        interstitialCard.bind(ad, posId);
        interstitialCard.setOnCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardVideoView.this.releaseEndCard();
            }
        });
        interstitialCard.setOnAdWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View btn, ClickInfo location) {
                if (location == null) {
                    return;
                }
                if (!location.isButton && !AdUtils.isClickable(ad)) {
                    return;
                }
                setWidgetClicked(RewardVideoView.this, true);
                AdClickCallback adCallbackLocal = RewardVideoView.this.adCallback;
                if (adCallbackLocal != null) {
                    if (location.isButton) {
                        adCallbackLocal.onButtonClick(btn, location);
                    } else {
                        adCallbackLocal.onAreaClick(btn, location);
                    }
                }
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(13);
        addView(interstitialCard, lp);
        if (interaction.getShowType() == 1) {
            pauseVideoForCard();
        }
        VideoControlView playerViewLocal = playerView;
        if (playerViewLocal != null) {
            playerViewLocal.setCovered(true);
        }
        VideoControlView currentPlayerView = playerView;
        if (currentPlayerView != null && currentPlayerView.getButtonView() != null
                && playerView.getButtonView().getNativeView() != null) {
            playerView.getButtonView().getNativeView().setEnabled(false);
        }
        ReportUtil.reportCardShow(ad, posId, ReportInfoBuilder.build(ad, 6, AdTextUtils.getButtonText(ad), layoutType, "", 0, "", videoClicked));
    }

    private void checkTaskCard(long progress) {
        if (adModel == null) return;
        if (videoClicked || isRunning) return;

        int type = adModel.getRewardStyle();
        if (type != 2 && type != 3 && type != 4 && type != 5) {
            return;
        }

        InteractionConfig interaction = adModel.getInteractionConfig();
        if (!(interaction instanceof TaskInteractionConfig)) {
            return;
        }

        int triggerOn = ((TaskInteractionConfig) interaction).getTriggerTime();
        if (triggerOn >= rewardSeconds || progress < triggerOn) {
            return;
        }

        showEndCard();
        taskCardShown = true;
    }

    public void onProgress2(long progress) {
        if (!isRunning) {
            handleProgress(progress);
        }
    }

    public static void callWidgetClick(RewardVideoView view, View clickedView, ClickInfo clickInfo) {
        view.onWidgetClick(clickedView, clickInfo);
    }

    public static long setLastProgressMillis(RewardVideoView view, long millis) {
        view.lastProgressMillis = millis;
        return millis;
    }

    private void showDetailDialog(int type) {
        if (adModel == null) {
            return;
        }

        dialogView = new AdDetailDialog(getContext(), adModel, posId);
        if (alertDialogHelper != null) {
            dialogView.setListener(alertDialogHelper);
        }

        if (dialogView != null) {
            if (!dialogView.isShowing()) {
                dialogView.showWithType(type);
            }
        }
    }

    /**
     * 到达 H5 卡片展示时间后，加载成功则展示封面，失败则上报并关闭。
     */
    private void checkCover(long progress) {
        if (controller == null) {
            return;
        }
        AdData adModelLocal = adModel;
        if (adModelLocal == null || adModelLocal.getH5CardConfig() == null
                || progress < adModel.getH5CardConfig().getShowTime()) {
            return;
        }
        if (controller.isLoading()) {
            return;
        }
        if (!controller.isLoaded()) {
            ReportUtil.reportH5Result(adModel, posId, 5, 2);
            resetState();
            return;
        }
        if (coverShown) {
            return;
        }
        ViewBase coverViewLocal = coverView;
        if (coverViewLocal != null && webCardView != null) {
            coverShown = true;
            coverViewLocal.setVisibility(1);
            webCardView.setVisibility(1);
            onCoverShown();
            VideoControlView playerViewLocal = playerView;
            if (playerViewLocal != null) {
                playerViewLocal.setCovered(true);
            }
            if (pauseOnOverlay) {
                stopPlayback();
            }
        }
    }
}

package com.vivo.mobilead.unified.base.view.reward;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.vivo.ad.model.AdCountdown;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdRewardInfo;
import com.vivo.ad.model.AdSetting;
import com.vivo.ad.model.AdVideo;
import com.vivo.ad.model.TimedRewardInfo;
import com.vivo.ad.view.ActionButton;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache4.CacheManager;
import com.vivo.mobilead.dialog.ViewCallback;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.AdPolicyManager;
import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdParams;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.proxy.ProxyServer;
import com.vivo.mobilead.unified.base.callback.AdCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.touch.widget.CloseWidget;
import com.vivo.mobilead.unified.base.touch.widget.PlayerView;
import com.vivo.mobilead.unified.base.touch.widget.RewardVideoPlayer;
import com.vivo.mobilead.unified.base.touch.widget.TouchView;
import com.vivo.mobilead.unified.base.view.ImageAdView;
import com.vivo.mobilead.unified.base.view.VideoAdView;
import com.vivo.mobilead.unified.base.view.button.helper.AdButtonHelper;
import com.vivo.mobilead.unified.base.view.card.AdView;
import com.vivo.mobilead.unified.base.view.interaction.InteractionListener;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.base.view.reward.endcard.EndCardLayout;
import com.vivo.mobilead.unified.base.view.h5.overlay.AdOverlayController;
import com.vivo.mobilead.unified.base.view.h5.overlay.WebCallback;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.timer.UnifiedAdManager;
import com.vivo.mobilead.util.AdClickUtils;
import com.vivo.mobilead.util.AdPreloader;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ClickHelper;
import com.vivo.mobilead.util.CountDownHelper;
import com.vivo.mobilead.util.DeviceUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.PackageUtils;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.SessionManager;
import com.vivo.mobilead.util.broadcast.ExposureHelper;
import com.vivo.mobilead.util.broadcast.ExposureListener;
import java.util.List;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class RewardVideoView extends BaseAdView implements IEventProcessor, InteractionListener,
        ExposureListener, ViewCallback {
    boolean pausedByClick;
    long currentPosition;
    protected boolean rewardOnClick;
    private String extraInfo;
    private int rawTouchX;
    private int rawTouchY;
    private CountDownHelper countDownHelper;
    MediaListener mediaListener;
    private String videoUrl;
    private boolean sharedCountdown;
    UnifiedVivoRewardVideoAdListener rewardListener;
    private int videoMode;
    private long lastPosition;
    protected boolean clickFlagEnabled;
    private boolean prepared;
    protected int lastClickArea;
    private ViewBase rootView;
    protected boolean detailEnabled;
    ViewBase skipView;
    private int detailType;
    private EndCardLayout endCardLayout;
    private ViewBase bottomBar;
    protected boolean interactive;
    private AdSetting adInfo;
    private int cachedWidth;
    private AdSetting clickInfo;
    private int cachedHeight;
    AdItem adModel;
    BackUrlInfo backUrlInfo;
    String posId;
    private ViewBase mainView;
    private boolean loopVideo;
    int adPosition;
    RewardVideoPlayer videoView;
    private ViewBase downloadView;
    private NativeText titleText;
    private int cardState;
    private NativeImage iconImage;
    private NativeImage logoImage;
    private boolean isCompleted;
    String adToken;
    private boolean isMiddleCardShown;
    protected boolean fullScreenStyle;
    PlayerView playerView;
    private ViewBase cardView;
    private AdButtonHelper adButtonHelper;
    CloseWidget closeWidget;
    protected boolean useAltRewardTime;
    boolean videoCompleted;
    private boolean endCardShowing;
    private int closeDelay;
    private boolean stopped;
    private boolean userLeaving;
    private boolean bottomAreaClickable;
    private InterstitialCardView adStateListener;
    boolean clickBlocked;
    private boolean topAreaClickable;
    private boolean adClicked;
    private boolean appInstalled;
    private boolean hasEndCard;
    private boolean endCardStarted;
    boolean muted;
    private boolean playFinished;
    private boolean webLoaded;
    private boolean webClicked;
    volatile boolean rewarded;
    private boolean countdownShown;
    private boolean autoClose;
    private int countdownDelay;
    private int closeShowDelay;
    private Handler handler;
    private long endCardCloseDelay;
    private boolean layoutReady;
    protected CountdownViewController countdownController;
    private boolean rewardPending;
    private int preloadSize;
    private boolean endedByPlay;
    private boolean coverClickable;
    protected long sessionId;
    public int rewardMode;
    private boolean rewardTimeout;
    private boolean countdownDone;
    private int rewardSeconds;
    private volatile long remainingSeconds;
    private boolean attached;
    private boolean resumeOnBack;
    protected AdCallback adCallback;
    private ClickHelper.ClickCallback clickCallback;
    CacheManager cacheManager;
    protected final ExposureListener exposureListener;
    private Context context;
    private AdParams adParams;
    private boolean showAdMark;
    private AdView<AdItem> adView;
    AdOverlayController cardRenderer;

    public static void setAdStatus(RewardVideoView rewardView, boolean fromComplete, int closeType) {
        rewardView.startPlayback(fromComplete, closeType);
    }

    public static void applyAdItem(RewardVideoView rewardView, AdItem item) {
        rewardView.showEndPage(item);
    }

    public static int setPlayPosition(RewardVideoView rewardView, int state) {
        rewardView.cardState = state;
        return state;
    }

    public static void notifyShowFor(RewardVideoView rewardView, View view, AdClickInfo clickInfo) {
        rewardView.notifyShow(view, clickInfo);
    }

    public static void reportEvent(RewardVideoView rewardView, String first, String second) {
        rewardView.sendEvent(first, second);
    }

    private void startPlayback(boolean fromComplete, int closeType) {
        try {
            endCardStarted = true;
            endedByPlay = fromComplete;
            hideEndCard();
            hideFloatingViews();
            hideVideoLayout();
            if (!fromComplete) {
                RewardVideoPlayer player = videoView;
                if (player != null) {
                    player.stopPlay();
                }
            }
            onBackground();
            PlayerView playerView = this.playerView;
            if (playerView != null) {
                playerView.onEndCardShown();
            }
            if (cardRenderer != null) {
                CountdownViewController controller = countdownController;
                if (controller != null) {
                    if (endCardCloseDelay > 0L) {
                        if (!webLoaded && webClicked) {
                            controller.showClose();
                        } else {
                            controller.hide();
                        }
                        hideTitleView();
                        cardRenderer.showEndCard();
                        cardRenderer.setEndCardState(closeType);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RewardVideoView.this.countdownController.showClose();
                            }
                        }, endCardCloseDelay * 1000L);
                    } else {
                        hideTitleView();
                        cardRenderer.showEndCard();
                        cardRenderer.setEndCardState(closeType);
                        countdownController.showClose();
                    }
                }
            }
        } catch (Exception e) {
            String message = ByteXorDecoder.decode(new byte[]{}, 16)
                    + e.getMessage();
            LogUtil.e(ByteStringDecoder.decode(new byte[]{}, 13), message);
        }
    }

    public static long setLastPositionMs(RewardVideoView rewardView, long position) {
        rewardView.lastPosition = position;
        return position;
    }

    public static void setupCountdown(RewardVideoView rewardView, AdItem item) {
        rewardView.setupCountdownTimer(item);
    }

    public static void reportPlayProgress(RewardVideoView rewardView, String materialId) {
        rewardView.reportPlayProgress(materialId);
    }

    private boolean isAdAllowed(AdItem item, AdClickInfo clickInfo) {
        if (AdUtils.isInnerAd(item)) {
            return true;
        }
        boolean adAllowed = AdManager.getInstance().isJumpAllowed(item);
        if (clickInfo != null) {
            clickInfo.setJumpAllowed(adAllowed);
        }
        return adAllowed;
    }

    public static void showDownloadConfirm(RewardVideoView rewardView, AdExtraInfo appInfo, int type) {
        rewardView.showDownloadConfirm(appInfo, type);
    }

    public static InterstitialCardView setAdStateListener(RewardVideoView rewardView, InterstitialCardView listener) {
        rewardView.adStateListener = listener;
        return listener;
    }

    private void openLandingPage(boolean autoOpen, int clickArea) {
        String defaultLoadType = ByteXorDecoder.decode(new byte[]{}, 187);
        boolean endCardShow = !autoOpen && (endCardShowing || videoCompleted);
        String webLandingPageLoadType = videoCompleted && !endCardShowing
                ? ByteXorDecoder.decode(new byte[]{}, 148) : defaultLoadType;
        RewardVideoPlayer player = videoView;
        int videoPlayPosition = player == null ? (int) currentPosition : player.getCurrentPosition();
        PackageUtils.openLanding(context, adModel, false, false, backUrlInfo, posId,
                -1, 1, adPosition, endCardShow, webLandingPageLoadType, videoPlayPosition, autoOpen, clickArea);
    }

    private void reportClick(View view, AdClickInfo clickInfo) {
        if (DeviceUtils.isValidClick(getContext())) {
            boolean followStateChanged = clickInfo.triggerType == 2;
            if (rewardMode == 1) {
                grantClickReward();
            }
            releaseTimerTask();
            ExposureHelper.register(adModel, exposureListener);
            clickInfo.setPosId(posId).
                    setAdToken(adToken).
                    setBackUrlInfo(backUrlInfo).
                    setClickScene(1).
                    setAdPosition(adPosition).
                    setTouchX(rawTouchX).
                    setTouchY(rawTouchY).
                    setOffsetX(0.0).
                    setOffsetY(0.0).
                    setFollowChanged(followStateChanged);
            adModel.markClicked();
            reportAdShowEvent(view, clickInfo, false, ByteXorDecoder.decode(new byte[]{}, 223), -2);
            ClickHelper.handleClick(clickInfo, getContext(), adModel, clickCallback);
        }
    }

    private void updateAfterPlayState(int mode) {
        if (mode == 1 && cardRenderer != null) {
            if (rewarded) {
                cardRenderer.closeBanner();
                cardRenderer.setDescription(AdTextUtils.getRewardedText(adModel));
            } else if (rewardPending) {
                cardRenderer.closeBanner();
                cardRenderer.setDescription(AdTextUtils.getRewardText(adModel));
            } else if (rewardTimeout) {
                cardRenderer.closeBanner();
                cardRenderer.setDescription(AdTextUtils.getRewardText(adModel));
                remainingSeconds = 0L;
            } else {
                cardRenderer.releaseClickHandler();
                cardRenderer.setDescription("");
            }
        }
    }

    @Override
    public void setAdData(AdItem adItem, BackUrlInfo backUrlInfo, String posId, int adPosition, int renderType,
                          boolean muted) {
        adModel = adItem;
        this.backUrlInfo = backUrlInfo;
        this.posId = posId;
        adToken = adItem.getToken();
        this.adPosition = adPosition;
        hasEndCard = AdTextUtils.hasEndCard(adItem);
        this.muted = muted;
        int adStyle = adItem.getAdStyle();
        boolean detailDefault = false;
        int bottomSettingType = 4;
        boolean isStyleFour;
        if (adStyle == 4) {
            isStyleFour = true;
        } else {
            isStyleFour = false;
        }
        fullScreenStyle = isStyleFour;
        cardRenderer.setFeedStyle(isStyleFour);
        useAltRewardTime = adItem.useAltRewardTime();
        rewardMode = adItem.getRewardType() == 1 ? 1 : 0;
        if ((adItem.getAdType() == 45 && adItem.getPlayConfig() != null
                ? adItem.getPlayConfig().getMode().intValue() : -1) == -1) {
            initDefaultLayout();
        }
        lastClickArea = -999;
        initViews();
        bindMaterial(adItem);
        if (adItem.getAdExtra() != null && context != null) {
            if (adItem.getAdExtra().getViewType() == 1 && adItem.getAdExtra().getViewStyle() != 1) {
                adView = new VideoAdView(context, adItem.getRewardType() == 1);
            } else {
                adView = new ImageAdView(context);
            }
        }
        AdView<AdItem> currentAdView = adView;
        if (currentAdView != null) {
            currentAdView.setScene(fullScreenStyle ? 2 : 1);
            adView.bind(adItem);
        }
        interactive = AdUtils.isInteractive(adItem);
        initWidgets();
        AdExtra adExtra = adItem.getAdExtra();
        if (adExtra != null) {
            int flags = adExtra.getFlags();
            int topSettingType = 3;
            clickFlagEnabled = PackageUtils.getBit(flags, 3) == 1;
            countdownDelay = adExtra.getCountdownDelay();
            closeShowDelay = adExtra.getCloseDelay();
            adExtra.getSkipTime();
            endCardCloseDelay = adExtra.getEndCardCloseDelay();
            coverClickable = adExtra.isCoverClickable();
            videoMode = adExtra.getVideoMode();
            this.muted = !muted ? adExtra.isMuted() : muted;
            if (rewardMode == 0) {
                rewardSeconds = adExtra.getRewardTime();
                if (useAltRewardTime) {
                    rewardSeconds = adExtra.getAltRewardTime();
                }
            }
            if (rewardMode == 1) {
                AdRewardInfo rewardInfo = adItem.getRewardInfo();
                if (rewardInfo instanceof TimedRewardInfo) {
                    rewardSeconds = ((TimedRewardInfo) rewardInfo).getSeconds();
                }
                if (rewardSeconds <= 0) {
                    countdownDone = true;
                }
            }
            if (adItem.getAppInfo() != null
                    && PackageUtils.isInstalled(getContext(), adItem.getAppInfo().getPackageName())) {
                int rewardType = adItem.getRewardType();
                if (rewardType == 3 || rewardType == 4 || rewardType == 5) {
                    adItem.setRewardType(2);
                }
            }
            autoClose = adExtra.isAutoClose();
            adInfo = adExtra.getSetting(!fullScreenStyle ? 1 : topSettingType);
            clickInfo = adExtra.getSetting(!fullScreenStyle ? 2 : bottomSettingType);
            int clickFlags = adExtra.getClickFlags();
            topAreaClickable = PackageUtils.getBit(clickFlags, 1) == 1 && !fullScreenStyle;
            bottomAreaClickable = PackageUtils.getBit(clickFlags, 2) == 1 && !fullScreenStyle;
            preloadSize = adExtra.getPreloadSize();
        }
        AdDetail detail = adItem.getDetail();
        if (detail != null) {
            detailEnabled = detail.getState() == 1 && !TextUtils.isEmpty(detail.getContent()) ? true : detailDefault;
            detailType = detail.getType();
        }
        cardRenderer.bind(adItem, posId, backUrlInfo, adPosition, renderType, clickInfo, adButtonHelper, adParams, this,
                new AdWidgetClickListener() {
                    @Override
                    public void onWidgetClick(View clickedView, AdClickInfo widgetClickInfo) {
                        if (RewardVideoView.this.adCallback != null && adItem != null && widgetClickInfo != null
                                && (clickedView instanceof ActionButton || clickedView instanceof TouchView)) {
                            widgetClickInfo.setOffsetX(0.0).setOffsetY(0.0);
                            RewardVideoView.this.adCallback.onAdClick(clickedView, widgetClickInfo);
                        }
                    }
                });
        bindViews(adItem, null, context);
        getActionView();
        initCloseView();
        initCountdown();
        cardRenderer.setShowAdMark(showAdMark);
        cardRenderer.setMuted(this.muted);
        RewardVideoPlayer player = videoView;
        if (player != null) {
            player.setMuted(this.muted);
        }
        cardRenderer.setWebListener(new WebCallback() {
            // the load event is reported only once
            private boolean reported = false;

            @Override
            public void onPageLoaded(String url) {
                if (RewardVideoView.isStopped(RewardVideoView.this)) {
                    RewardVideoView.this.pausedByClick = false;
                } else {
                    RewardVideoView.setWebLoaded(RewardVideoView.this, true);
                    if (!this.reported) {
                        AdItem item = RewardVideoView.this.adModel;
                        String reportPosId = posId;
                        ReportUtil.reportEvent(item, ByteStringDecoder.decode(new byte[]{}, 88), reportPosId, "");
                        this.reported = true;
                    }
                }
            }

            @Override
            public void onPageClicked() {
                RewardVideoView rewardView = RewardVideoView.this;
                rewardView.pausedByClick = true;
                RewardVideoView.setWebClicked(rewardView, true);
            }

            @Override
            public void onClick(int type, boolean clicked, ClickConfig clickConfig) {}

            @Override
            public void onClose() {}
        });
        cardRenderer.render();
        ExposureHelper.register(adItem, exposureListener);
        AdPreloader.preload(context, adItem);
        View view = adParams.getView();
        if (view instanceof IContainer) {
            ((IContainer) view).attachViews();
        }
    }

    private void notifyShow(View view, AdClickInfo clickInfo) {
        if (clickBlocked) {
            return;
        }
        clickInfo.setOffsetX(0.0).setOffsetY(0.0);
        adCallback.onAdClick(view, clickInfo);
    }

    public void closeAd(boolean jumped) {
        UnifiedVivoRewardVideoAdListener listener = rewardListener;
        if (listener != null) {
            listener.onAdClose();
        }
        RewardVideoPlayer player = videoView;
        int position;
        if (player == null) {
            position = 0;
        } else {
            position = player.getCurrentPosition();
        }
        RewardVideoPlayer recordPlayer = videoView;
        List records = recordPlayer != null ? recordPlayer.getPlayRecords() : null;
        ReportUtil.reportPlayProgress(adModel, position, position, 0, posId, adToken, records);
        if (!jumped) {
            ReportUtil.reportClose(adModel, posId, adToken, 1, position, 7);
        } else {
            String defaultLoadType = ByteXorDecoder.decode(new byte[]{}, 40);
            String webLandingPageLoadType = videoCompleted && !endCardShowing
                    ? ByteXorDecoder.decode(new byte[]{}, 134) : defaultLoadType;
            ReportUtil.reportCloseJump(adModel, posId, adToken, -1, position, 16, webLandingPageLoadType, -1, null);
        }
        SessionManager.getInstance().remove(sessionId);
        release();
        Context hostContext = getContext();
        if (hostContext instanceof Activity) {
            ((Activity) hostContext).finish();
        }
    }

    private void showEndPage(AdItem item) {
        PlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.onPlayComplete();
        }
        playFinished = true;
        // VirtualView visibility 2 is GONE
        ViewBase closeView = this.closeWidget;
        if (closeView != null) {
            closeView.setVisibility(2);
        }
        CountdownViewController controller = countdownController;
        if (controller != null) {
            controller.hide();
        }
        ViewBase download = this.downloadView;
        if (download != null) {
            download.setVisibility(2);
        }
        if (TextUtils.isEmpty(item.getEndPageUrl())) {
            releaseProgressBar();
            AdExtra adExtra = item.getAdExtra();
            if (hasEndCard && (adExtra == null || adExtra.getEndPageMode() == 1)) {
                startPlayback(true, 2);
            } else if (item.isAutoOpenLanding() && (adExtra == null || adExtra.getEndPageMode() == 1)) {
                resumeOnBack = false;
                openLandingPage(true, 2);
                closeAd(true);
            } else {
                if (cardRenderer == null) {
                    return;
                }
                ViewBase base = skipView;
                if (base != null) {
                    base.setVisibility(2);
                }
                cardRenderer.setLoop(loopVideo);
                cardRenderer.showAd();
                cardRenderer.resetClickHandler();
                updateAfterPlayState(rewardMode);
                isCompleted = true;
                if (countdownController != null) {
                    isMiddleCardShown = true;
                }
                String reportPosId = this.posId;
                ReportUtil.reportEvent(item, ByteStringDecoder.decode(new byte[]{}, 4), reportPosId, "");
            }
        } else {
            releaseProgressBar();
            resumeOnBack = false;
            PackageUtils.openDeeplink(getContext(), item, false, false, backUrlInfo,
                    this.posId, -1, 1, adPosition, false, "", -1, false);
            closeBanner();
        }
    }

    private void setupCountdownTimer(AdItem item) {
        if (item != null) {
            AdExtra adExtra = item.getAdExtra();
            if (adExtra != null) {
                AdCountdown countdown = adExtra.getCountdown();
                if (countdown != null && !UnifiedAdManager.getInstance().isRunning()
                        && AdPolicyManager.getInstance().shouldCountdown(item)) {
                    int seconds = countdown.getSeconds();
                    UnifiedAdManager manager = UnifiedAdManager.getInstance();
                    long interval = 1000L * seconds;
                    countDownHelper = manager.start(interval, interval, new CountDownHelper.Callback() {
                        @Override
                        public void onFinish() {
                            RewardVideoView.onCountdownFinish(RewardVideoView.this);
                            RewardVideoView.showDownloadConfirm(RewardVideoView.this, item.getAppInfo(),
                                    countdown.getType());
                        }
                    });
                }
            }
        }
    }

    public void onIconLoaded(String title, Bitmap bitmap) {
        if (bitmap != null) {
            ImageBase image = iconImage;
            if (image != null) {
                image.setBitmap(bitmap);
            }
        } else {
            ViewBase image = iconImage;
            if (image != null) {
                image.setVisibility(2);
            }
        }
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    private void setupVideo(AdItem item) {
        AdVideo video = item.getVideo();
        videoUrl = "";
        RewardVideoPlayer player = videoView;
        if (video != null) {
            videoUrl = video.getUrl();
            if (player != null) {
                player.setVideoDuration(video.getDuration());
                player.setCoverUrl(video.getCoverUrl());
                if (!TextUtils.isEmpty(videoUrl)) {
                    boolean useProxy = SettingsManager.getInstance().isProxyEnabled()
                            && ProxyServer.getServer() != null;
                    player.setVideoSource(videoUrl, item.getAdId(), item.getMaterialId(), useProxy);
                    player.setPreloadSize(preloadSize);
                }
            }
        }
        if (player != null) {
            player.setAdId(item.getAdId());
            player.setMaterialId(item.getMaterialId());
            player.setMuted(muted);
            player.setCache(cacheManager);
            player.prepare();
            player.start();
        }
        if (countdownDelay == 0) {
            countdownShown = true;
            countdownController.show();
        }
        if (item.getAdStyle() != 9 || TextUtils.isEmpty(videoUrl)) {
            videoMode = 0;
        }
    }

    public void onPlayProgress(long progress) {
        RewardVideoPlayer player = videoView;
        int duration;
        if (player == null) {
            duration = 0;
        } else {
            duration = player.getDuration();
        }
        int min = Math.min(duration / 1000, rewardSeconds);
        // once the video has completed, the full duration counts as played
        long playedSeconds = (videoCompleted ? duration : progress) / 1000L;
        long rewardTotal = min;
        if (playedSeconds < rewardTotal && !rewarded) {
            if (rewardMode == 1) {
                if (!countdownDone) {
                    countdownController.update(rewardTotal, playedSeconds, AdTextUtils.getCountdownText(adModel));
                } else if (rewarded) {
                    countdownController.update(rewardTotal, playedSeconds, AdTextUtils.getRewardedText(adModel));
                } else {
                    countdownController.update(rewardTotal, playedSeconds, AdTextUtils.getRewardText(adModel));
                    onRewardReady();
                }
                countdownController.show();
            } else {
                countdownController.update(rewardTotal, playedSeconds,
                        ByteXorDecoder.decode(new byte[]{}, 1));
            }
        } else if (rewardMode == 1) {
            countdownDone = true;
            if (rewarded) {
                countdownController.update(0L, 0L, AdTextUtils.getRewardedText(adModel));
            } else {
                countdownController.update(0L, 0L, AdTextUtils.getRewardText(adModel));
                onRewardReady();
            }
            countdownController.show();
        } else if (rewarded) {
            countdownController.showRewardedState();
        } else {
            countdownController.showClose();
        }
        remainingSeconds = rewardTotal - playedSeconds;
    }

    public void handleClick(View view, int clickX, int clickY, int clickArea, AdItem item, ClickConfig clickConfig) {
        boolean canDeeplink = AdClickUtils.canDeeplink(item);
        if (clickArea == 505) {
            reportClickEvent(view, new AdClickInfo().setCanDeeplink(canDeeplink).setClickSource(4).setClickMode(1)
                    .setActionType(1).setClickX(clickX).setClickY(clickY).setClickConfig(clickConfig),
                    false, clickArea, clickCallback);
            onRewardEarned(2);
        } else {
            reportClick(view, new AdClickInfo().setCanDeeplink(canDeeplink).setClickSource(4).setClickMode(1)
                    .setActionType(1).setClickX(clickX).setClickY(clickY).setClickConfig(clickConfig));
        }
        UnifiedVivoRewardVideoAdListener listener = rewardListener;
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public void showCloseView() {
        countdownController.showClose();
    }

    private void updateCountdown(boolean resume) {
        if (sharedCountdown) {
            UnifiedAdManager.getInstance().setActive(resume);
        } else if (countDownHelper != null) {
            if (UnifiedAdManager.getInstance().isRunning()) {
                cancelCountdown();
            } else if (resume) {
                countDownHelper.resume();
            } else {
                countDownHelper.pause();
            }
        }
    }

    public boolean onRewardEarned(int rewardType) {
        int mode = rewardMode;
        boolean result = false;
        if (mode == 0 && !fullScreenStyle && !rewarded) {
            rewarded = true;
            UnifiedVivoRewardVideoAdListener listener = rewardListener;
            boolean notified;
            if (listener != null) {
                listener.onRewardVerify();
                notified = true;
            } else {
                notified = false;
            }
            hideRewardHint();
            onRewardVerified();
            AdItem item = this.adModel;
            String reportPosId = this.posId;
            if (adClicked || appInstalled) {
                result = true;
            }
            ReportUtil.reportReward(item, reportPosId, rewardType, result);
            CountdownViewController controller = countdownController;
            if (controller != null) {
                controller.showRewardedState();
            }
            ReportUtil.reportRewardGranted(this.adModel, rewardMode);
            result = notified;
        }
        return result;
    }

    private void handleAdAction(int clickArea) {
        AdItem item = this.adModel;
        if (item != null && item.getAdExtra() != null && rewardOnClick) {
            if ((clickArea == 503 || clickArea == 505) && onRewardEarned(2)) {
                return;
            }
            releaseTimerTask();
        }
    }
}

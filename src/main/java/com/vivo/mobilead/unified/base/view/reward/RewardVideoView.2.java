package com.vivo.mobilead.unified.base.view.reward;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdSettings;
import com.vivo.ad.model.ClickTagUtils;
import com.vivo.ad.view.ActionButton;
import com.vivo.ad.view.dialog.DialogStateListener;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.google.android.exoplayer3.exception.BaseException;
import com.vivo.mobilead.dialog.DialogHost;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdParams;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.constant.ClickSource;
import com.vivo.mobilead.model.constant.ReportEvent;
import com.vivo.mobilead.report.constant.ReportSource;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.GestureActionListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.error.ErrorCodeMapper;
import com.vivo.mobilead.unified.base.media.MediaDialogCallback;
import com.vivo.mobilead.unified.base.media.widget.InteractiveView;
import com.vivo.mobilead.unified.base.media.widget.RewardStatusView;
import com.vivo.mobilead.unified.base.media.widget.VideoPlayView;
import com.vivo.mobilead.unified.base.view.AdInteractionView;
import com.vivo.mobilead.unified.base.view.DefaultAdRenderer;
import com.vivo.mobilead.unified.base.view.gesture.ShakeInteractionView;
import com.vivo.mobilead.unified.base.view.gesture.SlideInteractionView;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;
import com.vivo.mobilead.unified.base.view.render.AdRenderer;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.base.view.reward.widget.RewardWidgetView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdClickHelper;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ClickRecorder;
import com.vivo.mobilead.util.ClickTracker;
import com.vivo.mobilead.util.EventReporter;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.PackageUtils;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.broadcast.BroadcastListener;
import com.vivo.mobilead.util.broadcast.BroadcastManager;
import com.vivo.mobilead.util.broadcast.BroadcastMessage;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.video.MediaCallback;
import java.util.List;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class RewardVideoView extends BaseAdView implements IEventProcessor, InteractionListener, BroadcastListener, DialogHost {
    boolean videoReady;
    long currentPosition;
    long videoDuration;
    MediaListener mediaListener;
    UnifiedVivoRewardVideoAdListener rewardListener;
    private long pausePosition;
    private boolean paused;
    protected int adPosition;
    private ViewBase rootCard;
    protected boolean rewardGranted;
    protected boolean rewardByTime;
    ViewBase topView;
    boolean pageVisible;
    private ViewBase bottomView;
    protected boolean clickAnywhere;
    private AdSettings adInfo;
    private int styleType;
    AdItem adModel;
    BackUrlInfo backUrlInfo;
    private ViewBase iconView;
    String posId;
    private ViewBase cardView;
    private boolean videoStarted;
    int adType;
    VideoPlayView playbackHelper;
    private NativeText titleText;
    private int playCount;
    private boolean firstPlay;
    private NativeImage iconImage;
    private boolean soundMuted;
    String sourceTag;
    protected boolean inEndCard;
    RewardStatusView playerView;
    boolean playCompleted;
    private boolean closeClicked;
    private int closeCountdown;
    private boolean clickReported;
    private boolean showReported;
    boolean dialogShowing;
    private boolean backPressed;
    private boolean skipShown;
    private boolean detached;
    private boolean rewardReported;
    private boolean clickedOnce;
    boolean isMuted;
    private boolean skipClicked;
    private boolean viewDetached;
    private boolean pausedByUser;
    volatile boolean isRunning;
    private boolean startReported;
    private boolean endReported;
    private int cachedWidth;
    private int cachedHeight;
    private int progressCallCount;
    private long startTime;
    private Handler handler;
    private long lastDrawTime;
    private boolean closeShown;
    private ViewBase endImageView;
    boolean closeEnabled;
    protected CountdownViewController endCardController;
    private boolean isEndCardReady;
    private boolean isAutoPlay;
    private MediaDialogCallback dialogCallback;
    private boolean installReported;
    private int bufferPercent;
    private boolean dialogPending;
    private boolean isInstallPrompted;
    private boolean isHandledBack;
    protected long clickTime;
    public int adCloseCount;
    private boolean isMiddleCardShown;
    private boolean isAdClosed;
    private int maxDuration;
    private volatile long lastProgressTime;
    private boolean interactive;
    private boolean isAppInstalling;
    private int adSkipSeconds;
    private boolean isFirstShow;
    private DialogInterface.OnDismissListener dismissListener;
    protected AdClickCallback adCallback;
    private AdClickHelper.JumpCallback callback;
    private final AdWidgetClickListener widgetClickListener;
    private DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener exitDismissListener;
    MediaCallback adEventListener;
    private final GestureActionListener gestureListener;
    private DialogStateListener dialogStateListener;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private final SafeRunnable closeRunnable;
    protected final BroadcastListener broadcastListener;
    private Context context;
    private AdParams adParams;
    private int sceneType;
    private boolean specialScene;
    private AdInteractionView interactionView;
    private AdRenderer<AdItem> adView;
    RewardWidgetView rewardWidget;

    public RewardVideoView(Context context, AdParams adParams, int sceneType) {
        super(context);
        boolean special = false;
        rewardReported = false;
        clickedOnce = false;
        isMuted = false;
        skipClicked = false;
        viewDetached = false;
        pausedByUser = false;
        isRunning = false;
        startReported = false;
        endReported = false;
        cachedWidth = 80;
        cachedHeight = 5;
        progressCallCount = 0;
        startTime = 0L;
        handler = new Handler(Looper.getMainLooper());
        lastDrawTime = 0L;
        closeShown = false;
        endImageView = null;
        closeEnabled = true;
        endCardController = new CountdownViewController();
        isEndCardReady = false;
        isAutoPlay = true;
        dialogCallback = null;
        installReported = false;
        bufferPercent = 6;
        dialogPending = false;
        isInstallPrompted = false;
        isHandledBack = true;
        clickTime = 0L;
        adCloseCount = 0;
        isMiddleCardShown = false;
        isAdClosed = false;
        maxDuration = 30;
        lastProgressTime = 0L;
        interactive = true;
        isAppInstalling = false;
        adSkipSeconds = 0;
        isFirstShow = true;
        dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (RewardVideoView.getNativeImage(RewardVideoView.this) != null) {
                    Drawable icon = BitmapLoader.loadDrawable(RewardVideoView.this.hostContext,
                            ByteStringDecoder.decode(new byte[]{}, 127));
                    RewardVideoView.getNativeImage(RewardVideoView.this).setImageDrawable(icon, true);
                }
                exitDismissListener.onDismiss(dialogInterface);
            }
        };
        adCallback = new AdClickCallback() {
            @Override
            public void onTriggerClick(AdClickInfo adClickInfo) {
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
                if (adCloseCount == 1) {
                    RewardVideoView.this.grantReward();
                }
                RewardVideoView.markClicked(RewardVideoView.this);
                RewardVideoView.setClickProgress(RewardVideoView.this, -999);
                RewardVideoView.setClickDuration(RewardVideoView.this, -999);
                adClickInfo.setClickType(1).setClickArea(3);
                RewardVideoView.bindAdView(RewardVideoView.this, null, adClickInfo, false, 1,
                        RewardVideoView.getAdPercent(RewardVideoView.this));
            }

            @Override
            public void onDirectClick(View view, AdClickInfo adClickInfo) {
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
                if (adCloseCount == 1) {
                    RewardVideoView.this.grantReward();
                }
                RewardVideoView.markClicked(RewardVideoView.this);
                adModel.setClicked();
                adClickInfo.setClickType(1);
                RewardVideoView.this.reportAdShowEvent(view, adClickInfo, false, ByteStringDecoder.decode(new byte[]{}, 86), -2);
                AdClickHelper.handleClick(adClickInfo, getContext(), adModel, RewardVideoView.getAdPercent(RewardVideoView.this));
            }

            @Override
            public void onWidgetClick(View view, AdClickInfo adClickInfo) {
                ClickSource clickSource = adClickInfo.clickSource;
                boolean flag;
                if (clickSource != ClickSource.CLICK_BUTTON && clickSource != ClickSource.CLICK_AREA
                        && !ClickTagUtils.isDirectClick(adClickInfo.clickTag)
                        && !RewardVideoView.checkAdValid(RewardVideoView.this, adModel, adClickInfo)) {
                    flag = false;
                } else {
                    flag = true;
                }
                if (rewardListener != null && (flag || rewardGranted)) {
                    if (adCloseCount == 1) {
                        RewardVideoView.this.grantReward();
                    }
                    RewardVideoView.markClicked(RewardVideoView.this);
                    BroadcastManager.register(adModel, broadcastListener);
                    adClickInfo.setPositionId(posId).setSourceTag(sourceTag).setBackUrlInfo(backUrlInfo).setClickMode(1).setAdType(adType).setAutoClick(false);
                    adModel.setClicked();
                    rewardListener.onAdClick();
                    adClickInfo.setPlayedTime(RewardVideoView.getPlayedTime(RewardVideoView.this))
                            .setTotalTime(RewardVideoView.getTotalTime(RewardVideoView.this)).setClickType(1).setActionType(3);
                    RewardVideoView.this.reportAdShowEvent(view, adClickInfo, false,
                            RewardVideoView.isLandscapeMode(RewardVideoView.this) ? ByteStringDecoder.decode(new byte[]{}, 80)
                                    : ByteXorDecoder.decode(new byte[]{}, 230), -2);
                    AdClickHelper.handleClick(adClickInfo, getContext(), adModel, RewardVideoView.getAdPercent(RewardVideoView.this));
                }
            }

            @Override
            public void onInstallClick(View view, AdClickInfo adClickInfo, int status) {
                ClickRecorder.recordInstallClick(adModel);
                adClickInfo.setClickType(4).setClickArea(1);
                if (status == 505) {
                    RewardVideoView.bindAdView(RewardVideoView.this, view, adClickInfo, false, status,
                            RewardVideoView.getAdPercent(RewardVideoView.this));
                    RewardVideoView.this.onRewardEarned(2);
                } else {
                    RewardVideoView.bindEndCardView(RewardVideoView.this, view, adClickInfo);
                }
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
            }

            @Override
            public void onDialogDismiss() {
                dialogShowing = false;
                RewardVideoView.refreshAdState(RewardVideoView.this);
            }

            @Override
            public void onDialogShow() {
                dialogShowing = true;
                RewardVideoView.pauseAdState(RewardVideoView.this);
            }

            @Override
            public void onCloseClick() {
                if (adCloseCount == 0) {
                    RewardVideoView.onCloseRequest(RewardVideoView.this);
                }
                if (adCloseCount == 1) {
                    if (!isRunning) {
                        RewardVideoView.this.showRewardDialog();
                    } else {
                        RewardVideoView.onCloseRequest(RewardVideoView.this);
                    }
                }
            }

            @Override
            public void onButtonClick(View view, AdClickInfo adClickInfo, int status) {
                if (inEndCard) {
                    ClickTracker.trackClick(RewardVideoView.getAppContext(RewardVideoView.this), adModel,
                            RewardVideoView.isDeeplinkAd(RewardVideoView.this) ? 4 : 2, 1);
                } else {
                    ClickTracker.trackClick(RewardVideoView.getAppContext(RewardVideoView.this), adModel,
                            RewardVideoView.isDeeplinkAd(RewardVideoView.this) ? 3 : 1, 1);
                }
                RewardVideoView.reportAdAction(RewardVideoView.this, status);
                RewardVideoView.this.grantReward();
                if (status == 503) {
                    adClickInfo.setClickType(4).setClickArea(2);
                    RewardVideoView.bindAdView(RewardVideoView.this, view, adClickInfo, false, status,
                            RewardVideoView.getAdPercent(RewardVideoView.this));
                } else if (status == 538181924) {
                    adClickInfo.setClickType(1).setClickArea(2);
                    RewardVideoView.bindAdView(RewardVideoView.this, view, adClickInfo, false, status,
                            RewardVideoView.getAdPercent(RewardVideoView.this));
                    if (!RewardVideoView.isSkipAllowed(RewardVideoView.this) && playbackHelper != null
                            && RewardVideoView.isLandscapeAd(RewardVideoView.this)) {
                        playbackHelper.setPlayEnabled(false);
                    }
                } else {
                    adClickInfo.setClickType(1).setClickArea(2);
                    RewardVideoView.bindAdView(RewardVideoView.this, view, adClickInfo, false, status,
                            RewardVideoView.getAdPercent(RewardVideoView.this));
                }
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
            }

            @Override
            public void onAreaClick(View view, AdClickInfo adClickInfo, int status) {
                if (!adClickInfo.isButtonClick() && !adClickInfo.isAreaClick() && !clickAnywhere) {
                    return;
                }
                if (adCloseCount == 1) {
                    RewardVideoView.this.grantReward();
                }
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
                if (adModel != null) {
                    int style = adModel.getAdStyle();
                    if (style >= 2 && style <= 5) {
                        RewardVideoView.reportAdAction(RewardVideoView.this, status);
                    }
                }
                ClickRecorder.recordAreaClick(adModel);
                adClickInfo.setClickType(1).setActionType(1);
                RewardVideoView.bindAdView(RewardVideoView.this, view, adClickInfo, false, status,
                        RewardVideoView.getAdPercent(RewardVideoView.this));
            }

            @Override
            public void onCardClick(View view, AdClickInfo adClickInfo) {
                if (adCloseCount == 1) {
                    RewardVideoView.this.grantReward();
                }
                adClickInfo.setClickType(1).setClickArea(1).setClickX(0.0).setClickY(0.0);
                RewardVideoView.bindAdView(RewardVideoView.this, view, adClickInfo, true, 2,
                        RewardVideoView.getAdPercent(RewardVideoView.this));
            }

            @Override
            public void onIconClick(View view, AdClickInfo adClickInfo, int status) {
                if (adCloseCount == 1) {
                    RewardVideoView.this.grantReward();
                }
                if (inEndCard) {
                    ClickTracker.trackClick(RewardVideoView.getAppContext(RewardVideoView.this), adModel, 4, 1);
                } else {
                    ClickTracker.trackClick(RewardVideoView.getAppContext(RewardVideoView.this), adModel, 3, 1);
                }
                if (status == 503) {
                    adClickInfo.setClickType(4).setClickArea(1);
                    RewardVideoView.bindAdView(RewardVideoView.this, view, adClickInfo, false, status,
                            RewardVideoView.getAdPercent(RewardVideoView.this));
                    if (adCloseCount == 0) {
                        RewardVideoView.this.onRewardEarned(2);
                    }
                } else {
                    adClickInfo.setClickType(4).setClickArea(2);
                    RewardVideoView.bindEndCardView(RewardVideoView.this, view, adClickInfo);
                }
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
            }

            @Override
            public void onVideoBlocked() {
            }

            @Override
            public void onNetworkChanged(int status) {
            }

            @Override
            public void onVideoError(int errorCode, int extra, String message) {
            }

            @Override
            public void onProgressUpdate(long position, long duration) {
            }

            @Override
            public void onVideoPrepared() {
            }

            @Override
            public void onViewShown() {
            }

            @Override
            public void onResumeRequest() {
                RewardVideoView.refreshAdState(RewardVideoView.this);
            }

            @Override
            public void onViewClicked() {
            }

            @Override
            public void onViewHidden() {
            }

            @Override
            public void onVideoCompletion() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoResume() {
            }

            @Override
            public void onVideoStart() {
            }
        };
        callback = new AdClickHelper.JumpCallback() {
            @Override
            public void onJump(AdItem adModel) {
                if (RewardVideoView.isLandscapeAd(RewardVideoView.this)) {
                    RewardVideoView.setAdStatus(RewardVideoView.this, false, 1);
                } else {
                    RewardVideoView.applyStatus(RewardVideoView.this, false, 1);
                }
            }

            @Override
            public boolean interceptJump(AdItem adModel) {
                if (RewardVideoView.isLandscapeAd(RewardVideoView.this)) {
                    RewardVideoView.setAdStatus(RewardVideoView.this, false, 1);
                    return true;
                }
                if (adModel.isAppDownload()) {
                    RewardVideoView.setReplayFlag(RewardVideoView.this, true);
                    RewardVideoView.applyStatus(RewardVideoView.this, false, 1);
                    return true;
                } else {
                    AdExtraInfo extraInfo = adModel.getAppInfo();
                    if (RewardVideoView.isLandscapeAd(RewardVideoView.this) && extraInfo != null && extraInfo.getInstallType() == 1) {
                        RewardVideoView.setAdStatus(RewardVideoView.this, false, 1);
                        return true;
                    }
                    if (extraInfo != null && extraInfo.getInstallType() == 1 && adModel.isAppDownload()
                            && !PackageUtils.isInstalled(RewardVideoView.getAppContext(RewardVideoView.this), extraInfo.getPackageName())) {
                        RewardVideoView.setReplayFlag(RewardVideoView.this, true);
                        RewardVideoView.applyStatus(RewardVideoView.this, false, 1);
                        return true;
                    }
                    return false;
                }
            }
        };
        widgetClickListener = new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo adClickInfo) {
                if (adCallback != null && adModel != null && adClickInfo != null &&
                        (view instanceof ActionButton || view instanceof InteractiveView)) {
                    adClickInfo.setClickX(0.0).setClickY(0.0);
                    adCallback.onWidgetClick(view, adClickInfo);
                }
            }
        };
        showListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                RewardVideoView.this.pauseForUser();
                if (RewardVideoView.isPendingShow(RewardVideoView.this)) {
                    if (adModel != null && adModel.getVideo() != null) {
                        int duration = adModel.getVideo().getDuration();
                        ReportUtil.reportDialogShow(1, duration, adModel, posId, adModel.getAdId(),
                                String.valueOf(ReportSource.DEFAULT), 1);
                    }
                    RewardVideoView.setClickedFlag(RewardVideoView.this, false);
                }
            }
        };
        exitDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                RewardVideoView.this.resumeForUser();
            }
        };
        adEventListener = new MediaCallback() {

            Runnable postTask;
            boolean scheduled = false;

            {
                postTask = new Runnable() {
                    @Override
                    public void run() {
                        RewardVideoView.stopProgressTimer(RewardVideoView.this);
                    }
                };
            }

            @Override
            public void onVideoError(final int errorCode, int extra, String message) {
                RewardVideoView.setLoadedFlag(RewardVideoView.this, true);
                RewardVideoView.cardRenderer(RewardVideoView.this, true);
                RewardVideoView.stopProgressTimer(RewardVideoView.this);
                RewardVideoView.this.stopPlayback();
                if (mediaListener != null) {
                    mediaListener.onVideoError(new VivoAdError(ErrorCodeMapper.fromPlayerError(errorCode), message));
                }
                if (playbackHelper != null) {
                    RewardVideoView.this.currentPosition = playbackHelper.getCurrentPosition();
                }
                if (!NetworkUtils.isAvailable(RewardVideoView.this.getContext())) {
                    RewardVideoView.setTimerRunning(RewardVideoView.this, true);
                }
                List reportUrls = playbackHelper != null ? playbackHelper.getPlayRecords() : null;
                if (RewardVideoView.getVideoListener(RewardVideoView.this) != null) {
                    RewardVideoView.getVideoListener(RewardVideoView.this).onVideoError(errorCode, extra, message);
                }
                ReportUtil.reportVideoError(adModel, 1, posId, sourceTag, reportUrls);
                RewardVideoView.reportAdEventName(RewardVideoView.this, ByteStringDecoder.decode(new byte[]{}, 39));
                RewardVideoView.this.showErrorView();

                RewardVideoView.getHandler(RewardVideoView.this).post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (BaseException.isRenderException(errorCode)) {
                            if (!isRunning) {
                                isRunning = true;
                                if (rewardListener != null) {
                                    rewardListener.onRewardVerify();
                                }
                                boolean isRewardAble = false;
                                if (RewardVideoView.hasClickReward(RewardVideoView.this) || RewardVideoView.hasInstallReward(RewardVideoView.this)) {
                                    isRewardAble = true;
                                }
                                ReportUtil.reportRewardVerify(adModel, posId, -1, isRewardAble);
                            }
                        } else {
                            if (RewardVideoView.isRewardOnError(RewardVideoView.this) && !isRunning) {
                                isRunning = true;
                                if (rewardListener != null) {
                                    rewardListener.onRewardVerify();
                                }
                                boolean isRewardAble = false;
                                if (RewardVideoView.hasClickReward(RewardVideoView.this) || RewardVideoView.hasInstallReward(RewardVideoView.this)) {
                                    isRewardAble = true;
                                }
                                ReportUtil.reportRewardVerify(adModel, posId, -1, isRewardAble);
                            }
                            Toast.makeText(RewardVideoView.getAppContext(RewardVideoView.this),
                                    ByteStringDecoder.decode(new byte[]{}, 204), 0).show();
                        }
                    }
                });
            }

            @Override
            public void onVideoPrepared() {
                RewardVideoView.resetFlags(RewardVideoView.this);
                RewardVideoView.this.refreshProgress(0L);
                RewardVideoView.stopProgressTimer(RewardVideoView.this);
                if (RewardVideoView.getVideoListener(RewardVideoView.this) != null) {
                    RewardVideoView.getVideoListener(RewardVideoView.this).onVideoPrepared();
                }
            }

            @Override
            public void onVideoCompletion() {
                RewardVideoView.setFinished(RewardVideoView.this, true);
                playCompleted = true;
                RewardVideoView.this.updateProgress(0L);
                RewardVideoView.this.onVideoEnd();
                if (RewardVideoView.getVideoListener(RewardVideoView.this) != null) {
                    RewardVideoView.getVideoListener(RewardVideoView.this).onVideoCompletion();
                }
            }

            @Override
            public void onVideoPause() {
                if (mediaListener != null) {
                    mediaListener.onVideoPause();
                }
                if (RewardVideoView.getVideoListener(RewardVideoView.this) != null) {
                    RewardVideoView.getVideoListener(RewardVideoView.this).onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (mediaListener != null) {
                    mediaListener.onVideoPlay();
                }
                if (RewardVideoView.getVideoListener(RewardVideoView.this) != null) {
                    RewardVideoView.getVideoListener(RewardVideoView.this).onVideoResume();
                }
            }

            @Override
            public void onVideoStart() {
                RewardVideoView.setStartTime(RewardVideoView.this, System.currentTimeMillis());

                if (playbackHelper != null) {
                    playbackHelper.markStarted();
                }

                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                    mediaListener.onVideoPlay();
                }

                if (RewardVideoView.getStartState(RewardVideoView.this) == 0) {
                    placementId = System.currentTimeMillis();
                    if (rewardListener != null) {
                        rewardListener.onAdShow();
                    }
                }

                if (RewardVideoView.getAdLoopCount(RewardVideoView.this) == 0) {
                    RewardVideoView.this.onRewardEarned(1);
                }

                RewardVideoView.onAdStarted(RewardVideoView.this, adModel);
                ReportUtil.reportVideoStart(adModel, posId, sourceTag, String.valueOf(ReportSource.DEFAULT));

                if (!RewardVideoView.isSentStart(RewardVideoView.this)) {
                    RewardVideoView.setSkipEnabled(RewardVideoView.this, true);
                    EventReporter.report(adModel, ReportEvent.VIDEO_START, posId, null);
                }

                if (RewardVideoView.getStartState(RewardVideoView.this) == 2) {
                    RewardVideoView.updateRenderState(RewardVideoView.this);
                }

                if (RewardVideoView.getVideoListener(RewardVideoView.this) != null) {
                    RewardVideoView.getVideoListener(RewardVideoView.this).onVideoStart();
                }
                if (!isRunning && !inEndCard && adCloseCount == 0) {
                    RewardVideoView.this.startCountdown();
                }
                RewardVideoView.onPlayStarted(RewardVideoView.this);
            }

            @Override
            public void onProgressUpdate(long position, long duration) {
                currentPosition = position;
                videoDuration = duration;

                // Near the end: stop the progress timer once, shortly after
                if (duration - position <= 500L) {
                    RewardVideoView.onCountdownTick(RewardVideoView.this);
                    if (!scheduled) {
                        scheduled = true;
                        postDelayed(postTask, 500L);
                    }
                }

                // Every few callbacks, a position that has not moved means the player is stuck
                RewardVideoView.incrementCounter(RewardVideoView.this, 1);
                if (RewardVideoView.getProgressCount(RewardVideoView.this) % RewardVideoView.getReportInterval(RewardVideoView.this) == 0) {
                    if (Math.abs(RewardVideoView.getStartPosition(RewardVideoView.this) - position) < 1000L) {
                        RewardVideoView.this.release();
                        if (mediaListener != null) {
                            mediaListener.onVideoError(new VivoAdError(40221, ByteStringDecoder.decode(new byte[]{}, 28)));
                        }
                        if (playbackHelper != null) {
                            playbackHelper.stopPlay();
                        }
                        RewardVideoView.setPendingFlag(RewardVideoView.this, true);
                        RewardVideoView.setAdClosedFlag(RewardVideoView.this, true);
                        RewardVideoView.reportPlayStopped(RewardVideoView.this, adModel);
                        return;
                    }
                    RewardVideoView.onStepProgress(RewardVideoView.this, position);
                }

                long second = position / 1000L;
                if (second >= RewardVideoView.getAdLoopCount(RewardVideoView.this)) {
                    RewardVideoView.this.onRewardEarned(1);
                }

                RewardVideoView.this.refreshProgress(position);

                String pos = ByteStringDecoder.decode(new byte[]{}, 221);
                pos += second;
                pos += ByteStringDecoder.decode(new byte[]{}, 116);
                pos += RewardVideoView.getAdLoopCount(RewardVideoView.this);
                LogUtil.log(ByteXorDecoder.decode(new byte[]{}, 142), pos);

                if (!RewardVideoView.isProgressSent(RewardVideoView.this)) {
                    if ((float) (position + 1000L) / duration > RewardVideoView.getSkipPercent(RewardVideoView.this) / 100.0F) {
                        RewardVideoView.setLoadedFlag(RewardVideoView.this, true);

                        if (isRunning) {
                            if (adCloseCount == 0 && RewardVideoView.this.endCardController != null) {
                                RewardVideoView.this.endCardController.onRewardReached();
                            }
                        } else {
                            RewardVideoView.this.endCardController.onProgressReached();
                        }
                    }
                }

                if (RewardVideoView.this.rewardByTime && second >= RewardVideoView.getSkipSeconds(RewardVideoView.this) && !RewardVideoView.this.rewardGranted) {
                    if (RewardVideoView.isRewardEligible(RewardVideoView.this)) {
                        RewardVideoView.this.rewardGranted = true;
                        if (RewardVideoView.isEndCardPlaying(RewardVideoView.this) && RewardVideoView.this.playbackHelper != null) {
                            RewardVideoView.pauseAdState(RewardVideoView.this);
                            RewardVideoView.setFinishedFlag(RewardVideoView.this, true);
                        }
                        if (RewardVideoView.this.playerView != null) {
                            RewardVideoView.this.playerView.setRewarded(true);
                        }
                        if (RewardVideoView.getActionView(RewardVideoView.this) != null && RewardVideoView.this.adModel != null
                                && RewardVideoView.this.adModel.getActionInfo() != null && RewardVideoView.getInfoView(RewardVideoView.this) != null) {
                            RewardVideoView.getActionView(RewardVideoView.this).setVisibility(1);
                            RewardVideoView.getInfoView(RewardVideoView.this).setVisibility(1);
                            if (RewardVideoView.this.endCardController != null && RewardVideoView.this.playbackHelper != null
                                    && RewardVideoView.getRenderedView(RewardVideoView.this) != null
                                    && RewardVideoView.getRenderedView(RewardVideoView.this).getVirtualView() != null
                                    && RewardVideoView.getRenderedView(RewardVideoView.this).getVirtualView().getDynamicCondition() != null) {
                                RewardVideoView.setAutoPlay(RewardVideoView.this, RewardVideoView.getRenderedView(RewardVideoView.this)
                                        .getVirtualView().getDynamicCondition().isClickable(RewardVideoView.this.playbackHelper));
                                if (RewardVideoView.isLoopable(RewardVideoView.this)) {
                                    RewardVideoView.this.endCardController.showClickable();
                                }
                            }
                        }

                        if (RewardVideoView.isEndCardPending(RewardVideoView.this)) {
                            RewardVideoView.onEndCardShown(RewardVideoView.this);
                        }
                    } else {
                        ReportUtil.reportRewardCheck(RewardVideoView.this.adModel, RewardVideoView.this.posId, 2, 1);
                        RewardVideoView.onAdDismissed(RewardVideoView.this);
                    }
                }

                if (!RewardVideoView.isAdUnlocked(RewardVideoView.this)) {
                    RewardVideoView.reportProgressEnd(RewardVideoView.this, position);
                }
                if (RewardVideoView.getVideoListener(RewardVideoView.this) != null) {
                    RewardVideoView.getVideoListener(RewardVideoView.this).onProgressUpdate(position, duration);
                }

                RewardVideoView.setDuration(RewardVideoView.this, second);
                RewardVideoView.this.onProgress(second);
            }

            @Override
            public void onNetworkChanged(int status) {
                if (playbackHelper != null && status != 0) {
                    if (RewardVideoView.isDownloadReady(RewardVideoView.this)) {
                        playbackHelper.resumePlay();
                    } else {
                        RewardVideoView.setTimerRunning(RewardVideoView.this, true);
                    }
                }
            }

            @Override
            public void onVideoBlocked() {
                if (!RewardVideoView.isLoadComplete(RewardVideoView.this)) {
                    RewardVideoView.setPendingClose(RewardVideoView.this, true);
                    long progress = 0L;
                    if (playbackHelper != null) {
                        progress = playbackHelper.getPlayProgress();
                    }
                    ReportUtil.reportVideoBlock(adModel, posId, sourceTag, String.valueOf(ReportSource.DEFAULT), progress,
                            RewardVideoView.getAdDuration(RewardVideoView.this));
                }
            }
        };
        gestureListener = new GestureActionListener() {
            @Override
            public void onGestureTriggered(final int type, final AdClickInfo adClickInfo) {
                RewardVideoView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (type == 1) {
                            ShakeInteractionView shakeView = new ShakeInteractionView(RewardVideoView.getAppContext(RewardVideoView.this));
                            adClickInfo.setTouchStartTime(RewardVideoView.getTouchStartTime(RewardVideoView.this))
                                    .setTouchEndTime(RewardVideoView.getTouchEndTime(RewardVideoView.this))
                                    .setShakeView(shakeView).setClickSource(ClickSource.GESTURE);
                            RewardVideoView.bindGestureView(RewardVideoView.this, RewardVideoView.getGestureView(RewardVideoView.this), adClickInfo);
                        } else if (adCallback != null) {
                            SlideInteractionView slideView = new SlideInteractionView(RewardVideoView.getAppContext(RewardVideoView.this));
                            adClickInfo.setTouchStartTime(RewardVideoView.getTouchStartTime(RewardVideoView.this))
                                    .setTouchEndTime(RewardVideoView.getTouchEndTime(RewardVideoView.this))
                                    .setClickX(0.0).setClickY(0.0).setSlideView(slideView)
                                    .setClickSource(ClickSource.GESTURE);
                            adCallback.onGestureClick(RewardVideoView.getGestureView(RewardVideoView.this), adClickInfo);
                        }
                    }
                });
            }

            @Override
            public void onGestureEnd() {
                if (RewardVideoView.isEndCardPlaying(RewardVideoView.this)) {
                    RewardVideoView.setFinishedFlag(RewardVideoView.this, false);
                    RewardVideoView.refreshAdState(RewardVideoView.this);
                }
                RewardVideoView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        RewardVideoView.onAdDismissed(RewardVideoView.this);
                    }
                });
            }

            @Override
            public void onGestureStart() {
                RewardVideoView.setGestureActive(RewardVideoView.this, true);
            }

            @Override
            public void onProgressChanged(int progress) {
            }
        };
        dialogStateListener = new DialogStateListener() {
            @Override
            public void dismiss() {
                dialogShowing = false;
                RewardVideoView.this.resumeForUser();
            }

            @Override
            public void onShow() {
                dialogShowing = true;
                RewardVideoView.this.pauseForUser();
            }
        };
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                RewardVideoView.this.getViewTreeObserver().removeOnPreDrawListener(RewardVideoView.getPreDrawListener(RewardVideoView.this));
                if (RewardVideoView.getStartState(RewardVideoView.this) == 3) {
                    RewardVideoView.updateRenderState(RewardVideoView.this);
                }
                ReportUtil.reportRender(adModel, adPosition);
                return true;
            }
        };
        closeRunnable = new SafeRunnable() {
            @Override
            public void safelyRun() {
                RewardVideoView.this.onRewardEarned(-1);
            }
        };
        broadcastListener = new BroadcastListener() {
            @Override
            public void onBroadcast(BroadcastMessage message) {
                LogUtil.log(ByteXorDecoder.decode(new byte[]{}, 144),
                        ByteStringDecoder.decode(new byte[]{}, 109));
                if (!RewardVideoView.isDeeplinkAd(RewardVideoView.this)) {
                    if (adModel != null && adModel.getAdStyle() >= 3 && adModel.getAdStyle() <= 5) {
                        return;
                    }
                }
                if (RewardVideoView.isBroadcastBlocked(RewardVideoView.this)) {
                    return;
                }
                if (RewardVideoView.getAppContext(RewardVideoView.this) instanceof Activity) {
                    BroadcastManager.dispatch(message, adModel, (Activity) RewardVideoView.getAppContext(RewardVideoView.this));
                }
            }
        };
        this.context = context;
        hostContext = context;
        this.adParams = adParams;
        this.sceneType = sceneType;
        specialScene = sceneType == 45 ? true : special;
        interactionView = new AdInteractionView(context);
        adView = new DefaultAdRenderer(context);
        rewardWidget = new RewardWidgetView(context);
    }
}

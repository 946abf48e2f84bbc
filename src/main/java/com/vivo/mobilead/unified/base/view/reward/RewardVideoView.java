/*
 * Runs a full-screen rewarded video ad: it binds an AdItem to a virtual-view template, creates and
 * starts a RewardVideoPlayer, follows playback progress to decide when the reward is given, shows
 * interaction cards, an H5 cover and an end card, and sends every click through reporting and
 * AdClickHelper. setAdData must run before anything else, because it finds the named child views,
 * builds the end-card and button helpers and starts the player; after that the MediaCallback
 * events drive countdowns, reward checks and card display. The reward is held by the volatile
 * isRunning flag: onRewardEarned, grantReward and the error path each set it only while it is
 * still false. Lifecycle hooks (pause, resume, onWindowFocusChanged, onPause, onDestroyView) pause
 * or release the player, countdowns, scheduler, broadcast listeners and posted tasks. Many static
 * accessors give the anonymous listeners access to private state and steps.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ad.model.ActiveButton;
import com.vivo.ad.model.AdActionInfo;
import com.vivo.ad.model.AdButton;
import com.vivo.ad.model.AdClickData;
import com.vivo.ad.model.AdCountdown;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdDisplayConfig;
import com.vivo.ad.model.AdExtModel;
import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdInteraction;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdRect;
import com.vivo.ad.model.AdReportInfo;
import com.vivo.ad.model.AdRewardInfo;
import com.vivo.ad.model.AdSettings;
import com.vivo.ad.model.AdTimedInteraction;
import com.vivo.ad.model.VideoInfo;
import com.vivo.ad.model.ButtonGroup;
import com.vivo.ad.model.ButtonResource;
import com.vivo.ad.model.ClickArea;
import com.vivo.ad.model.ClickTagUtils;
import com.vivo.ad.model.InteractionConfig;
import com.vivo.ad.model.ReportExtra;
import com.vivo.ad.model.TaskInteractionConfig;
import com.vivo.ad.model.TimedRewardInfo;
import com.vivo.ad.model.TouchConfig;
import com.vivo.ad.ui.dialog.AdDialogBuilder;
import com.vivo.ad.ui.dialog.AdDialogListener;
import com.vivo.ad.view.AdClickDialog;
import com.vivo.ad.view.AnimationSceneView;
import com.vivo.ad.view.dialog.DialogStateListener;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.container.IDynamicCondition;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.google.android.exoplayer3.exception.BaseException;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.cache4.CacheManager;
import com.vivo.mobilead.dialog.DialogListener;
import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.AdPolicyManager;
import com.vivo.mobilead.manager.AppAdManager;
import com.vivo.mobilead.manager.JumpAdManager;
import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.manager.WebAdManager;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VafRenderContext;
import com.vivo.mobilead.model.VirtualViewHolder;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.model.constant.AdInfo;
import com.vivo.mobilead.model.constant.ClickSource;
import com.vivo.mobilead.model.constant.ClickTarget;
import com.vivo.mobilead.model.constant.ReportEvent;
import com.vivo.mobilead.nnative.NativeAdState;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.proxy.ProxyServer;
import com.vivo.mobilead.report.constant.ReportSource;
import com.vivo.mobilead.response.ParserBase;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.GestureActionListener;
import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.dynamic.widget.ActionButtonWidget;
import com.vivo.mobilead.unified.base.dynamic.widget.MuteButtonWidget;
import com.vivo.mobilead.unified.base.dynamic.widget.VideoWidget;
import com.vivo.mobilead.unified.base.error.ErrorCodeMapper;
import com.vivo.mobilead.unified.base.media.MediaDialogCallback;
import com.vivo.mobilead.unified.base.media.view.VideoControlView;
import com.vivo.mobilead.unified.base.media.view.WebCardView;
import com.vivo.mobilead.unified.base.media.widget.InteractiveView;
import com.vivo.mobilead.unified.base.media.widget.VideoPlayView;
import com.vivo.mobilead.unified.base.template.action.ActionLayer;
import com.vivo.mobilead.unified.base.template.widget.ActionWidget;
import com.vivo.mobilead.unified.base.template.widget.MediaWidget;
import com.vivo.mobilead.unified.base.template.widget.PageWidget;
import com.vivo.mobilead.unified.base.touch.TouchTracker;
import com.vivo.mobilead.unified.base.touch.component.WebComponent;
import com.vivo.mobilead.unified.base.touch.view.ActionBar;
import com.vivo.mobilead.unified.base.touch.view.ItemView;
import com.vivo.mobilead.unified.base.touch.widget.CloseWidget;
import com.vivo.mobilead.unified.base.touch.widget.IndexedView;
import com.vivo.mobilead.unified.base.touch.widget.RewardVideoPlayer;
import com.vivo.mobilead.unified.base.touch.widget.TouchView;
import com.vivo.mobilead.unified.base.view.AdInteractionView;
import com.vivo.mobilead.unified.base.view.DefaultAdRenderer;
import com.vivo.mobilead.unified.base.view.ImageAdView;
import com.vivo.mobilead.unified.base.view.InstallButtonView;
import com.vivo.mobilead.unified.base.view.InteractionView;
import com.vivo.mobilead.unified.base.view.TimedAdViewHolder;
import com.vivo.mobilead.unified.base.view.VideoAdView;
import com.vivo.mobilead.unified.base.view.click.AdHolderView;
import com.vivo.mobilead.unified.base.view.click.PlainAdView2;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.base.view.dialog.RewardExitDialog;
import com.vivo.mobilead.unified.base.view.dialog.listener.DialogClickListener;
import com.vivo.mobilead.unified.base.view.gesture.ShakeInteractionView;
import com.vivo.mobilead.unified.base.view.gesture.SlideInteractionView;
import com.vivo.mobilead.unified.base.view.h5.overlay.AdOverlayController;
import com.vivo.mobilead.unified.base.view.h5.overlay.WebCallback;
import com.vivo.mobilead.unified.base.view.holder.AdViewHolder;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;
import com.vivo.mobilead.unified.base.view.player.progress.ProgressController;
import com.vivo.mobilead.unified.base.view.jsbridge.JsBridgeView;
import com.vivo.mobilead.unified.base.view.reward.layer.LayerController;
import com.vivo.mobilead.unified.base.view.reward.overlay.OverlayView;
import com.vivo.mobilead.unified.base.view.reward.panel.PanelController;
import com.vivo.mobilead.unified.base.view.reward.state.RewardStateListener;
import com.vivo.mobilead.unified.base.view.reward.tip.RewardTipView;
import com.vivo.mobilead.unified.base.view.reward.widget.RewardWidgetView;
import com.vivo.mobilead.unified.base.view.widget.AdStateListener;
import com.vivo.mobilead.unified.base.view.widget.ButtonClickListener;
import com.vivo.mobilead.unified.base.view.widget.helper.AdButtonHelper;
import com.vivo.mobilead.unified.confirm.ConfirmDialogManager;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.state.GlobalStateManager;
import com.vivo.mobilead.unified.timer.UnifiedAdManager;
import com.vivo.mobilead.util.AdClickHelper;
import com.vivo.mobilead.util.AdClickUtils;
import com.vivo.mobilead.util.AdComponentInfoUtils;
import com.vivo.mobilead.util.AdPreloader;
import com.vivo.mobilead.util.AdStyleUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.AdTouchListener;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdVisibilityUtils;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ButtonTextUtils;
import com.vivo.mobilead.util.ClickAreaChecker;
import com.vivo.mobilead.util.ClickRecorder;
import com.vivo.mobilead.util.ClickStats;
import com.vivo.mobilead.util.ClickTimeRecorder;
import com.vivo.mobilead.util.ClickTracker;
import com.vivo.mobilead.util.ContextUtils;
import com.vivo.mobilead.util.CountDownHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceUtils;
import com.vivo.mobilead.util.EventReporter;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.MonitorReporter;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.PackageUtils;
import com.vivo.mobilead.util.ReportInfoBuilder;
import com.vivo.mobilead.util.ReportMapBuilder;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.SessionManager;
import com.vivo.mobilead.util.ShowTaskScheduler;
import com.vivo.mobilead.util.TextDialogHelper;
import com.vivo.mobilead.util.TextViewUtils;
import com.vivo.mobilead.util.TimeTracker;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.broadcast.BroadcastHelper;
import com.vivo.mobilead.util.broadcast.BroadcastListener;
import com.vivo.mobilead.util.broadcast.BroadcastManager;
import com.vivo.mobilead.util.broadcast.BroadcastMessage;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;
import com.vivo.mobilead.video.MediaCallback;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import codec.StringDecoder;
import codec.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 激励视频主 View。
 */
public class RewardVideoView extends BaseAdView implements IEventProcessor, InteractionListener,
        BroadcastListener, DialogListener {
    boolean videoReady;
    /**
     * 无播放器时使用的播放位置
     */
    long currentPosition;
    /**
     * Duration in milliseconds, as last reported by onVideoProgress; reportProgressEnd compares
     * positions against it, reportPlayStopped sends it with a block report, and getTotalTime casts
     * it to int for click infos.
     */
    long videoDuration;
    /**
     * 媒体广告监听器，用来回调视频播放事件给上层
     */
    MediaListener mediaListener;
    /**
     * Host callback for show, click, reward-verify and close events; each call site checks it for
     * null, so without a listener the ad still plays and reports but nobody hears about clicks or
     * rewards.
     */
    UnifiedVivoRewardVideoAdListener rewardListener;
    private long pausePosition;
    /**
     * Set by pause() and cleared at the end of restoreState; while it is true onFocusChanged
     * leaves the countdown alone, checkInteractionCard shows no card and tryResumeVideo does not
     * resume.
     */
    private boolean paused;
    /**
     * Slot index sent with exposure, render and landing-page reports; the click paths
     * reportClickEvent and onRewardClick send adPosition2 instead.
     */
    protected int adPosition;
    private ViewBase rootCard;
    /**
     * Set once by onVideoProgress when the time-based reward is earned; afterwards handleClose
     * shows the end card instead of closing, and adCallback.onWidgetClick lets a click through
     * even when the jump check failed.
     */
    protected boolean rewardGranted;
    /**
     * When true, onVideoProgress grants the time-based reward once the whole seconds played reach
     * skipSeconds, checked on each progress callback.
     */
    protected boolean rewardByTime;
    ViewBase topView;
    boolean pageVisible;
    private ViewBase bottomView;
    /**
     * Lets onAreaClick accept clicks that are neither button clicks nor area clicks; without it
     * such clicks are dropped before any reward or report.
     */
    protected boolean clickAnywhere;
    /**
     * AdExtra setting chosen by layout in setAdData: key 1 normally, key 3 for the full-screen
     * style (ad style 4).
     */
    private AdSettings adInfo;
    private int styleType;
    /**
     * 广告数据模型，包含广告的全部信息
     */
    AdItem adModel;
    BackUrlInfo backUrlInfo;
    private ViewBase iconView;
    /**
     * Placement id copied in setAdData and attached to nearly every report, click info and
     * landing-page call.
     */
    String posId;
    private ViewBase cardView;
    private boolean videoStarted;
    int adType;
    /**
     * Points at the same RewardVideoPlayer as videoView once setupVideo creates it; pauseAdState,
     * refreshAdState, the error handler and the stall check go through this reference.
     */
    VideoPlayView playbackHelper;
    private NativeText titleText;
    private int playCount;
    private boolean firstPlay;
    private NativeImage iconImage;
    private boolean soundMuted;
    String sourceTag;
    /**
     * Chooses the ClickStats area code in the button and icon callbacks: 4 or 2 inside the end
     * card, 3 or 1 during play, the higher value when the ad carries jump info.
     */
    protected boolean inEndCard;
    /**
     * Player control view; getActionView assigns it from endCardBase when that is an ActionWidget.
     * It is marked covered while an interaction card or cover sits on top and uncovered when they
     * are removed.
     */
    VideoControlView playerView;
    boolean playCompleted;
    private boolean closeClicked;
    private int closeCountdown;
    private boolean clickReported;
    private boolean showReported;
    /**
     * True while a dialog opened from the click callbacks or dialogStateListener is up;
     * refreshAdState and checkPlayState do not restart playback while it is set, so it must be
     * cleared before resuming.
     */
    boolean dialogShowing;
    private boolean backPressed;
    private boolean skipShown;
    private boolean detached;
    private boolean rewardReported;
    private boolean clickedOnce;
    /**
     * Mute state flipped by the mute action in process() and written by setMute; the value is
     * pushed to the video widget, mute button, close widget icons, action bar and player view.
     */
    boolean isMuted;
    private boolean skipClicked;
    private boolean viewDetached;
    private boolean pausedByUser;
    /**
     * 奖励是否已发放，确保仅触发一次
     */
    volatile boolean isRunning;
    /**
     * Cleared by resetFlags on every prepare and set by onPlayStarted at the end of onVideoStart,
     * so onVideoStart sends the VIDEO_START event only on the first start after a prepare.
     */
    private boolean startReported;
    /**
     * Set by reportProgressEnd once the position reaches the duration; while it is set
     * onVideoProgress sends no further play-progress report.
     */
    private boolean endReported;
    /**
     * Percentage of the duration, 80 at start, that onVideoProgress compares (position + 1000) /
     * duration against; getSkipPercent reads it.
     */
    private int cachedWidth;
    private int cachedHeight;
    /**
     * Count of onVideoProgress callbacks since the last prepare; the stall check runs whenever it
     * is a multiple of bufferPercent, and resetFlags sets it back to 0.
     */
    private int progressCallCount;
    private long startTime;
    /**
     * Main-looper handler used for the posted error decision and the delayed end-card close
     * button; cleanup and releaseResources clear all its callbacks and messages.
     */
    private Handler handler;
    private long lastDrawTime;
    private boolean closeShown;
    private ViewBase endImageView;
    boolean closeEnabled;
    /**
     * Countdown controller bound to the template root in bindViews; initCountdown falls back to it
     * when the card renderer has no controller of its own.
     */
    protected CountdownViewController endCardController;
    private boolean isEndCardReady;
    boolean isAutoPlay;
    private MediaDialogCallback dialogCallback;
    private boolean installReported;
    /**
     * Interval in progress callbacks, 6 at start, between stall checks in onVideoProgress;
     * getReportInterval reads it.
     */
    private int bufferPercent;
    private boolean dialogPending;
    private boolean isInstallPrompted;
    private boolean isHandledBack;
    protected long clickTime;
    /**
     * Selects the reward flow: with 0 a close goes straight to handleClose, with 1 every click
     * calls grantReward first and a close before the reward shows the reward dialog.
     */
    public int adCloseCount;
    private boolean isMiddleCardShown;
    private boolean isAdClosed;
    private int maxDuration;
    private volatile long lastProgressTime;
    protected boolean interactive;
    /**
     * Gate for updateFocusState, which does nothing until it is set; the download confirm dialog
     * sets it when the user cancels.
     */
    protected boolean isAppInstalling;
    // Seconds spent in the foreground
    private int adSkipSeconds;
    private boolean isFirstShow;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Central click sink: template, gesture, JS, button-helper and dialog paths all end in one of
     * its methods, which grant the reward where allowed, report the click and hand it to
     * AdClickHelper.
     */
    protected AdClickCallback adCallback;
    /**
     * Jump callback given to AdClickHelper; after a jump it updates the end state, and for
     * landscape and app ads it intercepts the jump by returning true.
     */
    private AdClickHelper.JumpCallback callback;
    /**
     * Forwards clicks from install buttons and interactive views, with coordinates reset to 0, to
     * adCallback.onWidgetClick; other view types and a missing ad or click info are ignored.
     */
    private final AdWidgetClickListener widgetClickListener;
    private DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener exitDismissListener;
    /**
     * Player callbacks; error, prepare, start, progress, completion, pause, resume, network and
     * block events all land here and drive reward, countdown, card checks and reporting.
     */
    MediaCallback adEventListener;
    private final GestureActionListener gestureListener;
    private DialogStateListener dialogStateListener;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    /**
     * Calls onRewardEarned(-1) when it runs; scheduleAutoClose posts it after closeDelay seconds,
     * and releaseTimerTask and onDestroyView remove it.
     */
    private final SafeRunnable closeRunnable;
    // Registered for the ad's broadcasts when the ad is clicked
    protected final BroadcastListener broadcastListener;
    /**
     * Context given at construction; Activity checks for the feedback dialog and broadcast
     * handling use this field, while most other calls use getContext().
     */
    private Context context;
    private AdParams adParams;
    private int sceneType;
    private boolean specialScene;
    /**
     * 对外交互视图
     */
    private InteractionView interactionView;
    /**
     * Exit dialog shown by showRewardDialog; setAdData replaces the default renderer with a
     * VideoAdView or ImageAdView depending on AdExtra view type and style.
     */
    private RewardExitDialog<AdItem> adView;
    RewardWidgetView rewardWidget;
    /**
     * Single-thread pool created by startProgressMonitor; a non-null value means monitoring has
     * already started, so at most one pool is created per view. release shuts it down.
     */
    private volatile ScheduledExecutorService scheduler;
    boolean autoPlay;
    protected long showTime;
    long elapsedTime;
    private boolean windowFocused;
    private boolean endCardShown;
    /**
     * Raw screen coordinates of the latest touch, updated on every dispatched event and attached
     * to clicks from reportClick and to JS conversion clicks.
     */
    private int rawTouchX;
    private int rawTouchY;
    String adToken;
    private int countdownSeconds;
    private long lastClickTime;
    private ViewBase closeButtonView;
    boolean muted;
    private ViewBase closeView;
    ViewBase skipView;
    /**
     * Second threshold for the time-based reward in onVideoProgress, read through getSkipSeconds.
     */
    private int skipSeconds;
    private ViewBase coverView;
    private PageWidget endPageWidget;
    private CommonWebView webView;
    boolean closed;
    private RewardStateListener stateListener;
    /**
     * Interaction config taken from AdExtra in setAdData; onProgress uses its showTime to start
     * the corner animation and its hideTime to collapse the card.
     */
    private InteractionConfig clickInfo;
    /**
     * Coordinates of the last ACTION_UP, both raw and relative to this view, recorded by
     * dispatchTouchEvent.
     */
    private int upRawX;
    private int upRawY;
    private int upX;
    private int upY;
    /**
     * True while the H5 cover is visible; checkCover sets it when it shows the cover, resetState
     * clears it, and createAdInfo uses the cover area while it is set.
     */
    private boolean coverShown;
    MediaWidget actionHandler;
    private int cardState;
    private NativeImage secondaryIcon;
    protected boolean started;
    private boolean deepLinkTried;
    private ViewBase endCardBase;
    private AdButtonHelper adButtonHelper;
    private ActionLayer actionView;
    /**
     * Touch cover over the active button; getActionView enables touch tracking on it or hides it
     * depending on the active button's configuration.
     */
    private ViewBase buttonCoverView;
    /**
     * Once set, onVideoProgress skips the progress-percentage check; setLoadedFlag sets it on
     * reaching the threshold or on an error, and resetFlags clears it on prepare.
     */
    private boolean completeReported;
    private boolean closeReported;
    private boolean replayed;
    private RewardLayer rewardLayer;
    boolean destroyed;
    private boolean countdownFinished;
    private boolean landscape;
    private boolean resumePending;
    protected boolean webViewLoaded;
    private boolean skipEnabled;
    private boolean errorReported;
    private boolean audioFocused;
    volatile boolean released;
    private int progressPercent;
    private int elapsedSeconds;
    private int totalSeconds;
    private boolean endCardClicked;
    private ViewBase bottomBar;
    boolean clickable;
    private TouchTracker touchTracker;
    private boolean interactionTriggered;
    private boolean autoClosed;
    private boolean firstFrameRendered;
    /**
     * Overlay controller for the end card, cover, tip, banner and countdown; created in the
     * constructor and bound to the ad in setAdData.
     */
    AdOverlayController cardRenderer;
    boolean isCompleted;
    protected boolean interactionEnabled;
    private String clickExtra;
    private boolean isInBackground;
    private String cacheKey;
    /**
     * Set from AdStyleUtils.isEndingStyle in setAdData; it makes handleClose and the end page show
     * the end card rather than close.
     */
    protected boolean hasEndCard;
    private ViewBase rootView;
    protected boolean cleanupNeeded;
    private OverlayView overlayView;
    String sourceAppend;
    private boolean hasShownEndCard;
    VideoWidget videoWidget;
    private NativeImage feedbackIcon;
    /**
     * When set, handleClose follows closeMode alone instead of looking at hasEndCard.
     */
    private boolean isEndCardMode;
    protected boolean isEndPage;
    private boolean isMediaPrepared;
    private AdButtonHelper buttonHelper;
    MuteButtonWidget muteButton;
    boolean isStarted;
    private boolean skipAllowed;
    private boolean isVideoError;
    private boolean isStopped;
    private RewardBarView rewardBar;
    private boolean isReported;
    private boolean isFirstPlay;
    /**
     * When set, handleClose releases and closes at once, without any end card.
     */
    private boolean closeDirectly;
    private boolean isRewardReached;
    /**
     * Read by handleClose: once the video counts as finished, a close ends the ad instead of
     * showing the end card.
     */
    volatile boolean isVideoFinished;
    private boolean isAdClicked;
    private int videoWidth;
    private int videoHeight;
    private boolean dialogOption;
    protected LayerController layerController;
    private boolean isClickEnabled;
    private boolean interactionReady;
    /**
     * Close type (0, 1 or 2) stored by handleCloseClick; handleClose reads it and showEndCard
     * passes it to the end card as its state.
     */
    public int closeMode;
    private boolean isBackground;
    private boolean isBarVisible;
    private DialogInterface.OnDismissListener dialogDismissListener;
    private AdClickHelper.JumpCallback clickCallback;
    /**
     * Calls triggerInteraction with the ad's interaction type, or 2 when no ad is bound;
     * startInteractionTimer posts it after the configured delay and onDestroyView removes it.
     */
    private final SafeRunnable interactionRunnable;
    private boolean isDestroyed;
    PanelController panelController;
    private boolean isCompletionReported;
    /**
     * Read by onMessage, which handles broadcasts only while it is true, by the JS conversion
     * path, which sends status 3 or 4 instead of 0 when it is set, and by onDestroyView for reward
     * styles 3 to 5.
     */
    protected boolean isDetached;
    private String clickTag;
    /**
     * Countdown started by setupCountdownTimer; updateCountdown pauses and resumes it, and it is
     * set to null when it finishes or is cancelled.
     */
    private CountDownHelper countDownHelper;
    private boolean isPlayEnded;
    private int showCount;
    /**
     * Position stored at the previous stall check in onVideoProgress; the next check compares
     * against it.
     */
    private long lastPosition;
    private boolean isPrepared;
    private ViewBase headerView;
    protected boolean isEndCardShown;
    protected boolean landingPageEnabled;
    private boolean hasReportedSkip;
    private WebComponent landingPageWidget;
    private WebComponent jsCardWidget;
    private boolean jsVideoPlaying;
    /**
     * JS bridge of the JS card; while it is non-null checkCover may still show the H5 cover, and
     * resetState destroys it.
     */
    private JsBridgeView controller;
    private ReportExtra reportExtra;
    private int skipDelay;
    private int closeDelay;
    private ViewBase videoInfoView;
    private boolean endCardEnabled;
    /**
     * Action bar found in the template; positions, durations and play records are read from it
     * when present, otherwise from currentPosition and durationMillis.
     */
    ActionBar actionBar;
    private int rewardTime;
    private NativeImage bgImage;
    private boolean isLandscape;
    protected boolean shouldAutoClose;
    private boolean closeButtonShowing;
    private boolean hasReplayed;
    private boolean isDialogShowing;
    private int countDownSeconds;
    private boolean isWebLoaded;
    /**
     * Interaction card added by checkInteractionCard; releaseEndCard removes it from its parent,
     * releases it and clears this field.
     */
    private InterstitialCardView interstitialCard;
    boolean isVideoCompleted;
    private boolean hasShownGuide;
    /**
     * True while an interaction card is shown; it blocks another card, stops the button helper
     * from getting progress and keeps checkPlayState from restarting play.
     */
    private boolean endCardShowing;
    /**
     * Set when the interaction card is released or playback is treated as stuck; resumePlayback
     * then reloads the action bar and seeks it to currentPosition before starting.
     */
    private boolean pendingSeek;
    private boolean isClosing;
    private boolean hasClicked;
    private boolean isReady;
    private boolean isRewardVerified;
    private boolean isSkipShown;
    private boolean isPageFinished;
    private boolean isWebCardShown;
    private ViewBase floatingView;
    private boolean shownMiddleCard;
    private boolean isInstalled;
    /**
     * Seconds left until the reward, written by onPlayProgress and the JS seek bridge and shown in
     * the reward dialog title.
     */
    private volatile long remainingSeconds;
    private boolean isEndCardClicked;
    private LightComponentsListener actionCallback;
    private VafRenderContext adContext;
    private boolean isClosed;
    private AdViewHolder<AdItem> adHolder;
    /**
     * 无播放器时使用的视频时长
     */
    long durationMillis;
    protected boolean taskCardShown;
    private boolean rewardDialogShown;
    protected int layoutType;
    private AdClickDialog dialogView;
    private ViewBase templateView;
    protected boolean webViewShowing;
    private boolean animating;
    private WebCardView webCardView;
    private boolean isVideoEnded;
    boolean adShown;
    private int viewLeft;
    private int viewTop;
    private ViewBase downloadButton;
    private ViewBase downloadView;
    private boolean tipActive;
    private int iconType;
    protected boolean cardMode;
    private boolean isSkipEnabled;
    protected boolean videoClicked;
    private boolean pauseOnOverlay;
    private ViewBase titleView;
    private ViewBase descView;
    private boolean videoLoaded;
    private int viewWidth;
    private int viewHeight;
    private boolean videoFailed;
    boolean userPaused;
    private boolean loadFailed;
    private boolean webCardPlaying;
    private boolean taskCardShowing;
    private boolean skipped;
    private int playedTime;
    private long lastProgressMillis;
    private boolean shown;
    boolean webMode;
    protected RewardTipView tipView;
    private boolean finished;
    /**
     * Set by onRewardReady once the countdown reaches the reward time in rewardMode 1; grantReward
     * and the rewarded dialog title require it.
     */
    private boolean rewardReady;
    /**
     * Seconds of play needed for the reward, taken from AdExtra or TimedRewardInfo in setAdData
     * and capped to the video length by updateRewardSeconds.
     */
    private int rewardSeconds;
    private boolean broadcastOnClose;
    private AdClickDialog.DialogListener alertDialogHelper;
    private boolean configured;
    boolean pausedByClick;
    protected boolean rewardOnClick;
    private String extraInfo;
    private String videoUrl;
    /**
     * When set, countdown pause and resume go to the shared UnifiedAdManager instead of the local
     * countDownHelper.
     */
    private boolean sharedCountdown;
    private int videoMode;
    protected boolean clickFlagEnabled;
    private boolean prepared;
    protected int lastClickArea;
    protected boolean detailEnabled;
    private int detailType;
    private ViewBase mainView;
    private boolean loopVideo;
    /**
     * Player view created once by setupVideo and added at index 0, so the template views added
     * later sit above it.
     */
    RewardVideoPlayer videoView;
    private NativeImage logoImage;
    protected boolean fullScreenStyle;
    CloseWidget closeWidget;
    protected boolean useAltRewardTime;
    boolean videoCompleted;
    private boolean stopped;
    private boolean userLeaving;
    private boolean bottomAreaClickable;
    /**
     * Interaction card whose action text updateFocusState refreshes; focus tracking runs only
     * while it is set.
     */
    private InterstitialCardView adStateListener;
    boolean clickBlocked;
    private boolean topAreaClickable;
    private boolean adClicked;
    private boolean appInstalled;
    /**
     * Set when the end card starts; gesture end and the time-based reward check it to resume or
     * pause play.
     */
    private boolean endCardStarted;
    private boolean playFinished;
    /**
     * Whether the end-card page finished loading and whether it was clicked; startPlayback shows
     * the close button at once when the page was clicked but not loaded.
     */
    private boolean webLoaded;
    private boolean webClicked;
    private boolean countdownShown;
    private boolean autoClose;
    private int countdownDelay;
    private int closeShowDelay;
    /**
     * Seconds before the end card's close button appears; 0 or less shows it as soon as the end
     * card starts.
     */
    private long endCardCloseDelay;
    private boolean layoutReady;
    /**
     * Controller that countdown and close-button updates go to; initCountdown sets it to the card
     * renderer's controller, or to endCardController when there is none.
     */
    protected CountdownViewController countdownController;
    private boolean rewardPending;
    private int preloadSize;
    private boolean endedByPlay;
    private boolean coverClickable;
    protected long sessionId;
    /**
     * 0 for the time-based reward through onRewardEarned, 1 when the ad's reward type is 1; mode 1
     * shows countdown text in onPlayProgress and grants on clicks in reportClick.
     */
    public int rewardMode;
    /**
     * Together with rewardPending it picks the end-card description in updateAfterPlayState; it
     * also lets a non-render player error grant the reward.
     */
    private boolean rewardTimeout;
    /**
     * Set when the reward countdown has run out, or in rewardMode 1 when the reward time is zero
     * or less.
     */
    private boolean countdownDone;
    private boolean attached;
    private boolean resumeOnBack;
    CacheManager cacheManager;
    private boolean showAdMark;
    protected boolean alternateLayout;
    /**
     * Set by the first reported click; reportPlayProgress skips reporting once it is set, and
     * finishAd passes it on as the jumped flag of closeAd.
     */
    private boolean clicked;
    private ViewBase coverView2;
    private ViewBase muteButtonView;
    private int surfaceHeight;
    private boolean completed;
    private NativeImage iconImage2;
    private boolean buttonHelperStarted;
    /**
     * Start state read by onVideoStart and the pre-draw listener: 0 stamps the show time and calls
     * onAdShow, 2 and 3 report the show through updateRenderState.
     */
    private int playerState;
    private int adVersion;
    private boolean clickWhenHidden;
    protected boolean isVideoReady;
    private ViewBase extraView;
    /**
     * Play status copied from the last click info; 1001 and 1002 count as clicks made during play.
     */
    protected int playState;
    /**
     * Position value sent with click infos from reportClickEvent and onRewardClick.
     */
    int adPosition2;
    /**
     * Replay count added to click reports; markReplayed increases it by one.
     */
    int replayCount;
    boolean showEndIcon;
    boolean hasAdvancedComponents;
    private boolean isPaused;
    private ViewBase cardBase;
    private boolean pendingShow;
    private boolean secondaryMode;
    // Time at which the view last left the foreground
    long playStartTime;
    /**
     * Last foreground flag applied by setAdForeground or updateFocusState; updateFocusState
     * ignores calls that repeat the current value.
     */
    private boolean inForeground;
    private boolean closeScheduled;
    private boolean viewsBound;
    /**
     * Stage reported by the button helper's onShown; stage 1 makes clicks grant the reward and
     * onPageResume show the end card.
     */
    public int rewardStage;
    /**
     * True when the clicks so far were all made during play (play status 1001 or 1002).
     */
    private boolean clickedDuringPlay;
    private AdReportInfo reportInfo;
    int renderType;
    boolean isMutedByUser;
    AdOverlayController overlayController;
    protected boolean isAudioOn;
    protected boolean isAdLoaded;
    protected boolean hasWebView;
    boolean isClickHandled;
    boolean isWebViewLoaded;
    volatile boolean isReleased;
    private boolean isAutoPlayPending;
    private boolean isDetachedFromWindow;
    private boolean hasReported;
    private boolean dismissed;
    private boolean isAdExposed;
    private boolean jump2Webview;
    private boolean isResumed;
    private boolean isRewardNotified;
    private boolean isCloseShown;
    private boolean isVolumeChanged;
    private boolean isClickReported;
    private boolean isCoverClicked;
    private boolean isPreloaded;
    private boolean isRetrying;
    private boolean isBackPressed;
    private boolean isFullScreen;
    private boolean isCountdownStarted;
    private boolean isCountdownFinished;
    private boolean isTemplateLoaded;
    private boolean isTemplateRendered;
    private boolean isErrorReported;
    private boolean isCacheUsed;
    private boolean isLoopPlay;
    private boolean isReplay;
    private boolean isWebViewShown;
    long playedDuration;
    private int loopCount;
    private int clickCount;
    private int currentProgress;
    private int screenOrientation;
    private int retryCount;
    private ViewBase contentView;
    ViewBase skipButtonView;
    private NativeImage coverImage;
    private RewardProgressListener progressListener;
    /**
     * Offset of the first non-zero seek from the JS video; later seeks are ignored once it is set.
     */
    private int jsVideoOffset;
    /**
     * Gesture touch times attached to shake and slide clicks; the trigger-click path sets both to
     * -999 to mark them as absent.
     */
    private long touchStartTime;
    private long touchEndTime;
    private boolean dialogReported;

    /**
     * Builds every listener up front with no ad bound; setAdData must follow before any callback
     * fires, since most of them read adModel, posId and the views it binds.
     */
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
        // Main looper, so the posted error decision and the delayed close button run on the UI
        // thread even when the player calls back elsewhere.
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
        // Puts a bundled drawable back on the icon image, then forwards to exitDismissListener,
        // which resumes playback; that field is assigned further down in this constructor, before
        // any dialog can be dismissed.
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
        // Most click kinds below grant the reward first when adCloseCount is 1, then record the
        // click time and pass the click to reporting and AdClickHelper with the jump callback.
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
                // -999 marks the touch start and end times as absent for a click that did not come
                // from a touch.
                RewardVideoView.setClickProgress(RewardVideoView.this, -999);
                RewardVideoView.setClickDuration(RewardVideoView.this, -999);
                adClickInfo.setClickType(1).setArea(3);
                RewardVideoView.callDispatchClick(RewardVideoView.this, null, adClickInfo, false, 1,
                        RewardVideoView.getClickCallback(RewardVideoView.this));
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
                adModel.markClicked();
                adClickInfo.setClickType(1);
                // The click is reported with quality -2 before AdClickHelper.handleClick runs, so
                // the report precedes the jump.
                RewardVideoView.this.reportAdShowEvent(view, adClickInfo, false, ByteStringDecoder.decode(new byte[]{}, 86), -2);
                AdClickHelper.handleClick(adClickInfo, getContext(), adModel, RewardVideoView.getClickCallback(RewardVideoView.this));
            }

            @Override
            public void onWidgetClick(View view, AdClickInfo adClickInfo) {
                // Button clicks, area clicks and clicks with a direct tag always pass; others pass
                // only if checkAdValid allows the jump, which also writes the result onto the
                // click info.
                ClickSource clickSource = adClickInfo.clickSource;
                boolean flag;
                if (clickSource != ClickSource.CLICK_BUTTON && clickSource != ClickSource.CLICK_AREA
                        && !ClickTagUtils.isDirectClick(adClickInfo.clickTag)
                        && !RewardVideoView.checkAdValid(RewardVideoView.this, adModel, adClickInfo)) {
                    flag = false;
                } else {
                    flag = true;
                }
                // Without a listener nothing happens; with one, a click that failed the jump check
                // still goes through once the time-based reward was granted.
                if (rewardListener != null && (flag || rewardGranted)) {
                    if (adCloseCount == 1) {
                        RewardVideoView.this.grantReward();
                    }
                    RewardVideoView.markClicked(RewardVideoView.this);
                    // Subscribes to this ad's broadcasts so later install or open events reach
                    // onMessage and can grant the reward.
                    BroadcastManager.getInstance().addListener(adModel.getAdId(), broadcastListener);
                    BroadcastManager.getInstance().startListening(adModel.getAdId());
                    adClickInfo.setPosId(posId).setSourceTag(sourceTag).setBackUrlInfo(backUrlInfo).setClickMode(1).setAdType(adType).setAutoClick(false);
                    adModel.markClicked();
                    rewardListener.onAdClick();
                    adClickInfo.setPlayedTime(RewardVideoView.getPlayedTime(RewardVideoView.this))
                            .setTotalTime(RewardVideoView.getTotalTime(RewardVideoView.this)).setClickType(1).setActionType(3);
                    // The step label sent with the report differs between landscape and portrait.
                    RewardVideoView.this.reportAdShowEvent(view, adClickInfo, false,
                            RewardVideoView.isLandscape(RewardVideoView.this) ? ByteStringDecoder.decode(new byte[]{}, 80)
                                    : ByteXorDecoder.decode(new byte[]{}, 230), -2);
                    AdClickHelper.handleClick(adClickInfo, getContext(), adModel, RewardVideoView.getClickCallback(RewardVideoView.this));
                }
            }

            @Override
            public void onInstallClick(View view, AdClickInfo adClickInfo, int status) {
                ClickRecorder.recordInstallClick(adModel);
                adClickInfo.setClickType(4).setArea(1);
                // Status 505 dispatches the click and grants reward type 2; any other status goes
                // through notifyShow, which forwards the click only while clickBlocked is false.
                if (status == 505) {
                    RewardVideoView.callDispatchClick(RewardVideoView.this, view, adClickInfo, false, status,
                            RewardVideoView.getClickCallback(RewardVideoView.this));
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
                // Play resumes through refreshAdState, which checks dialogShowing, so the flag
                // must be cleared first or play stays paused.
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
                // adCloseCount 0 closes at once; with 1 the reward dialog is shown until the
                // reward is granted, after which a close goes to handleClose.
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
                    // ClickStats area codes: 4 or 2 inside the end card, 3 or 1 during play, the
                    // higher one when the ad carries jump info.
                    ClickStats.report(RewardVideoView.getViewContext(RewardVideoView.this), adModel,
                            RewardVideoView.isDeeplinkAd(RewardVideoView.this) ? 4 : 2, 1);
                } else {
                    ClickStats.report(RewardVideoView.getViewContext(RewardVideoView.this), adModel,
                            RewardVideoView.isDeeplinkAd(RewardVideoView.this) ? 3 : 1, 1);
                }
                RewardVideoView.reportAdAction(RewardVideoView.this, status);
                // Called before dispatch; grantReward returns at once unless adCloseCount is 1,
                // rewardReady is set and no reward was given yet.
                RewardVideoView.this.grantReward();
                // Status 503 sends click type 4 with area 2, status 538181924 sends type 1 and may
                // disable play, any other status sends type 1 with area 2.
                if (status == 503) {
                    adClickInfo.setClickType(4).setArea(2);
                    RewardVideoView.callDispatchClick(RewardVideoView.this, view, adClickInfo, false, status,
                            RewardVideoView.getClickCallback(RewardVideoView.this));
                } else if (status == 538181924) {
                    adClickInfo.setClickType(1).setArea(2);
                    RewardVideoView.callDispatchClick(RewardVideoView.this, view, adClickInfo, false, status,
                            RewardVideoView.getClickCallback(RewardVideoView.this));
                    // In landscape without skip permission, playback is disabled after this click.
                    if (!RewardVideoView.isSkipAllowed(RewardVideoView.this) && playbackHelper != null
                            && RewardVideoView.isLandscape(RewardVideoView.this)) {
                        playbackHelper.setPlayEnabled(false);
                    }
                } else {
                    adClickInfo.setClickType(1).setArea(2);
                    RewardVideoView.callDispatchClick(RewardVideoView.this, view, adClickInfo, false, status,
                            RewardVideoView.getClickCallback(RewardVideoView.this));
                }
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
            }

            @Override
            public void onAreaClick(View view, AdClickInfo adClickInfo, int status) {
                // Clicks that are neither button nor area clicks are dropped unless clickAnywhere
                // is set, before any reward or report.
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
                    // Only ad styles 2 to 5 run handleAdAction, which grants reward type 2 for
                    // status 503 or 505 when rewardOnClick is set.
                    if (style >= 2 && style <= 5) {
                        RewardVideoView.reportAdAction(RewardVideoView.this, status);
                    }
                }
                ClickRecorder.recordAreaClick(adModel);
                adClickInfo.setClickType(1).setActionType(1);
                RewardVideoView.callDispatchClick(RewardVideoView.this, view, adClickInfo, false, status,
                        RewardVideoView.getClickCallback(RewardVideoView.this));
            }

            @Override
            public void onCardClick(View view, AdClickInfo adClickInfo) {
                if (adCloseCount == 1) {
                    RewardVideoView.this.grantReward();
                }
                // Card clicks carry zero coordinates and dispatch with status 2 and the fromUser
                // flag true.
                adClickInfo.setClickType(1).setArea(1).setX(0).setY(0);
                RewardVideoView.callDispatchClick(RewardVideoView.this, view, adClickInfo, true, 2,
                        RewardVideoView.getClickCallback(RewardVideoView.this));
            }

            @Override
            public void onIconClick(View view, AdClickInfo adClickInfo, int status) {
                if (adCloseCount == 1) {
                    RewardVideoView.this.grantReward();
                }
                if (inEndCard) {
                    ClickStats.report(RewardVideoView.getViewContext(RewardVideoView.this), adModel, 4, 1);
                } else {
                    ClickStats.report(RewardVideoView.getViewContext(RewardVideoView.this), adModel, 3, 1);
                }
                if (status == 503) {
                    adClickInfo.setClickType(4).setArea(1);
                    RewardVideoView.callDispatchClick(RewardVideoView.this, view, adClickInfo, false, status,
                            RewardVideoView.getClickCallback(RewardVideoView.this));
                    // Status 503 grants reward type 2 here only when adCloseCount is 0; with 1,
                    // grantReward above already ran.
                    if (adCloseCount == 0) {
                        RewardVideoView.this.onRewardEarned(2);
                    }
                } else {
                    adClickInfo.setClickType(4).setArea(2);
                    RewardVideoView.bindEndCardView(RewardVideoView.this, view, adClickInfo);
                }
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
            }

            // The remaining callbacks do nothing in this sink, except onResumeRequest, which
            // resumes the player unless a dialog is showing.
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
        // Jump callback handed to AdClickHelper; landscape always gets the end card, portrait only
        // updates end-card texts.
        callback = new AdClickHelper.JumpCallback() {
            @Override
            public void onJump(AdItem adModel) {
                // After a jump, landscape starts the end card with close type 1 via startPlayback;
                // portrait only updates the end description through updateAfterPlayState.
                if (RewardVideoView.isLandscape(RewardVideoView.this)) {
                    RewardVideoView.setAdStatus(RewardVideoView.this, false, 1);
                } else {
                    RewardVideoView.applyStatus(RewardVideoView.this, false, 1);
                }
            }

            @Override
            public boolean interceptJump(AdItem adModel) {
                // Returning true tells AdClickHelper the jump is handled here; landscape always
                // intercepts and shows the end card.
                if (RewardVideoView.isLandscape(RewardVideoView.this)) {
                    RewardVideoView.setAdStatus(RewardVideoView.this, false, 1);
                    return true;
                }
                // App ads mark a replay and update the end state instead of jumping.
                if (adModel.isAppAd()) {
                    RewardVideoView.setReplayFlag(RewardVideoView.this, true);
                    RewardVideoView.applyStatus(RewardVideoView.this, false, 1);
                    return true;
                } else {
                    AdExtraInfo extraInfo = adModel.getExtraInfo();
                    if (RewardVideoView.isLandscape(RewardVideoView.this) && extraInfo != null && extraInfo.getInstallType() == 1) {
                        RewardVideoView.setAdStatus(RewardVideoView.this, false, 1);
                        return true;
                    }
                    if (extraInfo != null && extraInfo.getInstallType() == 1 && adModel.isAppAd()
                            && !PackageUtils.isAppInstalled(RewardVideoView.getViewContext(RewardVideoView.this), extraInfo.getPackageName())) {
                        RewardVideoView.setReplayFlag(RewardVideoView.this, true);
                        RewardVideoView.applyStatus(RewardVideoView.this, false, 1);
                        return true;
                    }
                    // Every case not matched above returns false and lets AdClickHelper jump
                    // normally.
                    return false;
                }
            }
        };
        widgetClickListener = new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdClickInfo adClickInfo) {
                if (adCallback != null && adModel != null && adClickInfo != null &&
                        (view instanceof InstallButtonView || view instanceof InteractiveView)) {
                    adClickInfo.setX(0).setY(0);
                    adCallback.onWidgetClick(view, adClickInfo);
                }
            }
        };
        showListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Any dialog that shows pauses playback and countdowns; if a show report is
                // pending, the video duration is reported once and the pending flag cleared.
                RewardVideoView.this.pauseForUser();
                if (RewardVideoView.isPendingShow(RewardVideoView.this)) {
                    if (adModel != null && adModel.getVideoInfo() != null) {
                        int duration = adModel.getVideoInfo().getDuration();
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
                // Resumes playback and countdown after the exit dialog closes.
                RewardVideoView.this.resumeForUser();
            }
        };
        adEventListener = new MediaCallback() {

            // postTask releases the progress bar; scheduled makes sure the near-end delay is
            // posted only once per listener instance.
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
                // On error the progress threshold counts as reached, the end card is shown, the
                // progress bar is released and the player stopped before anyone is told.
                RewardVideoView.setLoadedFlag(RewardVideoView.this, true);
                RewardVideoView.cardRenderer(RewardVideoView.this, true);
                RewardVideoView.stopProgressTimer(RewardVideoView.this);
                RewardVideoView.this.stopPlayback();
                if (mediaListener != null) {
                    mediaListener.onVideoError(new VivoAdError(ErrorCodeMapper.fromPlayerError(errorCode), message));
                }
                // The failing position is kept in currentPosition so a later resume can seek back
                // to it.
                if (playbackHelper != null) {
                    RewardVideoView.this.currentPosition = playbackHelper.getCurrentPosition();
                }
                // When offline, resumePending is set so that regaining window focus resumes the
                // action handler.
                if (!NetworkUtils.isAvailable(RewardVideoView.this.getContext())) {
                    RewardVideoView.setTimerRunning(RewardVideoView.this, true);
                }
                // Play records are taken before reporting; without a player the report gets null.
                List reportUrls = playbackHelper != null ? playbackHelper.getPlayRecords() : null;
                if (RewardVideoView.getVideoListener(RewardVideoView.this) != null) {
                    RewardVideoView.getVideoListener(RewardVideoView.this).onVideoError(errorCode, extra, message);
                }
                ReportUtil.reportVideoError(adModel, 1, posId, sourceTag, reportUrls);
                RewardVideoView.reportAdEventName(RewardVideoView.this, ByteStringDecoder.decode(new byte[]{}, 39));
                RewardVideoView.this.showErrorView();

                // The reward decision is posted to the main thread: render errors grant the reward
                // once, other errors grant it once only when rewardTimeout is set and then show a
                // toast.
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
                                // The verify report also says whether a click or an install
                                // happened, which isRewardAble captures; the reward type is sent
                                // as -1.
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
                            Toast.makeText(RewardVideoView.getViewContext(RewardVideoView.this),
                                    ByteStringDecoder.decode(new byte[]{}, 204), 0).show();
                        }
                    }
                });
            }

            @Override
            public void onVideoPrepared() {
                // Prepare resets the progress counters, runs the card checks at position 0 and
                // releases the progress bar.
                RewardVideoView.resetFlags(RewardVideoView.this);
                RewardVideoView.this.refreshProgress(0L);
                RewardVideoView.stopProgressTimer(RewardVideoView.this);
                if (RewardVideoView.getVideoListener(RewardVideoView.this) != null) {
                    RewardVideoView.getVideoListener(RewardVideoView.this).onVideoPrepared();
                }
            }

            @Override
            public void onVideoCompletion() {
                // Completion marks the view finished, runs the countdown at position 0 and then
                // onVideoEnd, which grants reward type 1, reports and shows the end page.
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
                // Start time is later sent with the play report in onPlayComplete.
                RewardVideoView.setStartTime(RewardVideoView.this, System.currentTimeMillis());

                if (playbackHelper != null) {
                    playbackHelper.markStarted();
                }

                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                    mediaListener.onVideoPlay();
                }

                // Start state 0 stamps placementId with the show time, which click reports and the
                // confirm dialog subtract to get delays, and calls onAdShow.
                if (RewardVideoView.getStartState(RewardVideoView.this) == 0) {
                    placementId = System.currentTimeMillis();
                    if (rewardListener != null) {
                        rewardListener.onAdShow();
                    }
                }

                // With a reward time of 0 the reward is granted on start.
                if (RewardVideoView.getAdLoopCount(RewardVideoView.this) == 0) {
                    RewardVideoView.this.onRewardEarned(1);
                }

                RewardVideoView.onAdStarted(RewardVideoView.this, adModel);
                ReportUtil.reportVideoStart(adModel, posId, sourceTag, String.valueOf(ReportSource.DEFAULT));

                // VIDEO_START goes out only on the first start after a prepare, and enables skip
                // at the same time.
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
                // The progress monitor starts only while no reward was given, outside the end card
                // and when adCloseCount is 0.
                if (!isRunning && !inEndCard && adCloseCount == 0) {
                    RewardVideoView.this.startCountdown();
                }
                RewardVideoView.onPlayStarted(RewardVideoView.this);
            }

            @Override
            public void onVideoProgress(long position, long duration) {
                currentPosition = position;
                videoDuration = duration;

                // Near the end: stop the progress timer once, shortly after
                if (duration - position <= 500L) {
                    // Within 500 ms of the end; with duration 30000 any position from 29500 on
                    // marks the countdown finished and schedules the progress-bar release once.
                    RewardVideoView.onCountdownTick(RewardVideoView.this);
                    if (!scheduled) {
                        scheduled = true;
                        postDelayed(postTask, 500L);
                    }
                }

                // Every few callbacks, a position that has not moved means the player is stuck
                RewardVideoView.incrementCounter(RewardVideoView.this, 1);
                if (RewardVideoView.getProgressCount(RewardVideoView.this) % RewardVideoView.getReportInterval(RewardVideoView.this) == 0) {
                    // Compares with the position saved at the previous check: 3000 at call 6 and
                    // 3500 at call 12 differ by 500, under 1000, so playback counts as stuck, the
                    // player is released and error 40221 is raised.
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
                    // A moving position is saved for the next comparison, six callbacks later with
                    // the initial interval.
                    RewardVideoView.onStepProgress(RewardVideoView.this, position);
                }

                // Whole seconds played; once they reach rewardSeconds the reward of type 1 is
                // granted, so with rewardSeconds 15 that happens from position 15000.
                long second = position / 1000L;
                if (second >= RewardVideoView.getAdLoopCount(RewardVideoView.this)) {
                    RewardVideoView.this.onRewardEarned(1);
                }

                // Runs the interaction card, task card and cover checks for this position while no
                // reward was given.
                RewardVideoView.this.refreshProgress(position);

                String pos = ByteStringDecoder.decode(new byte[]{}, 221);
                pos += second;
                pos += ByteStringDecoder.decode(new byte[]{}, 116);
                pos += RewardVideoView.getAdLoopCount(RewardVideoView.this);
                LogUtil.log(ByteXorDecoder.decode(new byte[]{}, 142), pos);

                if (!RewardVideoView.isProgressSent(RewardVideoView.this)) {
                    // Fires once when the next second would pass the percentage: duration 30000
                    // and position 23500 give 24500 / 30000 = 0.82, above 0.80.
                    if ((float) (position + 1000L) / duration > RewardVideoView.getSkipPercent(RewardVideoView.this) / 100.0F) {
                        RewardVideoView.setLoadedFlag(RewardVideoView.this, true);

                        // After the reward only adCloseCount 0 tells the end-card controller;
                        // before the reward the controller learns the threshold was reached.
                        if (isRunning) {
                            if (adCloseCount == 0 && RewardVideoView.this.endCardController != null) {
                                RewardVideoView.this.endCardController.onRewardReached();
                            }
                        } else {
                            RewardVideoView.this.endCardController.onProgressReached();
                        }
                    }
                }

                // Time-based reward: granted once the seconds played reach skipSeconds, unless the
                // video failed or a reward already went out.
                if (RewardVideoView.this.rewardByTime && second >= RewardVideoView.getSkipSeconds(RewardVideoView.this) && !RewardVideoView.this.rewardGranted) {
                    if (RewardVideoView.isRewardEligible(RewardVideoView.this)) {
                        RewardVideoView.this.rewardGranted = true;
                        // If the end card already started, the player is paused and play marked
                        // finished.
                        if (RewardVideoView.isEndCardPlaying(RewardVideoView.this) && RewardVideoView.this.playbackHelper != null) {
                            RewardVideoView.pauseAdState(RewardVideoView.this);
                            RewardVideoView.setFinishedFlag(RewardVideoView.this, true);
                        }
                        if (RewardVideoView.this.playerView != null) {
                            RewardVideoView.this.playerView.setRewarded(true);
                        }
                        // Reveals the action and info views and, when the template's dynamic
                        // condition marks the video widget clickable, stores that in autoPlay;
                        // looping videos make the end-card controller clickable.
                        if (RewardVideoView.getActionView(RewardVideoView.this) != null && RewardVideoView.this.adModel != null
                                && RewardVideoView.this.adModel.getActionInfo() != null && RewardVideoView.getInfoView(RewardVideoView.this) != null) {
                            RewardVideoView.getActionView(RewardVideoView.this).setVisibility(ViewBase.VISIBLE);
                            RewardVideoView.getInfoView(RewardVideoView.this).setVisibility(ViewBase.VISIBLE);
                            if (RewardVideoView.this.endCardController != null && RewardVideoView.this.playbackHelper != null
                                    && RewardVideoView.getRenderedView(RewardVideoView.this) != null
                                    && RewardVideoView.getRenderedView(RewardVideoView.this).getVirtualView() != null
                                    && RewardVideoView.getRenderedView(RewardVideoView.this).getVirtualView().getDynamicCondition() != null) {
                                RewardVideoView.setAutoPlay(RewardVideoView.this, RewardVideoView.getRenderedView(RewardVideoView.this)
                                        .getVirtualView().getDynamicCondition().isClickable(RewardVideoView.this.videoWidget));
                                if (RewardVideoView.isLoopable(RewardVideoView.this)) {
                                    RewardVideoView.this.endCardController.showClickable();
                                }
                            }
                        }

                        // Marks the end card shown when the ad has one that has not been shown
                        // yet.
                        if (RewardVideoView.isEndCardPending(RewardVideoView.this)) {
                            RewardVideoView.onEndCardShown(RewardVideoView.this);
                        }
                    } else {
                        // Not eligible: a failed check is reported and the view resumes as after a
                        // dismissed dialog.
                        ReportUtil.reportRewardCheck(RewardVideoView.this.adModel, RewardVideoView.this.posId, 2, 1);
                        RewardVideoView.onAdDismissed(RewardVideoView.this);
                    }
                }

                // Reports play progress once the position reaches the duration.
                if (!RewardVideoView.isAdUnlocked(RewardVideoView.this)) {
                    RewardVideoView.reportProgressEnd(RewardVideoView.this, position);
                }
                if (RewardVideoView.getVideoListener(RewardVideoView.this) != null) {
                    RewardVideoView.getVideoListener(RewardVideoView.this).onProgressUpdate(position, duration);
                }

                // Stores elapsed seconds and passes the second to onProgress, which drives the
                // corner animation and the button helper.
                RewardVideoView.setDuration(RewardVideoView.this, second);
                RewardVideoView.this.onProgress(second);
            }

            // Any non-zero status resumes playback if the video had loaded; otherwise
            // resumePending waits for window focus.
            public void onNetworkChanged(int status) {
                if (playbackHelper != null && status != 0) {
                    if (RewardVideoView.isLoadComplete(RewardVideoView.this)) {
                        playbackHelper.resumePlay();
                    } else {
                        RewardVideoView.setTimerRunning(RewardVideoView.this, true);
                    }
                }
            }

            // A block before loading completes marks a pending close and reports the block with
            // the player's progress and the known duration.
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
                // Gestures are handled on the UI thread: type 1 becomes a shake click through
                // bindGestureView, any other type a slide click on adCallback, both on the gesture
                // cover view.
                RewardVideoView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (type == 1) {
                            ShakeInteractionView shakeView = new ShakeInteractionView(RewardVideoView.getViewContext(RewardVideoView.this));
                            adClickInfo.setTouchStartTime(RewardVideoView.getTouchStartTime(RewardVideoView.this))
                                    .setTouchEndTime(RewardVideoView.getTouchEndTime(RewardVideoView.this))
                                    .setShakeView(shakeView).setClickSource(ClickSource.GESTURE);
                            RewardVideoView.bindGestureView(RewardVideoView.this, RewardVideoView.getGestureView(RewardVideoView.this), adClickInfo);
                        } else if (adCallback != null) {
                            SlideInteractionView slideView = new SlideInteractionView(RewardVideoView.getViewContext(RewardVideoView.this));
                            adClickInfo.setTouchStartTime(RewardVideoView.getTouchStartTime(RewardVideoView.this))
                                    .setTouchEndTime(RewardVideoView.getTouchEndTime(RewardVideoView.this))
                                    .setX(0).setY(0).setSlideView(slideView)
                                    .setClickSource(ClickSource.GESTURE);
                            adCallback.onWidgetClick(RewardVideoView.getGestureView(RewardVideoView.this), adClickInfo);
                        }
                    }
                });
            }

            @Override
            public void onGestureEnd() {
                // When the end card had started, gesture end clears the finished flag and resumes
                // the player, then posts a dismiss that resumes playback.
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
        // Same pause and resume pairing as the click-callback dialogs, but through pauseForUser
        // and resumeForUser, which also set and clear userPaused.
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
                // Removes itself first so the work runs once per attach; start state 3 reports the
                // show, and the render report follows.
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
        // Filters broadcasts before onMessage: without jump info, ad styles 3 to 5 are ignored;
        // destroyed or closed views and non-Activity contexts are ignored as well.
        broadcastListener = new BroadcastListener() {
            @Override
            public void onMessage(BroadcastMessage message) {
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
                if (RewardVideoView.getViewContext(RewardVideoView.this) instanceof Activity) {
                    RewardVideoView.this.onMessage(message);
                }
            }
        };
        this.context = context;
        // hostContext is the base-class field used for drawable loading in the dismiss and dialog
        // listeners.
        hostContext = context;
        this.adParams = adParams;
        this.sceneType = sceneType;
        // Scene type 45 marks the special scene; every other value leaves the flag false.
        specialScene = sceneType == 45 ? true : special;
        // Default interaction view, exit dialog, reward widget and overlay controller; setAdData
        // may replace the exit dialog.
        interactionView = new AdInteractionView(context);
        adView = new DefaultAdRenderer(context);
        rewardWidget = new RewardWidgetView(context);
        cardRenderer = new AdOverlayController(context);
        // Created last; it reads adModel only when it runs.
        interactionRunnable = new SafeRunnable() {
            @Override
            public void safelyRun() {
                RewardVideoView.this.triggerInteraction(adModel != null ? adModel.getInteractionType() : 2);
            }
        };
    }

    /**
     * Static accessors below return or call exactly the member in their body, which lets the
     * anonymous listeners reach private state.
     */
    public static int getCountdownSeconds(RewardVideoView view) {
        return view.countdownSeconds;
    }

    public static boolean isAutoClosed(RewardVideoView view) {
        return view.autoClosed;
    }

    public static void callReportShow(RewardVideoView view) {
        view.reportShow();
    }

    public static void callStartCountdown(RewardVideoView view) {
        view.startCountdown();
    }

    public static boolean isClickReported(RewardVideoView view) {
        return view.clickReported;
    }

    public static boolean isDialogShowing(RewardVideoView view) {
        return view.dialogShowing;
    }

    public static boolean isLandscape(RewardVideoView view) {
        return view.landscape;
    }

    public static boolean isWebViewLoaded(RewardVideoView view) {
        return view.webViewLoaded;
    }

    public static boolean isBackPressed(RewardVideoView view) {
        return view.backPressed;
    }

    public static Handler getHandler(RewardVideoView view) {
        return view.handler;
    }

    public static void callClearPendingRetry(RewardVideoView view) {
        view.clearPendingRetry();
    }

    public static int getTotalSeconds(RewardVideoView view) {
        return view.totalSeconds;
    }

    public static AdClickHelper.JumpCallback getClickCallback(RewardVideoView view) {
        return view.callback;
    }

    public static int getElapsedSeconds(RewardVideoView view) {
        return view.elapsedSeconds;
    }

    public static long getStartTime(RewardVideoView view) {
        return view.startTime;
    }

    public static int getProgressPercent(RewardVideoView view) {
        return view.progressPercent;
    }

    public static int getSkipSeconds(RewardVideoView view) {
        return view.skipSeconds;
    }

    public static boolean isSkipShown(RewardVideoView view) {
        return view.skipShown;
    }

    public static boolean isCountdownFinished(RewardVideoView view) {
        return view.countdownFinished;
    }

    public static Context getViewContext(RewardVideoView view) {
        return view.context;
    }

    public static ViewBase getCoverView(RewardVideoView view) {
        return view.coverView;
    }

    public static PageWidget getEndPageWidget(RewardVideoView view) {
        return view.endPageWidget;
    }

    public static AdParams getAdParams(RewardVideoView view) {
        return view.adParams;
    }

    public static boolean isPlayCompleted(RewardVideoView view) {
        return view.playCompleted;
    }

    public static void callHideCloseView(RewardVideoView view) {
        view.hideCloseButton();
    }

    public static void callResetWebView(RewardVideoView view) {
        view.releaseWebView();
    }

    public static NativeImage getSecondaryIcon(RewardVideoView view) {
        return view.secondaryIcon;
    }

    public static boolean isWindowFocused(RewardVideoView view) {
        return view.windowFocused;
    }

    public static boolean isInteractionTriggered(RewardVideoView view) {
        return view.interactionTriggered;
    }

    public static boolean isVideoStarted(RewardVideoView view) {
        return view.videoStarted;
    }

    public static boolean isSkipEnabled(RewardVideoView view) {
        return view.skipEnabled;
    }

    public static boolean isErrorReported(RewardVideoView view) {
        return view.errorReported;
    }

    public static void callCloseBanner(RewardVideoView view) {
        view.closeBanner();
    }

    public static String getAdToken(RewardVideoView view) {
        return view.adToken;
    }

    public static void callStopPlayback(RewardVideoView view) {
        view.stopPlayback();
    }

    public static ViewBase getCardView(RewardVideoView view) {
        return view.cardView;
    }

    public static void callPausePlayback(RewardVideoView view) {
        view.pausePlayback();
    }

    public static void callReportClick(RewardVideoView view) {
        view.reportClick();
    }

    public static void callScheduleAutoClose(RewardVideoView view) {
        view.scheduleAutoClose();
    }

    public static ScheduledExecutorService getScheduler(RewardVideoView view) {
        return view.scheduler;
    }

    /**
     * Builds the active-button layer on the end-card base only when the base is an ActionWidget
     * and the button's video is already in the disk cache; otherwise nothing is set up.
     */
    private void getActionView() {
        if (endCardBase != null) {
            AdItem adModel = this.adModel;
            if (adModel != null && adModel.getButtonGroup() != null && this.adModel.getButtonGroup().getActiveButton() != null
                    && endCardBase instanceof ActionWidget
                    && DiskCache.getInstance().isVideoCached(this.adModel.getButtonGroup().getActiveButton().getVideoUrl())) {
                playerView = (ActionWidget) endCardBase;
                // Without a VafContext or view manager the layer is not built, although playerView
                // has already been assigned.
                VafContext vafContext = adParams.getVafContext();
                if (vafContext == null) {
                    return;
                }
                ViewManager viewEngine = vafContext.getViewManager();
                if (viewEngine == null) {
                    return;
                }
                float density = adParams.getDensity();
                ViewBase buttonCoverView = this.buttonCoverView;
                ActiveButton cardElement = null;
                if (buttonCoverView != null) {
                    ButtonGroup creativeInfo = this.adModel.getButtonGroup();
                    if (creativeInfo != null) {
                        cardElement = creativeInfo.getActiveButton();
                    }
                    // 1: the cover view takes touch input, 2: the cover view is hidden
                    int clickType;
                    if (cardElement != null) {
                        ButtonResource component = cardElement.getResource();
                        // Touch input needs an interactive, animated button with a resource, or a
                        // button marked always interactive.
                        if (cardElement.isInteractive() && cardElement.isAnimated() && component != null || cardElement.isAlwaysInteractive()) {
                            clickType = 1;
                        } else {
                            clickType = 2;
                        }
                    } else {
                        clickType = 2;
                    }
                    if (clickType == 1) {
                        // The tracker sends clicks back to this view as InteractionListener, using
                        // the button's trigger type and, when present, the slide threshold and
                        // interval.
                        TouchTracker clickHandler = new TouchTracker(this.buttonCoverView, this.buttonCoverView.getNativeView());
                        this.touchTracker = clickHandler;
                        clickHandler.setActiveButton(cardElement);
                        if (cardElement != null) {
                            touchTracker.setClickType(cardElement.getTriggerType());
                            TouchConfig touchPos = cardElement.getTouchConfig();
                            if (touchPos != null) {
                                touchTracker.setSlideThreshold(touchPos.getThreshold());
                                touchTracker.setInterval(touchPos.getInterval());
                            }
                        }
                        touchTracker.setClickListener(this);
                        touchTracker.setVafContext(vafContext);
                        touchTracker.setScale(density);
                    } else {
                        this.buttonCoverView.setVisibility(ViewBase.GONE);
                    }
                }
                // The layer wraps the player and the cover; touchTracker stays as before when the
                // cover was hidden or absent.
                ActionLayer interactionLayer = new ActionLayer(context, this.adModel, playerView, this.buttonCoverView);
                this.actionView = interactionLayer;
                interactionLayer.setTouchTracker(touchTracker);
                actionView.setClickListener(widgetClickListener);
                actionView.setListener(this);
                actionView.setVafContext(vafContext);
                actionView.setViewManager(viewEngine);
                actionView.init(density, cardElement);
                playerView.setActionLayer(actionView);
                // Both views were made invisible or hidden in bindViews and become visible only
                // here.
                endCardBase.setVisibility(ViewBase.VISIBLE);
                ViewBase coverView = this.buttonCoverView;
                if (coverView != null) {
                    coverView.setVisibility(ViewBase.VISIBLE);
                }
            }
        }
    }

    /**
     * Null when any link from the ad to its active button is missing.
     */
    private ActiveButton getActiveButton() {
        AdItem adItem = this.adModel;
        ButtonGroup creativeInfo = adItem != null ? adItem.getButtonGroup() : null;
        return creativeInfo != null ? creativeInfo.getActiveButton() : null;
    }

    public static boolean isFirstFrameRendered(RewardVideoView view) {
        return view.firstFrameRendered;
    }

    public static InteractionConfig getClickInfo(RewardVideoView view) {
        return view.clickInfo;
    }

    public static CommonWebView getWebView(RewardVideoView view) {
        return view.webView;
    }

    public static ViewTreeObserver.OnPreDrawListener getPreDrawListener(RewardVideoView view) {
        return view.preDrawListener;
    }

    public static int getCardState(RewardVideoView view) {
        return view.cardState;
    }

    public static void callReleaseTimerTask(RewardVideoView view) {
        view.releaseTimerTask();
    }

    public static int getPlayCount(RewardVideoView view) {
        return view.playCount;
    }

    public static RewardLayer getRewardLayer(RewardVideoView view) {
        return view.rewardLayer;
    }

    public static int getUpY(RewardVideoView view) {
        return view.upY;
    }

    /**
     * Returns isRunning, the flag set when the reward is granted.
     */
    public static boolean isRewardVerified(RewardVideoView view) {
        return view.isRunning;
    }

    public static int getUpX(RewardVideoView view) {
        return view.upX;
    }

    public static boolean isDeepLinkTried(RewardVideoView view) {
        return view.deepLinkTried;
    }

    public static int getUpRawY(RewardVideoView view) {
        return view.upRawY;
    }

    public static boolean isReplayed(RewardVideoView view) {
        return view.replayed;
    }

    public static ViewBase getCloseButtonView(RewardVideoView view) {
        return view.closeButtonView;
    }

    public static ViewBase getButtonCoverView(RewardVideoView view) {
        return view.buttonCoverView;
    }

    public static boolean isCoverShown(RewardVideoView view) {
        return view.coverShown;
    }

    public static boolean isEndCardClicked(RewardVideoView view) {
        return view.endCardClicked;
    }

    public static DialogInterface.OnShowListener getShowListener(RewardVideoView view) {
        return view.showListener;
    }

    public static int getUpRawX(RewardVideoView view) {
        return view.upRawX;
    }

    public static boolean isEndCardShown(RewardVideoView view) {
        return view.endCardShown;
    }

    public static void callPauseAnimation(RewardVideoView view) {
        view.pauseAnimation();
    }

    public static void callMarkReplayed(RewardVideoView view) {
        view.markReplayed();
    }

    public static RewardStateListener getStateListener(RewardVideoView view) {
        return view.stateListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean superResult = super.dispatchTouchEvent(ev);
        rawTouchX = (int) ev.getRawX();
        rawTouchY = (int) ev.getRawY();
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            upRawX = (int) ev.getRawX();
            upRawY = (int) ev.getRawY();
            upX = (int) ev.getX();
            upY = (int) ev.getY();
        }
        return superResult;
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        JSONArray arr = new JSONArray();
        appendCompntInfos(skipView, arr);
        AdOverlayController cardRenderer = this.cardRenderer;
        if (cardRenderer != null) {
            ViewBase rootView = cardRenderer.getRootView();
            if (rootView != null) {
                appendCompntInfos(rootView, arr);
            }
        }
        return arr.length() == 0 ? null : arr;
    }

    @Override
    public JSONArray getCloseCompntInfos() {
        JSONArray arr = new JSONArray();
            ViewBase firstMatch;
            ViewBase secondMatch;
            if (closeView != null) {
            firstMatch = closeView.findViewBaseByName(ByteStringDecoder.decode(new byte[]{} , 157));
            if (firstMatch != null) {
                appendCompntInfo(firstMatch, arr);
            }
                secondMatch = closeView.findViewBaseByName(ByteXorDecoder.decode(new byte[]{} , 199));
            if (secondMatch != null) {
                appendCompntInfo(secondMatch, arr);
            }
        }
        return arr;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pre-draw listener reports the render once per attach; detach removes it in case no
        // draw happened.
        this.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        this.windowFocused = hasWindowFocus;
        AdButtonHelper adButtonHelper = this.adButtonHelper;
        if (adButtonHelper != null) {
            adButtonHelper.onWindowFocusChanged(hasWindowFocus);
        }
        if (hasWindowFocus) {
            MediaWidget actionHandler = this.actionHandler;
            if (resumePending && actionHandler != null) {
                actionHandler.resume();
                this.resumePending = false;
            }
        }
        onFocusChanged(hasWindowFocus);
    }

    @Override
    public void pause() {
        if (null != actionHandler) {
            actionHandler.pause();
        }
        cardRenderer.pauseEndCard();
        cardRenderer.setEndCardMuted(true);
        this.paused = true;
        onBackground();
        pausePlayback();
    }

    @Override
    public boolean process(EventData data) {
        if (data != null && data.mVB != null) {
            VafContext mContext = data.mContext;
            if (mContext != null) {
                IDynamicCondition dynamicCondition = mContext.getDynamicCondition();
                if (dynamicCondition == null) {
                    return true;
                }
                String action = data.mVB.getAction();
                String name = data.mVB.getName();
                boolean equals = StringDecoder.decode(new byte[]{},
                        167).equals(action);
                int flaggedClickType = 3;
                // For this action, views other than one named view and the action button are
                // dropped when the condition marks them unclickable.
                if (equals && !TextDecoder.decode(new byte[]{}, 114).equals(name)) {
                    ViewBase mVB = data.mVB;
                    if (!(mVB instanceof ActionButtonWidget) && !dynamicCondition.isClickable(mVB)) {
                        return true;
                    }
                }
                // isClickEnabled gates every action below, clicks and controls alike.
                if (!isClickEnabled) {
                    return true;
                }
                String logMessage = StringDecoder.decode(new byte[]{}, 176) + action + StringDecoder.decode(new byte[]{}, 218) + data.mView.getVisibility() + TextDecoder.decode(new byte[]{}, 84)
                        + data.mVB.decideFinalVisibility();
                VOpenLog.d(TextDecoder.decode(new byte[]{}, 71), logMessage);
                boolean isClickAction = StringDecoder.decode(new byte[]{},
                        80).equals(action);
                int endPageClickType = 2;
                boolean isButtonClick = false;
                if (isClickAction) {
                    // Only one named text view gets the truncation check; when shown in full it
                    // still needs to be clickable.
                    if (TextDecoder.decode(new byte[]{}, 121).equals(name)) {
                        View nativeView = data.mVB.getNativeView();
                        if (nativeView instanceof TextView) {
                            // truncated text opens a dialog with the full text instead of a click
                            if (TextViewUtils.isEllipsized((TextView) nativeView)) {
                                Context context = this.context;
                                AdItem ad = this.adModel;
                                AdWidgetClickListener clickListener = new AdWidgetClickListener() {
                                    @Override
                                    public void onWidgetClick(View view, AdClickInfo clickInfo) {
                                        clickInfo.setScene(((ClickScene) null).value);
                                        RewardVideoView.this.adCallback.onButtonClick(view, clickInfo, 538181924);
                                    }
                                };
                                TextDialogHelper.show(context, ad, TextDecoder.decode(new byte[]{}, 40), clickListener);
                                return true;
                            }
                            if (!dynamicCondition.isClickable(data.mVB)) {
                                return true;
                            }
                        }
                    }
                    // inArea says whether the view's area lies in the ad's click area; action
                    // buttons also send a ClickStats area code and mark the click as a button
                    // click.
                    boolean inArea = ClickAreaChecker.isInArea(this.adModel, NativeManager.getInstance().getArea(data.mView), false);
                    String clickArea = "" + data.mVB.getClickArea();
                    if (data.mVB instanceof ActionButtonWidget) {
                        if (isEndPage) {
                            // End page: 4 after the reward point, else 2; during play: 3 after the
                            // reward point, else 1.
                            ClickStats.report(this.context, this.adModel, isRewardReached ? 4 : endPageClickType, 1);
                        } else {
                            ClickStats.report(this.context, this.adModel, !isRewardReached ? 1 : flaggedClickType, 1);
                        }
                        isButtonClick = true;
                    }
                    AdClickInfo clickInfo = AdClickInfo.create(data.rawX, data.rawY, data.x, data.y,
                            isButtonClick, ClickConfig.defaultSource).setMaterialType(data.mVB.getDynamicMaterialType()).setTrigger(1).setClickArea(clickArea)
                            .setView(data.mView).setInArea(inArea);
                    // Marked as action type 1 of scene 1 before onRewardClick reports and jumps
                    // with the click extra and click callback.
                    clickInfo.clickTime = System.currentTimeMillis();
                    clickInfo.actionType = 1;
                    clickInfo.sceneType = 1;
                    onRewardClick(null, clickInfo, clickArea, clickExtra, clickCallback);
                } else {
                    if (StringDecoder.decode(new byte[]{}, 138)
                            .equals(action)) {
                        NativeImage icon = feedbackIcon;
                        // The feedback dialog opens only when the icon has visibility 1 and the
                        // context is an Activity; its show and dismiss pause and resume through
                        // adCallback.
                        if (icon != null && icon.getVisibility() == 1) {
                            Context context = this.context;
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                new AdDialogBuilder(activity).setSourceAppend(sourceAppend).setAd(this.adModel).setDismissListener(dialogDismissListener)
                                        .setShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialog) {
                                        if (RewardVideoView.getFeedbackIcon(RewardVideoView.this) != null) {
                                            Drawable drawable = BitmapLoader.loadDrawable(RewardVideoView.this.hostContext,
                                                    TextDecoder.decode(new byte[]{}, 101));
                                            RewardVideoView.getFeedbackIcon(RewardVideoView.this).setImageDrawable(drawable, true);
                                        }
                                        RewardVideoView.getShowListener(RewardVideoView.this).onShow(dialog);
                                    }
                                }).setOption(dialogOption).setDialogListener(new AdDialogListener() {
                                    @Override
                                    public void onResult(String message, boolean reported) {
                                        RewardVideoView view = RewardVideoView.this;
                                        // Once any dialog result was reported the flag stays set.
                                        RewardVideoView.setDialogReported(view, RewardVideoView.isDialogReported(view) || reported);
                                    }
                                }).setStateListener(new DialogStateListener() {
                                    @Override
                                    public void dismiss() {
                                        AdClickCallback callback = RewardVideoView.this.adCallback;
                                        if (callback != null) {
                                            callback.onDialogDismiss();
                                        }
                                    }

                                    @Override
                                    public void onShow() {
                                        AdClickCallback callback = RewardVideoView.this.adCallback;
                                        if (callback != null) {
                                            callback.onDialogShow();
                                        }
                                    }
                                }).show();
                            }
                        }
                        return true;
                    }
                    if (StringDecoder.decode(new byte[]{}, 173)
                            .equals(action)) {
                        ViewBase base = rootView;
                        if (base != null) {
                            // Toggles play and pause of the named video widget.
                            ViewBase videoBase = base.findViewBaseByName(TextDecoder.decode(new byte[]{}, 13));
                            if (videoBase instanceof VideoWidget) {
                                VideoWidget video = (VideoWidget) videoBase;
                                if (video.isPlaying()) {
                                    video.pause();
                                } else {
                                    video.start();
                                }
                            }
                        }
                    } else if (TextDecoder.decode(new byte[]{}, 248).equals(action)) {
                        // Mute toggling is ignored until interactionReady, which release() sets.
                        if (!interactionReady) {
                            return true;
                        }
                        ViewBase base = rootView;
                        if (base != null) {
                            ViewBase videoBase = base.findViewBaseByName(StringDecoder.decode(new byte[]{}, 198));
                            if (videoBase instanceof VideoWidget) {
                                ((VideoWidget) videoBase).setMute(isMuted ^= true);
                                ViewBase muteBase = base.findViewBaseByName(TextDecoder.decode(new byte[]{},
                                        223));
                                if (muteBase instanceof MuteButtonWidget) {
                                    MuteButtonWidget muteWidget = (MuteButtonWidget) muteBase;
                                    if (isMuted) {
                                        muteWidget.showMuted();
                                    } else {
                                        muteWidget.showUnmuted();
                                    }
                                }
                            }
                        }
                    } else if (TextDecoder.decode(new byte[]{}, 57).equals(action)) {
                        // Three close actions map to close types 1, 0 and 2, each reported first;
                        // two skip actions go through handleSkip.
                        ReportUtil.reportAction(this.adModel, sourceAppend);
                        handleCloseClick(1);
                    } else if (StringDecoder.decode(new byte[]{}, 20)
                            .equals(action)) {
                        ReportUtil.reportAction(this.adModel, sourceAppend);
                        handleCloseClick(0);
                    } else if (TextDecoder.decode(new byte[]{}, 237)
                            .equals(action)) {
                        VOpenLog.w(TextDecoder.decode(new byte[]{}, 71),
                                StringDecoder.decode(new byte[]{}, 200));
                        handleSkip();
                    } else if (StringDecoder.decode(new byte[]{}, 7).equals(action)) {
                        VOpenLog.w(StringDecoder.decode(new byte[]{}, 86),
                                StringDecoder.decode(new byte[]{}, 62));
                        handleSkip();
                    } else if (StringDecoder.decode(new byte[]{},
                            251).equals(action)) {
                        ReportUtil.reportAction(this.adModel, sourceAppend);
                        handleCloseClick(2);
                    } else if (StringDecoder.decode(new byte[]{}, 207).equals(action)) {
                        // The last action lets the button helper perform its action, if one
                        // exists.
                        AdButtonHelper buttonHelper = this.buttonHelper;
                        if (buttonHelper != null) {
                            buttonHelper.performAction();
                        }
                    }
                }
            }
        }
        return true;
    }

    public void release() {
        // Sets interactionReady, stops the player, clears handler work if requested, releases the
        // video widget and its cache entry and shuts the scheduler.
        interactionReady = true;
        stopPlayback();
        if (cleanupNeeded) {
            cleanup();
        }
        VideoWidget video = videoWidget;
        if (video != null) {
            video.release();
            CacheManager.getInstance().remove(cacheKey);
        }
        // Shutdown errors are swallowed so release always completes.
        try {
            if (scheduler != null) {
                scheduler.shutdown();
            }
        } catch (Exception e) {}
    }

    @Override
    public void resume() {
        // Marks the view in the foreground, updates the overlay and reward bar, then resumes the
        // action bar and card renderer.
        isInBackground = false;
        onActivityForeground();
        resumePlayback();
    }

    @Override
    public void setMute(boolean isMuted) {
        this.isMuted = isMuted;
        MuteButtonWidget muteButton = this.muteButton;
        if (muteButton != null) {
            if (isMuted) {
                muteButton.showMuted();
            } else {
                muteButton.showUnmuted();
            }
        }
        VideoWidget video = videoWidget;
        if (video != null) {
            video.setMute(this.isMuted);
        }
    }

    private void startInteractionTimer() {
        // Interaction type 2 triggers at once; types 3 to 5 with a timed interaction subscribe to
        // broadcasts and trigger after delaySeconds, so 3 posts after 3000 ms. Other types, no ad
        // or interaction disabled do nothing.
        AdItem ad = this.adModel;
        if (ad != null && interactionEnabled) {
            int interactionType = ad.getInteractionType();
            if (interactionType != 2) {
                if (interactionType == 3 || interactionType == 4 || interactionType == 5) {
                    AdInteraction interaction = this.adModel.getInteraction();
                    if (interaction instanceof AdTimedInteraction) {
                        long delaySeconds = ((AdTimedInteraction) interaction).getDelaySeconds();
                        BroadcastManager.getInstance().addListener(this.adModel.getAdId(), this);
                        BroadcastManager.getInstance().startListening(this.adModel.getAdId());
                        if (delaySeconds > 0L) {
                            TaskRunner.postDelayed(interactionRunnable, delaySeconds * 1000L);
                        }
                    }
                }
            } else {
                triggerInteraction(2);
            }
        }
    }

    private void hideRewardBar() {
        RewardBarView bar = this.rewardBar;
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }

    private boolean isOverlayShowing() {
        // layerController and panelController must both be set before this is called.
        if (layerController.isShowing()) {
            return true;
        }
        if (panelController.isShowing()) {
            return true;
        }
        return false;
    }

    private boolean isLandscape() {
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
        return getContext() != null && getContext().getResources() != null
                && getContext().getResources().getConfiguration() != null
                && getContext().getResources().getConfiguration().orientation == 2;
    }

    private void handleClose() {
        // Decides what a close does: close at once, follow closeMode in end-card mode, or choose
        // by hasEndCard and whether the video finished.
        if (closeDirectly) {
            finishDirectly();
            return;
        }
        if (isEndCardMode) {
            // In end-card mode, mode 0 closes, mode 1 shows the end card until the video finished
            // and then closes, mode 2 does nothing.
            if (closeMode == 0) {
                closeAd();
            }
            if (closeMode == 1) {
                if (!isVideoFinished) {
                    showEndCard();
                } else {
                    closeAd();
                }
            }
            return;
        }
        // With an end card, a close before the end pauses the widget and shows the card; after the
        // end it closes.
        if (hasEndCard) {
            if (isVideoFinished) {
                closeAd();
            } else {
                VideoWidget video = videoWidget;
                if (video != null) {
                    video.pause();
                }
                showEndCard();
            }
        } else {
            if (isVideoFinished) {
                release();
                closeWithAd(adModel);
                return;
            }
            // Without an end card the card is still shown once the reward was granted, skip is
            // allowed or mode is 1; otherwise the ad is released and closed, reporting whether it
            // was clicked.
            if (rewardGranted || skipAllowed || closeMode == 1) {
                VideoWidget video = videoWidget;
                if (video != null) {
                    video.pause();
                }
                showEndCard();
                return;
            }
            release();
            closeWithAd(adModel);
        }
    }

    private void onActivityBackground() {
        OverlayView overlay = overlayView;
        if (overlay != null) {
            overlay.setActivityForeground(false);
        }
        setAdForeground(adModel, false);
    }

    private void onActivityForeground() {
        OverlayView overlay = overlayView;
        if (overlay != null) {
            overlay.setActivityForeground(true);
        }
        setAdForeground(this.adModel, true);
        // Interaction types 4 and 5 refresh a visible reward bar on returning to the foreground.
        if (rewardBar != null && isBarVisible) {
            AdItem ad = this.adModel;
            if (ad != null && (ad.getInteractionType() == 5 || this.adModel.getInteractionType() == 4)) {
                rewardBar.refresh(false, true);
            }
        }
    }

    private void pauseMedia() {
        VideoWidget video = videoWidget;
        if (video != null) {
            video.pause();
        }
        PanelController panel = panelController;
        if (panel != null) {
            panel.pause();
        }
    }

    private void initJsCard() {
        // Builds the JS card inside the cover view only for JS-card ads whose configured
        // orientation matches the screen; a mismatch reports state 3 with reason 2 instead.
        if (!AdTextUtils.isJsCardAd(adModel)) {
            return;
        }
        if (DensityUtils.getOrientation(getContext()) == adModel.getScreenConfig().getOrientation()) {
            boolean autoPlay = adModel.getAdExtra() != null && adModel.getAdExtra().isAutoPlay();
            if (coverView != null && adModel != null && adModel.getWebCard() != null && adContext.getVafContext() != null) {
                // The card fills the cover and stays invisible until checkCover shows it.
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
                        jsCardWidget.setVisibility(ViewBase.INVISIBLE);
                        (controller = jsCardWidget.getJsBridgeView()).loadAdContent(adModel, this, posId);
                        // JS video events: play and pause resume or pause the countdown; the first
                        // seek fixes remaining seconds as rewardSeconds minus the offset, never
                        // below 0.
                        controller.setJSVideoBridge(new JsBridgeView.JsVideoBridge() {
                            @Override
                            public void play() {
                                jsVideoPlaying = true;
                                RewardVideoView.onJsVideoStarted(RewardVideoView.this);
                            }

                            @Override
                            public void pause() {
                                jsVideoPlaying = false;
                                RewardVideoView.onJsVideoStopped(RewardVideoView.this);
                            }

                            @Override
                            public void seekTo(int i) {
                                if (RewardVideoView.getJsVideoOffset(RewardVideoView.this) == 0) {
                                    RewardVideoView.setJsVideoOffset(RewardVideoView.this, i);
                                    // rewardSeconds 15 and offset 4 give 11; offset 20 gives 0.
                                    RewardVideoView.setRemainingSeconds(RewardVideoView.this,
                                            Math.max(0, RewardVideoView.getAdLoopCount(RewardVideoView.this)
                                                    - RewardVideoView.getJsVideoOffset(RewardVideoView.this)));
                                    ActionBar video = RewardVideoView.this.actionBar;
                                    if (video != null) {
                                        int position = video.getCurrentPosition();
                                        // If the action bar is already at or past rewardSeconds
                                        // the reward is granted; while not rewarded the countdown
                                        // is updated.
                                        if ((long) (position / 1000) >= RewardVideoView.getAdLoopCount(RewardVideoView.this)) {
                                            RewardVideoView.this.onRewardEarned(1);
                                        }
                                        if (!RewardVideoView.this.isRunning) {
                                            RewardVideoView.this.updateProgress((long) position);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void release() {
                                // Release from JS closes the cover and restarts play.
                                RewardVideoView.this.resetState();
                            }

                        });
                        controller.setOnAdsConvertListener(new JsBridgeView.AdsConvertListener() {
                            @Override
                            public void onConvert(final boolean show) {
                                // Conversions run through TaskRunner: show true becomes an install
                                // click, false a button click, both carrying the last raw touch
                                // and scene 2003.
                                TaskRunner.execute(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        if (adCallback == null) {
                                            return;
                                        }
                                        if (show) {
                                            PlainAdView2 plainAdView = new PlainAdView2(getContext());
                                            AdClickInfo adClickInfo = new AdClickInfo().setView(plainAdView)
                                                    .setX(RewardVideoView.getClickX(RewardVideoView.this))
                                                    .setY(RewardVideoView.getClickY(RewardVideoView.this))
                                                    .setScene(2003).setClickType(2)
                                                    .setSource(ClickConfig.JS_CONVERT);
                                            adCallback.onInstallClick(plainAdView, adClickInfo, isDetached ? 3 : 0);
                                        } else {
                                            AdHolderView reportView = new AdHolderView(getContext());
                                            AdClickInfo adClickInfo = new AdClickInfo().setView(reportView)
                                                    .setX(RewardVideoView.getClickX(RewardVideoView.this))
                                                    .setY(RewardVideoView.getClickY(RewardVideoView.this))
                                                    .setScene(2003).setClickType(1)
                                                    .setSource(ClickConfig.JS_CONVERT);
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
                                // JS clicks have no touch, so coordinates are -999.
                                info.setX(-999).setY(-999)
                                        .setClickType(1).setSource(ClickConfig.JS_INTERACTION);
                                adCallback.onTriggerClick(info);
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
        // Adds the landing-page web view to the cover view only when enabled and a web card
        // exists; downloads are reported with 1 before any click and 0 after.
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
                                !RewardVideoView.isClickReported(RewardVideoView.this) ? 1 : 0);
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
                        // The cover view is hidden until a later step shows it.
                        coverView.setVisibility(ViewBase.INVISIBLE);
                    }
                }
            }
        }
    }

    private void cancelCountDown() {
        // Set to null so updateCountdown no longer pauses or resumes a cancelled helper.
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
    }

    private void releasePlayState() {
        // Resets the global state only when this view set isPlayEnded.
        if (isPlayEnded) {
            GlobalStateManager.getInstance().reset();
            isPlayEnded = false;
        }
        cancelCountDown();
    }

    private void hideCloseButton() {
        // Hides the close button and dismisses the button helper's overlay.
        if (closeButtonView != null) {
            closeButtonView.setVisibility(ViewBase.GONE);
        }
        if (adButtonHelper != null) {
            adButtonHelper.dismiss();
        }
        closeButtonShowing = false;
    }

    private void removeActionAnimation() {
        // Only scene-type 5 animations are cancelled and removed from their parent; the layer is
        // marked hidden.
        if (actionView != null) {
            View innerView = actionView.getView();
            if (innerView instanceof AnimationSceneView) {
                AnimationSceneView lottieView = (AnimationSceneView) innerView;
                if (lottieView.getSceneType() == 5) {
                    actionView.setHidden(true);
                    lottieView.cancelAnimation();
                    lottieView.setVisibility(View.GONE);
                    ViewParent viewParent = lottieView.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(lottieView);
                    }
                }
            }
        }
    }

    private void reportShow() {
        // Reports the show at once; exposure and bounds follow now, or after the AdExtra expose
        // delay minus 100 floored at 0, so 1000 gives 900 and 50 gives 0.
        final AdButton activeButton = getActiveButton();
        AdExtra extra = adModel.getAdExtra();
        ReportUtil.reportAdShow(adModel, posId, sourceTag, (String.valueOf(ParserBase.RenderState.current)), 1, clickTag);
        if (extra != null && extra.getExposeDelay() != 0) {
            long exposeDelay = extra.getExposeDelay();
            long delay = exposeDelay == 0 ? 0 : exposeDelay - 100;
            delay = delay > 0 ? delay : 0;
            showTime = System.currentTimeMillis();
            // Show time goes on the view tag and the ad so later reports can measure from it.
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
        // Both branches mark the show globally and report the view state.
        NativeAdState.markShown();
        ReportUtil.reportViewState(adModel, AdComponentInfoUtils.getViewState(this), ParserBase.RenderState.current.intValue());

    }

    private void reportRewardShow() {
        // Stamps show times, notifies onAdShow and reports the reward show with its count and
        // bounds.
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
        // No resume while the app is in the background; interaction type 0 resumes during a card,
        // otherwise any pause, dialog, JS play, background, replay or card blocks it.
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
        // After a stall or card release the action bar is reloaded and sought to the saved
        // position before starting.
        if (pendingSeek && actionBar != null) {
            pendingSeek = false;
            actionBar.reload();
            actionBar.seekTo(currentPosition);
        }
        // The action bar restarts only while no end-card controller is visible.
        if (cardRenderer != null && (cardRenderer.getEndCardController() == null
                || (cardRenderer.getEndCardController() != null && !cardRenderer.getEndCardController().isVisible()))) {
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
            videoInfoView.setVisibility(ViewBase.VISIBLE);
        }
    }

    private void showIcon() {
        if (iconImage != null) {
            iconImage.setVisibility(ViewBase.VISIBLE);
        }
    }

    private void showEndCardBase() {
        // Hides the info view and shows the end-card base; for an installed app of style 2 the
        // bottom text gets a fixed color and text.
        if (videoInfoView != null) {
            videoInfoView.setVisibility(ViewBase.GONE);
        }

        if (endCardBase != null) {
            endCardBase.setVisibility(ViewBase.VISIBLE);
            if (adModel != null && adModel.getExtraInfo() != null && PackageUtils.isAppInstalled(getContext(), adModel.getExtraInfo().getPackageName()) &&
                    adModel.getAdStyle() == 2 && bottomBar != null && bottomBar instanceof NativeText) {
                ((NativeText) bottomBar).setTextColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 157)));
                ((NativeText) bottomBar).setText(ByteXorDecoder.decode(new byte[]{}, 89));
            }
        }

    }

    private void showInterstitialCard() {
        if (interstitialCard != null) {
            interstitialCard.setVisibility(View.VISIBLE);
        }
    }

    private void playCardEnterAnimation() {
        // Slides the card in from above: the margin starts at minus the parent's top padding and
        // animates to 0 over 1200 ms, so padding 40 runs from -40 to 0.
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
        cardView.setVisibility(ViewBase.VISIBLE);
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
                // Each frame re-attaches views so the virtual container redraws; this reads
                // adHolder's view.
                View view = RewardVideoView.getActionHolder(RewardVideoView.this).getView();
                if (view instanceof IContainer) {
                    ((IContainer) view).attachViews();
                }
            }
        });
        valueAnimator.start();
    }

    private void showCover() {
        // Only acts when the end card is enabled or shown.
        if (endCardEnabled || isEndCardShown) {
            if (coverView != null) {
                coverView.setVisibility(ViewBase.VISIBLE);
            }
        }
    }

    private void hideCover() {
        if (endCardEnabled || isEndCardShown) {
            if (coverView != null) {
                coverView.setVisibility(ViewBase.GONE);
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
        // Reports play with the action bar's played time, sends VIDEO_END once, then releases and
        // marks the video completed.
        int confirmTime = actionBar == null ? 0 : actionBar.getPlayedTime();
        List dotRecordeds = actionBar == null ? null : actionBar.getPlayRecords();
        ReportUtil.reportVideoPlay(adModel, sourceTag, 1, posId, 1, confirmTime, confirmTime, startTime,
                null, dotRecordeds == null ? null : dotRecordeds.toString());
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
            skipView.setVisibility(ViewBase.GONE);
        }
    }

    /**
     * 收起卡片的动画
     */
    public void animateCollapse() {
        ViewBase cardViewLocal = cardView;
        // Guarded by animating, which no shown code resets, so the collapse runs once per view;
        // the icon view margin moves from 0 to minus the card height over 1200 ms and the view
        // hides at the end.
        if (cardViewLocal != null && !animating) {
            animating = true;
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, cardViewLocal.getComMeasuredHeight());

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
                    getIconView(RewardVideoView.this).setVisibility(ViewBase.GONE);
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
        AdButtonHelper adButtonHelperLocal = adButtonHelper;
        if (adButtonHelperLocal != null) {
            adButtonHelperLocal.setPlaying(false);
        }
        // With a live JS bridge and a cover view, the cover is hidden and the bridge destroyed;
        // without the cover view the bridge stays.
        if (controller != null) {
            ViewBase coverViewLocal = coverView;
            if (coverViewLocal != null) {
                coverViewLocal.setVisibility(ViewBase.GONE);
                controller.destroy();
                controller = null;
            }
        }
        coverShown = false;
        isVideoEnded = false;
        // Restarts play unless a web card, interaction card or dialog holds it.
        checkPlayState();
        VideoControlView playerViewLocal = playerView;
        if (playerViewLocal != null) {
            playerViewLocal.setCovered(false);
        }
        if (cardMode) {
            AdOverlayController cardRendererLocal = cardRenderer;
            if (cardRendererLocal != null) {
                cardRendererLocal.getContentView();
            }
        }
    }

    /**
     * 释放进度条与关联的卡片资源。
     */
    public void releaseProgressBar() {
        ActionBar localActionBar = actionBar;
        // Destroys the action bar and drops the reference, so later position reads fall back to
        // currentPosition; the interaction card is removed as well.
        if (localActionBar != null) {
            localActionBar.destroy();
            localActionBar.setVisibility(ViewBase.GONE);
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
            endCardBaseLocal.setVisibility(ViewBase.GONE);
        }
        ViewBase bottomBarLocal = bottomBar;
        if (bottomBarLocal != null) {
            bottomBarLocal.setVisibility(ViewBase.VISIBLE);
        }
    }

    public void requestClose() {
        // Sets one of two status strings on the interaction view, depending on whether the reward
        // was given or skip is allowed.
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
            skipViewLocal.setVisibility(ViewBase.VISIBLE);
        }
    }

    public void showRewardDialog() {
        // Dialog buttons: 501 reads the play duration, 502 resumes, 503 and 505 become ad clicks
        // at the area's point, 504 closes.
        adView.setClickListener(new DialogClickListener() {
            @Override
            public void onClick(View view, int type, ClickArea area, ClickConfig source) {
                RewardVideoView self = RewardVideoView.this;
                AdItem adModelLocal = self.adModel;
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
                            self.onAdClick(view, area.getX(), area.getY(), type, adModelLocal, source);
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

        // With adCloseCount 1 the title shows remaining seconds before the reward is ready, so 6
        // formats the countdown title with 6; at 0 or after the reward it shows the rewarded
        // title.
        if (adCloseCount == 1) {
            String msg;
            if (!rewardReady) {
                if (remainingSeconds > 0) {
                    msg = String.format(AdTextUtils.getCountdownTitle(adModel), remainingSeconds);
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
        // userPaused records a user-caused pause; resumeForUser clears it.
        userPaused = true;
        pause();
    }

    public static void callDispatchClick(RewardVideoView view, View clickedView, AdClickInfo clickInfo, boolean fromUser, int clickType, AdClickHelper.JumpCallback callback) {
        view.reportClickEvent(clickedView, clickInfo, fromUser, clickType, callback);
    }

    public static void callHandleClose(RewardVideoView view, boolean fromUser, int closeType) {
        view.closeClicked = fromUser;
        view.handleCloseClick(closeType);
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
        // Adds the time and returns the new total.
        return view.playedTime += time;
    }

    public static void callCountdownTick(RewardVideoView view, int seconds) {
        view.onCountdownTick(seconds);
    }

    private void updateRewardSeconds() {
        ActionBar localActionBar = actionBar;
        if (localActionBar != null) {
            // Caps the reward time to the video length in whole seconds: 12000 ms with
            // rewardSeconds 30 gives 12.
            rewardSeconds = Math.min(localActionBar.getDuration() / 1000, rewardSeconds);
        }
    }

    /**
     * 轮询播放进度，开始播放后按卡片状态处理一次并停止轮询。
     */
    private synchronized void startProgressMonitor() {
        // A non-null scheduler means monitoring already started, so later calls return.
        if (scheduler != null) {
            return;
        }
        scheduler = Executors.newScheduledThreadPool(1);

        // Polls every 100 ms; on the first positive position it posts one UI action and shuts the
        // pool.
        Runnable progressTask = new SafeRunnable() {
            boolean flag = true;

            @Override
            public void safelyRun() {
                RewardVideoView self = RewardVideoView.this;
                ActionBar localActionBar = self.actionBar;
                int adProgress = localActionBar == null ? (int) self.currentPosition : localActionBar.getCurrentPosition();
                if (adProgress > 0 && flag) {
                    flag = false;
                    getHandler(RewardVideoView.this).post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // rewardMode 0 starts the interaction timer; 1 calls startCountdown
                            // again, which finds the scheduler set and only recomputes
                            // rewardSeconds.
                            if (getAdStatus(RewardVideoView.this) == 0) {
                                handleZeroState(RewardVideoView.this);
                            }
                            if (getAdStatus(RewardVideoView.this) == 1) {
                                callStartCountdown(RewardVideoView.this);
                            }
                        }
                    });
                    getScheduler(RewardVideoView.this).shutdown();
                }
            }
        };

        scheduler.scheduleAtFixedRate(progressTask, 0, 100, TimeUnit.MILLISECONDS);
    }

    private void showDownloadView() {
        // Shows the download view and hides the icon image.
        ViewBase downloadViewLocal = downloadView;
        if (downloadViewLocal != null) {
            downloadViewLocal.setVisibility(ViewBase.VISIBLE);
        }
        NativeImage iconImageLocal = iconImage;
        if (iconImageLocal != null) {
            iconImageLocal.setVisibility(ViewBase.GONE);
        }
    }

    private void restoreState() {
        // Returns from a pause: outside the end card it resumes animation, playback and views;
        // after the end card it finishes the ad. Exceptions are logged and swallowed.
        try {
            if (!isEndCardShown) {
                ActionLayer adOpenViewLocal = actionView;
                if (adOpenViewLocal != null) {
                    adOpenViewLocal.resumeAnim();
                }
                syncViewState();
                // The action bar resumes only when the video did not end and no interaction card
                // or web card is playing.
                if (actionBar != null && !isVideoEnded && !isEndCardShowing() && !webCardPlaying) {
                    actionBar.setNeedResume(true);
                    actionBar.resumePlay();
                }
                // Full layout shows top, root and bottom views; card mode hides the video layout
                // and plays the card's entry animation.
                if (!cardMode) {
                    showTopView();
                    cardRenderer.showRootViews();
                    showBottomView();
                } else {
                    hideVideoLayout();
                    cardRenderer.showFullCard();
                    cardRenderer.playEnterAnim();
                }

                cardRenderer.resumeCard();
                showVideoInfo();
                if (!cardMode) {
                    AdItem adModelLocal = adModel;
                    if (adModelLocal != null) {
                        InteractionConfig interaction = adModelLocal.getInteractionConfig();
                        if (interaction != null && endCardShowing && interaction.getShowType() == 0) {
                            checkPlayState();
                        }
                    }
                }
            } else {
                ActionLayer adOpenViewLocal = actionView;
                if (adOpenViewLocal != null) {
                    adOpenViewLocal.stopAnim();
                }
                finishAd(true);
            }
            // paused is cleared on both paths.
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
        // Resets the tip, destroys the web view with its cover hidden, resets player progress and
        // clears the web flags.
        RewardTipView tipViewLocal = tipView;
        if (tipViewLocal != null && tipActive) {
            tipViewLocal.reset();
        }
        if (webView != null && coverView != null) {
            coverView.setVisibility(ViewBase.GONE);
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
        BroadcastManager.getInstance().removeListenerEverywhere(this);
        BroadcastManager.getInstance().removeListenerEverywhere(broadcastListener);
        TaskRunner.remove(interactionRunnable);
        AdItem localAdModel = adModel;
        // For reward styles 3 to 5 the flag follows isDetached, otherwise hasClicked; a false
        // value gives 1, which with broadcastOnClose sends notifyAdClosed.
        int flagclicked = ((localAdModel != null && localAdModel.getRewardStyle() >= 3 && adModel.getRewardStyle() <= 5) ? !isDetached : hasClicked) ? 0 : 1;
        if (broadcastOnClose && flagclicked != 0) {
            BroadcastHelper.notifyAdClosed(adModel);
        }
        TaskRunner.remove(closeRunnable);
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
        // Grants reward type 1, notifies completion, reports progress, sends PLAY_END once,
        // releases and shows the end page.
        onRewardEarned(1);
        MediaListener listener = mediaListener;
        if (listener != null) {
            listener.onVideoCompletion();
        }
        ActionBar localActionBar = actionBar;
        // Without an action bar the saved currentPosition and durationMillis are used.
        int position = localActionBar == null ? (int) currentPosition : localActionBar.getCurrentPosition();
        int duration = localActionBar == null ? (int) durationMillis : localActionBar.getDuration();
        ActionBar currentActionBar = actionBar;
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
        // Grants only with adCloseCount 1, after rewardReady, and once.
        if (this.adCloseCount != 1 || !this.rewardReady || this.isRunning) {
            return;
        }
        this.isRunning = true;
        UnifiedVivoRewardVideoAdListener listener = rewardListener;
        if (listener != null) {
            listener.onRewardVerify();
        }
        // Granting removes the interaction card.
        releaseEndCard();

        ReportUtil.reportReward(adModel, posId, 2, this.endCardShowing || this.taskCardShowing);
        RewardTipView tipViewLocal = tipView;
        // The tip text goes to the view's tip without skip, to the renderer's tip with skip.
        if (tipViewLocal != null && this.adCloseCount == 1 && !isSkipEnabled) {
            tipViewLocal.setTipText(AdTextUtils.getRewardTip(adModel));
        }
        AdOverlayController cardRendererLocal = cardRenderer;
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
        // Posted through TaskRunner.runOnUiThread; with no card nothing happens. Otherwise it
        // removes the card, re-enables the player button, sets pendingSeek and restarts play.
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (getAdPosition(RewardVideoView.this) != null) {
                    setPendingFlag(RewardVideoView.this, true);
                    ViewParent parent = getAdPosition(RewardVideoView.this).getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(getAdPosition(RewardVideoView.this));
                    }
                    getAdPosition(RewardVideoView.this).release();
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
        // Past the reward time any card is removed instead of shown.
        if (isTimeUp(progress)) {
            releaseEndCard();
            return;
        }
        // One card at a time, and none after the reward.
        if (endCardShowing || taskCardShowing || isRunning) {
            return;
        }
        if (paused) {
            return;
        }
        final AdItem ad = adModel;
        if (ad == null) {
            return;
        }
        InteractionConfig interaction = ad.getInteractionConfig();
        // The card shows when enabled and progress reaches showTime, so showTime 5000 shows it
        // from progress 5000.
        if (interaction == null || !interaction.isEnabled() || progress < interaction.getShowTime()) {
            return;
        }
        // Playback stops under the card only with pauseOnOverlay and a button helper.
        if (pauseOnOverlay && adButtonHelper != null) {
            stopPlayback();
        }
        endCardShowing = true;
        interstitialCard = new InterstitialCardView(getContext(), isLandscape());
        interstitialCard.bindAd(ad, posId);
        interstitialCard.setOnCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardVideoView.this.releaseEndCard();
            }
        });
        interstitialCard.setOnAdWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View btn, AdClickInfo location) {
                if (location == null) {
                    return;
                }
                // Area clicks pass only for clickable ads; button clicks always pass.
                if (!location.isButtonClick() && !AdUtils.isClickable(ad)) {
                    return;
                }
                setWidgetClicked(RewardVideoView.this, true);
                AdClickCallback adCallbackLocal = RewardVideoView.this.adCallback;
                if (adCallbackLocal != null) {
                    if (location.isButtonClick()) {
                        adCallbackLocal.onButtonClick(btn, location, 0);
                    } else {
                        adCallbackLocal.onAreaClick(btn, location, 0);
                    }
                }
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
        lp.addRule(13);
        addView(interstitialCard, lp);
        // Show type 1 also pauses the video and countdown.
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
        ReportUtil.reportCardShow(ad, posId, ReportInfoBuilder.build(ad, 6, ButtonTextUtils.getText(ad), layoutType, "", 0, "", videoClicked));
    }

    private void checkTaskCard(long progress) {
        // Reward styles 2 to 5 with a task config show the end card once progress reaches the
        // trigger, which must be below rewardSeconds: trigger 10 with rewardSeconds 15 fires from
        // progress 10.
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
        // Card checks run only before the reward.
        if (!isRunning) {
            handleProgress(progress);
        }
    }

    public static void callWidgetClick(RewardVideoView view, View clickedView, AdClickInfo clickInfo) {
        view.onViewClick(clickedView, clickInfo);
    }

    public static long setLastProgressMillis(RewardVideoView view, long millis) {
        view.lastProgressMillis = millis;
        return millis;
    }

    private void showDetailDialog(int type) {
        // Needs an ad; opens the detail dialog unless it is already showing.
        if (adModel == null) {
            return;
        }

        dialogView = new AdClickDialog(getContext(), adModel, posId);
        if (alertDialogHelper != null) {
            dialogView.setDialogListener(alertDialogHelper);
        }

        if (dialogView != null) {
            if (!dialogView.isShowing()) {
                dialogView.show(type);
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
        AdItem adModelLocal = adModel;
        if (adModelLocal == null || adModelLocal.getH5CardConfig() == null
                || progress < adModel.getH5CardConfig().getShowTime()) {
            return;
        }
        // While loading, waits for a later tick; a failed load reports 5 and 2 and closes the
        // cover.
        if (controller.isLoading()) {
            return;
        }
        if (!controller.isReady()) {
            ReportUtil.reportH5Result(adModel, posId, 5, 2);
            resetState();
            return;
        }
        // The cover is shown once.
        if (coverShown) {
            return;
        }
        ViewBase coverViewLocal = coverView;
        if (coverViewLocal != null && webCardView != null) {
            coverShown = true;
            coverViewLocal.setVisibility(ViewBase.VISIBLE);
            webCardView.setVisibility(ViewBase.VISIBLE);
            onCoverShown();
            VideoControlView playerViewLocal = playerView;
            if (playerViewLocal != null) {
                playerViewLocal.setCovered(true);
            }
            // pauseOnOverlay stops playback under the cover.
            if (pauseOnOverlay) {
                stopPlayback();
            }
        }
    }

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
        rewardView.reportEvent(first, second);
    }

    private void startPlayback(boolean fromComplete, int closeType) {
        // Starts the end card: hides play views, stops the player unless the video ended, pauses
        // the countdown, and shows the renderer's end card with closeType as state. Errors are
        // logged.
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
            VideoControlView playerView = this.playerView;
            if (playerView != null) {
                playerView.onEndCardShown();
            }
            if (cardRenderer != null) {
                CountdownViewController controller = countdownController;
                if (controller != null) {
                    // With a close delay the close button waits endCardCloseDelay seconds, so 3
                    // posts after 3000 ms; a clicked but unloaded page shows it at once.
                    if (endCardCloseDelay > 0L) {
                        if (!webLoaded && webClicked) {
                            controller.showClose();
                        } else {
                            controller.hideViews();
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
        // Inner ads always pass; others ask AdManager and record the answer on the click info.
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
        // Marks the end card as shown for manual opens after the card or completion, picks one of
        // two load types, and passes the current player position.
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
        // Ignored unless DeviceUtils accepts the click; rewardMode 1 grants type 2, auto close is
        // cancelled, broadcasts subscribed, then the click is reported and jumped.
        if (DeviceUtils.isValidClick(getContext())) {
            // Trigger type 2 marks a follow-state change.
            boolean followStateChanged = clickInfo.triggerType == 2;
            if (rewardMode == 1) {
                grantClickReward();
            }
            releaseTimerTask();
            BroadcastManager.getInstance().addListener(adModel.getAdId(), broadcastListener);
            BroadcastManager.getInstance().startListening(adModel.getAdId());
            clickInfo.setPosId(posId).
                    setAdToken(adToken).
                    setBackUrlInfo(backUrlInfo).
                    setScene(1).
                    setAdPosition(adPosition).
                    setRawX(rawTouchX).
                    setRawY(rawTouchY).
                    setOffsetX(0.0).
                    setOffsetY(0.0).
                    setFollowChanged(followStateChanged);
            adModel.markClicked();
            reportAdShowEvent(view, clickInfo, false, ByteXorDecoder.decode(new byte[]{}, 223), -2);
            AdClickHelper.handleClick(clickInfo, getContext(), adModel, clickCallback);
        }
    }

    private void updateAfterPlayState(int mode) {
        // Only mode 1 sets the end description: rewarded text, reward text when pending or timed
        // out, else empty; timeout also sets remainingSeconds to 0.
        if (mode == 1 && cardRenderer != null) {
            if (isRunning) {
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
        // Order matters: views are bound before getActionView, close and countdown setup,
        // setupVideo creates and starts the player, then broadcasts are subscribed and materials
        // preloaded.
        adModel = adItem;
        this.backUrlInfo = backUrlInfo;
        this.posId = posId;
        adToken = adItem.getToken();
        this.adPosition = adPosition;
        hasEndCard = AdStyleUtils.isEndingStyle(adItem);
        this.muted = muted;
        int adStyle = adItem.getAdStyle();
        boolean detailDefault = false;
        int bottomSettingType = 4;
        boolean isStyleFour;
        // Ad style 4 is the full-screen style, which switches setting keys and disables top and
        // bottom click areas.
        if (adStyle == 4) {
            isStyleFour = true;
        } else {
            isStyleFour = false;
        }
        fullScreenStyle = isStyleFour;
        cardRenderer.setFullScreen(isStyleFour);
        useAltRewardTime = adItem.useAltRewardTime();
        // Reward type 1 selects the countdown reward mode.
        rewardMode = adItem.getRewardType() == 1 ? 1 : 0;
        // The default layout applies unless ad type 45 has a play mode other than -1.
        if ((adItem.getAdType() == 45 && adItem.getPlayConfig() != null
                ? adItem.getPlayConfig().getMode().intValue() : -1) == -1) {
            initDefaultLayout();
        }
        lastClickArea = -999;
        initViews();
        bindMaterial(adItem);
        if (adItem.getAdExtra() != null && context != null) {
            // View type 1 with a style other than 1 gets a video exit dialog, everything else an
            // image one.
            if (adItem.getAdExtra().getViewType() == 1 && adItem.getAdExtra().getViewStyle() != 1) {
                adView = new VideoAdView(context, adItem.getRewardType() == 1);
            } else {
                adView = new ImageAdView(context);
            }
        }
        RewardExitDialog<AdItem> currentAdView = adView;
        if (currentAdView != null) {
            // Scene 2 for full screen, 1 otherwise.
            currentAdView.setScene(fullScreenStyle ? 2 : 1);
            adView.bind(adItem);
        }
        interactive = AdTextUtils.isInteractive(adItem);
        initWidgets();
        AdExtra adExtra = adItem.getAdExtra();
        if (adExtra != null) {
            int flags = adExtra.getFlags();
            int topSettingType = 3;
            // Bit 3 of the flags enables click flags; bits 1 and 2 of the click flags enable top
            // and bottom areas.
            clickFlagEnabled = PackageUtils.getBit(flags, 3) == 1;
            countdownDelay = adExtra.getCountdownDelay();
            closeShowDelay = adExtra.getCloseDelay();
            adExtra.getSkipTime();
            endCardCloseDelay = adExtra.getEndCardCloseDelay();
            coverClickable = adExtra.isCoverClickable();
            videoMode = adExtra.getVideoMode();
            // A muted caller wins; otherwise AdExtra decides.
            this.muted = !muted ? adExtra.isMuted() : muted;
            // Mode 0 takes the extra's reward time or its alternate; mode 1 takes TimedRewardInfo
            // seconds, and zero or less counts as done.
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
            // Installed apps with reward types 3 to 5 are set to reward type 2.
            if (adItem.getExtraInfo() != null
                    && PackageUtils.isAppInstalled(getContext(), adItem.getExtraInfo().getPackageName())) {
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
            // Detail is enabled when its state is 1 and its content is not empty.
            detailEnabled = detail.getState() == 1 && !TextUtils.isEmpty(detail.getContent()) ? true : detailDefault;
            detailType = detail.getType();
        }
        cardRenderer.bindAd(adItem, posId, backUrlInfo, adPosition, renderType, null, new ProgressController(),
                new VirtualViewHolder(adParams.getView(), adParams.getVafContext(), adParams.getDensity()), this,
                new AdWidgetClickListener() {
                    @Override
                    public void onWidgetClick(View clickedView, AdClickInfo widgetClickInfo) {
                        // Only install buttons and touch views forward renderer clicks, with
                        // metrics set to 0.
                        if (RewardVideoView.this.adCallback != null && adItem != null && widgetClickInfo != null
                                && (clickedView instanceof InstallButtonView || clickedView instanceof TouchView)) {
                            widgetClickInfo.setStartMetric(0.0).setEndMetric(0.0);
                            RewardVideoView.this.adCallback.onWidgetClick(clickedView, widgetClickInfo);
                        }
                    }
                });
        bindViews(adItem, null, context);
        getActionView();
        initCloseView();
        initCountdown();
        setupVideo(adItem);
        cardRenderer.setShowAdMark(showAdMark);
        cardRenderer.setEndCardMuted(this.muted);
        RewardVideoPlayer player = videoView;
        if (player != null) {
            player.setMuted(this.muted);
        }
        cardRenderer.setEndCardListener(new WebCallback() {
            // the load event is reported only once
            private boolean reported = false;

            @Override
            public void onPageLoaded(String url) {
                // Unless stopped, marks the page loaded and reports the load event once.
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
                // Page clicks set pausedByClick and webClicked, which decide the close-button
                // timing.
                rewardView.pausedByClick = true;
                RewardVideoView.setWebClicked(rewardView, true);
            }

            public void onClick(int type, boolean clicked, ClickConfig clickConfig) {}

            @Override
            public void onClose() {}
        });
        cardRenderer.showAd();
        BroadcastManager.getInstance().addListener(adItem.getAdId(), broadcastListener);
        BroadcastManager.getInstance().startListening(adItem.getAdId());
        AdPreloader.preload(context, adItem);
        View view = adParams.getView();
        if (view instanceof IContainer) {
            ((IContainer) view).attachViews();
        }
    }

    private void notifyShow(View view, AdClickInfo clickInfo) {
        // Drops the click while clickBlocked; otherwise forwards it with zero metrics. adCallback
        // must be set.
        if (clickBlocked) {
            return;
        }
        clickInfo.setStartMetric(0.0).setEndMetric(0.0);
        adCallback.onWidgetClick(view, clickInfo);
    }

    public void closeAd(boolean jumped) {
        // Notifies close, reports progress and a close or close-after-jump, ends the session,
        // releases, and finishes an Activity host.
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
            // The load type depends on whether the video completed without a card.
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
        // Hides close, countdown and download views; without an end-page URL it shows the end
        // card, opens the landing page or shows the end state; with one it opens it and closes the
        // banner.
        VideoControlView playerView = this.playerView;
        if (playerView != null) {
            playerView.onPlayComplete();
        }
        playFinished = true;
        // VirtualView visibility 2 is GONE
        CloseWidget closeView = this.closeWidget;
        if (closeView != null) {
            closeView.setVisibility(ViewBase.GONE);
        }
        CountdownViewController controller = countdownController;
        if (controller != null) {
            controller.hideViews();
        }
        ViewBase download = this.downloadView;
        if (download != null) {
            download.setVisibility(ViewBase.GONE);
        }
        if (TextUtils.isEmpty(item.getEndPageUrl())) {
            releaseProgressBar();
            AdExtra adExtra = item.getAdExtra();
            // End card when the ad has one and the mode is 1 or unset.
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
                    base.setVisibility(ViewBase.GONE);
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
        // Starts a countdown only when no shared one runs and policy allows; seconds 5 gives a
        // 5000 ms interval and total, and on finish the download confirm shows.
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
                            RewardVideoView.showDownloadConfirm(RewardVideoView.this, item.getExtraInfo(),
                                    countdown.getType());
                        }
                    });
                }
            }
        }
    }

    public void onIconLoaded(String title, Bitmap bitmap) {
        // A null bitmap hides the icon; a non-empty title replaces the text.
        if (bitmap != null) {
            NativeImage image = iconImage;
            if (image != null) {
                image.setBitmap(bitmap);
            }
        } else {
            NativeImage image = iconImage;
            if (image != null) {
                image.setVisibility(ViewBase.GONE);
            }
        }
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    private void setupVideo(AdItem item) {
        // Creates the player once, binds the ad, sets the source through the proxy when enabled,
        // then prepares and starts; countdownDelay 0 shows the countdown at once.
        VideoInfo video = item.getVideoInfo();
        videoUrl = "";
        if (videoView == null) {
            videoView = new RewardVideoPlayer(getContext());
            videoView.setMediaCallback(adEventListener);
            addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            playbackHelper = videoView;
        }
        videoView.bindAd(item);
        RewardVideoPlayer player = videoView;
        if (video != null) {
            videoUrl = video.getVideoUrl();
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
            countdownController.showAll();
        }
        // Video mode is kept only for style 9 with a URL.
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
        // Reward total is the shorter of video and reward time: duration 15000 with rewardSeconds
        // 30 gives 15, and progress 9000 gives 9 played.
        int min = Math.min(duration / 1000, rewardSeconds);
        // once the video has completed, the full duration counts as played
        long playedSeconds = (videoCompleted ? duration : progress) / 1000L;
        long rewardTotal = min;
        // Before the reward time: mode 1 shows countdown text, or reward text and marks ready once
        // countdownDone; mode 0 shows a fixed label.
        if (playedSeconds < rewardTotal && !isRunning) {
            if (rewardMode == 1) {
                if (!countdownDone) {
                    countdownController.updateCountdown(rewardTotal, playedSeconds, AdTextUtils.getCountdownText(adModel));
                } else if (isRunning) {
                    countdownController.updateCountdown(rewardTotal, playedSeconds, AdTextUtils.getRewardedText(adModel));
                } else {
                    countdownController.updateCountdown(rewardTotal, playedSeconds, AdTextUtils.getRewardText(adModel));
                    onRewardReady();
                }
                countdownController.showAll();
            } else {
                countdownController.updateCountdown(rewardTotal, playedSeconds,
                        ByteXorDecoder.decode(new byte[]{}, 1));
            }
        } else if (rewardMode == 1) {
            countdownDone = true;
            if (isRunning) {
                countdownController.updateCountdown(0L, 0L, AdTextUtils.getRewardedText(adModel));
            } else {
                countdownController.updateCountdown(0L, 0L, AdTextUtils.getRewardText(adModel));
                onRewardReady();
            }
            countdownController.showAll();
        } else if (isRunning) {
            countdownController.showRewardedState();
        } else {
            countdownController.showClose();
        }
        // Goes negative once past: 20 played of 15 gives -5.
        remainingSeconds = rewardTotal - playedSeconds;
    }

    public void handleClick(View view, int clickX, int clickY, int clickArea, AdItem item, ClickConfig clickConfig) {
        // Status 505 dispatches and grants type 2; others go through reportClick.
        boolean canDeeplink = AdClickUtils.canDeeplink(item);
        if (clickArea == 505) {
            reportClickEvent(view, new AdClickInfo().setCanDeeplink(canDeeplink).setClickSource(ClickSource.CLICK_BUTTON).setClickMode(1)
                    .setActionType(1).setX(clickX).setY(clickY).setSource(clickConfig),
                    false, clickArea, clickCallback);
            onRewardEarned(2);
        } else {
            reportClick(view, new AdClickInfo().setCanDeeplink(canDeeplink).setClickSource(ClickSource.CLICK_BUTTON).setClickMode(1)
                    .setActionType(1).setX(clickX).setY(clickY).setSource(clickConfig));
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
        // A shared countdown toggles the manager; a local one is cancelled if the shared one
        // started meanwhile, else paused or resumed.
        if (sharedCountdown) {
            UnifiedAdManager.getInstance().setActive(resume);
        } else if (countDownHelper != null) {
            if (UnifiedAdManager.getInstance().isRunning()) {
                cancelCountDown();
            } else if (resume) {
                countDownHelper.resume();
            } else {
                countDownHelper.pause();
            }
        }
    }

    public boolean onRewardEarned(int rewardType) {
        // Grants only in rewardMode 0, outside full-screen style, and once; returns whether a
        // listener was notified.
        int mode = rewardMode;
        boolean result = false;
        if (mode == 0 && !fullScreenStyle && !isRunning) {
            isRunning = true;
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
            // The click/install flag was only for the report; the return value is whether a
            // listener was told.
            result = notified;
        }
        return result;
    }

    private void handleAdAction(int clickArea) {
        // With rewardOnClick, 503 and 505 try to grant; if nothing was granted the auto-close task
        // is cancelled.
        AdItem item = this.adModel;
        if (item != null && item.getAdExtra() != null && rewardOnClick) {
            if ((clickArea == 503 || clickArea == 505) && onRewardEarned(2)) {
                return;
            }
            releaseTimerTask();
        }
    }

    public void setStatus(String status) {
        if (interactionView != null) {
            interactionView.setStatus(status);
        }
    }

    private void reportEvent(String eventId, String eventTrace) {
        // Sends touch metrics only after the button helper has seen progress; the touch config
        // depends on clickWhenHidden.
        if (buttonHelperStarted) {
            double mDownX = 0, mDownY = 0, mUpX = 0, mUpY = 0, minTouch = 0, maxTouch = 0;
            if (adButtonHelper != null) {
                mDownX = adButtonHelper.getDownX();
                mDownY = adButtonHelper.getDownY();
                mUpX = adButtonHelper.getUpX();
                mUpY = adButtonHelper.getUpY();
                minTouch = adButtonHelper.getMinTouch();
                maxTouch = adButtonHelper.getMaxTouch(clickWhenHidden ? adModel.getAltTouchConfig() : adModel.getTouchConfig());
            }
            String height = String.valueOf(surfaceHeight);
            Map<String, String> params = ReportMapBuilder.createBaseParams(height, adVersion);
            params.put(ByteStringDecoder.decode(new byte[]{}, 117), eventId);
            ReportMapBuilder.addTouchParams(mDownX, minTouch, mUpY, maxTouch, mDownY, mUpX, eventTrace, params);
            ReportUtil.reportEvent(adModel, posId, params);
        }
    }

    private void bindViews(AdItem adItem, AdParams params, Context context) {
        // Finds named views in the template root, sets their first visibility, binds action bar,
        // close widget, cover and items, then registers for events and adds the template.
        if (params != null) {
            posId = params.getSourceAppend();
        }
        if (null != params) {
            params.getVideoPolicy();
        }
        View view = adParams.getView();
        if (view instanceof IContainer) {
            ViewBase cardRoot = ((IContainer) view).getVirtualView();
            rootView = cardRoot;
            if (cardRoot != null) {
                skipView = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 223));
                // skipView holds the card, which starts hidden.
                if (skipView != null) {
                    skipView.setVisibility(ViewBase.VISIBLE);
                }
                if (skipView != null) {
                    cardView = skipView.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 54));
                }
                if (null != cardView) {
                    cardView.setVisibility(ViewBase.GONE);
                }
                iconView = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 90));
                if (null != iconView) {
                    iconView.setVisibility(ViewBase.GONE);
                    View iconRoot = iconView.getNativeView();
                    if (null != iconRoot) {
                        // Touch listeners on the icon and bottom views record touches for the ad.
                        iconRoot.setOnTouchListener(new AdTouchListener(context, adItem));
                    }
                    bottomBar = iconView.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 214));
                }

                bottomView = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 1));
                if (null != bottomView) {
                    View bottomRoot = bottomView.getNativeView();
                    if (null != bottomRoot) {
                        bottomRoot.setOnTouchListener(new AdTouchListener(context, adItem));
                    }
                }
                coverView = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 82));
                if (null != coverView) {
                    coverView.setVisibility(ViewBase.INVISIBLE);
                }
                ViewBase full = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 183));
                if (full != null) {
                    full.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 216));
                }
                endCardBase = cardRoot.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 158));
                if (endCardBase != null) {
                    endCardBase.setVisibility(ViewBase.INVISIBLE);
                }
                coverView2 = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 85));
                if (null != coverView2) {
                    coverView2.setVisibility(ViewBase.INVISIBLE);
                }
                muteButtonView = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 47));
                if (muteButtonView != null) {
                    muteButtonView.setVisibility(ViewBase.VISIBLE);
                    if (muteButtonView instanceof NativeText) {
                        NativeText mutedText = (NativeText) muteButtonView;
                        AdExtra aE = adItem.getAdExtra();
                        String muteTip;
                        if (null != aE) {
                            muteTip = aE.getTipText();
                        } else {
                            muteTip = "";
                        }
                        if (!TextUtils.isEmpty(muteTip)) {
                            mutedText.setText(muteTip);
                        } else {
                            // The mute tip hides when there is no tip text.
                            muteButtonView.setVisibility(ViewBase.GONE);
                        }
                    }
                }

                closeButtonView = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 244));
                if (null != closeButtonView) {
                    closeButtonView.setVisibility(ViewBase.GONE);
                }
                cardRenderer.bindViews(new VirtualViewHolder(adParams.getView(), adParams.getVafContext(), adParams.getDensity()), cardRoot);
                ViewBase actionBarBase = cardRoot.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 180));
                if (actionBarBase != null && actionBarBase instanceof ActionBar) {
                    actionBar = (ActionBar) actionBarBase;
                    actionBar.bindAd(adItem);
                    actionBar.setTitleVisible(true);
                    actionBar.setDescVisible(true);
                    AdActionInfo adActionInfo = adItem.getActionInfo();
                    if (null != adActionInfo) {
                        actionBar.setTitleVisible(adActionInfo.isTitleVisible());
                        actionBar.setDescVisible(adActionInfo.isDescVisible());
                    }

                    actionBar.applyStyle(adItem.getStyleConfig());
                    actionBar.setDescVisible(adItem.isDescEnabled());

                    // isHandledBack false turns off the bar's animation.
                    if (!isHandledBack) {
                        actionBar.setAnimationEnabled(false);
                    }

                    actionBar.setInteractive(true);
                    actionBar.setMuted(isMuted);
                }

                ViewBase wight = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 137));
                if (null != wight && wight instanceof CloseWidget) {
                    closeWidget = (CloseWidget) wight;
                    // The close widget shows mute icons unless the video is ready, falling back to
                    // bundled icons when names are empty.
                    if (!isVideoReady) {
                        String el = closeWidget.getFirstIconName();
                        String vl = closeWidget.getSecondIconName();
                        if (TextUtils.isEmpty(el) || TextUtils.isEmpty(vl)) {
                            el = ByteStringDecoder.decode(new byte[]{}, 97);
                            vl = ByteStringDecoder.decode(new byte[]{}, 7);
                        }
                        Bitmap mutedImg = BitmapLoader.loadBitmap(context, el);
                        Bitmap unmutedImg = BitmapLoader.loadBitmap(context, vl);
                        if (null != mutedImg && null != unmutedImg) {
                            closeWidget.setIcons(new Bitmap[]{mutedImg, unmutedImg});
                        }
                        if (isMuted) {
                            closeWidget.showMuted();
                        } else {
                            closeWidget.showUnmuted();
                        }
                    } else {
                        wight.setVisibility(ViewBase.GONE);
                    }
                }
                bindBaseViews(cardRoot, adItem, context);
                endCardController.bindViews(cardRoot);
                bindEndCardViews(skipView, adItem, context, bottomView, iconView);
                cardRenderer.loadCover(context);
                // Items 1 to 10 under skipView get style 2 in the alternate layout, 1 otherwise.
                for (int i = 1; i < 11; i++) {
                    String sb = ByteXorDecoder.decode(new byte[]{}, 75) + i;
                    if (null != skipView) {
                        ViewBase itemRoot = skipView.findViewBaseByName(sb);
                        if (itemRoot instanceof ItemView) {
                            ItemView item = (ItemView) itemRoot;
                            if (alternateLayout) {
                                item.setStyle(2);
                            } else {
                                item.setStyle(1);
                            }
                            item.bindAd(adModel);
                        }
                    }
                }
                cardRenderer.updateSlideItems();
            }
            AdParams tmpParams = adParams;
            if (null != tmpParams) {
                VafContext vafContext = tmpParams.getVafContext();
                if (null != vafContext) {
                    // Event type 0 sends template events to process().
                    vafContext.getEventManager().register(0, this);
                    addView(view);
                    bindAdInfo(adItem);
                }
            }
        }
    }

    private void setupEndCard(AdItem adItem) {
        // Only ads with a non-empty interaction map get a button helper.
        if (null == adItem.getInteractionConfig()) {
            return;
        }
        AbstractMap interactionMap = adItem.getInteractionConfig().getInteractionMap();
        if (interactionMap == null || interactionMap.size() <= 0) {
            return;
        }
        adButtonHelper = new AdButtonHelper(adParams, context, alternateLayout, cardRenderer);
        adButtonHelper.bind(adItem, new InteractionListener() {
            @Override
            public void onViewClick(View root, AdClickInfo clickInfo) {
                if (null != clickInfo) {
                    clickInfo.interactive = true;
                    clickInfo.setSource(ClickConfig.AREA_CLICK);
                }
                if (adCloseCount == 1) {
                    grantReward();
                }
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
                // Ad types 2 to 5 run handleAdAction with 1, which only cancels the auto-close
                // task when rewardOnClick is set.
                if (adItem != null) {
                    int type = adItem.getAdType();
                    if (type >= 2 && type <= 5) {
                        reportAdAction(RewardVideoView.this, 1);
                    }
                }
                clickInfo.setTrigger(1).setClickType(1);
                callDispatchClick(RewardVideoView.this, root, clickInfo, false, 1, getClickCallback(RewardVideoView.this));
            }

            @Override
            public void onAdClick(AdClickInfo clickInfo) {
                if (null != clickInfo) {
                    clickInfo.setSource(ClickConfig.BUTTON_CLICK);
                    clickInfo.interactive = true;
                    clickInfo.setClickType(1);
                    RewardVideoView.this.onAdClick(clickInfo);
                }
                if (adCallback != null) {
                    clickInfo.setSource(ClickConfig.BUTTON_CLICK);
                    adCallback.onTriggerClick(clickInfo);
                }
            }
        }, new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdClickInfo adClickInfo) {
                if (adClickInfo != null && adCallback != null) {
                    adClickInfo.interactive = true;
                    adClickInfo.setClickType(1);
                    adCallback.onWidgetClick(view, adClickInfo);
                }
            }
        }, new AdStateListener() {
            @Override
            public void onHidden(int status) {
                RewardVideoView.setCloseShown(RewardVideoView.this, false);
            }

            // Records stage and progress and reports the button state.
            @Override
            public void onShown(int progress, int stage, String skip) {
                RewardVideoView.setCloseShown(RewardVideoView.this, true);
                RewardVideoView.setPlayDuration(RewardVideoView.this, progress);
                RewardVideoView.setLastPosition(RewardVideoView.this, stage);
                if (RewardVideoView.isRewardVerified(RewardVideoView.this) && (actionBar != null) && (getTargetView(RewardVideoView.this) != null)) {
                    RewardVideoView.getTotalTime(RewardVideoView.this);
                    RewardVideoView.setVisibleFlag(RewardVideoView.this, RewardVideoView.getTargetView(RewardVideoView.this).getVisibility() == 1);
                }
                String progressVal = String.valueOf(progress);
                Map<String, String> reportParams = ReportMapBuilder.createAdParams(adItem, 4, AdTextUtils.getMaterialType(adItem), adPosition, progressVal, stage, skip, alternateLayout);
                ReportUtil.reportState(adItem, posId, reportParams);
            }

            @Override
            public void onReportEvent(String eventId, String evetTrace) {
                reportEvent(RewardVideoView.this, eventId, evetTrace);
                RewardVideoView.setCloseShown(RewardVideoView.this, false);
                RewardVideoView.setVisibleFlag(RewardVideoView.this, false);
            }

            @Override
            public void onDismiss(int index, boolean status) {
                // With status set, card mode shows the roots again; otherwise the player view
                // restarts.
                if (status) {
                    if (RewardVideoView.isCollapsed(RewardVideoView.this)) {
                        if (null != cardRenderer) {
                            cardRenderer.showRootViews();
                        }
                    } else {
                        if (null != playerView) {
                            playerView.setVisibility(1);
                            if (null != RewardVideoView.getEndCardView(RewardVideoView.this)) {
                                RewardVideoView.getEndCardView(RewardVideoView.this).setVisibility(1);
                            }
                            playerView.startPlay();
                        }
                    }
                    if (RewardVideoView.this.isEndCardShowing() || isEndCardShown) {

                        if (null != playerView) {
                            playerView.setEndPageVisible(true);
                        }
                    }
                }
            }

        });

        adButtonHelper.setButtonClickListener(new ButtonClickListener() {
            @Override
            public void onTouchDown(View btnView) {
                // Touch down pauses and resets the bar's effect; touch up resumes it.
                LogUtil.log(ByteXorDecoder.decode(new byte[]{}, 115), ByteStringDecoder.decode(new byte[]{}, 164));
                if (null != actionBar) {
                    actionBar.pauseEffect();
                    actionBar.resetEffect();
                }
            }

            @Override
            public void onTouchUp(View btnView) {
                LogUtil.log(ByteStringDecoder.decode(new byte[]{}, 195), ByteXorDecoder.decode(new byte[]{}, 62));
                if (null != actionBar) {
                    actionBar.resumeEffect();
                }
            }

            @Override
            public void onTouchCancel() {
                if (null != actionBar) {
                    actionBar.pauseEffect();
                }
            }
        });
    }

    public void onProgress(long currentTime) {
        LogUtil.log(ByteXorDecoder.decode(new byte[]{}, 198), ByteStringDecoder.decode(new byte[]{}, 75));

        // Once the show time of the progress rule is reached the corner view starts; after its hide time it collapses.
        if (!isInstalled && clickInfo != null && clickInfo.showTime <= currentTime) {
            isInstalled = true;
            animateCorner();
        } else if (isInstalled) {
            if (clickInfo != null) {
                if (clickInfo.hideTime > 0 && clickInfo.hideTime < currentTime) {
                    animateCollapse();
                }
            }
        }
        setPlayTime(currentTime);
        // The button helper gets progress only outside cards; while the cover or end card shows,
        // the close button hides.
        if (adButtonHelper != null && !endCardShowing && closeButtonView != null) {
            boolean isShowEnContentPage = coverShown || isEndCardShown;
            adButtonHelper.onVideoProgress(currentTime, alternateLayout ? 3 : 1, closeButtonView, playerView, coverView2, isShowEnContentPage);
            buttonHelperStarted = true;
            if (isShowEnContentPage) {
                LogUtil.log(ByteXorDecoder.decode(new byte[]{}, 248), ByteStringDecoder.decode(new byte[]{}, 82));
                closeButtonView.setVisibility(ViewBase.GONE);
                adButtonHelper.setEndPageShown(true);
            } else {
                LogUtil.log(ByteXorDecoder.decode(new byte[]{}, 146), ByteStringDecoder.decode(new byte[]{}, 231));
                adButtonHelper.setEndPageShown(false);
            }
        }
    }

    @Override
    public void onViewClick(View view, AdClickInfo clickInfo) {
        // Clicks are ignored while the player view is hidden, unless clickWhenHidden.
        if (!clickWhenHidden) {
            if (playerView != null && !playerView.isVisible()) {
                return;
            }
        }
        clickInfo.setSource(ClickConfig.AREA_CLICK);
        notifyShow(view, clickInfo);
    }

    private ClickArea createAdInfo(AdClickInfo clickInfo) {
        // Only BUTTON clicks get an area: the helper's area, the cover area, or the primary or
        // secondary area, with the click's coordinates.
        if (clickInfo.clickConfig == ClickConfig.BUTTON) {
            ClickArea adInfo;
            if (clickInfo.isButtonClick && adButtonHelper != null) {
                AdRect adPosition = adButtonHelper.getArea();
                adInfo = new ClickArea(adPosition);
            } else {
                if (isCoverShown()) {
                    adInfo = new ClickArea(adModel.getCoverArea());
                } else {
                    adInfo = new ClickArea(secondaryMode
                            ? adModel.getAreaConfig().getSecondary() : adModel.getAreaConfig().getPrimary());
                }
            }
            adInfo.setX(clickInfo.areaX);
            adInfo.setY(clickInfo.areaY);
            return adInfo;
        }
        return null;
    }

    private void appendCompntInfo(ViewBase vb, JSONArray jsonArray) {
        // Null view or array adds nothing.
        if (vb == null || jsonArray == null) {
            return;
        }
        View view = vb.getNativeView();
        JSONObject infoJson = AdComponentInfoUtils.getComponentInfo(view);
        if (infoJson != null) {
            jsonArray.put(infoJson);
        }
    }

    private void appendCompntInfos(ViewBase containerVb, JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        // Components are named with the index 1 to 10 appended
        for (int i = 1; i < 11; i++) {
            String name = ByteStringDecoder.decode(new byte[]{}, 112) + i;
            if (containerVb == null) {
                continue;
            }
            ViewBase starVb = containerVb.findViewBaseByName(name);
            if (!(starVb instanceof IndexedView)) {
                continue;
            }
            JSONObject ratingJson = AdComponentInfoUtils.getComponentInfo(starVb.getNativeView());
            if (ratingJson != null) {
                jsonArray.put(ratingJson);
            }
        }
    }

    private void bindBaseViews(ViewBase adContainer, AdItem adItem, Context context) {
        // Reads the advanced-component flag, finds title and icon, builds the title and sets the
        // cover.
        AdComponentInfoUtils.prepare(adModel);
        if (adItem != null && adItem.getConfig() != null) {
            hasAdvancedComponents = adItem.getConfig().isAdvancedEnabled();
            showEndIcon = hasAdvancedComponents &&
                    adItem.getExtraList() != null && adItem.getExtraList().size() > 0;
        }

        this.downloadView = adContainer.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 88));
        if (downloadView != null) {
            ViewBase vb = downloadView.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 215));
            if (vb instanceof NativeText) {
                titleText = (NativeText) vb;
            }
            vb = downloadView.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 150));
            if (vb instanceof NativeImage) {
                iconImage = (NativeImage) vb;
            }
        }

        String desc = AdTextUtils.getAppName(adItem);
        String title = AdTextUtils.getTitle(adItem);

        if (title == null) title = "";

        Bitmap bitmap = DiskCache.getInstance().getBitmap(AdTextUtils.getIconUrl(adItem));

        if ((bitmap == null) && !TextUtils.isEmpty(desc)) {
            // Without an icon, the shortened name is put before the title
            int subLength = AdComponentInfoUtils.containsWideChars(desc) ? 4 : 8;
            // A 10-character ASCII name becomes its first 8 characters; with wide characters 4 are
            // kept.
            if (desc.length() > subLength) {
                desc = desc.substring(0, subLength);
            }

            title = desc + title;
        }

        // Bind icon and title
        setIconBitmap(title, bitmap);

        if (downloadView != null) {
            endImageView = downloadView.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 126));
        }
        // An empty image gets a default drawable and hides unless extras allow it.
        if (endImageView instanceof NativeImage) {
            iconImage2 = (NativeImage) endImageView;
            if (com.vivo.advv.TextUtils.isEmpty(iconImage2.getSrc())) {
                iconImage2.setImageDrawable(
                        BitmapLoader.loadDrawable(context, ByteXorDecoder.decode(new byte[]{}, 169)),
                        true);
            }
            if (!showEndIcon) {
                iconImage2.setVisibility(ViewBase.GONE);
            }
        }
        cardRenderer.setCover(title, bitmap);
    }

    private void bindEndCardViews(ViewBase adContainer, AdItem adItem, Context context,
                                  ViewBase videoCover, ViewBase imageCover) {
        // Fills default images on two covers when app info exists.
        if (adContainer == null) {
            return;
        }
        AdExtraInfo adExtraInfo = adItem.getExtraInfo();
        if (videoCover != null) {
            bindDefaultImage(adExtraInfo, videoCover.findViewBaseByName(
                    ByteXorDecoder.decode(new byte[]{}, 248)), context);
        }

        if (imageCover != null) {
            bindDefaultImage(adExtraInfo, imageCover.findViewBaseByName(
                    ByteStringDecoder.decode(new byte[]{}, 179)), context);
        }
    }

    private void bindDefaultImage(AdExtraInfo adExtraInfo, ViewBase imageView, Context context) {
        // With app info, empty images get a default drawable; without, the view hides.
        if (adExtraInfo != null) {
            // Fill in a default image when none is set
            if (imageView instanceof NativeImage) {
                NativeImage image = ((NativeImage) imageView);
                if (com.vivo.advv.TextUtils.isEmpty(image.getSrc())) {
                    image.setImageDrawable(
                            BitmapLoader.loadDrawable(context,
                                    ByteStringDecoder.decode(new byte[]{}, 87)),
                            true);
                }
            }
        } else {
            if (imageView != null) {
                imageView.setVisibility(ViewBase.GONE);
            }
        }
    }

    private void reportClickEvent(View v, AdClickInfo clickInfo, boolean deeplinked, int deQuality, AdClickHelper.JumpCallback success) {
        // Needs a live context; stage 1 grants first, auto close is scheduled, broadcasts
        // subscribed. Style 14 mode 3 with jump info in secondary mode changes the step and uses
        // trigger 8.
        if (ContextUtils.isAlive(getContext())) {
            boolean flag = clickInfo.clickMode == 2;
            if (rewardStage == 1) {
                grantReward();
            }
            scheduleAutoClose();
            BroadcastManager.getInstance().addListener(adModel.getAdId(), broadcastListener);
            BroadcastManager.getInstance().startListening(adModel.getAdId());
            clickInfo.setPosId(posId).setSourceTag(sourceTag)
                    .setBackUrlInfo(backUrlInfo).setScene(1).setAdPosition(adPosition2)
                    .setExternal(flag);
            adModel.markClicked();
            String step = ByteStringDecoder.decode(new byte[]{}, 79);
            if (clickInfo.adStyle == 14 && clickInfo.clickMode == 3) {
                if (secondaryMode && adModel.getJumpInfo() != null) {
                    step = ByteXorDecoder.decode(new byte[]{}, 28);
                    clickInfo.setTrigger(8);
                }
            }
            reportAdShowEvent(v, clickInfo, deeplinked, step, deQuality);
            AdClickHelper.handleClick(clickInfo, getContext(), adModel, callback);
        }
    }

    public void onAdClick(View view,
                          int clickX,
                          int clickY,
                          int clickResult,
                          AdItem adItem,
                          ClickConfig clickPosition) {
        // ClickStats code 4 in card mode, 3 otherwise.
        boolean flag = AdVisibilityUtils.isHintVisible(adItem);
        if (cardMode) {
            ClickStats.report(context, adItem, 4, 1);
        } else {
            ClickStats.report(context, adItem, 3, 1);
        }
        AdClickInfo clickInfo;
        // Status 503 reports through reportClickEvent and grants type 2; others go through
        // reportClick.
        if (clickResult == 503) {
            clickInfo = new AdClickInfo()
                    .setX(clickX)
                    .setY(clickY)
                    .setTrigger(4)
                    .setActionType(1)
                    .setOpenType(1)
                    .setSource(clickPosition).setVisible(flag);
            reportClickEvent(view, clickInfo, false, clickResult, callback);
            onRewardEarned(2);
        } else {
            clickInfo = new AdClickInfo()
                    .setX(clickX)
                    .setY(clickY)
                    .setTrigger(4)
                    .setActionType(2)
                    .setOpenType(2)
                    .setSource(clickPosition).setVisible(flag);
            reportClick(view, clickInfo);
        }

        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
    }

    // Reports the play progress once, if the threshold was passed before any click
    private void reportPlayProgress(String source) {
        int videoTime = (int) (currentPosition / 1000);
        boolean overThreshold = false;
        AdDisplayConfig adConfig = adModel.getDisplayConfig();
        if (adConfig != null) {
            int threshold = adModel.getDisplayConfig().getThreshold();
            // The threshold is compared with seconds plus 1: position 9500 gives 10, past
            // threshold 9 but not 10; a threshold of 0 never reports.
            videoTime = videoTime + 1;
            if (videoTime > threshold && threshold != 0) {
                overThreshold = true;
            }
        }
        // Sent once, only before any click; isPaused records that it went out.
        if (clicked || !overThreshold || isPaused) {
            return;
        }
        isPaused = true;
        ClickTracker.reportProgress(adModel, AdInfo.REWARD, posId,
                2, String.valueOf(videoTime),
                String.valueOf(lastPosition),
                String.valueOf(System.currentTimeMillis()), source, null, null);
    }

    public void onPageResume() {
        // Stage 1 shows the end card on page resume.
        if (rewardStage == 1) {
            showEndCard();
        }
    }

    @Override
    public void onAdClick(AdClickInfo clickInfo) {
        ClickArea adInfo;
        if (clickInfo != null) {
            adInfo = createAdInfo(clickInfo);
            onRewardClick(adInfo, clickInfo, clickInfo.clickArea, clickTag, callback);
        }
        if (adCallback != null && clickInfo != null) {
            clickInfo
                    .setX(-999)
                    .setY(-999)
                    .setSource(ClickConfig.BUTTON);
            adCallback.onTriggerClick(clickInfo);
        }
    }

    private void onRewardClick(ClickArea adPosition, final AdClickInfo clickInfo, String clickArea, String transitionTime, AdClickHelper.JumpCallback success) {
        // Notifies the click, then with a live context grants at stage 1, schedules auto close and
        // reports and jumps.
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
        if (ContextUtils.isAlive(getContext())) {
            if (rewardStage == 1) {
                grantReward();
            }
            scheduleAutoClose();
            BroadcastManager.getInstance().addListener(adModel.getAdId(), broadcastListener);
            BroadcastManager.getInstance().startListening(adModel.getAdId());
            clickInfo.setTrigger(-1)
                    .setActionType(-1)
                    .setPosId(posId)
                    .setSourceTag(sourceTag)
                    .setBackUrlInfo(backUrlInfo)
                    .setScene(1)
                    .setAdPosition(adPosition2)
                    .setExternal(false);
            adModel.markClicked();
            reportAdEvent(adPosition, clickInfo, clickArea, ByteXorDecoder.decode(new byte[]{}, 41), -1, transitionTime);
            AdClickHelper.handleClick(clickInfo, getContext(), adModel, callback);
        }

    }

    public void reportAdEvent(ClickArea pos, AdClickInfo clickInfo, String clickArea,
                              String step, int deQuality, String transitionTime) {
        playState = clickInfo.playStatus;

        TimeTracker.getInstance().update(clickTime);
        // clickedDuringPlay stays true only if every click so far had play status 1001 or 1002.
        clickedDuringPlay = (!clicked || clickedDuringPlay) && (playState == 1002 || playState == 1001);
        clicked = true;
        // Each click closes the cover.
        resetState();

        ClickTracker.reportClick(adModel, AdInfo.REWARD, clickInfo.downX, clickInfo.downY, clickInfo.upX,
                clickInfo.upY, -999, -999, -999, -999, pos, posId, clickInfo.clickConfig, null);
        clickInfo.setPosId(posId).setReplayCount(replayCount).setSourceTag(sourceTag).setScene(1);

        Map<String, String> extraParam = buildReportMap(clickInfo, -2);
        ReportUtil.reportAreaClick(adModel, clickInfo, clickArea,
                String.valueOf(ReportSource.DEFAULT), step, deQuality,
                transitionTime, extraParam, reportInfo);

        ReportUtil.reportMonitor(adModel, clickInfo, ReportSource.DEFAULT.intValue());
    }

    private ClickTarget dispatchAdByType(AdClickInfo info, AdItem localModel) {
        // Adds the ad to the jump, app or web manager by click target; null when none matches.
        if (info != null && localModel != null) {
            if (JumpAdManager.getInstance().matches(info.getTargetKey())) {
                JumpAdManager.getInstance().add(localModel);
                if (!JumpAdManager.getInstance().contains(localModel)) {
                    hideSkipView();
                }
                return ClickTarget.JUMP;
            }
            if (info.isAppClick()) {
                AppAdManager.getInstance().add(localModel);
                return ClickTarget.APP;
            }
            if (info.isWebClick()) {
                WebAdManager.getInstance().add(localModel);
                return ClickTarget.WEB;
            }
        }
        return null;
    }

    public void reportAdShowEvent(View realTargetView, AdClickInfo clickInfo,
                                  boolean deeplinked, String step, int deQuality) {
        // Click delay is measured from placementId, stamped on video start.
        clickInfo.clickDelay = System.currentTimeMillis() - placementId;
        AdComponentInfoUtils.recordClickInfo(adModel, clickInfo, realTargetView, this);

        playState = clickInfo.playStatus;
        TimeTracker.getInstance().update(clickTime);
        clickedDuringPlay = (!clicked || clickedDuringPlay) && (playState == 1002 || playState == 1001);
        clicked = true;
        resetState();
        // Area from the default area with the click's area coordinates.
        ClickArea pos = new ClickArea(adModel.getDefaultArea());
        pos.setX(clickInfo.areaX);
        pos.setY(clickInfo.areaY);
        ClickTarget source = dispatchAdByType(clickInfo, adModel);
        ClickTracker.reportClickWithTarget(adModel, AdInfo.REWARD, clickInfo.downX, clickInfo.downY, clickInfo.upX,
                clickInfo.upY, -999, -999, -999, -999, pos, posId, clickInfo.clickConfig, null, source);
        clickInfo.setReplayCount(replayCount).setPosId(posId).setSourceTag(sourceTag).setScene(1);

        Map<String, String> extraParams = buildReportMap(clickInfo, deQuality);
        ReportUtil.reportClick(adModel, -1, clickInfo, String.valueOf(ReportSource.DEFAULT), deeplinked, step, -999, extraParams, reportInfo);

        ReportUtil.reportMonitor(adModel, clickInfo,
                ReportSource.DEFAULT.intValue());
    }

    private Map<String, String> buildReportMap(AdClickInfo clickInfo, int deQuality) {
        // Adds reward type, a play flag, a marker for 505 or 503, and base params once when
        // reportDownload is set.
        Map<String, String> endParams = new HashMap<>();
        AdItem localModel = adModel;
        if (localModel != null) {
            long playTime = localModel.getRewardType();
            endParams.put(ByteStringDecoder.decode(new byte[]{}, 204), String.valueOf(playTime));
        }
        endParams.put(ByteStringDecoder.decode(new byte[]{}, 74),
                (playState == 1002
                        || playState == 1001)
                        ? ByteStringDecoder.decode(new byte[]{}, 73)
                        : ByteStringDecoder.decode(new byte[]{}, 159));
        if (deQuality == 505) {
            endParams.put(ByteXorDecoder.decode(new byte[]{}, 32), String.valueOf(0));
        }
        else if (deQuality == 503) {
            endParams.put(ByteStringDecoder.decode(new byte[]{}, 14), String.valueOf(1));
        }

        AdButtonHelper adButtonHelper = this.adButtonHelper;
        if (adButtonHelper != null) {
            adButtonHelper.update();
        }

        if (clickInfo.reportDownload) {
            endParams.putAll(ReportMapBuilder.createBaseParams(String.valueOf(surfaceHeight), adVersion));
            clickInfo.reportDownload = false;
        }
        return endParams;
    }

    private void showDownloadConfirm(AdExtraInfo adExtraInfo, final int clickResult) {
        // Needs app info and an attached view; confirm sends a direct click, cancel sets the
        // installing flag and reports.
        if (adExtraInfo == null) {
            return;
        }
        if (!isAttachedToWindow())
            return;

        String title = adExtraInfo.getAppName();
        String source = adExtraInfo.getSource();
        ConfirmDialogManager.getInstance().show(
                getContext(),
                source,
                title,
                clickResult,
                new ConfirmDialogManager.Listener() {
                    @Override
                    public void onConfirm() {
                        AdHolderView wrapperView = new AdHolderView(getContext());
                        AdClickInfo info = new AdClickInfo()
                                .setView(wrapperView)
                                .setRawX(-999)
                                .setRawY(-999)
                                .setX(-999)
                                .setY(-999)
                                .setConfirmed(true)
                                .setSource(ClickConfig.BUTTON);

                        adCallback.onDirectClick(wrapperView, info);
                    }

                    @Override
                    public void onCancel() {
                        setDownloadingFlag(RewardVideoView.this, true);
                        ReportUtil.reportDialogEvent(adModel,
                                (AdClickData) null,
                                7,
                                (int) ((System.currentTimeMillis() - placementId) / 1000),
                                clickResult);
                    }
                });
    }

    private boolean isPlayTimeReached(long playDuration) {
        // Only reward type 6: true when min(video seconds, rewardSeconds) is within actionSeconds
        // of playDuration, so 15 vs 12 with 5 gives true.
        boolean flag = false;
        if (adModel == null || adModel.getInteraction() == null) return false;
        AdInteraction interaction = adModel.getInteraction();
        long duration = adModel.getRewardType();
        if (duration == 6) {
            AdExtModel extModel = (AdExtModel) interaction;
            int dur = actionBar == null ? 0 : actionBar.getDurationMs();
            dur /= 1000;
            int showSeconds = Math.min(dur, rewardSeconds);
            flag = Math.abs(showSeconds - (int) playDuration) <= extModel.getActionSeconds();
        }
        return flag;
    }

    public void updateFocusState(AdItem localModel, boolean flag) {
        // Ignored without config, card, installing flag, or a changed foreground value.
        if (localModel == null || localModel.getConfig() == null || adStateListener == null || !isAppInstalling || flag == inForeground) {
            return;
        }
        inForeground = flag;
        AdInteraction interactionInfo = localModel.getInteraction();
        if (interactionInfo instanceof AdExtModel) {
            AdExtModel showDuration = (AdExtModel) interactionInfo;
            if (!inForeground) {
                playStartTime = System.currentTimeMillis();
            } else {
                // Time spent in the foreground counts towards the required duration
                int playDuration = (int) ((System.currentTimeMillis() - playStartTime) / 1000L);
                // Leaving at t and returning at t + 4500 ms adds 4; reaching actionSeconds grants
                // type 6 and removes the card, else the card shows what is left.
                adSkipSeconds += playDuration;
                if (adSkipSeconds >= showDuration.getActionSeconds()) {
                    onRewardEarned(6);
                    releaseEndCard();
                } else {
                    adStateListener.setActionText(showDuration.getActionSeconds() - adSkipSeconds,
                            true);
                }
            }
        }
    }

    @Override
    public void onMessage(BroadcastMessage message) {
        // Codes 1, 2 and 3 grant reward types 3, 4 and 5 only when the ad's reward type matches;
        // other ad ids are ignored.
        if (!isDetached || adModel == null || message == null) {
            return;
        }
        if (message.getMessage() == null || !message.getMessage().equals(adModel.getAdId())) {
            return;
        }
        int playDuration = adModel.getRewardType();

        int flag = message.getCode();
        if (flag == 1) {
            if (playDuration == 3) {
                onRewardEarned(3);
            }
        } else if (flag == 2) {
            if (playDuration == 4) {
                onRewardEarned(4);
            }
        } else if (flag == 3) {
            if (playDuration == 5) {
                onRewardEarned(5);
            }
        }
    }

    private void clearPendingRetry() {
        isEndCardReady = false;
    }

    @Override
    public JSONObject getAdCompntInfo() {
        return AdComponentInfoUtils.getComponentInfo(this);
    }

    @Override
    public JSONObject getCloseCompntInfo() {
        return null;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }

    @Override
    public void setRewardVideoAdListener(
            UnifiedVivoRewardVideoAdListener listener) {
        rewardListener = listener;
    }

    // Accessors and steps of the screen that the listeners above call on it.

    public static void applyStatus(RewardVideoView view, boolean fromComplete, int closeType) {
        view.endedByPlay = fromComplete;
        view.updateAfterPlayState(closeType);
    }

    public static void bindEndCardView(RewardVideoView view, View clickedView, AdClickInfo clickInfo) {
        view.notifyShow(clickedView, clickInfo);
    }

    public static void bindGestureView(RewardVideoView view, View gestureView, AdClickInfo clickInfo) {
        if (view.adCallback != null) {
            view.adCallback.onWidgetClick(gestureView, clickInfo);
        }
    }

    /**
     * Records video failure and, on failure, shows the end card.
     */
    public static void cardRenderer(RewardVideoView view, boolean videoFailed) {
        view.videoFailed = videoFailed;
        if (videoFailed && view.cardRenderer != null) {
            view.cardRenderer.showEndCard();
        }
    }

    public static boolean checkAdValid(RewardVideoView view, AdItem item, AdClickInfo clickInfo) {
        return view.isAdAllowed(item, clickInfo);
    }

    public static AdViewHolder<AdItem> getActionHolder(RewardVideoView view) {
        return view.adHolder;
    }

    public static long getAdDuration(RewardVideoView view) {
        return view.videoDuration;
    }

    /**
     * Returns rewardSeconds.
     */
    public static int getAdLoopCount(RewardVideoView view) {
        return view.rewardSeconds;
    }

    public static View getEndCardView(RewardVideoView view) {
        return view.endCardBase != null ? view.endCardBase.getNativeView() : null;
    }

    public static NativeImage getFeedbackIcon(RewardVideoView view) {
        return view.feedbackIcon;
    }

    public static View getGestureView(RewardVideoView view) {
        return view.buttonCoverView != null ? view.buttonCoverView.getNativeView() : null;
    }

    public static ViewBase getInfoView(RewardVideoView view) {
        return view.videoInfoView;
    }

    public static int getJsVideoOffset(RewardVideoView view) {
        return view.jsVideoOffset;
    }

    public static NativeImage getNativeImage(RewardVideoView view) {
        return view.iconImage;
    }

    public static int getPlayedTime(RewardVideoView view) {
        return view.playedTime;
    }

    public static int getProgressCount(RewardVideoView view) {
        return view.progressCallCount;
    }

    public static IContainer getRenderedView(RewardVideoView view) {
        View rendered = view.adParams != null ? view.adParams.getView() : null;
        return rendered instanceof IContainer ? (IContainer) rendered : null;
    }

    public static ReportExtra getReportExtra(RewardVideoView view) {
        return view.reportExtra;
    }

    /**
     * Returns bufferPercent, the stall-check interval.
     */
    public static int getReportInterval(RewardVideoView view) {
        return view.bufferPercent;
    }

    /**
     * Returns cachedWidth, the progress percentage.
     */
    public static int getSkipPercent(RewardVideoView view) {
        return view.cachedWidth;
    }

    /**
     * Returns lastPosition.
     */
    public static long getStartPosition(RewardVideoView view) {
        return view.lastPosition;
    }

    /**
     * Returns playerState.
     */
    public static int getStartState(RewardVideoView view) {
        return view.playerState;
    }

    public static ActionBar getTargetView(RewardVideoView view) {
        return view.actionBar;
    }

    public static int getTotalTime(RewardVideoView view) {
        return (int) view.videoDuration;
    }

    public static long getTouchEndTime(RewardVideoView view) {
        return view.touchEndTime;
    }

    public static long getTouchStartTime(RewardVideoView view) {
        return view.touchStartTime;
    }

    /**
     * Returns adCallback.
     */
    public static AdClickCallback getVideoListener(RewardVideoView view) {
        return view.adCallback;
    }

    public static boolean hasClickReward(RewardVideoView view) {
        return view.adClicked;
    }

    public static boolean hasInstallReward(RewardVideoView view) {
        return view.appInstalled;
    }

    public static void incrementCounter(RewardVideoView view, int step) {
        view.progressCallCount += step;
    }

    public static boolean isAdUnlocked(RewardVideoView view) {
        return view.endReported;
    }

    public static boolean isBroadcastBlocked(RewardVideoView view) {
        // True when destroyed or closed.
        return view.destroyed || view.closed;
    }

    public static boolean isCollapsed(RewardVideoView view) {
        return view.cardMode;
    }

    public static boolean isDeeplinkAd(RewardVideoView view) {
        return view.adModel != null && view.adModel.getJumpInfo() != null;
    }

    public static boolean isDialogReported(RewardVideoView view) {
        return view.dialogReported;
    }

    public static boolean isEndCardPending(RewardVideoView view) {
        // True when an end card exists and was not shown yet.
        return view.hasEndCard && !view.endCardShown;
    }

    public static boolean isEndCardPlaying(RewardVideoView view) {
        return view.endCardStarted;
    }

    public static boolean isLoadComplete(RewardVideoView view) {
        return view.videoLoaded;
    }

    public static boolean isLoopable(RewardVideoView view) {
        return view.loopVideo;
    }

    public static boolean isPendingShow(RewardVideoView view) {
        return view.pendingShow;
    }

    public static boolean isProgressSent(RewardVideoView view) {
        return view.completeReported;
    }

    public static boolean isRewardEligible(RewardVideoView view) {
        // True when no reward was given and the video did not fail.
        return !view.isRunning && !view.videoFailed;
    }

    public static boolean isRewardOnError(RewardVideoView view) {
        return view.rewardTimeout;
    }

    public static boolean isSentStart(RewardVideoView view) {
        return view.startReported;
    }

    public static boolean isSkipAllowed(RewardVideoView view) {
        return view.skipAllowed;
    }

    public static boolean isStopped(RewardVideoView view) {
        return view.isStopped;
    }

    public static void markClicked(RewardVideoView view) {
        view.adClicked = true;
        view.clickTime = System.currentTimeMillis();
    }

    public static void onAdDismissed(RewardVideoView view) {
        view.dialogShowing = false;
        view.resumeForUser();
    }

    public static void onAdStarted(RewardVideoView view, AdItem item) {
        view.videoStarted = true;
        view.playStartTime = System.currentTimeMillis();
    }

    public static void onCloseRequest(RewardVideoView view) {
        view.handleClose();
    }

    public static void onCountdownFinish(RewardVideoView view) {
        view.countDownHelper = null;
        view.countdownFinished = true;
    }

    public static void onCountdownTick(RewardVideoView view) {
        view.countdownFinished = true;
    }

    public static void onEndCardShown(RewardVideoView view) {
        view.endCardShown = true;
    }

    public static void onJsVideoStarted(RewardVideoView view) {
        view.updateCountdown(true);
    }

    public static void onJsVideoStopped(RewardVideoView view) {
        view.updateCountdown(false);
    }

    public static void onPlayStarted(RewardVideoView view) {
        view.startReported = true;
        view.isStarted = true;
    }

    public static void onStepProgress(RewardVideoView view, long position) {
        view.lastPosition = position;
    }

    public static void pauseAdState(RewardVideoView view) {
        if (view.playbackHelper != null) {
            view.playbackHelper.pause();
        }
    }

    public static void refreshAdState(RewardVideoView view) {
        if (view.playbackHelper != null && !view.dialogShowing) {
            view.playbackHelper.resumePlay();
        }
    }

    public static void reportAdAction(RewardVideoView view, int clickArea) {
        view.handleAdAction(clickArea);
    }

    public static void reportAdEventName(RewardVideoView view, String eventId) {
        view.reportEvent(eventId, "");
    }

    public static void reportPlayStopped(RewardVideoView view, AdItem item) {
        ReportUtil.reportVideoBlock(item, view.posId, view.sourceTag, String.valueOf(ReportSource.DEFAULT),
                view.currentPosition, view.videoDuration);
    }

    public static void reportProgressEnd(RewardVideoView view, long position) {
        // Duration 30000 needs position 30000 or more; a duration of 0 never reports.
        if (view.videoDuration > 0 && position >= view.videoDuration) {
            view.endReported = true;
            view.reportPlayProgress(String.valueOf(position));
        }
    }

    public static void resetFlags(RewardVideoView view) {
        // Resets the counter and flags on each prepare.
        view.progressCallCount = 0;
        view.completeReported = false;
        view.startReported = false;
    }

    public static void setAdClosedFlag(RewardVideoView view, boolean closed) {
        view.isAdClosed = closed;
    }

    public static void setAutoPlay(RewardVideoView view, boolean autoPlay) {
        view.autoPlay = autoPlay;
    }

    public static void setClickDuration(RewardVideoView view, int duration) {
        view.touchEndTime = duration;
    }

    public static void setClickProgress(RewardVideoView view, int progress) {
        view.touchStartTime = progress;
    }

    public static void setClickedFlag(RewardVideoView view, boolean pending) {
        view.pendingShow = pending;
    }

    public static void setCloseShown(RewardVideoView view, boolean shown) {
        view.closeShown = shown;
    }

    public static void setDialogReported(RewardVideoView view, boolean reported) {
        view.dialogReported = reported;
    }

    public static void setDuration(RewardVideoView view, long seconds) {
        view.elapsedSeconds = (int) seconds;
    }

    public static void setFinishedFlag(RewardVideoView view, boolean finished) {
        view.playFinished = finished;
    }

    public static void setGestureActive(RewardVideoView view, boolean active) {
        view.interactionTriggered = active;
    }

    public static void setJsVideoOffset(RewardVideoView view, int offset) {
        view.jsVideoOffset = offset;
    }

    public static void setLastPosition(RewardVideoView view, int stage) {
        view.rewardStage = stage;
    }

    public static void setLoadedFlag(RewardVideoView view, boolean loaded) {
        // Writes completeReported.
        view.completeReported = loaded;
    }

    public static void setPendingClose(RewardVideoView view, boolean pending) {
        view.closeScheduled = pending;
    }

    public static void setPendingFlag(RewardVideoView view, boolean pending) {
        view.pendingSeek = pending;
    }

    public static void setPlayDuration(RewardVideoView view, int progress) {
        view.currentProgress = progress;
    }

    public static void setRemainingSeconds(RewardVideoView view, long seconds) {
        view.remainingSeconds = seconds;
    }

    public static void setReplayFlag(RewardVideoView view, boolean replay) {
        view.isReplay = replay;
    }

    public static void setSkipEnabled(RewardVideoView view, boolean enabled) {
        view.skipEnabled = enabled;
    }

    public static void setStartTime(RewardVideoView view, long time) {
        view.startTime = time;
    }

    public static void setTimerRunning(RewardVideoView view, boolean waiting) {
        view.resumePending = waiting;
    }

    public static void setVisibleFlag(RewardVideoView view, boolean visible) {
        view.isBarVisible = visible;
    }

    public static void setWebClicked(RewardVideoView view, boolean clicked) {
        view.webClicked = clicked;
    }

    public static void setWebLoaded(RewardVideoView view, boolean loaded) {
        view.webLoaded = loaded;
    }

    public static void setWidgetClicked(RewardVideoView view, boolean clicked) {
        view.isAdClicked = clicked;
    }

    public static void stopProgressTimer(RewardVideoView view) {
        // Releases the progress bar and interaction card.
        view.releaseProgressBar();
    }

    public static void updateRenderState(RewardVideoView view) {
        // Marks the first frame and reports the show.
        view.firstFrameRendered = true;
        view.reportShow();
    }

    private void animateCorner() {
        if (actionView != null) {
            actionView.resumeAnim();
        }
    }

    private void bindAdInfo(AdItem adItem) {
        if (adView != null) {
            adView.bind(adItem);
        }
    }

    private void bindMaterial(AdItem adItem) {
        videoUrl = adItem.getVideoInfo() != null ? adItem.getVideoInfo().getVideoUrl() : null;
    }

    private boolean canSkip() {
        // True after the reward or when skip is allowed.
        return isRunning || skipAllowed;
    }

    private void checkPlayState() {
        // Restarts play unless a web card, card or dialog holds it.
        if (!webCardPlaying && !endCardShowing && !dialogShowing && videoView != null) {
            videoView.startPlay();
        }
    }

    private void cleanup() {
        // Clears the flag and all handler work.
        cleanupNeeded = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void closeBanner() {
        if (cardRenderer != null) {
            cardRenderer.closeBanner();
        }
    }

    private void closeWithAd(AdItem item) {
        // The jumped flag is whether the ad was clicked.
        closeAd(item != null && item.isClicked());
    }

    private void finishAd(boolean completed) {
        // Passes clicked as the jumped flag.
        playFinished = completed;
        closeAd(clicked);
    }

    private void finishDirectly() {
        release();
        closeWithAd(adModel);
    }

    private void grantClickReward() {
        onRewardEarned(2);
    }

    private void handleCloseClick(int closeType) {
        closeMode = closeType;
        handleClose();
    }

    private void handleComplete() {
        onVideoEnd();
    }

    private void handleProgress(long progress) {
        // Card, task card and cover checks run in this order.
        checkInteractionCard(progress);
        checkTaskCard(progress);
        checkCover(progress);
    }

    private void handleSkip() {
        // Marks the skip, then handles it as a close.
        skipClicked = true;
        handleClose();
    }

    private void hideEndCard() {
        if (endCardBase != null) {
            endCardBase.setVisibility(ViewBase.INVISIBLE);
        }
    }

    private void hideFloatingViews() {
        if (floatingView != null) {
            floatingView.setVisibility(ViewBase.INVISIBLE);
        }
    }

    private void hideRewardHint() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    private void hideTitleView() {
        if (titleView != null) {
            titleView.setVisibility(ViewBase.INVISIBLE);
        }
    }

    private void hideVideoLayout() {
        if (videoInfoView != null) {
            videoInfoView.setVisibility(ViewBase.INVISIBLE);
        }
    }

    private void initCloseView() {
        closeEnabled = true;
        closeShown = false;
    }

    private void initCountdown() {
        CountdownViewController controller = cardRenderer.getClickHandler();
        countdownController = controller != null ? controller : endCardController;
    }

    private void initDefaultLayout() {
        layoutType = 0;
    }

    private void initViews() {
        View content = cardRenderer.getContentView();
        if (content != null && content.getParent() == null) {
            addView(content);
        }
    }

    private void initWidgets() {
        setupEndCard(adModel);
    }

    private boolean isTimeUp(long progress) {
        // rewardSeconds 15 is up from progress 15000; 0 is never up.
        return rewardSeconds > 0 && progress >= rewardSeconds * 1000L;
    }

    private void notifyEvent(String eventId) {
        reportEvent(eventId, "");
    }

    private void onAdComplete(AdItem item) {
        isVideoCompleted = true;
        reportPlayProgress(item != null ? item.getAdId() : null);
    }

    private void onBackground() {
        // Marks the background and pauses the countdown.
        isInBackground = true;
        updateCountdown(false);
    }

    private void onCloseClick() {
        closeClicked = true;
        handleClose();
    }

    private void onCoverShown() {
        coverShown = true;
    }

    private void onRewardReady() {
        rewardReady = true;
    }

    private void onRewardVerified() {
        isRewardVerified = true;
    }

    private void pausePlayback() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    private void pauseVideoForCard() {
        pausePlayback();
        updateCountdown(false);
    }

    private void releaseResources() {
        cancelCountDown();
        handler.removeCallbacksAndMessages(null);
    }

    private void releaseTimerTask() {
        TaskRunner.remove(closeRunnable);
    }

    private void scheduleAutoClose() {
        // closeDelay 3 posts after 3000 ms.
        if (shouldAutoClose) {
            TaskRunner.postDelayed(closeRunnable, closeDelay * 1000L);
        }
    }

    private void setAdForeground(AdItem item, boolean foreground) {
        inForeground = foreground;
        if (overlayController != null) {
            overlayController.setActivityForeground(foreground);
        }
    }

    private void setIconBitmap(String title, Bitmap bitmap) {
        if (iconImage2 != null) {
            iconImage2.setBitmap(bitmap);
        }
    }

    private void setPlayTime(long currentTime) {
        playedDuration = currentTime;
    }

    private void showBottomView() {
        if (bottomView != null) {
            bottomView.setVisibility(ViewBase.VISIBLE);
        }
    }

    private void showEndCard() {
        // Starts the end card with closeMode as state.
        startPlayback(false, closeMode);
    }

    private void showLogo() {
        if (logoImage != null) {
            logoImage.setVisibility(ViewBase.VISIBLE);
        }
    }

    private void stopPlayback() {
        if (videoView != null) {
            videoView.stopPlay();
        }
    }

    private void syncViewState() {
        if (playerView != null) {
            playerView.setMuted(isMuted);
        }
    }

    private void triggerInteraction(int type) {
        // Marks the interaction and shows the renderer's roots.
        interactionTriggered = true;
        if (cardRenderer != null) {
            cardRenderer.showRootViews();
        }
    }

    /**
     * Returns downloadView.
     */
    public static ViewBase getActionView(RewardVideoView view) {
        return view.downloadView;
    }

    public static int getClickX(RewardVideoView view) {
        return view.rawTouchX;
    }

    public static int getClickY(RewardVideoView view) {
        return view.rawTouchY;
    }

    public static int getPlayDuration(RewardVideoView view) {
        return view.currentProgress;
    }

    /**
     * Returns interstitialCard.
     */
    public static InterstitialCardView getAdPosition(RewardVideoView view) {
        return view.interstitialCard;
    }

    public static void setInterstitialCard(RewardVideoView view, InterstitialCardView card) {
        view.interstitialCard = card;
    }

    public static void setAdBound(RewardVideoView view, boolean bound) {
        view.isWebCardShown = bound;
    }

    public static void resetEndCardState(RewardVideoView view) {
        view.endCardShowing = false;
        view.checkPlayState();
    }

    /**
     * Returns rewardMode.
     */
    public static int getAdStatus(RewardVideoView view) {
        return view.rewardMode;
    }

    public static void handleZeroState(RewardVideoView view) {
        view.startInteractionTimer();
    }

    public static ViewBase getIconView(RewardVideoView view) {
        return view.iconView;
    }

    public static AdOverlayController getCardRenderer(RewardVideoView view) {
        return view.cardRenderer;
    }

    public static void setVideoPrepared(RewardVideoView view, boolean prepared) {
        view.isPrepared = prepared;
    }

    public static void setDownloadingFlag(RewardVideoView view, boolean downloading) {
        view.isAppInstalling = downloading;
    }

    private void onCountdownTick(int seconds) {
        countdownSeconds = seconds;
    }

    private void onFocusChanged(boolean focused) {
        // The countdown follows focus unless paused.
        if (!paused) {
            updateCountdown(focused);
        }
    }

    private void pauseAnimation() {
        if (actionView != null) {
            actionView.stopAnim();
        }
    }

    private void markReplayed() {
        // Marks a replay and adds one to the count.
        replayed = true;
        replayCount++;
    }

    private void reportClick() {
        clickReported = true;
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
    }

    private void startCountdown() {
        // Caps reward time, then starts monitoring once.
        updateRewardSeconds();
        startProgressMonitor();
    }

    private void updateProgress(long position) {
        onPlayProgress(position);
    }

    private void refreshProgress(long position) {
        onProgress2(position);
    }

    private void showErrorView() {
        // Marks failure and shows the close button.
        videoFailed = true;
        if (countdownController != null) {
            countdownController.showClose();
        }
    }
}

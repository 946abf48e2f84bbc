package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import com.vivo.ad.model.ActiveButton;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.ButtonGroup;
import com.vivo.ad.model.ButtonResource;
import com.vivo.ad.model.InteractionConfig;
import com.vivo.ad.model.TouchConfig;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.event.AdEventListener;
import com.vivo.mobilead.model.AdParams;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.touch.TouchTracker;
import com.vivo.mobilead.unified.base.template.action.ActionLayer;
import com.vivo.mobilead.unified.base.template.widget.ActionWidget;
import com.vivo.mobilead.unified.base.template.widget.MediaWidget;
import com.vivo.mobilead.unified.base.template.widget.PageWidget;
import com.vivo.mobilead.unified.base.view.animation.effect.AdButtonAnimator;
import com.vivo.mobilead.unified.base.view.interaction.InteractionListener;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.base.view.h5.overlay.AdOverlayController;
import com.vivo.mobilead.unified.base.view.reward.state.RewardStateListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdClickUtil;
import com.vivo.mobilead.util.broadcast.BroadcastListener;
import java.util.concurrent.ScheduledExecutorService;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONArray;

public class RewardVideoView extends BaseAdView implements IEventProcessor, InteractionListener,
        BroadcastListener, AdEventListener {
    private volatile ScheduledExecutorService scheduler;
    private boolean videoStarted;
    boolean autoPlay;
    long showTime;
    private boolean rewardVerified;
    long elapsedTime;
    private boolean windowFocused;
    private boolean endCardShown;
    private int rawTouchX;
    private boolean paused;
    private int rawTouchY;
    MediaListener mediaListener;
    private String adToken;
    UnifiedVivoRewardVideoAdListener rewardListener;
    private int countdownSeconds;
    private long lastClickTime;
    private ViewBase closeButtonView;
    private boolean muted;
    private ViewBase closeView;
    ViewBase skipView;
    private int skipSeconds;
    private ViewBase coverView;
    private boolean skipShown;
    private PageWidget endPageWidget;
    private CommonWebView webView;
    boolean closed;
    private RewardStateListener stateListener;
    private ViewBase cardView;
    private InteractionConfig clickInfo;
    private int upRawX;
    private InteractionConfig adInfo;
    private int upRawY;
    AdItem adModel;
    private ViewBase iconView;
    private int upX;
    private ViewBase endImageView;
    private int upY;
    private ViewBase bottomView;
    private boolean coverShown;
    MediaWidget actionHandler;
    private boolean playCompleted;
    private NativeText titleText;
    private int cardState;
    private NativeImage iconImage;
    private NativeImage secondaryIcon;
    private boolean clickReported;
    String sourceTag;
    protected boolean started;
    ActionWidget playerView;
    private boolean deepLinkTried;
    private ViewBase endCardBase;
    private AdButtonAnimator adButtonHelper;
    boolean rewarded;
    private ActionLayer actionView;
    private boolean showReported;
    private ViewBase buttonCoverView;
    private int videoDuration;
    private boolean completeReported;
    private boolean closeReported;
    private boolean replayed;
    private RewardLayer rewardLayer;
    boolean destroyed;
    private boolean countdownFinished;
    private boolean landscape;
    private boolean resumePending;
    private boolean webViewLoaded;
    private boolean skipEnabled;
    private boolean closeEnabled;
    private boolean errorReported;
    private boolean audioFocused;
    volatile boolean released;
    private boolean dialogShowing;
    private boolean backPressed;
    private int progressPercent;
    private int elapsedSeconds;
    private int totalSeconds;
    private long startTime;
    private Handler handler;
    private long lastDrawTime;
    private boolean endCardClicked;
    private ViewBase bottomBar;
    boolean clickable;
    protected CountdownViewController endCardController;
    private TouchTracker touchTracker;
    private boolean interactionTriggered;
    private boolean autoClosed;
    private int playCount;
    private boolean rewardDelivered;
    private AdClickUtil.ClickCallback callback;
    private final AdWidgetClickListener widgetClickListener;
    private DialogInterface.OnShowListener showListener;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private Context context;
    private AdParams adParams;
    private boolean firstFrameRendered;
    AdOverlayController cardRenderer;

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

    public static AdClickUtil.ClickCallback getClickCallback(RewardVideoView view) {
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
        view.hideCloseView();
    }

    public static void callResetWebView(RewardVideoView view) {
        view.resetWebView();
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

    private void getActionView() {
        if (endCardBase != null) {
            AdItem adModel = this.adModel;
            if (adModel != null && adModel.getButtonGroup() != null && this.adModel.getButtonGroup().getActiveButton() != null
                    && endCardBase instanceof ActionWidget
                    && DiskCache.getInstance().isVideoCached(this.adModel.getButtonGroup().getActiveButton().getVideoUrl())) {
                playerView = (ActionWidget) endCardBase;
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
                        if (cardElement.isInteractive() && cardElement.isAnimated() && component != null || cardElement.isAlwaysInteractive()) {
                            clickType = 1;
                        } else {
                            clickType = 2;
                        }
                    } else {
                        clickType = 2;
                    }
                    if (clickType == 1) {
                        TouchTracker clickHandler = new TouchTracker(this.buttonCoverView, this.buttonCoverView.getNativeView());
                        this.touchTracker = clickHandler;
                        clickHandler.setActiveButton(cardElement);
                        if (cardElement != null) {
                            touchTracker.setTriggerType(cardElement.getTriggerType());
                            TouchConfig touchPos = cardElement.getTouchConfig();
                            if (touchPos != null) {
                                touchTracker.setThreshold(touchPos.getThreshold());
                                touchTracker.setInterval(touchPos.getInterval());
                            }
                        }
                        touchTracker.setListener(this);
                        touchTracker.setVafContext(vafContext);
                        touchTracker.setDensity(density);
                    } else {
                        this.buttonCoverView.setVisibility(2);
                    }
                }
                ActionLayer interactionLayer = new ActionLayer(context, this.adModel, playerView, this.buttonCoverView);
                this.actionView = interactionLayer;
                interactionLayer.setTouchTracker(touchTracker);
                actionView.setClickListener(widgetClickListener);
                actionView.setListener(this);
                actionView.setVafContext(vafContext);
                actionView.setViewManager(viewEngine);
                actionView.init(density, cardElement);
                playerView.setActionLayer(actionView);
                endCardBase.setVisibility(1);
                ViewBase coverView = this.buttonCoverView;
                if (coverView != null) {
                    coverView.setVisibility(1);
                }
            }
        }
    }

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

    public static boolean isRewardVerified(RewardVideoView view) {
        return view.rewardVerified;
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
        AdButtonAnimator adButtonHelper = this.adButtonHelper;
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
}

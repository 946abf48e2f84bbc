package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.ViewTreeObserver;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdSourceInfo;
import com.vivo.ad.view.AdClickDialog;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.dialog.DialogCallback;
import com.vivo.mobilead.model.AdParams;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.h5.overlay.AdOverlayController;
import com.vivo.mobilead.unified.base.callback.AdStateCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.component.ComponentManager;
import com.vivo.mobilead.unified.base.component.dynamic.DynamicComponent;
import com.vivo.mobilead.unified.base.component.widget.ActionBarWidget;
import com.vivo.mobilead.unified.base.component.widget.CloseWidget;
import com.vivo.mobilead.unified.base.component.widget.PageWidget;
import com.vivo.mobilead.unified.base.component.widget.PlayerWidget;
import com.vivo.mobilead.unified.base.view.InteractionView;
import com.vivo.mobilead.unified.base.view.guide.widget.GuideView;
import com.vivo.mobilead.unified.base.view.interaction.InteractionListener;
import com.vivo.mobilead.unified.base.view.reward.card.CardRenderer;
import com.vivo.mobilead.unified.base.view.reward.endcard.EndCardController;
import com.vivo.mobilead.unified.base.view.reward.popup.PopupView;
import com.vivo.mobilead.unified.base.view.template.AdTemplateView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.CountDownHelper;
import com.vivo.mobilead.util.LoadHelper;
import com.vivo.mobilead.util.broadcast.BroadcastListener;
import com.vivo.mobilead.util.thread.SafeRunnable;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Every field here starts at its Java default until written: flags false, counters and times 0,
 * references null.
 */
public class RewardVideoView extends BaseAdView
        implements IEventProcessor,
        InteractionListener,
        BroadcastListener,
        DialogCallback {
    protected int playState;
    /**
     * Fields with no access modifier are visible only inside this exact package. Classes in
     * sub-packages such as reward.card or reward.endcard cannot reach them.
     */
    String sourceTag;
    String posId;
    AdItem adModel;
    int replayCount;
    int renderType;

    protected EndCardController endCardController;
    ActionBarWidget actionBar;

    private AdTemplateView<AdItem> adView;
    private InteractionView interactionView;

    CloseWidget closeWidget;
    PlayerWidget playerView;
    private PageWidget landingPageWidget;
    private PageWidget endPageWidget;
    private CommonWebView webView;
    CardRenderer cardRenderer;
    private AdSourceInfo adInfo;
    private AdSourceInfo secondaryAdInfo;
    boolean isMuted;
    boolean isMutedByUser;
    AdOverlayController overlayController;
    protected boolean isEndCardShown;
    protected boolean isAudioOn;
    protected boolean isDetached;
    protected boolean isAdLoaded;
    protected boolean isAppInstalling;
    protected boolean isVideoReady;
    protected boolean hasWebView;
    boolean isStarted;
    private boolean isVideoEnded;
    private boolean isEndCardReady;
    boolean isClickHandled;
    boolean isRewardGranted;
    boolean isWebViewLoaded;
    /**
     * Volatile, so a value written on one thread is seen by reads on any other without a lock. A
     * check followed by a set is still not atomic, so two threads can both read false before
     * either writes true.
     */
    volatile boolean isReleased;
    protected int adPosition;
    private boolean paused;
    private boolean isHandledBack;
    private boolean isSkipEnabled;
    private boolean closeCountdown;
    private boolean isMiddleCardShown;
    private long startTime;
    private int bufferPercent;
    private int adSkipSeconds;
    private int skipDelay;
    private int closeDelay;
    private int playerState;
    private boolean isAutoPlayPending;
    private boolean isCompleted;
    private boolean isInstalled;
    private boolean isInstallPrompted;
    private boolean isPaused;
    private boolean isAdClosed;
    private boolean coverShown;
    private boolean isAutoPlay;
    private boolean isDetachedFromWindow;
    private boolean hasReported;
    private boolean endCardShowing;
    private boolean dismissed;
    private boolean animating;
    private boolean isAdExposed;
    private boolean isFirstShow;
    private boolean jump2Webview;
    private boolean isResumed;
    private boolean isRewarded;
    private boolean isRewardNotified;
    private boolean isSkipShown;
    private boolean isCloseShown;
    private boolean isVolumeChanged;
    private boolean isClickReported;
    private boolean isCoverClicked;
    private boolean isPreloaded;
    private boolean isRetrying;
    private boolean isBackPressed;
    private boolean isFullScreen;
    private boolean isLandscape;
    private boolean isDialogShowing;
    private boolean isCountdownStarted;
    private boolean isCountdownFinished;
    private boolean isTemplateLoaded;
    private boolean isTemplateRendered;
    private boolean isErrorReported;
    private boolean isCacheUsed;
    private boolean isLoopPlay;
    private boolean isReplay;
    private boolean isWebViewShown;
    long playStartTime;
    long playedDuration;
    private long currentPosition;
    private int loopCount;
    private int surfaceHeight;
    private int clickCount;
    private int adVersion;
    private int rawTouchX;
    private int rawTouchY;
    private int cardState;
    private int videoDuration;
    private int currentProgress;
    private int screenOrientation;
    private int retryCount;
    private int rewardSeconds;
    private int countdownSeconds;
    private ViewBase bottomBar;
    private ViewBase endCardBase;
    private ViewBase endImageView;
    private ViewBase bottomView;
    private ViewBase contentView;
    private ViewBase skipView;
    private ViewBase cardView;
    private ViewBase coverView;
    private ViewBase iconView;
    private ViewBase muteButtonView;
    private ViewBase closeButtonView;
    private ViewBase downloadView;
    ViewBase skipButtonView;
    private NativeText titleText;
    private NativeImage iconImage;
    private NativeImage coverImage;
    private PopupView popupView;
    private GuideView guideView;
    private DynamicComponent dynamicComponent;
    private RewardProgressListener progressListener;
    private ComponentManager componentManager;

    private AdParams adParams;
    private Context context;
    private AdClickDialog clickDialog;
    private AdClickDialog.ClickListener dialogListener;
    private long lastPosition;
    private long lastDrawTime;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private CountDownHelper countDownHelper;
    private String adToken;
    private String clickTag;
    private Handler handler;

    /**
     * Final fields must be assigned exactly once by every constructor, and the reference never
     * changes afterwards. The object it points to can still change its own state.
     */
    protected final BroadcastListener exposureListener;
    private BackUrlInfo backUrlInfo;
    MediaListener mediaListener;
    UnifiedVivoRewardVideoAdListener rewardVideoAdListener;
    protected AdStateCallback adCallback;
    /**
     * Public and not final, so any caller can overwrite this count. Nothing in this class bounds
     * it or keeps it non-negative.
     */
    public int adCloseCount;
    protected long clickTime;

    private LoadHelper.LoadCallback callback;

    private final LightComponentsListener actionCallback;

    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    /**
     * Public and null until assigned, so any code that invokes it has to allow for null.
     */
    public DialogInterface.OnDismissListener exitDismissListener;

    private final AdWidgetClickListener widgetClickListener;
    private final SafeRunnable closeRunnable;
    /**
     * Being volatile, single reads and writes of this long are atomic and visible across threads.
     * Plain longs such as playStartTime get neither guarantee. A read-modify-write like += is
     * still not atomic here.
     */
    private volatile long lastProgressTime;
    /**
     * Only the reference is volatile: replacing the executor is visible to other threads, but that
     * says nothing about the executor's own state.
     */
    private volatile ScheduledExecutorService scheduler;
}

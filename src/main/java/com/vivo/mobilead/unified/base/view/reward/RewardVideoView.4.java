package com.vivo.mobilead.unified.base.view.reward;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdInteraction;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdTimedInteraction;
import com.vivo.ad.ui.dialog.AdDialogBuilder;
import com.vivo.ad.ui.dialog.AdDialogListener;
import com.vivo.ad.view.dialog.DialogStateListener;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.container.IDynamicCondition;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.mobilead.cache4.CacheManager;
import com.vivo.mobilead.dialog.DialogHost;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.callback.AdEventCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.DialogCallback;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.dynamic.widget.ActionButtonWidget;
import com.vivo.mobilead.unified.base.dynamic.widget.MuteButtonWidget;
import com.vivo.mobilead.unified.base.dynamic.widget.VideoWidget;
import com.vivo.mobilead.unified.base.view.interaction.InteractionListener;
import com.vivo.mobilead.unified.base.view.reward.layer.LayerController;
import com.vivo.mobilead.unified.base.view.reward.overlay.OverlayView;
import com.vivo.mobilead.unified.base.view.reward.panel.PanelController;
import com.vivo.mobilead.unified.base.view.widget.button.AdButtonHelper;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ClickAreaChecker;
import com.vivo.mobilead.util.ClickCallbacks;
import com.vivo.mobilead.util.ClickStats;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.TextDialogHelper;
import com.vivo.mobilead.util.TextViewUtils;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.broadcast.BroadcastListener;
import com.vivo.mobilead.util.broadcast.BroadcastManager;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;
import java.util.concurrent.ScheduledExecutorService;

import codec.StringDecoder;
import codec.TextDecoder;

public class RewardVideoView extends BaseAdView implements IEventProcessor, InteractionListener,
        BroadcastListener, DialogHost {
    private volatile ScheduledExecutorService scheduler;
    boolean isCompleted;
    protected boolean interactionEnabled;
    private String clickExtra;
    private boolean isInBackground;
    MediaListener mediaListener;
    private String cacheKey;
    UnifiedVivoRewardVideoAdListener rewardListener;
    protected boolean hasEndCard;
    private ViewBase rootView;
    protected boolean cleanupNeeded;
    private OverlayView overlayView;
    private AdMaterialInfo materialInfo;
    private int currentPosition;
    AdItem adItem;
    private ViewBase bottomView;
    String sourceAppend;
    private boolean hasShownEndCard;
    VideoWidget videoWidget;
    private int playCount;
    private NativeImage feedbackIcon;
    private boolean isEndCardMode;
    protected boolean isEndPage;
    private ViewBase topView;
    private boolean isMediaPrepared;
    private ViewBase coverView;
    private AdButtonHelper buttonHelper;
    MuteButtonWidget muteButton;
    boolean isStarted;
    private boolean skipAllowed;
    private int skipSeconds;
    private boolean isVideoError;
    private boolean isStopped;
    private RewardBarView rewardBar;
    boolean isRewarded;
    private boolean isReported;
    private boolean isFirstPlay;
    private boolean closeDirectly;
    boolean isMuted;
    private boolean isRewardReached;
    volatile boolean isVideoFinished;
    private boolean rewardGranted;
    private boolean isAdClicked;
    private int videoWidth;
    private int videoHeight;
    private long startTime;
    private boolean dialogOption;
    protected LayerController layerController;
    private boolean isClickEnabled;
    private boolean interactionReady;
    public int closeMode;
    private boolean isBackground;
    private boolean isBarVisible;
    private DialogInterface.OnDismissListener dialogDismissListener;
    protected AdEventCallback adCallback;
    private ClickCallbacks.Callback clickCallback;
    private final SafeRunnable interactionRunnable;
    private Context context;
    private boolean isDestroyed;
    PanelController panelController;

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
                if (equals && !TextDecoder.decode(new byte[]{}, 114).equals(name)) {
                    ViewBase mVB = data.mVB;
                    if (!(mVB instanceof ActionButtonWidget) && !dynamicCondition.isClickable(mVB)) {
                        return true;
                    }
                }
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
                    if (TextDecoder.decode(new byte[]{}, 121).equals(name)) {
                        View nativeView = data.mVB.getNativeView();
                        if (nativeView instanceof TextView) {
                            // truncated text opens a dialog with the full text instead of a click
                            if (TextViewUtils.isEllipsized((TextView) nativeView)) {
                                Context context = this.context;
                                AdItem ad = this.adItem;
                                AdWidgetClickListener clickListener = new AdWidgetClickListener() {
                                    @Override
                                    public void onClick(View view, AdClickInfo clickInfo) {
                                        clickInfo.setScene(((ClickScene) null).value);
                                        RewardVideoView.this.adCallback.onAdClick(view, clickInfo, 538181924);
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
                    boolean inArea = ClickAreaChecker.isInArea(this.adItem, NativeManager.getInstance().getArea(data.mView), false);
                    String clickArea = "" + data.mVB.getClickArea();
                    if (data.mVB instanceof ActionButtonWidget) {
                        if (isEndPage) {
                            ClickStats.report(this.context, this.adItem, isRewardReached ? 4 : endPageClickType, 1);
                        } else {
                            ClickStats.report(this.context, this.adItem, !isRewardReached ? 1 : flaggedClickType, 1);
                        }
                        isButtonClick = true;
                    }
                    AdClickInfo clickInfo = AdClickInfo.create(data.rawX, data.rawY, data.x, data.y,
                            isButtonClick, ((ClickScene) null).value).setMaterialType(data.mVB.getDynamicMaterialType()).setTriggerType(1).setClickArea(clickArea)
                            .setView(data.mView).setInArea(inArea);
                    clickInfo.clickTime = System.currentTimeMillis();
                    clickInfo.actionType = 1;
                    clickInfo.sceneType = 1;
                    handleClick(null, clickInfo, clickArea, clickExtra, clickCallback);
                } else {
                    if (StringDecoder.decode(new byte[]{}, 138)
                            .equals(action)) {
                        ViewBase icon = feedbackIcon;
                        if (icon != null && icon.getVisibility() == 1) {
                            Context context = this.context;
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                new AdDialogBuilder(activity).setSourceAppend(sourceAppend).setAd(this.adItem).setDismissListener(dialogDismissListener)
                                        .setShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialog) {
                                        if (RewardVideoView.getFeedbackIcon(RewardVideoView.this) != null) {
                                            Drawable drawable = BitmapLoader.loadAssetDrawable(RewardVideoView.this.appContext,
                                                    TextDecoder.decode(new byte[]{}, 101));
                                            RewardVideoView.getFeedbackIcon(RewardVideoView.this).setImageDrawable(drawable, true);
                                        }
                                        RewardVideoView.getShowListener(RewardVideoView.this).onShow(dialog);
                                    }
                                }).setOption(dialogOption).setDialogListener(new AdDialogListener() {
                                    @Override
                                    public void onResult(String message, boolean reported) {
                                        RewardVideoView view = RewardVideoView.this;
                                        RewardVideoView.setDialogReported(view, RewardVideoView.isDialogReported(view) || reported);
                                    }
                                }).setStateListener(new DialogStateListener() {
                                    @Override
                                    public void dismiss() {
                                        DialogCallback callback = RewardVideoView.this.adCallback;
                                        if (callback != null) {
                                            callback.onDialogDismiss();
                                        }
                                    }

                                    @Override
                                    public void onShow() {
                                        DialogCallback callback = RewardVideoView.this.adCallback;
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
                        ReportUtil.reportAction(this.adItem, sourceAppend);
                        handleCloseClick(1);
                    } else if (StringDecoder.decode(new byte[]{}, 20)
                            .equals(action)) {
                        ReportUtil.reportAction(this.adItem, sourceAppend);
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
                        ReportUtil.reportAction(this.adItem, sourceAppend);
                        handleCloseClick(2);
                    } else if (StringDecoder.decode(new byte[]{}, 207).equals(action)) {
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
        try {
            if (scheduler != null) {
                scheduler.shutdown();
            }
        } catch (Exception e) {}
    }

    @Override
    public void resume() {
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
        AdItem ad = this.adItem;
        if (ad != null && interactionEnabled) {
            int interactionType = ad.getInteractionType();
            if (interactionType != 2) {
                if (interactionType == 3 || interactionType == 4 || interactionType == 5) {
                    AdInteraction interaction = this.adItem.getInteraction();
                    if (interaction instanceof AdTimedInteraction) {
                        long delaySeconds = ((AdTimedInteraction) interaction).getDelaySeconds();
                        BroadcastManager.getInstance().register(this.adItem.getAdId(), this);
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
        View bar = this.rewardBar;
        if (bar != null) {
            bar.setVisibility(8);
        }
    }

    private boolean isOverlayShowing() {
        if (layerController.isShowing()) {
            return true;
        }
        if (panelController.isShowing()) {
            return true;
        }
        return false;
    }

    private boolean isLandscape() {
        return getContext() != null && getContext().getResources() != null
                && getContext().getResources().getConfiguration() != null
                && getContext().getResources().getConfiguration().orientation == 2;
    }

    private void handleClose() {
        if (closeDirectly) {
            finishDirectly();
            return;
        }
        if (isEndCardMode) {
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
                closeWithAd(adItem);
                return;
            }
            if (rewardGranted || skipAllowed || closeMode == 1) {
                VideoWidget video = videoWidget;
                if (video != null) {
                    video.pause();
                }
                showEndCard();
                return;
            }
            release();
            closeWithAd(adItem);
        }
    }

    private void onActivityBackground() {
        OverlayView overlay = overlayView;
        if (overlay != null) {
            overlay.setActivityForeground(false);
        }
        setAdForeground(adItem, false);
    }

    private void onActivityForeground() {
        OverlayView overlay = overlayView;
        if (overlay != null) {
            overlay.setActivityForeground(true);
        }
        setAdForeground(this.adItem, true);
        if (rewardBar != null && isBarVisible) {
            AdItem ad = this.adItem;
            if (ad != null && (ad.getInteractionType() == 5 || this.adItem.getInteractionType() == 4)) {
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
}

package com.vivo.mobilead.unified.base.view.reward;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.vivo.ad.model.AdClickData;
import com.vivo.ad.model.AdDisplayConfig;
import com.vivo.ad.model.AdExtModel;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdInteraction;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdRect;
import com.vivo.ad.model.AdReportInfo;
import com.vivo.ad.model.ClickArea;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.dialog.DialogListener;
import com.vivo.mobilead.manager.AppAdManager;
import com.vivo.mobilead.manager.JumpAdManager;
import com.vivo.mobilead.manager.WebAdManager;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.constant.AdInfo;
import com.vivo.mobilead.model.constant.ClickConfig;
import com.vivo.mobilead.model.constant.ClickTarget;
import com.vivo.mobilead.stat.constant.ReportSource;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.touch.dynamicimage.DynamicImageView;
import com.vivo.mobilead.unified.base.touch.widget.ActionBarView;
import com.vivo.mobilead.unified.base.touch.widget.IndexedView;
import com.vivo.mobilead.unified.base.view.button.helper.AdButtonHelper;
import com.vivo.mobilead.unified.base.view.click.AdHolderView;
import com.vivo.mobilead.unified.base.view.interaction.InteractionListener;
import com.vivo.mobilead.unified.base.view.jsbridge.JsBridgeView;
import com.vivo.mobilead.unified.base.view.h5.overlay.AdOverlayController;
import com.vivo.mobilead.unified.confirm.ConfirmDialogManager;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdComponentInfoUtils;
import com.vivo.mobilead.util.AdVisibilityUtils;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ClickHandler;
import com.vivo.mobilead.util.ClickStats;
import com.vivo.mobilead.util.ClickTracker;
import com.vivo.mobilead.util.ContextUtils;
import com.vivo.mobilead.util.DownloadParams;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.TimeTracker;
import com.vivo.mobilead.util.broadcast.BroadcastListener;
import com.vivo.mobilead.util.broadcast.BroadcastMessage;
import com.vivo.mobilead.util.broadcast.BroadcastRegistry;
import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardVideoView extends BaseAdView
        implements IEventProcessor, InteractionListener, BroadcastListener, DialogListener {
    // Registered for the ad's broadcasts when the ad is clicked
    protected final BroadcastListener exposureListener;
    long elapsedTime;
    protected boolean isDetached;
    protected AdClickCallback adCallback;
    protected int playState;
    protected long clickTime;
    protected boolean cardMode;
    AdItem adModel;
    int adPosition2;
    String posId;
    String sourceTag;
    MediaListener mediaListener;
    int replayCount;
    boolean showEndIcon;
    long currentPosition;
    BackUrlInfo backUrlInfo;
    UnifiedVivoRewardVideoAdListener rewardListener;
    ViewBase skipView;
    boolean isStarted;
    boolean hasAdvancedComponents;
    AdOverlayController cardRenderer;
    volatile boolean isRunning;
    private long lastPosition;
    private ViewBase bottomBar;
    private ViewBase downloadView;
    private JsBridgeView controller;
    private NativeText titleText;
    private NativeImage iconImage;
    private NativeImage iconImage2;
    private InterstitialCardView adStateListener;
    private ViewBase endImageView;
    private int adVersion;
    private int surfaceHeight;
    private boolean isPaused;
    private ClickHandler.Callback callback;
    private boolean coverShown;
    private ViewBase cardBase;
    private ViewBase endCardBase;
    private int cardState;
    private boolean pendingShow;
    private boolean isEndCardReady;
    private boolean secondaryMode;
    // Seconds spent in the foreground
    private int adSkipSeconds;
    ActionBarView actionBar;
    private String clickTag;
    // Time at which the view last left the foreground
    private long playStartTime;
    private DynamicImageView actionView;
    private int rewardSeconds;
    private boolean hasReplayed;
    private boolean inForeground;
    private boolean isAdClosed;
    private boolean closeScheduled;
    private boolean stopped;
    private boolean isAppInstalling;
    private boolean viewsBound;
    public int rewardStage;
    private boolean clickedDuringPlay;
    private boolean clicked;
    private AdButtonHelper adButtonHelper;
    private AdReportInfo reportInfo;

    private ClickArea createAdInfo(AdClickInfo clickInfo) {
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

        String desc = adItem.getSourceName();
        String title = adItem.getTitle();

        if (title == null) title = "";

        Bitmap bitmap = DiskCache.getInstance().getBitmap(adItem.getIconUrl());

        if ((bitmap == null) && !TextUtils.isEmpty(desc)) {
            // Without an icon, the shortened name is put before the title
            int subLength = AdComponentInfoUtils.containsWideChars(desc) ? 4 : 8;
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
        if (endImageView instanceof NativeImage) {
            iconImage2 = (NativeImage) endImageView;
            if (com.vivo.advv.TextUtils.isEmpty(iconImage2.getSrc())) {
                iconImage2.setImageDrawable(
                        BitmapLoader.loadDrawable(context, ByteXorDecoder.decode(new byte[]{}, 169)),
                        true);
            }
            if (!showEndIcon) {
                iconImage2.setVisibility(2);
            }
        }
        cardRenderer.setCover(title, bitmap);
    }

    private void bindEndCardViews(ViewBase adContainer, AdItem adItem, Context context,
                                  ViewBase videoCover, ViewBase imageCover) {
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
                imageView.setVisibility(2);
            }
        }
    }

    private void reportClickEvent(View v, AdClickInfo clickInfo, boolean deeplinked, int deQuality, ClickHandler.Callback success) {
        if (ContextUtils.isAlive(getContext())) {
            boolean flag = clickInfo.clickMode == 2;
            if (rewardStage == 1) {
                grantReward();
            }
            scheduleAutoClose();
            BroadcastRegistry.register(adModel, exposureListener);
            clickInfo.setPosId(posId).setSourceTag(sourceTag)
                    .setBackUrlInfo(backUrlInfo).setScene(1).setAdPosition(adPosition2)
                    .setExternal(flag);
            adModel.markClicked();
            String step = ByteStringDecoder.decode(new byte[]{}, 79);
            if (clickInfo.adStyle == 14 && clickInfo.clickMode == 3) {
                if (secondaryMode && adModel.getJumpInfo() != null) {
                    step = ByteXorDecoder.decode(new byte[]{}, 28);
                    clickInfo.setTriggerType(8);
                }
            }
            reportAdShowEvent(v, clickInfo, deeplinked, step, deQuality);
            ClickHandler.handleClick(clickInfo, getContext(), adModel, callback);
        }
    }

    public void onAdClick(View view,
                          int clickX,
                          int clickY,
                          int clickResult,
                          AdItem adItem,
                          ClickConfig clickPosition) {
        boolean flag = AdVisibilityUtils.isVisible(adItem);
        if (cardMode) {
            ClickStats.record(reportScene, adItem, 4, 1);
        } else {
            ClickStats.record(reportScene, adItem, 3, 1);
        }
        AdClickInfo clickInfo;
        if (clickResult == 503) {
            clickInfo = new AdClickInfo()
                    .setClickX(clickX)
                    .setClickY(clickY)
                    .setTriggerType(4)
                    .setActionType(1)
                    .setOpenType(1)
                    .setClickConfig(clickPosition).setVisible(flag);
            reportClickEvent(view, clickInfo, false, clickResult, callback);
            onRewardEarned(2);
        } else {
            clickInfo = new AdClickInfo()
                    .setClickX(clickX)
                    .setClickY(clickY)
                    .setTriggerType(4)
                    .setActionType(2)
                    .setOpenType(2)
                    .setClickConfig(clickPosition).setVisible(flag);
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
            videoTime = videoTime + 1;
            if (videoTime > threshold && threshold != 0) {
                overThreshold = true;
            }
        }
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
        if (rewardStage == 1) {
            showEndCard();
        }
    }

    @Override
    public void onClick(AdClickInfo clickInfo) {
        ClickArea adInfo;
        if (clickInfo != null) {
            adInfo = createAdInfo(clickInfo);
            onRewardClick(adInfo, clickInfo, clickInfo.clickArea, clickTag, callback);
        }
        if (adCallback != null && clickInfo != null) {
            clickInfo
                    .setClickX(-999)
                    .setClickY(-999)
                    .setClickConfig(ClickConfig.BUTTON);
            adCallback.onClick(clickInfo);
        }
    }

    private void onRewardClick(ClickArea adPosition, final AdClickInfo clickInfo, String clickArea, String transitionTime, ClickHandler.Callback success) {
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
        if (ContextUtils.isAlive(getContext())) {
            if (rewardStage == 1) {
                grantReward();
            }
            scheduleAutoClose();
            BroadcastRegistry.register(adModel, exposureListener);
            clickInfo.setTriggerType(-1)
                    .setActionType(-1)
                    .setPosId(posId)
                    .setSourceTag(sourceTag)
                    .setBackUrlInfo(backUrlInfo)
                    .setScene(1)
                    .setAdPosition(adPosition2)
                    .setExternal(false);
            adModel.markClicked();
            reportAdEvent(adPosition, clickInfo, clickArea, ByteXorDecoder.decode(new byte[]{}, 41), -1, transitionTime);
            ClickHandler.handleClick(clickInfo, getContext(), adModel, callback);
        }

    }

    public void reportAdEvent(ClickArea pos, AdClickInfo clickInfo, String clickArea,
                              String step, int deQuality, String transitionTime) {
        playState = clickInfo.playStatus;

        TimeTracker.getInstance().update(clickTime);
        clickedDuringPlay = (!clicked || clickedDuringPlay) && (playState == 1002 || playState == 1001);
        clicked = true;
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
        if (info != null && localModel != null) {
            if (JumpAdManager.getInstance().matches(info.getTargetKey())) {
                JumpAdManager.getInstance().add(localModel);
                if (!JumpAdManager.getInstance().contains(localModel)) {
                    removeSkipView();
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
        clickInfo.clickDelay = System.currentTimeMillis() - placementId;
        AdComponentInfoUtils.recordClickInfo(adModel, clickInfo, realTargetView, this);

        playState = clickInfo.playStatus;
        TimeTracker.getInstance().update(clickTime);
        clickedDuringPlay = (!clicked || clickedDuringPlay) && (playState == 1002 || playState == 1001);
        clicked = true;
        resetState();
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
            endParams.putAll(DownloadParams.build(String.valueOf(surfaceHeight), adVersion));
            clickInfo.reportDownload = false;
        }
        return endParams;
    }

    private void showDownloadConfirm(AdExtraInfo adExtraInfo, final int clickResult) {
        if (adExtraInfo == null) {
            return;
        }
        if (!isAttachedToWindow())
            return;

        String title = adExtraInfo.getTitle();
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
                                .setClickX(-999)
                                .setClickY(-999)
                                .setConfirmed(true)
                                .setClickConfig(ClickConfig.BUTTON);

                        adCallback.onConfirmClick(wrapperView, info);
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
        boolean flag = false;
        if (adModel == null || adModel.getInteraction() == null) return false;
        AdInteraction interaction = adModel.getInteraction();
        long duration = adModel.getRewardType();
        if (duration == 6) {
            AdExtModel extModel = (AdExtModel) interaction;
            int dur = actionBar == null ? 0 : actionBar.getDurationMs();
            dur /= 1000;
            int showSeconds = Math.min(dur, rewardSeconds);
            flag = Math.abs(showSeconds - (int) playDuration) <= extModel.getDuration();
        }
        return flag;
    }

    public void updateFocusState(AdItem localModel, boolean flag) {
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
                adSkipSeconds += playDuration;
                if (adSkipSeconds >= showDuration.getDuration()) {
                    onRewardEarned(6);
                    releaseEndCard();
                } else {
                    adStateListener.setRemaining(showDuration.getDuration() - adSkipSeconds,
                            true);
                }
            }
        }
    }

    @Override
    public void onMessage(BroadcastMessage message) {
        if (!isDetached || adModel == null || message == null) {
            return;
        }
        if (message.getTag() == null || !message.getTag().equals(adModel.getTag())) {
            return;
        }
        int playDuration = adModel.getRewardType();

        int flag = message.getType();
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

}

package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.vivo.ad.model.AdActionInfo;
import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdProgressRule;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.dialog.DialogCallback;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdContent;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.AdCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.touch.view.ActionBar;
import com.vivo.mobilead.unified.base.touch.view.CloseWidget;
import com.vivo.mobilead.unified.base.touch.view.ItemView;
import com.vivo.mobilead.unified.base.touch.view.PlayerView;
import com.vivo.mobilead.unified.base.view.InteractionView;
import com.vivo.mobilead.unified.base.view.interaction.InteractionListener;
import com.vivo.mobilead.unified.base.view.reward.component.RewardComponent;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.base.view.h5.overlay.AdOverlayController;
import com.vivo.mobilead.unified.base.view.widget.AdStateListener;
import com.vivo.mobilead.unified.base.view.widget.ButtonClickListener;
import com.vivo.mobilead.unified.base.view.widget.helper.AdButtonHelper;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.AdTouchListener;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ReportMapBuilder;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.broadcast.BroadcastListener;

import java.util.AbstractMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class RewardVideoView extends BaseAdView implements IEventProcessor, InteractionListener,
        BroadcastListener, DialogCallback {

    protected boolean alternateLayout;

    private boolean skipped;
    private boolean clicked;
    protected CountdownViewController endCardController;
    private boolean endCardShowing;
    private ViewBase coverView;
    ViewBase skipView;
    private ViewBase cardView;
    private ViewBase iconView;
    private ViewBase bottomView;
    private ViewBase bottomBar;
    private ViewBase coverView2;
    private ViewBase endCardBase;
    private ViewBase muteButtonView;
    volatile boolean isRunning;
    boolean isMuted;
    public int adCloseCount;
    private int closeDelay;
    private int skipDelay;
    private ViewBase closeButtonView;
    private int surfaceHeight;
    private boolean completed;
    private NativeImage iconImage;
    private NativeImage iconImage2;
    private boolean buttonHelperStarted;
    private boolean closed;
    private int playerState;
    private int cardState;
    protected int adPosition;
    private boolean paused;
    private int adVersion;
    protected boolean isEndCardShown;
    private boolean coverShown;
    private boolean isHandledBack;
    private boolean clickWhenHidden;
    boolean isStarted;
    UnifiedVivoRewardVideoAdListener rewardListener;
    protected AdCallback adCallback;
    long currentPosition;
    private AdProgressRule adInfo, clickInfo;

    private AdButtonHelper adButtonHelper;
    protected boolean isVideoReady;
    String posId;
    AdItem adModel;
    AdOverlayController cardRenderer;
    private Context context;
    private AdContent adParams;
    private InteractionView interactionView;
    ActionBar actionBar;
    CloseWidget closeWidget;
    PlayerView playerView;
    private ViewBase rootView;
    private ViewBase extraView;
    private RewardComponent rewardComponent;
    protected boolean rewardGranted;

    private boolean isInstalled;

    public void setStatus(String status) {
        if (interactionView != null) {
            interactionView.setStatus(status);
        }
    }

    private void reportEvent(String eventId, String eventTrace) {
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
                if (skipView != null) {
                    skipView.setVisibility(1);
                }
                if (skipView != null) {
                    cardView = skipView.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 54));
                }
                if (null != cardView) {
                    cardView.setVisibility(2);
                }
                iconView = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 90));
                if (null != iconView) {
                    iconView.setVisibility(2);
                    View iconRoot = iconView.getNativeView();
                    if (null != iconRoot) {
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
                    coverView.setVisibility(0);
                }
                ViewBase full = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 183));
                if (full != null) {
                    full.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 216));
                }
                endCardBase = cardRoot.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 158));
                if (endCardBase != null) {
                    endCardBase.setVisibility(0);
                }
                coverView2 = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 85));
                if (null != coverView2) {
                    coverView2.setVisibility(0);
                }
                muteButtonView = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 47));
                if (muteButtonView != null) {
                    muteButtonView.setVisibility(1);
                    if (muteButtonView instanceof NativeText) {
                        NativeText mutedText = (NativeText) muteButtonView;
                        AdExtra aE = adItem.getExtra();
                        String muteTip;
                        if (null != aE) {
                            muteTip = aE.getTipText();
                        } else {
                            muteTip = "";
                        }
                        if (!TextUtils.isEmpty(muteTip)) {
                            mutedText.setText(muteTip);
                        } else {
                            muteButtonView.setVisibility(2);
                        }
                    }
                }

                closeButtonView = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 244));
                if (null != closeButtonView) {
                    closeButtonView.setVisibility(2);
                }
                cardRenderer.bindViews(adParams, cardRoot);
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

                    if (!isHandledBack) {
                        actionBar.setAnimationEnabled(false);
                    }

                    actionBar.setInteractive(true);
                    actionBar.setMuted(isMuted);
                }

                ViewBase wight = cardRoot.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 137));
                if (null != wight && wight instanceof CloseWidget) {
                    closeWidget = (CloseWidget) wight;
                    if (!isVideoReady) {
                        String el = closeWidget.getFirstIconName();
                        String vl = closeWidget.getSecondIconName();
                        if (TextUtils.isEmpty(el) || TextUtils.isEmpty(vl)) {
                            el = ByteStringDecoder.decode(new byte[]{}, 97);
                            vl = ByteStringDecoder.decode(new byte[]{}, 7);
                        }
                        Bitmap mutedImg = BitmapLoader.load(context, el);
                        Bitmap unmutedImg = BitmapLoader.load(context, vl);
                        if (null != mutedImg && null != unmutedImg) {
                            closeWidget.setIcons(new Bitmap[]{mutedImg, unmutedImg});
                        }
                        if (isMuted) {
                            closeWidget.showMuted();
                        } else {
                            closeWidget.showUnmuted();
                        }
                    } else {
                        wight.setVisibility(2);
                    }
                }
                bindBaseViews(cardRoot, adItem, context);
                endCardController.bindViews(cardRoot);
                bindEndCardViews(skipView, adItem, context, bottomView, iconView);
                cardRenderer.loadCover(context);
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
            AdContent tmpParams = adParams;
            if (null != tmpParams) {
                VafContext vafContext = tmpParams.getVafContext();
                if (null != vafContext) {
                    vafContext.getEventManager().register(0, this);
                    addView(view);
                    bindAdInfo(adItem);
                }
            }
        }
    }

    private void setupEndCard(AdItem adItem) {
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
            public void handleViewClick(View root, AdClickInfo clickInfo) {
                if (null != clickInfo) {
                    clickInfo.interactive = true;
                    clickInfo.setClickArea(ClickConfig.AREA_CLICK);
                }
                if (adCloseCount == 1) {
                    grantReward();
                }
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
                if (adItem != null) {
                    int type = adItem.getAdType();
                    if (type >= 2 && type <= 5) {
                        updateProgress(RewardVideoView.this, 1);
                    }
                }
                clickInfo.setTriggerMode(1).setClickType(1);
                bindAdView(RewardVideoView.this, root, clickInfo, false, 1, getRenderer(RewardVideoView.this));
            }

            @Override
            public void handleClick(AdClickInfo clickInfo) {
                if (null != clickInfo) {
                    clickInfo.setClickArea(ClickConfig.BUTTON_CLICK);
                    clickInfo.interactive = true;
                    clickInfo.setClickType(1);
                    RewardVideoView.this.handleClick(clickInfo);
                }
                if (adCallback != null) {
                    clickInfo.setClickArea(ClickConfig.BUTTON_CLICK);
                    adCallback.onClick(clickInfo);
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

            @Override
            public void onShown(int progress, int stage, String skip) {
                RewardVideoView.setCloseShown(RewardVideoView.this, true);
                RewardVideoView.setPlayDuration(RewardVideoView.this, progress);
                RewardVideoView.setLastPosition(RewardVideoView.this, stage);
                if (RewardVideoView.isRewardGiven(RewardVideoView.this) && (actionBar != null) && (getTargetView(RewardVideoView.this) != null)) {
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
                if (status) {
                    if (RewardVideoView.isCollapsed(RewardVideoView.this)) {
                        if (null != cardRenderer) {
                            cardRenderer.showOverlay();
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
                    if (RewardVideoView.isEndCardActive(RewardVideoView.this) || isEndCardShown) {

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
        if (adButtonHelper != null && !endCardShowing && closeButtonView != null) {
            boolean isShowEnContentPage = coverShown || isEndCardShown;
            adButtonHelper.onVideoProgress(currentTime, alternateLayout ? 3 : 1, closeButtonView, playerView, coverView2, isShowEnContentPage);
            buttonHelperStarted = true;
            if (isShowEnContentPage) {
                LogUtil.log(ByteXorDecoder.decode(new byte[]{}, 248), ByteStringDecoder.decode(new byte[]{}, 82));
                closeButtonView.setVisibility(2);
                adButtonHelper.setEndPageShown(true);
            } else {
                LogUtil.log(ByteXorDecoder.decode(new byte[]{}, 146), ByteStringDecoder.decode(new byte[]{}, 231));
                adButtonHelper.setEndPageShown(false);
            }
        }
    }

    @Override
    public void handleViewClick(View view, AdClickInfo clickInfo) {
        if (!clickWhenHidden) {
            if (playerView != null && !playerView.isVisible()) {
                return;
            }
        }
        clickInfo.setClickArea(ClickConfig.AREA_CLICK);
        notifyShow(view, clickInfo);
    }

}

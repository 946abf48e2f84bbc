/*
 * Splits the ad screen between the media container and an AppInfoView that takes 70% of the
 * screen: below the media in portrait and to its right in landscape. Each layout method creates
 * the info view with this class's button and background listeners, positions the media relative to
 * it by id, adjusts the close button, and schedules the action view for 100 ms later. Deeplink and
 * highlight callbacks are forwarded to the info view. The two listeners turn widget clicks into
 * button or area clicks on the shared click callback.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DisplayUtils;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.ReportUtil;

import app.codec.ByteStringDecoder;

public class SplitAdView extends AdBaseView {

    /**
     * 构造方法
     * @param context
     */
    public SplitAdView(Context context) {
        super(context);
    }

    /**
     * The id must be set before the media container's ABOVE or LEFT_OF rule refers to it. The
     * scene is 3 for video ads and 1 otherwise.
     */
    private void createAppInfoView() {
        appInfoView = new AppInfoView(context);
        appInfoView.setScene(isVideoAd ? 3 : 1);
        appInfoView.setId(APP_INFO_VIEW_ID);
        appInfoView.setDialogListener(dialogListener);
        appInfoView.setBtnClick(btnClickListener);
        appInfoView.setBgClick(bgClickListener);
    }

    @Override
    public void initPortraitLayout() {
        // The panel height is 70% of the screen height, so a 2400 px screen gives 1680 px.
        int h = (int) (DisplayUtils.getScreenHeight() * 0.7f);

        createAppInfoView();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(appInfoView, lp);
        // Bound after addView, so the scene and listeners are already set when the button is
        // bound.
        appInfoView.bindData(adItem, adSource);

        RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams) mediaContainer.getLayoutParams();
        bannerLayoutParams.addRule(RelativeLayout.ABOVE, appInfoView.getId());
        mediaContainer.setLayoutParams(bannerLayoutParams);

        // The close button sits 6.67dp less than the panel height from its edge, which places it
        // just inside the top of the info panel.
        closeView.setCloseMargin(getContext(), h - DensityUtils.dip2px(getContext(), 6.67f));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void initLandscapeLayout() {
        // In landscape, the panel takes 70% of the screen width and is pinned to the right edge.
        int w = (int) (DisplayUtils.getScreenWidth() * 0.7f);

        createAppInfoView();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(appInfoView, lp);
        appInfoView.bindData(adItem, adSource);

        RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams) mediaContainer.getLayoutParams();
        bannerLayoutParams.addRule(RelativeLayout.LEFT_OF, appInfoView.getId());
        mediaContainer.setLayoutParams(bannerLayoutParams);

        // The landscape close button gets a decoded style and a fixed 20dp margin instead of one
        // based on the panel size.
        closeView.setCloseStyle(ByteStringDecoder.decode(new byte[]{}, 35),
                ByteStringDecoder.decode(new byte[]{}, 81),
                ByteStringDecoder.decode(new byte[]{}, 70));
        closeView.setCloseMargin(getContext(), DensityUtils.dip2px(getContext(), 20));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void initBaseView() {
        super.initBaseView();
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onDeeplinkNotOpened() {
        // The default highlight appears only when deeplinkState is 1.
        if (deeplinkState == 1) {
            if (appInfoView != null) {
                appInfoView.showDefaultHighlight();
            }
        }
    }

    @Override
    public void restoreDescription() {
        if (appInfoView != null) {
            appInfoView.showDescription();
        }
    }

    @Override
    public void updateHighlight() {
        // Direct-jump ads keep their description and get no highlight.
        if (!isDirectJump) {
            appInfoView.showHighlight(adItem);
        }
    }

    @Override
    public void hideContent() {
        super.hideContent();
        if (appInfoView != null) {
            appInfoView.setVisibility(View.GONE);
        }
    }

    // 按钮点击
    final AdWidgetClickListener btnClickListener = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdClickInfo clickInfo) {
            if (clickCallback != null && adItem != null && clickInfo != null) {
                // The jump way is 3 for direct-jump ads and 0 otherwise, and the start and end
                // metrics are zeroed before the callback.
                int clickJumpWay = isDirectJump ? 3 : 0;
                clickInfo.setStartMetric(0f).setEndMetric(0f);
                clickCallback.onButtonClick(view, clickInfo, clickJumpWay);
            }
        }
    };

    /**
     * Runs 100 ms after being posted. It builds the action view, gives it a fresh id, pins it to
     * the bottom when its params are RelativeLayout params, and adds it to the media container.
     * The report with code 3 is sent whenever needReport holds, even if there is no action view.
     */
    private void addActionViewDelayed() {
        this.postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                initActionView();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(ViewIdUtils.generateViewId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    mediaContainer.addView(actionView);
                }
                if (needReport()) {
                    ReportUtil.report(adItem, reportInfo, 3);
                }
            }
        }, 100);
    }

    final AdWidgetClickListener bgClickListener = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdClickInfo clickInfo) {
            // Also requires bgClickEnabled, and reports an area click with code 4.
            if (clickCallback != null && bgClickEnabled && adItem != null && clickInfo != null) {
                clickCallback.onAreaClick(view, clickInfo, 4);
            }
        }
    };
}

/*
 * Builds the shared frame of an interstitial ad view and leaves the ad body to subclasses. The
 * constructor stacks a centred vertical content column, with a close button at its top and a skip
 * button at its bottom, around whatever initSubViews adds. It then lets the subclass fill in
 * content, adds an optional looping animation behind everything, and attaches the ad label to
 * anchorView. When the item carries app info, a three-tab privacy strip sits to the left of the
 * column, and each tab opens a dialog at its own position. setInterstitialStyle switches between
 * the close and skip buttons by orientation, and a one-shot pre-draw listener reports the anchor's
 * screen bounds.
 */
package com.vivo.ad.interstitial;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.label.AdLabel;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AnimationInfo;
import com.vivo.ad.view.AdClickDialog;
import com.vivo.ad.view.AnimationView;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;
import com.vivo.mobilead.unified.base.view.click.PlainAdView;
import com.vivo.mobilead.unified.base.view.click.WidgetClickListenerView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DisplayUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.widget.AdContainerLayout;
import com.vivo.mobilead.widget.AdFrameLayout;
import com.vivo.mobilead.widget.AdIconView;

import codec.StringDecoder;
import codec.TextDecoder;

public abstract class BaseInterstitialView extends AdFrameLayout {

    protected AdItem adItem;
    protected AdWidgetClickListener widgetClickListener;
    protected AdContainerLayout container;
    protected WidgetClickListenerView anchorView;
    /**
     * Invoked by closeClickListener, which serves both the close container and the skip button.
     */
    protected CloseListener closeListener; //关闭
    /**
     * Gets the anchor's screen rectangle once, from preDrawListener, after layout.
     */
    protected BoundsListener boundsListener; //锚点边界
    protected String placementId;
    /**
     * Checked by isAnimationViewShown, so it reports an animation only when this field holds an
     * AnimationView.
     */
    protected View contentView;
    protected int adType;
    // 动画播放view
    private AnimationView animationView;
    // 标签布局
    protected AdLabel adDialogView;
    protected LinearLayout contentLayout;
    protected AdIconView skipButton;
    protected AdIconView closeButton;
    private AdFrameLayout closeContainer;
    private LinearLayout privacyLayout; // 隐私政策布局
    /**
     * Tab index passed to AdClickDialog.show: 0 for the first tab, 1 for the second, 2 for the
     * third.
     */
    protected int policyType; // 点击的为隐私政策对应的位置
    protected TextView tagView;
    protected TextView titleView;
    protected TextView descView;
    protected TextView actionView;
    protected TextView ratingView;
    protected TextView priceView;
    /**
     * Only 0 and 1 change the layout in updateLayoutByStyle; any other value leaves it as it is.
     */
    private int interstitialStyle = 0;
    /**
     * Top margins of the privacy strip, in dp, applied through setTopMargin.
     */
    private float topMarginSmall = 20;
    private float topMarginLarge = 45;

    public interface CloseListener {
        void onClose();
    }

    public interface BoundsListener {
        void onBoundsChanged(int left, int top, int right, int bottom);
    }

    protected AdParams adParams;

    public BaseInterstitialView(Context context, AdItem adItem,
                                AdExtraInfo adExtraInfo, InterstitialListener listener,
                                String placementId, AdWidgetClickListener widgetClickListener,
                                AdParams adParams, int adType) {
        // Subclass methods run here before the subclass's own field initializers, so overrides
        // must not rely on those fields.
        super(context);
        this.adType = adType;
        this.adParams = adParams;
        this.adItem = adItem;
        this.placementId = placementId;
        this.widgetClickListener = widgetClickListener;
        // Order matters: initContainer creates container and contentLayout and calls initSubViews;
        // initAnimation then adds to container; initAdDialog needs anchorView to be non-null by
        // this point.
        initContainer();
        initAdContent();
        initAnimation();
        initAdDialog(adItem, context);
        // Runs only after every child view has been built.
        AdViewUtils.onAdViewCreated(context, adItem);
    }

    private void initAnimation() {
        if (adItem != null && adItem.getAdMaterial() != null && this.adItem.getAdMaterial().getAnimationInfo() != null) {
            final AnimationInfo videoInfo = this.adItem.getAdMaterial().getAnimationInfo();
            // An animation is used only if it is enabled, has a URL, and its file is already in
            // the disk cache; nothing is downloaded here.
            if (videoInfo != null && videoInfo.isEnabled()
                    && !TextUtils.isEmpty(videoInfo.getUrl())
                    && DiskCache.getInstance().isVideoCached(videoInfo.getUrl())) {
                animationView = new AnimationView(getContext());
                animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                animationView.loop(true);
                try {
                    animationView.setAnimation(
                            DiskCache.getInstance().getVideoCachePath(getContext(),
                                    videoInfo.getUrl()), videoInfo.getUrl());
                } catch (Exception e) {
                    // A failed load drops the view before it is added, so the container keeps its
                    // default background and click handling.
                    LogUtil.printStackTrace(e);
                    animationView = null;
                    return;
                }
                animationView.setOnCompositionLoadedListener(new AnimationView.OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(boolean success) {
                        // On a failed composition, the view, the coloured background and the
                        // container's click handling are all removed again. A successful load
                        // changes nothing.
                        if (!success && container != null) {
                            container.removeView(animationView);
                            container.setBackgroundColor(Color.TRANSPARENT);
                            if (container instanceof WidgetClickable) {
                                ((WidgetClickable) container).setOnADWidgetClickListener(null);
                            }
                            container.setClickable(false);
                            animationView = null;
                        }
                    }
                });
                // Added to container after contentLayout, so it is the last child and fills the
                // whole container.
                container.addView(animationView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                container.setBackgroundColor(ColorUtils.parseColor(videoInfo.getBackgroundColor()));
                // The container as a whole becomes a clickable ad area only while the animation is
                // present.
                if (container instanceof WidgetClickable) {
                    ((WidgetClickable) container).setOnADWidgetClickListener(widgetClickListener);
                }
            }
        }
    }

    public boolean isAnimationReady() {
        // Ready means the view exists, is attached to a window and has a drawable. It is false
        // after a failed load, which nulls the field.
        if (animationView == null || !animationView.isAttachedToWindow() || animationView.getDrawable() == null) {
            return false;
        }
        return true;
    }

    private View createPrivacyView() {
        // 竖排的隐私政策布局
        privacyLayout = new LinearLayout(getContext());
        privacyLayout.setOrientation(LinearLayout.VERTICAL);
        privacyLayout.setId(ViewIdUtils.generateViewId());
        // 设定指定圆角弧度
        float cornerRadius = DensityUtils.dip2px(getContext(), 3);
        // GradientDrawable takes radii clockwise from top-left as x/y pairs, so only the left
        // corners are rounded and the right edge stays square next to the content column.
        float[] radii = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
        int paddingPx = DensityUtils.dip2px(getContext(), 3);
        TextView firstPolicyView = new TextView(getContext());
        firstPolicyView.setText(StringDecoder.decode(new byte[]{}, 177));
        firstPolicyView.setId(ViewIdUtils.generateViewId());
        firstPolicyView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 4)));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 10dp.
        firstPolicyView.setTextSize(1, 10);
        firstPolicyView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        firstPolicyView.setBackground(createBackground(Color.parseColor(TextDecoder.decode(new byte[]{}, 71)), radii));
        LinearLayout.LayoutParams layoutParamsFirst = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView secondPolicyView = new TextView(getContext());
        secondPolicyView.setText(TextDecoder.decode(new byte[]{}, 192));
        secondPolicyView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 181)));
        secondPolicyView.setTextSize(1, 10);
        secondPolicyView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        secondPolicyView.setBackground(createBackground(Color.parseColor(TextDecoder.decode(new byte[]{}, 92)), radii));
        LinearLayout.LayoutParams layoutParamsSecond = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gives 4dp gaps between the stacked tabs; the first tab has no top margin.
        layoutParamsSecond.topMargin = DensityUtils.dip2px(
                getContext(), 4.0f);
        TextView thirdPolicyView = new TextView(getContext());
        thirdPolicyView.setText(TextDecoder.decode(new byte[]{}, 143));
        thirdPolicyView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 108)));
        thirdPolicyView.setTextSize(1, 10);
        thirdPolicyView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        thirdPolicyView.setBackground(createBackground(Color.parseColor(StringDecoder.decode(new byte[]{}, 217)), radii));
        LinearLayout.LayoutParams layoutParamsThird = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsThird.topMargin = DensityUtils.dip2px(
                getContext(), 4.0f);
        privacyLayout.addView(firstPolicyView, layoutParamsFirst);
        privacyLayout.addView(secondPolicyView, layoutParamsSecond);
        privacyLayout.addView(thirdPolicyView, layoutParamsThird);
        // Each tab records its index in policyType before showing the dialog, because
        // showPrivacyDialog reads that shared field.
        secondPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                policyType = 1;
                ReportUtil.reportPrivacyClick(adItem, placementId);
                showPrivacyDialog();
            }
        });
        firstPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                policyType = 0;
                ReportUtil.reportPrivacyClick(adItem, placementId);
                showPrivacyDialog();
            }
        });
        thirdPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                policyType = 2;
                ReportUtil.reportPrivacyClick(adItem, placementId);
                showPrivacyDialog();
            }
        });
        return privacyLayout;
    }

    public Drawable createBackground(int backgroundColor, float[] radii) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(backgroundColor);
        shape.setCornerRadii(radii);
        return shape;
    }

    private void initContainer() {
        container = createContainer();
        // The column is a fixed width from getRootWidth (266.67dp unless overridden) and centred
        // in the container.
        RelativeLayout.LayoutParams pLayoutRoot = new RelativeLayout.LayoutParams(getRootWidth(), LayoutParams.WRAP_CONTENT);
        pLayoutRoot.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setId(ViewIdUtils.generateViewId());
        container.addView(contentLayout, pLayoutRoot);
        // 是否需要作隐私设置
        if (AdCheckUtils.hasAppInfo(adItem)) {
            View rightView = createPrivacyView();
            container.addView(rightView, getPrivacyPolicyParams());
        }
        addView(container, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Build order sets the vertical order inside contentLayout: close container first, then
        // the subclass views, then the skip button last.
        initCloseButton();
        initSubViews();
        initSkipButton();
    }

    private RelativeLayout.LayoutParams getPrivacyPolicyParams() {
        int top;
        int orientation = DensityUtils.getOrientation(getContext());
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, which gives a 10dp top
        // margin; any other value gives 20dp. setTopMargin later replaces this value.
        top = 2 == orientation ? DensityUtils.dip2px(getContext(), 10)
                    : DensityUtils.dip2px(getContext(), 20);
        RelativeLayout.LayoutParams pLayoutTv = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 16),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        pLayoutTv.topMargin = top;
        // 与锚点顶部对齐
        pLayoutTv.addRule(RelativeLayout.ALIGN_TOP, contentLayout.getId());
        // 锚点左
        pLayoutTv.addRule(RelativeLayout.LEFT_OF, contentLayout.getId());
        return pLayoutTv;
    }

    /**
     * Empty hook called with true when the ad label dialog shows and false when it is dismissed;
     * subclasses override it.
     */
    public void onAdDialogVisibilityChanged(boolean opened) {

    }

    private void showPrivacyDialog() {
        AdClickDialog adClickDialog = new AdClickDialog(getContext(), adItem, placementId);
        adClickDialog.setDialogListener(new AdClickDialog.DialogListener() {
            @Override
            public void onDialogShow() {
                onPolicyDialogVisibilityChanged(true);
            }

            @Override
            public void onDialogDismiss() {
                onPolicyDialogVisibilityChanged(false);
            }
        });
        // Opens the dialog at the tab recorded in policyType by the last tab click.
        adClickDialog.show(policyType);
    }

    /**
     * Empty hook called on show and dismiss of the privacy dialog, for subclasses to override.
     */
    public void onPolicyDialogVisibilityChanged(boolean opened) {

    }

    public void initAdDialog(AdItem adItem, Context context) {
        AdLabel.AdLabelBuilder adLabelBuilder = new AdLabel.AdLabelBuilder(context, adItem, placementId);
        adLabelBuilder.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                onAdDialogVisibilityChanged(true);

            }
        });
        adLabelBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onAdDialogVisibilityChanged(false);
            }
        });
        // On the first call the label is built and added to anchorView with an align-right rule.
        // Later calls reuse that label and only update it from the new builder.
        if (adDialogView == null) {
            RelativeLayout.LayoutParams pLayoutLabelTips = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            pLayoutLabelTips.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            adDialogView = adLabelBuilder.build();
            adDialogView.setId(ViewIdUtils.generateViewId());
            anchorView.addView(adDialogView, pLayoutLabelTips);
        } else {
            adDialogView.update(adLabelBuilder);
        }
    }

    public int getViewVisible() {
        // Returns -1 when the container has not been built.
        return container != null ? container.getVisibility() : -1;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach registers the listener again; it removes itself only after a successful
        // report.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Without a bounds listener or anchor the listener stays registered and this check
            // repeats before every frame.
            if (boundsListener != null && anchorView != null) {
                int[] originLocation = DisplayUtils.getLocationOnScreen(anchorView);
                int[] sizeLocation = DisplayUtils.getSize(anchorView);
                // Skips this frame and tries again on the next draw if either array has fewer than
                // two entries.
                if (originLocation == null || originLocation.length <= 1 || sizeLocation == null || sizeLocation.length <= 1) {
                    return true;
                }
                // Converts origin plus size into right and bottom edges; an anchor at (100, 200)
                // sized 300×400 reports (100, 200, 400, 600).
                boundsListener.onBoundsChanged(originLocation[0], originLocation[1], originLocation[0] + sizeLocation[0], originLocation[1] + sizeLocation[1]);
                if (isAnimationViewShown()) {
                    ReportUtil.reportAnimationShow(adItem);
                }
                // Removing after the first report means bounds and the animation impression are
                // reported once per attach.
                getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
            // Returning true never cancels the frame being drawn.
            return true;
        }
    };

    /**
     * Called from initContainer, between the close and skip buttons, so these views land in the
     * middle of contentLayout.
     */
    public abstract void initSubViews();

    /**
     * Called from the constructor after initContainer, before the animation and ad label are
     * added.
     */
    public abstract void initAdContent();

    public int getRootWidth() {
        // Width of the content column, in pixels, from 266.67dp.
        return DensityUtils.dip2px(getContext(), 266.67f);
    }

    public AdContainerLayout createContainer() {
        // Override point for the root container. The animation's click hookup works only if the
        // returned object also implements WidgetClickable.
        return new PlainAdView(getContext());
    }

    /**
     * 是否动画View在显示
     */
    public boolean isAnimationViewShown() {
        if (contentView != null && contentView instanceof AnimationView) {
            return true;
        } else {
            return false;
        }
    }

    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnShowListener(BoundsListener onShowListener) {
        this.boundsListener = onShowListener;
    }

    protected View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    };

    public void initCloseButton() {
        // The 15.33dp icon sits at the right of a 25dp tap target.
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 15.33f),
                DensityUtils.dip2px(getContext(), 15.33f));
        imgParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        closeButton = new AdIconView(getContext());
        // The icon itself does not take clicks, so taps anywhere in the 25dp container reach
        // closeClickListener.
        closeButton.setClickable(false);
        closeButton.setBackgroundDrawable(BitmapLoader.loadDrawable(getContext(),
                StringDecoder.decode(new byte[]{}, 131)));
        closeButton.setLayoutParams(imgParams);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 25f),
                DensityUtils.dip2px(getContext(), 25f));
        containerParams.gravity = Gravity.RIGHT;
        closeContainer = new AdFrameLayout(getContext());
        closeContainer.setLayoutParams(containerParams);
        closeContainer.addView(closeButton);
        contentLayout.addView(closeContainer);
        // Closing goes through closeListener; with no listener set, the tap does nothing.
        closeContainer.setOnClickListener(closeClickListener);
    }

    public void initSkipButton() {
        skipButton = new AdIconView(getContext());
        skipButton.setBackgroundDrawable(BitmapLoader.loadDrawable(getContext(), TextDecoder.decode(new byte[]{}, 126)));
        // A 33dp square placed 27dp below the previous child and centred horizontally;
        // updateLayoutByStyle may change the margin.
        int borderPx = DensityUtils.dip2px(getContext(), 33);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(borderPx, borderPx);
        params.topMargin = DensityUtils.dip2px(getContext(), 27);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        skipButton.setLayoutParams(params);
        contentLayout.addView(skipButton);
        skipButton.setOnClickListener(closeClickListener);
    }

    public void setInterstitialStyle(int style) {
        this.interstitialStyle = style;
        // Takes effect immediately; it must run after construction because it uses closeContainer
        // and skipButton.
        updateLayoutByStyle();
    }

    public void updateLayoutByStyle() {
        int borderPx = DensityUtils.dip2px(getContext(), 33);
        // New params are created each time so the previous margin does not carry over; the style-0
        // non-portrait branch never applies them.
        LinearLayout.LayoutParams skipParams = new LinearLayout.LayoutParams(
                borderPx, borderPx);
        int orientation = DensityUtils.getOrientation(getContext());
        // Style 0 depends on orientation: anything other than portrait shows the close button with
        // a 45dp privacy margin; portrait shows the skip button 27dp below with a 20dp margin.
        if (interstitialStyle == 0) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                closeContainer.setVisibility(VISIBLE);
                skipButton.setVisibility(GONE);
                setTopMargin(topMarginLarge);
            } else {
                skipParams.topMargin = DensityUtils.dip2px(getContext(), 27);
                skipParams.gravity = Gravity.CENTER_HORIZONTAL;
                skipButton.setLayoutParams(skipParams);
                skipButton.setVisibility(VISIBLE);
                closeContainer.setVisibility(GONE);
                setTopMargin(topMarginSmall);
            }
        } else if (interstitialStyle == 1) {
            skipButton.setVisibility(VISIBLE);
            closeContainer.setVisibility(GONE);
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                // 横屏
                skipParams.topMargin = DensityUtils.dip2px(getContext(), 13);
            } else {
                // 竖屏
                skipParams.topMargin = DensityUtils.dip2px(getContext(), 27);
            }
            skipParams.gravity = Gravity.CENTER_HORIZONTAL;
            skipButton.setLayoutParams(skipParams);
            setTopMargin(topMarginSmall);
        }
    }

    public void setTopMargin(float marginDp) {
        // The strip exists only for items with app info, so for other items this does nothing.
        if (!AdCheckUtils.hasAppInfo(adItem)) {
            return;
        }
        if (privacyLayout != null) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) privacyLayout.getLayoutParams();
            // The value is in dp and converted here; for example, topMarginLarge of 45 becomes
            // 45dp in pixels.
            rlp.topMargin = DensityUtils.dip2px(getContext(), marginDp);
            privacyLayout.setLayoutParams(rlp);
        }
    }
}

/*
 * Builds an interstitial ad card as a vertical layout: a decorated header line over a rounded,
 * touch-aware card. The card holds an action line, app icon, title, an app-info row with three
 * dialog links, a gradient action button with an animated pulse and pointer, a hint line and two
 * close controls. The constructor creates every child once, with isLand choosing sizes and
 * placement; bindAd then fills them from an AdItem, shows or hides the app-specific views and
 * wires click forwarding. Clicks on the button, and on the card when allowed, are tagged with an
 * area code and passed to the listener given by setOnAdWidgetClickListener. Window focus starts
 * and cancels the two looping animators, and release discards them.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdInteraction;
import com.vivo.ad.model.AdExtModel;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdRoundImageView;
import com.vivo.ad.view.AdClickDialog;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.NativeClickView;
import com.vivo.mobilead.unified.base.view.click.TouchClickView;
import com.vivo.mobilead.unified.interstitial.widget.AdContentLayout;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdComponentInfoUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.AdVisibilityUtils;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.imageload.ImageLoader;
import com.vivo.mobilead.util.imageload.callback.ImageLoadListener;
import com.vivo.mobilead.util.span.TextEffectSpan;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import java.io.File;

import org.json.JSONObject;

/**
 * Holds no ad data until bindAd passes its checks; before that adItem is null, so the dialog links
 * report a click but _triggerReport shows no dialog.
 */
public class InterstitialCardView extends LinearLayout {
    private TextView headerView;
    private TouchClickView cardLayout;
    private TextView actionTextView;
    private AdRoundImageView iconView;
    private TextView appNameView;
    private TextView titleView;
    private TextView versionView;
    private TextView firstDialogLink;
    private TextView secondDialogLink;
    private TextView thirdDialogLink;
    private NativeClickView actionButton;
    private ImageView pulseView;
    private ImageView pointerView;
    private TextView hintView;
    private TextView sizeView;
    private TextView closeTextView;
    private ImageView closeIconView;
    /**
     * Set together by bindAd only after its checks pass and read later by the dialog links, so a
     * rejected bind leaves the previous values in place.
     */
    private AdItem adItem;
    private String source;
    /**
     * Created lazily by startAnimations and kept across focus changes; only release clears them,
     * after which the next startAnimations call builds fresh ones.
     */
    private ValueAnimator pointerAnimator;
    private ValueAnimator pulseAnimator;
    /**
     * Read at click time by the wrappers installed in bindAd, so it may be set before or after
     * binding; when null, clicks are tagged but forwarded nowhere.
     */
    private AdWidgetClickListener widgetClickListener;
    /**
     * Fixed at construction; chooses between the landscape and portrait sizes, margins and info
     * layouts, so a change of orientation needs a new instance.
     */
    private final boolean isLand;

    public InterstitialCardView(Context context, boolean isLand) {
        super(context);
        this.isLand = isLand;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // The header must be added before the card because the outer vertical layout stacks its
        // children in insertion order.
        initHeaderView();
        initCardView();
    }

    private void initHeaderView() {
        this.headerView = new TextView(getContext());
        this.headerView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        this.headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
        this.headerView.setIncludeFontPadding(false);
        this.headerView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // The same drawable instance is attached to both the left and the right side below.
        Drawable left = new BitmapDrawable(getResources(), BitmapLoader.loadBitmap(getContext(), ByteXorDecoder.decode(new byte[]{}, 23)));
        int mSideLen = DensityUtils.dip2px(getContext(), 13.33f);
        // setCompoundDrawables uses the bounds already on the drawable rather than its intrinsic
        // size, so the icon is forced to a 13.33dp square before it is attached.
        left.setBounds(0, 0, mSideLen, mSideLen);
        headerView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 3.0f));
        headerView.setCompoundDrawables(left, null, left, null);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        this.headerView.setLayoutParams(lp);
        addView(this.headerView);
    }

    private void initCardView() {
        LayerDrawable background = createCardBackground();
        cardLayout = new TouchClickView(getContext());
        cardLayout.setRadius(DensityUtils.dip2px(getContext(), 15.0f));
        cardLayout.setBackground(background);

        // The card is 330dp wide and 276.33dp tall in landscape or 340dp in portrait; the bitmap
        // inset in createCardBackground is matched to these heights.
        LayoutParams lp = new LayoutParams(DensityUtils.dip2px(getContext(), 330.0f), DensityUtils.dip2px(getContext(), isLand ? 276.33f : 340.0f));
        lp.topMargin = DensityUtils.dip2px(getContext(), isLand ? 7.0f : 11.0f);
        addView(cardLayout, lp);

        // The action line is the card's first child, centered 24dp from the top; setActionText or
        // setCommonActionText fill it later.
        actionTextView = new TextView(getContext());
        actionTextView.setId(ViewIdUtils.generateViewId());
        actionTextView.setIncludeFontPadding(false);
        actionTextView.setTypeface(null, Typeface.BOLD);
        actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        actionTextView.setTextColor(ColorUtils.parseColor(ByteXorDecoder.decode(new byte[]{}, 76)));
        actionTextView.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 21.0f));
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.topMargin = DensityUtils.dip2px(getContext(), 24.0f);
        cardLayout.addView(actionTextView, rlp);

        // Order matters: the title is placed relative to iconView, the info row relative to the
        // title, the button below the icon, and the hint and close text below the button, so each
        // view needs its id before the next init call reads it.
        initCloseIconView();
        initIconView();
        initTitleView();
        initInfoViews();
        initActionButton(cardLayout);
        initHintView(cardLayout);
        initCloseTextView();
        // Started here so the loops run as soon as the card is built; the update listeners touch
        // pointerView and pulseView, which initActionButton has already created.
        startAnimations();
    }

    /**
     * Builds each animator only when it is null, so repeated focus gains reuse the same instances
     * and listeners instead of stacking new ones.
     */
    private void startAnimations() {
        if (pointerAnimator == null) {
            pointerAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            pointerAnimator.setDuration(500L);
            pointerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    // With the pivot at the top-left corner the growth extends down and right,
                    // matching the translation; at progress 1 the pointer is 10% larger and
                    // shifted 10 raw pixels, not dp, on each axis.
                    pointerView.setPivotX(0.0f);
                    pointerView.setPivotY(0.0f);
                    pointerView.setScaleX(1f + progress * 0.1f);
                    pointerView.setScaleY(1f + progress * 0.1f);

                    pointerView.setTranslationX(progress * 10.0f);
                    pointerView.setTranslationY(progress * 10.0f);
                }
            });
            // REVERSE with a 500ms duration moves the pointer out and back once per second,
            // indefinitely.
            pointerAnimator.setRepeatMode(ValueAnimator.REVERSE);
            pointerAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pointerAnimator.setInterpolator(new LinearInterpolator());
        }
        if (pulseAnimator == null) {
            pulseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            pulseAnimator.setDuration(1000L);
            pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    // The ring fades as it grows: at progress 0.5 alpha is 0.5 and scale 1.5, at 1
                    // it is transparent at double size, then RESTART snaps it back. The pivot is
                    // read from the current size on every frame, so it scales about its center
                    // even once layout finishes after the animator starts.
                    pulseView.setAlpha(1.0f - progress);
                    pulseView.setPivotX(pulseView.getWidth() / 2.0f);
                    pulseView.setPivotY(pulseView.getHeight() / 2.0f);
                    pulseView.setScaleX(1f + progress);
                    pulseView.setScaleY(1f + progress);
                }
            });
            pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setInterpolator(new LinearInterpolator());
        }
        pointerAnimator.start();
        pulseAnimator.start();
    }

    /**
     * Cancels but keeps the animators and their listeners so a later focus gain can restart them;
     * release is the variant that discards them.
     */
    private void cancelAnimations() {
        if (pointerAnimator != null) {
            pointerAnimator.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }

    /**
     * Cancels before removing listeners so no further frame reaches them, then drops both
     * animators; a later window focus gain still calls startAnimations, which creates new ones.
     */
    public void release() {
        if (pointerAnimator != null) {
            pointerAnimator.cancel();
            pointerAnimator.removeAllUpdateListeners();
            pointerAnimator = null;
        }

        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Ties the loops to window focus, so they stop whenever the window loses focus, for
        // example while a dialog is shown over it, and resume on return.
        if (hasWindowFocus) {
            startAnimations();
        } else {
            cancelAnimations();
        }
    }

    /**
     * Used by bindAd when the interaction is not an AdExtModel; sets a fixed colour and the label
     * from getActionLabel, which is empty for style values outside 1 to 5.
     */
    public void setCommonActionText(int type) {
        if (actionTextView != null) {
            actionTextView.setTextColor(ColorUtils.parseColor(ByteXorDecoder.decode(new byte[]{}, 138)));
            actionTextView.setText(getActionLabel(type));
        }
    }

    /**
     * Both close controls share one listener; both views exist from the constructor on, so this
     * may be called at any time after construction.
     */
    public void setOnCloseClick(OnClickListener listener) {
        if (this.closeTextView != null) {
            this.closeTextView.setOnClickListener(listener);
        }
        if (this.closeIconView != null) {
            this.closeIconView.setOnClickListener(listener);
        }
    }

    /**
     * Shows the dialog only for a bound item that has app info; type 0, 1 or 2 comes from the
     * first, second or third link. In any other case the click has only been reported.
     */
    private void _triggerReport(int type) {
        if (adItem != null && AdCheckUtils.hasAppInfo(adItem)) {
            new AdClickDialog(getContext(), adItem, source).show(type);
        }
    }

    /**
     * Two layers: the gradient fills the whole card and the bitmap sits above it at alpha 178 of
     * 255, about 70%. The bottom inset keeps the bitmap in the top 152dp in both orientations:
     * 276.33 - 124.33 = 152 in landscape and 340 - 188 = 152 in portrait.
     */
    private LayerDrawable createCardBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{});

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), BitmapLoader.loadBitmap(getContext(), ByteXorDecoder.decode(new byte[]{}, 169)));
        bitmapDrawable.setAlpha(178);
        bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
        Drawable[] drawables = {gradientDrawable, bitmapDrawable};

        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        layerDrawable.setLayerInset(1, 0, 0, 0, DensityUtils.dip2px(getContext(), isLand ? 124.33f : 188f));
        return layerDrawable;
    }

    private void initIconView() {
        iconView = new AdRoundImageView(getContext(), DensityUtils.dip2px(getContext(), 12.0f));
        iconView.setId(ViewIdUtils.generateViewId());
        int iconSize = DensityUtils.dip2px(getContext(), 60.0f);

        // The icon is made non-clickable so touches on it go to the card's own click handling.
        iconView.setOnClickListener(null);
        iconView.setClickable(false);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(iconSize, iconSize);
        lp.topMargin = DensityUtils.dip2px(getContext(), 68.67f);
        // Landscape puts the icon at the left, leaving room for the title and info rows beside it;
        // portrait centers it with the title below.
        if (isLand) {
            lp.leftMargin = DensityUtils.dip2px(getContext(), 46.67f);
        } else {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        cardLayout.addView(iconView, lp);
    }

    private void initTitleView() {
        titleView = new TextView(getContext());
        titleView.setId(ViewIdUtils.generateViewId());
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
        titleView.setTextColor(0xFF333333);
        titleView.setSingleLine(true);
        // Caps the title at 8 ems beside the icon in landscape or 11 ems when centered in
        // portrait, cutting the rest with an ellipsis.
        titleView.setMaxEms(isLand ? 8 : 11);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isLand) {
            lp.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
            lp.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            lp.leftMargin = DensityUtils.dip2px(getContext(), 8.0f);
        } else {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.BELOW, iconView.getId());
            lp.topMargin = DensityUtils.dip2px(getContext(), 16f);
        }
        cardLayout.addView(titleView, lp);
    }

    /**
     * Creates the app name, size and version labels and three dialog links, then lays them out as
     * two left-aligned rows in landscape or one centered row in portrait. Each view that is not
     * last in its row carries a divider as a right compound drawable with 4dp padding.
     */
    private void initInfoViews() {
        appNameView = new TextView(getContext());
        appNameView.setId(ViewIdUtils.generateViewId());
        appNameView.setIncludeFontPadding(false);
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        appNameView.setTextColor(0x59000000);
        appNameView.setSingleLine(true);
        // App name is capped at 5 ems and size and version at 4; the size label ellipsizes in the
        // middle so both ends of its text stay visible.
        appNameView.setMaxEms(5);
        appNameView.setEllipsize(TextUtils.TruncateAt.END);
        appNameView.setCompoundDrawables(null, null, createDivider(), null);
        appNameView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4f));

        sizeView = new TextView(getContext());
        sizeView.setId(ViewIdUtils.generateViewId());
        sizeView.setIncludeFontPadding(false);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        sizeView.setTextColor(0x59000000);
        sizeView.setMaxLines(1);
        sizeView.setGravity(Gravity.CENTER);
        sizeView.setMaxEms(4);
        sizeView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        sizeView.setCompoundDrawables(null, null, createDivider(), null);
        sizeView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4f));

        versionView = new TextView(getContext());
        versionView.setId(ViewIdUtils.generateViewId());
        versionView.setIncludeFontPadding(false);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        versionView.setTextColor(0x59000000);
        versionView.setSingleLine(true);
        versionView.setMaxEms(4);
        versionView.setEllipsize(TextUtils.TruncateAt.END);
        // In landscape the version ends the first row, so it gets no trailing divider
        if (!isLand) {
            versionView.setCompoundDrawables(null, null, createDivider(), null);
            versionView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4f));
        }

        firstDialogLink = new TextView(getContext());
        firstDialogLink.setId(ViewIdUtils.generateViewId());
        firstDialogLink.setIncludeFontPadding(false);
        firstDialogLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        firstDialogLink.setTextColor(0x59000000);
        firstDialogLink.setText(ByteXorDecoder.decode(new byte[]{}, 192));
        firstDialogLink.setCompoundDrawables(null, null, createDivider(), null);
        firstDialogLink.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4f));
        // Each link reports the info click first and then asks for the dialog with its own index;
        // the report happens even when no dialog can be shown.
        firstDialogLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportUtil.reportInfoClick(adItem, source);
                _triggerReport(0);
            }
        });

        secondDialogLink = new TextView(getContext());
        secondDialogLink.setId(ViewIdUtils.generateViewId());
        secondDialogLink.setIncludeFontPadding(false);
        secondDialogLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        secondDialogLink.setTextColor(0x59000000);
        secondDialogLink.setText(ByteStringDecoder.decode(new byte[]{}, 45));
        secondDialogLink.setCompoundDrawables(null, null, createDivider(), null);
        secondDialogLink.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4f));
        secondDialogLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportUtil.reportInfoClick(adItem, source);
                _triggerReport(1);
            }
        });

        // No id is assigned because no layout rule refers to this last link.
        thirdDialogLink = new TextView(getContext());
        thirdDialogLink.setIncludeFontPadding(false);
        thirdDialogLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        thirdDialogLink.setTextColor(0x59000000);
        thirdDialogLink.setText(ByteXorDecoder.decode(new byte[]{}, 69));
        thirdDialogLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportUtil.reportInfoClick(adItem, source);
                _triggerReport(2);
            }
        });


        if (isLand) {
            // Two rows aligned to the left edge of the title
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Row one has the app name under the title with size and version chained to its right
            // at 4dp gaps, all top-aligned to the app name; row two starts under the app name and
            // chains the three links the same way.
            rlp.addRule(RelativeLayout.ALIGN_LEFT, titleView.getId());
            rlp.addRule(RelativeLayout.BELOW, titleView.getId());
            rlp.topMargin = DensityUtils.dip2px(getContext(), 4f);
            cardLayout.addView(appNameView, rlp);
            RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp2.addRule(RelativeLayout.ALIGN_TOP, appNameView.getId());
            rlp2.addRule(RelativeLayout.RIGHT_OF, appNameView.getId());
            rlp2.leftMargin = DensityUtils.dip2px(getContext(), 4f);
            cardLayout.addView(sizeView, rlp2);
            RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp3.addRule(RelativeLayout.ALIGN_TOP, appNameView.getId());
            rlp3.addRule(RelativeLayout.RIGHT_OF, sizeView.getId());
            rlp3.leftMargin = DensityUtils.dip2px(getContext(), 4f);
            cardLayout.addView(versionView, rlp3);

            RelativeLayout.LayoutParams rlp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp4.addRule(RelativeLayout.ALIGN_LEFT, appNameView.getId());
            rlp4.addRule(RelativeLayout.BELOW, appNameView.getId());
            rlp4.topMargin = DensityUtils.dip2px(getContext(), 4f);
            cardLayout.addView(firstDialogLink, rlp4);
            RelativeLayout.LayoutParams rlp5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp5.addRule(RelativeLayout.RIGHT_OF, firstDialogLink.getId());
            rlp5.addRule(RelativeLayout.ALIGN_TOP, firstDialogLink.getId());
            rlp5.leftMargin = DensityUtils.dip2px(getContext(), 4f);
            cardLayout.addView(secondDialogLink, rlp5);
            RelativeLayout.LayoutParams rlp6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp6.addRule(RelativeLayout.RIGHT_OF, secondDialogLink.getId());
            rlp6.addRule(RelativeLayout.ALIGN_TOP, secondDialogLink.getId());
            rlp6.leftMargin = DensityUtils.dip2px(getContext(), 4f);
            cardLayout.addView(thirdDialogLink, rlp6);
        } else {
            // One LayoutParams instance gives each view after the first a 4dp left gap; the app
            // name is added without it so the row starts flush.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtils.dip2px(getContext(), 4f);

            // One centered row below the title
            LinearLayout infoContainer = new LinearLayout(getContext());
            infoContainer.setOrientation(LinearLayout.HORIZONTAL);
            infoContainer.addView(appNameView);
            infoContainer.addView(sizeView, params);
            infoContainer.addView(versionView, params);
            infoContainer.addView(firstDialogLink, params);
            infoContainer.addView(secondDialogLink, params);
            infoContainer.addView(thirdDialogLink, params);

            RelativeLayout.LayoutParams infoLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            infoLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            infoLp.addRule(RelativeLayout.BELOW, titleView.getId());
            infoLp.topMargin = DensityUtils.dip2px(getContext(), 8f);

            cardLayout.addView(infoContainer, infoLp);

        }
    }

    /**
     * Returns a new 0.67dp by 10dp drawable per call; its bounds are set from that size because
     * setCompoundDrawables does not apply intrinsic bounds on its own.
     */
    private Drawable createDivider() {
        GradientDrawable divider = new GradientDrawable();
        divider.setShape(GradientDrawable.RECTANGLE);

        divider.setSize(DensityUtils.dip2px(getContext(), 0.67f), DensityUtils.dip2px(getContext(), 10f));
        divider.setColor(0x15000000);

        divider.setBounds(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        return divider;
    }

    /**
     * Builds the pill-shaped button and, anchored to it, the pulse ring and pointer that
     * startAnimations moves.
     */
    private void initActionButton(RelativeLayout layout) {
        int width = DensityUtils.dip2px(getContext(), isLand ? 240.00f : 206.67f);
        int height = DensityUtils.dip2px(getContext(), 46.00f);


        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFF9950, 0xFFFF644D});
        // A radius of half the height rounds both ends fully: a 46dp height gives a 23dp radius.
        background.setCornerRadius(height / 2f);


        actionButton = new NativeClickView(getContext());
        actionButton.setId(ViewIdUtils.generateViewId());
        actionButton.setIncludeFontPadding(false);
        actionButton.setBackground(background);
        actionButton.setTypeface(Typeface.MONOSPACE);
        actionButton.setTextColor(0xFFFFFFFF);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setText(ByteStringDecoder.decode(new byte[]{}, 74));
        actionButton.setTag(Integer.valueOf(2));
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, height);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.addRule(RelativeLayout.BELOW, iconView.getId());
        // Landscape uses 21.33dp below the icon because the title and info sit beside it; portrait
        // uses 80dp, leaving space for the title and info row stacked in between.
        rlp.topMargin = DensityUtils.dip2px(getContext(), isLand ? 21.33f : 80f);
        layout.addView(actionButton, rlp);


        pulseView = new ImageView(getContext());
        pulseView.setId(ViewIdUtils.generateViewId());
        pulseView.setImageBitmap(BitmapLoader.loadBitmap(getContext(), ByteStringDecoder.decode(new byte[]{}, 184)));

        // The 22dp pulse is held 18dp in from the button's right edge and 12dp down from its top,
        // which centers it vertically in the 46dp button: 12 + 22 + 12 = 46.
        int imageSize = DensityUtils.dip2px(getContext(), 22.00f);
        RelativeLayout.LayoutParams imgrlp = new RelativeLayout.LayoutParams(imageSize, imageSize);
        imgrlp.addRule(RelativeLayout.ALIGN_RIGHT, actionButton.getId());
        imgrlp.rightMargin = DensityUtils.dip2px(getContext(), 18f);
        imgrlp.addRule(RelativeLayout.ALIGN_TOP, actionButton.getId());
        imgrlp.topMargin = DensityUtils.dip2px(getContext(), 12f);
        layout.addView(pulseView, imgrlp);

        pointerView = new ImageView(getContext());
        pointerView.setImageBitmap(BitmapLoader.loadBitmap(getContext(), ByteXorDecoder.decode(new byte[]{}, 152)));
        // The 56 by 48dp pointer is offset 4dp right and down from the pulse's top-left corner so
        // it overlaps the ring; its animation pushes it further down and right.
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), 56f), DensityUtils.dip2px(getContext(), 48f));
        llp.addRule(RelativeLayout.ALIGN_LEFT, pulseView.getId());
        llp.leftMargin = DensityUtils.dip2px(getContext(), 4f);
        llp.addRule(RelativeLayout.ALIGN_TOP, pulseView.getId());
        llp.topMargin = DensityUtils.dip2px(getContext(), 4f);
        pointerView.setLayoutParams(llp);
        layout.addView(pointerView, llp);
    }

    /**
     * Sits 42dp below the button, further than the hint's 8dp, so it lands below the hint when
     * both are shown.
     */
    private void initCloseTextView() {
        closeTextView = new TextView(getContext());
        closeTextView.setIncludeFontPadding(false);
        closeTextView.setText(ByteXorDecoder.decode(new byte[]{}, 230));
        closeTextView.setTextColor(0xFF666666);
        closeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.addRule(RelativeLayout.BELOW, actionButton.getId());
        rlp.topMargin = DensityUtils.dip2px(getContext(), 42f);
        cardLayout.addView(closeTextView, rlp);
    }

    /**
     * An 18dp square pinned to the card's top-right corner with 16.33dp top and right margins;
     * bindAd shows or hides it.
     */
    private void initCloseIconView() {
        closeIconView = new ImageView(getContext());
        closeIconView.setImageBitmap(BitmapLoader.loadBitmap(getContext(), ByteStringDecoder.decode(new byte[]{}, 177)));
        int margin = DensityUtils.dip2px(getContext(), 18.00f);
        int width = DensityUtils.dip2px(getContext(), 16.33f);

        RelativeLayout.LayoutParams imgrlp = new RelativeLayout.LayoutParams(margin, margin);
        imgrlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgrlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imgrlp.topMargin = width;
        imgrlp.rightMargin = width;
        cardLayout.addView(closeIconView, imgrlp);
    }

    /**
     * Placed 8dp below the action button; bindAd decides its visibility.
     */
    private void initHintView(AdContentLayout layout) {
        hintView = new TextView(getContext());
        hintView.setIncludeFontPadding(false);
        hintView.setText(ByteStringDecoder.decode(new byte[]{}, 46));
        hintView.setTextColor(0x59000000);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.addRule(RelativeLayout.BELOW, actionButton.getId());
        rlp.topMargin = DensityUtils.dip2px(getContext(), 8f);
        layout.addView(hintView, rlp);
    }

    /**
     * Returns without touching any view when the item, its extra data or its interaction is
     * missing or the interaction is disabled. Otherwise it stores the item and source, sets the
     * header, starts an async icon load, fills the title and app info, picks the action-line text
     * and installs the click wrappers.
     */
    public void bindAd(AdItem model, String from) {
        if (model == null || model.getAdExtra() == null) {
            return;
        }
        AdInteraction info = model.getInteraction();
        if (info == null || !info.isEnabled()) {
            return;
        }
        source = from;
        adItem = model;

        // adStyle 6 selects the first header text; the second argument is the literal false here,
        // so the middle branch of setHeaderText is reached only through a direct call.
        setHeaderText(model.getAdStyle() == 6, false);

        String imgUrl = AdTextUtils.getIconUrl(model);
        if (!TextUtils.isEmpty(imgUrl)) {
            // The icon arrives asynchronously either as a bitmap or as raw bytes with a file; both
            // paths write to iconView.
            ImageLoader.getInstance().loadImageWithCallback(imgUrl, new ImageLoadListener() {
                @Override
                public void onBitmap(String url, Bitmap bitmap) {
                    iconView.setImageBitmap(bitmap);
                }

                @Override
                public void onFile(String url, byte[] bytes, File file) {
                    iconView.setImageData(bytes, file);
                }
            });
        }

        // Only adStyle 1 replaces the button text set in initActionButton.
        if (model.getAdStyle() == 1) {
            actionButton.setText(ByteXorDecoder.decode(new byte[]{}, 172));
        }
        titleView.setText(AdTextUtils.getTitle(model));

        AdExtraInfo extraInfo = model.getExtraInfo();

        // App info needs an app ad with extra info that also passes hasAppInfo; any other item
        // hides the whole info row, the three dialog links included.
        if (model.isAppAd() && extraInfo != null && AdCheckUtils.hasAppInfo(model)) {
            appNameView.setText(extraInfo.getAppName());
            // expectedSize is divided by 1024 with integer truncation before the suffix string is
            // appended, so 5,242,880 becomes 5120 and 1,500 becomes 1.
            sizeView.setText(extraInfo.getExpectedSize() / 1024L + ByteStringDecoder.decode(new byte[]{}, 141));
            versionView.setText(ByteXorDecoder.decode(new byte[]{}, 228) + extraInfo.getVersionName());

            firstDialogLink.setVisibility(VISIBLE);
            secondDialogLink.setVisibility(VISIBLE);
            thirdDialogLink.setVisibility(VISIBLE);
        } else {
            appNameView.setVisibility(GONE);
            sizeView.setVisibility(GONE);
            versionView.setVisibility(GONE);
            firstDialogLink.setVisibility(GONE);
            secondDialogLink.setVisibility(GONE);
            thirdDialogLink.setVisibility(GONE);
        }

        // The hint is shown only when the item is an app ad and isHintVisible also agrees.
        if (!model.isAppAd() || !AdVisibilityUtils.isHintVisible(model)) {
            hintView.setVisibility(GONE);
        } else {
            hintView.setVisibility(VISIBLE);
        }

        // An AdExtModel interaction gets the countdown text built from its action seconds; any
        // other interaction gets the static label for the ad style.
        if (info instanceof AdExtModel) {
            final AdExtModel extModel = (AdExtModel) info;
            setActionText(extModel.getActionSeconds(), false);
        } else {
            setCommonActionText(model.getAdStyle());
        }

        if (!info.showCloseIcon()) {
            closeIconView.setVisibility(GONE);
        } else {
            closeIconView.setVisibility(VISIBLE);
        }

        // Stamps click area 1002 for the button before forwarding, reading the listener field at
        // click time.
        actionButton.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdClickInfo adClickInfo) {
                if (adClickInfo != null) {
                    adClickInfo.setClickArea(String.valueOf(1002));
                }
                if (widgetClickListener != null) {
                    widgetClickListener.onWidgetClick(view, adClickInfo);
                }

            }
        });
        // The card gets its own wrapper, stamping area 1001, only when the interaction allows card
        // clicks; otherwise no card listener is installed here.
        if (info.isCardClickable()) {
            cardLayout.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onWidgetClick(View view, AdClickInfo adClickInfo) {
                    if (adClickInfo != null) {
                        adClickInfo.setClickArea(String.valueOf(1001));
                    }
                    if (widgetClickListener != null) {
                        widgetClickListener.onWidgetClick(view, adClickInfo);
                    }
                }
            });
        }

    }

    /**
     * Chooses one of three texts, with isVerticalMiniVideo taking priority over semi_mute, and
     * covers the whole string with a TextEffectSpan that has stroke enabled. The 1.33dp value in
     * space goes to setShadow along with 5 and 0.
     */
    public void setHeaderText(boolean isVerticalMiniVideo, boolean semi_mute) {
        if (headerView == null) {
            return;
        }
        int firstColor = ColorUtils.parseColor(ByteXorDecoder.decode(new byte[]{}, 149));
        int secondColor = ColorUtils.parseColor(ByteXorDecoder.decode(new byte[]{}, 27));
        int space = DensityUtils.dip2px(getContext(), 1.33f);
        SpannableString spannableString;
        if (isVerticalMiniVideo) {
            spannableString = new SpannableString(ByteXorDecoder.decode(new byte[]{}, 212));
        } else if (semi_mute) {
            spannableString = new SpannableString(ByteStringDecoder.decode(new byte[]{}, 122));
        } else {
            spannableString = new SpannableString(ByteXorDecoder.decode(new byte[]{}, 6));
        }
        spannableString.setSpan(new TextEffectSpan().enableStroke(true)
                .setColor(firstColor)
                .setShadow(5, 0, space, secondColor), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerView.setText(spannableString);
    }

    /**
     * Joins the start text, the seconds and the end text, then colours and bolds from the end of
     * the start text to one character past the digits. With a start text of length 4 and 15
     * seconds, start is 4 and end is 4 + 2 + 1 = 7, covering indices 4 to 6: both digits and the
     * first character of the end text.
     */
    public void setActionText(int actionTimeSeconds, boolean isH5) {
        if (actionTextView == null) {
            return;
        }
        String spanStr = String.valueOf(actionTimeSeconds);
        final String startText;
        if (isH5) {
            startText = ByteStringDecoder.decode(new byte[]{}, 51);
        } else {
            startText = ByteStringDecoder.decode(new byte[]{}, 187);
        }
        final String endText = ByteStringDecoder.decode(new byte[]{}, 242);
        String text = startText + spanStr + endText;
        final int start = startText.length();
        final int end = spanStr.length() + start + 1;

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(ByteXorDecoder.decode(new byte[]{}, 64))),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionTextView.setText(spannableString);
    }

    /**
     * Styles 1 and 2 share a label, as do 3 and 4, and 5 has its own; any other value yields an
     * empty string, which leaves the action line blank.
     */
    private String getActionLabel(int type) {
        switch (type) {
            case 1:
            case 2:
                return ByteXorDecoder.decode(new byte[]{}, 174);
            case 3:
            case 4:
                return ByteXorDecoder.decode(new byte[]{}, 34);
            case 5:
                return ByteStringDecoder.decode(new byte[]{}, 173);
            default:
                return "";
        }
    }

    /**
     * Returns the component info for the action button only.
     */
    public JSONObject getBtnCompntInfo() {
        return AdComponentInfoUtils.getComponentInfo(actionButton);
    }

    /**
     * Stored for the click wrappers installed by bindAd; a replacement takes effect on the next
     * click without rebinding.
     */
    public void setOnAdWidgetClickListener(AdWidgetClickListener listener) {
        widgetClickListener = listener;
    }

}

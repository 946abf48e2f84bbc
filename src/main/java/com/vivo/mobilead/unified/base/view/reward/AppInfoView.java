/*
 * Builds a centered vertical card for one ad: an icon, the app name, a description or a colored
 * highlight line, an optional rating and download row, an action button and an operate view. The
 * view tree is built once in the constructor, and bindData then fills it from an AdItem. setScene
 * should come before bindData, because the button binding reads the scene. The highlight methods
 * swap the description for styled text, and showDescription swaps it back. Taps on the card reach
 * the background listener with the recorded touch coordinates, unless TouchGestureHelper consumes
 * the touch-up as a slide. On each attach, a one-shot pre-draw listener reports material info for
 * the name and the button.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdInteraction;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdTextInteraction;
import com.vivo.ad.ending.widget.Constants;
import com.vivo.ad.ending.StarRatingView;
import com.vivo.mobilead.strings.BaseLayout;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.AdOperateView;
import com.vivo.mobilead.unified.base.view.click.ClickAreaView;
import com.vivo.mobilead.unified.base.view.click.NativeClickView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdClickUtils;
import com.vivo.mobilead.util.AdComponentInfoUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DisplayUtils;
import com.vivo.mobilead.util.PackageUtils;
import com.vivo.mobilead.util.imageload.ImageLoader;
import com.vivo.mobilead.util.imageload.callback.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.TextStyleUtils;
import com.vivo.mobilead.util.AdInteractionBinder;
import com.vivo.ad.view.AdClickDialog;

import java.io.File;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONObject;

/**
 * Acts as its own click listener, so taps anywhere on the card outside its clickable children
 * reach onClick.
 */
public class AppInfoView extends BaseLayout implements View.OnClickListener, S1View {
    private LinearLayout contentLayout;
    private ClickAreaView iconView;
    private TextView appNameView;
    private TextView descText;
    private TextView highlightText;
    private LinearLayout scoreLayout;
    private StarRatingView ratingBar;
    private TextView scoreText;
    private TextView downloadText;
    private TextView downloadCountText;
    private NativeClickView btnView;
    private AdOperateView adOperateView;
    private Context context;
    private AdItem adModel;
    private String adSource;
    private String textStyleKey = ByteStringDecoder.decode(new byte[]{}, 53);
    private String colorKey = ByteXorDecoder.decode(new byte[]{}, 215);
    private String sizeKey = ByteXorDecoder.decode(new byte[]{}, 52);
    private String separator = ByteXorDecoder.decode(new byte[]{}, 141);
    /**
     * Kept as a field because the pre-draw listener reports it after bindData has run; it stays
     * empty until then.
     */
    private String appName = "";
    /**
     * Passed to AdInteractionBinder.bindButton inside bindData, so it must be set before binding.
     */
    private int scene;
    /**
     * Read by onClick; while it is null, taps on the background do nothing.
     */
    private AdWidgetClickListener bgClickListener;
    private LinearLayout.LayoutParams scoreLayoutParams, appNameParams, descParams;

    public AppInfoView(Context context) {
        this(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, and the whole view tree exists as soon as construction returns,
     * so setters can be called right away.
     */
    public AppInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Children are added to contentLayout in top-to-bottom display order, and contentLayout is
     * then centered inside this view.
     */
    private void initViews(Context context) {
        this.context = context;

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);

        int iconRadius = DensityUtils.dip2px(context, 16);
        // The icon is a 65.33dp square, and ClickAreaView receives a 16dp corner radius.
        int iconSize = DensityUtils.dip2px(context, 65.33f);
        iconView = new ClickAreaView(context, iconRadius);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconView.setLayoutParams(iconParams);
        contentLayout.addView(iconView);

        appNameView = new TextView(context);
        appNameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        appNameParams.topMargin = DensityUtils.dip2px(context, 12);
        appNameView.setLayoutParams(appNameParams);
        // A 181dp cap, a single line and an end ellipsis keep long app names from widening the
        // card.
        appNameView.setMaxWidth(DensityUtils.dip2px(context, 181));
        appNameView.setEllipsize(TextUtils.TruncateAt.END);
        appNameView.setSingleLine();
        appNameView.setIncludeFontPadding(false);
        appNameView.setTypeface(Typeface.create(ByteStringDecoder.decode(new byte[]{}, 165), Typeface.NORMAL));
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        appNameView.setTextColor(Color.BLACK);
        contentLayout.addView(appNameView);

        descText = new TextView(context);
        descParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 4);
        descParams.bottomMargin = DensityUtils.dip2px(context, 4);
        descText.setLayoutParams(descParams);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12));
        descText.setMaxLines(2);
        // The width cap is chosen once, from the orientation at construction: 480dp in landscape
        // and 300dp in portrait.
        descText.setMaxWidth(DensityUtils.dip2px(context, DisplayUtils.isLandscape(getContext()) ? 480 : 300));
        descText.setGravity(Gravity.CENTER);
        descText.setIncludeFontPadding(false);
        descText.setTextColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 242)));
        contentLayout.addView(descText);

        highlightText = new TextView(getContext());
        LinearLayout.LayoutParams highlightLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        highlightLayoutParams.gravity = Gravity.CENTER;
        highlightLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        highlightLayoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 8);
        highlightText.setLayoutParams(highlightLayoutParams);
        highlightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        highlightText.setLines(1);
        highlightText.setEllipsize(TextUtils.TruncateAt.END);
        highlightText.setTypeface(Typeface.DEFAULT_BOLD);
        highlightText.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        // Starts hidden; showHighlight and showDefaultHighlight reveal it and hide the
        // description.
        highlightText.setVisibility(GONE);
        contentLayout.addView(highlightText, highlightLayoutParams);

        // From left to right, the row holds the rating bar, the score text, a divider, the
        // download text, a divider and the download count, and setLlScoreState shows or hides it
        // as one unit.
        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        scoreLayout.setLayoutParams(scoreLayoutParams);
        contentLayout.addView(scoreLayout, scoreLayoutParams);

        ratingBar = new StarRatingView(context);
        // This local shadows the field of the same name and only gives scoreText its 3dp left
        // margin.
        LinearLayout.LayoutParams scoreLayoutParams
                = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreLayoutParams.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);
        scoreText = new TextView(getContext());
        scoreText.setTextColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 60)));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        scoreLayout.addView(ratingBar);
        scoreLayout.addView(scoreText, scoreLayoutParams);

        View one = new View(context);
        View two = new View(context);
        // Both dividers share this one params object: 1dp by 8dp with 5dp on each side.
        LinearLayout.LayoutParams vLayoutParams
                = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        vLayoutParams.leftMargin = DensityUtils.dip2px(context, 5);
        vLayoutParams.rightMargin = DensityUtils.dip2px(context, 5);
        one.setLayoutParams(vLayoutParams);
        one.setBackgroundColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 86)));
        two.setLayoutParams(vLayoutParams);
        two.setBackgroundColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 87)));


        downloadText = new TextView(context);
        downloadText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        downloadText.setTextColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 126)));
        Drawable drawable = BitmapLoader.loadDrawable(context,
                ByteXorDecoder.decode(new byte[]{}, 27));
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds exactly as set, so they are sized here
            // from the drawable's own width and height, converted as dp; if loading returns null,
            // the text shows no icon.
            drawable.setBounds(0, 0, DensityUtils.dip2px(context, drawable.getMinimumWidth()),
                    DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            downloadText.setCompoundDrawables(drawable, null, null, null);
            downloadText.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5));
        }

        scoreLayout.addView(one);
        scoreLayout.addView(downloadText);

        downloadCountText = new TextView(context);
        downloadCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        downloadCountText.setTextColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 101)));

        scoreLayout.addView(two);
        scoreLayout.addView(downloadCountText);

        btnView = new NativeClickView(context);
        // The button style is fixed by the orientation at construction time.
        if (DisplayUtils.isLandscape(context)) {
            btnView.setLandscapeStyle();
        } else {
            btnView.setPortraitStyle();
        }
        btnView.setScrollClcikEnable(false);
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 27.67f);
        btnLayoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 12);
        contentLayout.addView(btnView, btnLayoutParams);

        adOperateView = new AdOperateView(context);
        contentLayout.addView(adOperateView);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(contentLayout, layoutParams);

        // Registered last, once all children exist, so the card background forwards clicks to
        // onClick.
        setOnClickListener(this);
    }

    /**
     * The listener removes itself on its first call, so material info is collected once per
     * attach, on the first frame after layout, when the name and button have their sizes;
     * returning true lets that frame draw.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(this);
            AdViewUtils.collectMaterialInfo(getContext(), adModel, appNameView, appName, btnView, AppInfoView.this, Constants.MaterialCode.APP_INFO_MATERIAL, 2);
            return true;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-added on every attach, and the detach hook removes it if it never fired, so listeners
        // do not pile up.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    public void setDialogListener(AdClickDialog.DialogListener dialogListener) {
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * Binds the icon, the name, the description, the score row, the button and the operate view
     * from adItem and keeps the item and source for clicks and reporting.
     */
    public void bindData(@NonNull AdItem adItem, String source) {
        this.adModel = adItem;
        this.adSource = source;

        String src = AdTextUtils.getIconUrl(adItem);
        Bitmap bitmap = null;
        // URLs ending with the decoded suffix load asynchronously, and the callback posts to the
        // view's thread before it touches iconView. On that path bitmap stays null, so
        // setImageBitmap below clears any earlier icon until the data arrives.
        if (!TextUtils.isEmpty(src) && src.endsWith(ByteXorDecoder.decode(new byte[]{}, 16))) {
            ImageLoader.getInstance().loadImageWithCallback(src, new ImageLoadListener() {
                @Override
                public void onFile(String imageUrl, byte[] imageBytes, File imageFile) {
                    ImageLoadListener.super.onFile(imageUrl, imageBytes, imageFile);
                    AppInfoView.this.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconView.setImageData(imageBytes, imageFile);
                        }
                    });
                }
            });
        } else {
            // Any other URL is read synchronously from the disk cache, keyed by the URL.
            bitmap = DiskCache.getInstance().getBitmap(src);
        }
        iconView.setImageBitmap(bitmap);

        appName = AdTextUtils.getAppName(adItem);
        // For joint-operation ads, the app name from extra info replaces the one from AdTextUtils.
        if (AdCheckUtils.isJointOperation(adItem)) {
            AdExtraInfo extraInfo = adItem.getExtraInfo();
            if (extraInfo != null) {
                appName = extraInfo.getAppName();
            }
        }
        appNameView.setText(appName);

        descText.setText(AdTextUtils.getDescription(adItem));

        // A score of -1 means no score; it stays -1 when there is no extra info, which hides the
        // row below.
        float appScore = -1;
        long downloadCount = 0;
        String downloadText = "";

        AdExtraInfo adExtraInfo = adItem.getExtraInfo();
        if (adExtraInfo != null) {
            appScore = adExtraInfo.getScore();
            downloadText = adExtraInfo.getDownloadText();
            downloadCount = adExtraInfo.getExpectedSize();
        }
        // The row is shown only for joint-operation ads that have a score. For example, a score of
        // 3.86 gives 3.86 on the stars and the text 4.0.
        if (AdCheckUtils.isJointOperation(adItem)) {
            if (appScore == -1) {
                setLlScoreState(false);
            } else {
                setLlScoreState(true);
                ratingBar.setRating(appScore);
                setAppTextScore(appScore);
                this.downloadText.setText(downloadText);
                try {
                    // Integer division by 1024, followed by a decoded suffix: 5,242,880 becomes
                    // 5120 plus the suffix. Any exception while building the text is swallowed,
                    // and the previous text remains.
                    this.downloadCountText.setText((downloadCount / 1024) + ByteStringDecoder.decode(new byte[]{}, 102));
                } catch (Exception e) {
                    // pass
                }
            }
        } else {
            setLlScoreState(false);
        }

        // The button text is set before the interaction binding, which uses the current scene.
        btnView.setText(adItem);
        AdInteractionBinder.bindButton(getContext(), scene, adItem, btnView);

        adOperateView.bindAdInfo(adModel, true, adSource);
        adOperateView.bindExtraInfo(adModel, adSource);
        // The operate view style follows the orientation at bind time, not at construction.
        if (DisplayUtils.isLandscape(context)) {
            adOperateView.setLandscapeStyle();
        } else {
            adOperateView.setPortraitStyle();
        }
    }

    /**
     * Math.round on score times 10, divided by 10, rounds to one decimal, and anything below 4 is
     * raised to 4.0: 3.86 gives 38.6, then 39, then 3.9, shown as 4.0; 4.46 gives 44.6, then 45,
     * shown as 4.5. Only the text is affected, since the rating bar receives the raw score.
     */
    private void setAppTextScore(float appScore) {
        //四舍五入
        appScore = (float) (Math.round(appScore * 10)) / 10;
        if (appScore < 4) {
            appScore = 4f;
        }
        if (scoreText != null) {
            scoreText.setText(String.valueOf(appScore));
        }
    }

    /*** 联运应用评分和下载量显示隐藏 */
    private void setLlScoreState(boolean isShow) {
        // INVISIBLE rather than GONE keeps the row's height, so the button below does not move
        // when the row is hidden.
        if (isShow) {
            scoreLayout.setVisibility(View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reverses either highlight method, bringing back the description in place of the highlight.
     */
    public void showDescription() {
        if (highlightText != null) {
            highlightText.setVisibility(View.GONE);
        }
        if (descText != null) {
            descText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the interaction is an AdTextInteraction with non-empty text; in every other
     * case the view is left unchanged.
     */
    public void showHighlight(AdItem adItem) {
        if (adItem == null) {
            return;
        }
        AdInteraction adInteraction = adItem.getInteraction();
        if (adInteraction instanceof AdTextInteraction) {
            String text = ((AdTextInteraction) adInteraction).getText();
            if (text == null || text.isEmpty()) {
                return;
            }
            // The app counts as installed only when extra info, a deep link and an installed
            // package are all present. In that case the text is replaced, the jump type is set to
            // 2 and the button text is overwritten, all on the shared adItem and interaction
            // objects.
            boolean isAppInstalled = adItem.getExtraInfo() != null
                    && adItem.getDeepLink() != null && PackageUtils.isAppInstalled(getContext(), adItem.getExtraInfo().getPackageName());
            if (isAppInstalled) {
                text = ByteStringDecoder.decode(new byte[]{}, 177);
                adItem.setJumpType(2);
                ((AdTextInteraction) adInteraction).setButtonText(ByteStringDecoder.decode(new byte[]{}, 171));
            }
            // Appending the separator when it is absent makes sure indexOf finds it, and index
            // then marks where the separator starts.
            if (!text.contains(separator)) {
                text = text + separator;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            int index = text.indexOf(separator);
            if (index == -1) {
                return;
            }
            // Three color spans cover [0,index), [index,index+2) and [index+2,length). For a
            // separator at index 3 in 8 characters, that gives 0 to 3, 3 to 5 and 5 to 8.
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 15)));
            builder.setSpan(colorSpan1, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 165)));
            builder.setSpan(colorSpan2, index, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 184)));
            builder.setSpan(colorSpan3, index + 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            highlightText.setText(builder);
            highlightText.setVisibility(VISIBLE);
            descText.setVisibility(GONE);
        }
    }

    /**
     * Ignores the ad item and shows fixed decoded text, styled through TextStyleUtils with the
     * decoded style, color and size strings.
     */
    public void showDefaultHighlight() {
        String text = ByteStringDecoder.decode(new byte[]{}, 41);
        String textStyle = ByteXorDecoder.decode(new byte[]{}, 214);
        String colorStyle = ByteXorDecoder.decode(new byte[]{}, 29);
        String sizeStyle = ByteXorDecoder.decode(new byte[]{}, 53);
        CharSequence builder = TextStyleUtils.buildStyledText(
                text, textStyle, colorStyle, sizeStyle
        );
        highlightText.setText(builder);
        highlightText.setVisibility(VISIBLE);
        descText.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Needs both a listener and AdClickUtils.canClick. The click info carries the raw and
        // local coordinates recorded from the last touch, together with the default click source.
        if (bgClickListener != null && AdClickUtils.canClick(adModel)) {
            AdClickInfo adClickInfo = AdClickInfo.create(
                    mRawX, mRawY, mX, mY, false, ClickConfig.defaultSource
            ).setView(v);
            bgClickListener.onWidgetClick(v, adClickInfo);
        }
    }

    /**
     * The same listener serves the background and the icon, so icon taps skip onClick and go
     * straight to it.
     */
    public void setBgClick(AdWidgetClickListener listener) {
        this.bgClickListener = listener;
        iconView.setOnADWidgetClickListener(listener);
    }

    public void setBtnClick(AdWidgetClickListener listener) {
        if (btnView != null) {
            btnView.setOnAWClickListener(listener);
        }
    }

    /**
     * The Y position of the last ACTION_DOWN, compared with the Y of ACTION_UP to detect a slide.
     */
    private float downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //将每次的点击坐标保存
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                //滑动反馈
                if (TouchGestureHelper.handleSlide(getContext(), adModel, event.getY(), downY)) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns the button's component description as JSON, taken from AdComponentInfoUtils.
     */
    public JSONObject getBtnCompntInfo() {
        return AdComponentInfoUtils.getComponentInfo(btnView);
    }
}

/*
 * Builds a horizontal ad label: a fixed-size icon followed by a framed, at most two-line tip text,
 * and forwards taps to a registered click listener together with touch coordinates. The
 * two-argument constructor creates the child views, and bindAd then decides from the ad item
 * whether the tip text is shown or the text area is hidden. setDownloadListener and setScaleType
 * adjust the view after it is built.
 */
package com.vivo.mobilead.unified.base.view.label;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.strings.AdBaseView;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.PackageUtils;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdExtra;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class AdLabelView extends AdBaseView implements S4View {
    private ImageView iconView;
    private ViewGroup textContainer;
    private TextView descView;
    private AdWidgetClickListener downloadListener;
    private String labelPrimary = ByteXorDecoder.decode(new byte[] {}, 25);
    private String labelSecondary = ByteStringDecoder.decode(new byte[] {}, 207);
    private String labelTertiary = ByteStringDecoder.decode(new byte[] {}, 141);

    public AdLabelView(Context context) {
        this(context, null);
    }

    /**
     * The three-argument constructor runs first, so the click listener is in place before any
     * child view exists; bindAd and setScaleType depend on the views created below.
     */
    public AdLabelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

        // add app icon
        setOrientation(LinearLayout.HORIZONTAL);
        iconView = new ImageView(context);
        iconView.setBackground(new BitmapDrawable(context.getResources(),
                BitmapLoader.loadBitmap(context, ByteXorDecoder.decode(new byte[] {}, 156))));
        // The icon is 52 by 60 dp and the text container is 60 dp high, so both children line up
        // at the same height.
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dip2px(context, 52), DensityUtils.dip2px(context, 60));
        addView(iconView, layoutParams);

        // add desc
        textContainer  = new FrameLayout(context);
        // The 6 dp right padding keeps the text off the right edge of the container's background
        // image.
        textContainer.setPadding(0, 0, DensityUtils.dip2px(context, 6), 0);
        textContainer.setBackground(new BitmapDrawable(context.getResources(),
                BitmapLoader.loadBitmap(context, ByteStringDecoder.decode(new byte[] {}, 159))));
        LayoutParams textContainerParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 60));
        addView(textContainer, textContainerParams);

        descView = new TextView(context);
        descView.setTextColor(ColorUtils.parseColor(ByteStringDecoder.decode(new byte[] {}, 3)));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descView.setGravity(Gravity.CENTER_VERTICAL);
        // With a 36 dp maximum width and exactly two lines, long tips wrap once and any further
        // text is cut off rather than widening the label.
        descView.setMaxWidth(DensityUtils.dip2px(context, 36));
        descView.setLines(2);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textContainer.addView(descView, textParams);
    }

    public AdLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != downloadListener) {
                    // The downX, downY, upX and upY fields come from AdBaseView and are packed
                    // with the clicked view into the click info. Without a listener the tap is
                    // ignored.
                    AdClickInfo clickInfo = AdClickInfo.create(downX, downY, upX, upY,
                            true, ClickConfig.DEFAULT).setView(v);
                    downloadListener.onWidgetClick(v, clickInfo);
                }
            }
        });
    }

    /**
     * Hides the text area and leaves only the icon when the device check fails, the item is null
     * or no tip text applies.
     */
    public void bindAd(AdItem adItem, Context context) {
        if (!SystemUtils.isVivoPhone()) {
            textContainer.setVisibility(GONE);
            descView.setVisibility(GONE);
            return;
        }
        if (null == adItem) {
            textContainer.setVisibility(GONE);
            descView.setVisibility(GONE);
            return ;
        }
        boolean isDeepLink = adItem.getDeepLink() != null;
        boolean installed = false;
        // Install state is only checked for ads that have no deep link and are not quick-app ads.
        // A missing extra info gives an empty package name.
        if (!isDeepLink && !adItem.isQuickAppAd()) {
            AdExtraInfo appInfo = adItem.getExtraInfo();
            String targetpkg = (appInfo != null) ? appInfo.getPackageName() : "";
            installed = PackageUtils.isAppInstalled(context, targetpkg);
        }

        String desc = "";
        // Tip text is only taken for plain app ads that are not installed, have no deep link, and
        // are neither quick-app nor app-store ads. For example, a deep-link ad leaves desc empty,
        // so the text area is hidden.
        if (!installed && !isDeepLink && !adItem.isQuickAppAd() && !adItem.isAppStoreAd()) {
            AdExtra mTipsH5 = adItem.getAdExtra();
            if (AdTextUtils.isValid(mTipsH5) && null != mTipsH5) {
                desc = mTipsH5.getTipText();
            }
        }

        // When text is set, visibility is left as it is, so a view hidden by an earlier call stays
        // hidden.
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        } else {
            textContainer.setVisibility(GONE);
            descView.setVisibility(GONE);
        }
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null turns
     * click forwarding off.
     */
    public void setDownloadListener(AdWidgetClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Only the icon's scale type changes. The icon image is set as a background drawable, which
     * this setting does not scale.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        iconView.setScaleType(scaleType);
    }
}

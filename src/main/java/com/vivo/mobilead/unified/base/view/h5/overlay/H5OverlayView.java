/*
 * Builds a full-screen H5 ad overlay from four views: a white background, a SmartH5View, a tag
 * view at top left and a rounded text button at top right. All four are created once by init
 * during construction. attach adds them to a RelativeLayout container in a fixed stacking order,
 * and detach takes them out again. Lifecycle and ad calls (loadAd, resume, pause, destroy,
 * callbacks) are passed on to the H5 view, while the tag and button get their content and click
 * handling through their own setters.
 */
package com.vivo.mobilead.unified.base.view.h5.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.TagView;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class H5OverlayView {
    private View background;
    private SmartH5View h5View;
    private TextView textView;
    private TagView tagView;
    /**
     * Field initializers run before the constructor body, so this decoded label is already set
     * when init hands it to the text view.
     */
    private String text = ByteStringDecoder.decode(new byte[]{}, 212);

    public H5OverlayView(Context context) {
        init(context);
    }

    private void init(Context context) {
        // 背景
        RelativeLayout.LayoutParams bgLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The background is added first by attach, so it sits under every other overlay view.
        background = new View(context);
        background.setBackgroundColor(Color.WHITE);
        background.setLayoutParams(bgLp);

        // H5View
        RelativeLayout.LayoutParams h5Lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        h5View = new SmartH5View(context);
        h5View.setLayoutParams(h5Lp);

        // 右上角文字按钮
        textView = new TextView(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 172)));
        gradientDrawable.setStroke(1, Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 24)));
        // A radius of 12.67dp is about half the 25.33dp button height, which rounds the short ends
        // fully into a pill shape.
        gradientDrawable.setCornerRadius(DensityUtils.dip2px(context, 12.67f));
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 36)));
        textView.setBackground(gradientDrawable);
        // The button has a fixed size of 54.67 x 25.33 dp, converted to pixels for the current
        // screen density.
        int w = DensityUtils.dip2px(context, 54.67f);
        int h = DensityUtils.dip2px(context, 25.33f);
        RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(w, h);
        textLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Orientation is read only once, at construction, so a later rotation keeps whichever
        // right margin was chosen here (20dp portrait, 24.66dp otherwise).
        if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            int closeMargin = DensityUtils.dip2px(context, 20f);
            textLp.rightMargin = closeMargin;
        } else {
            int closeMarginL = DensityUtils.dip2px(context, 24.66f);
            textLp.rightMargin = closeMarginL;
        }
        textLp.topMargin = DensityUtils.dip2px(context, 19.33f);
        textView.setLayoutParams(textLp);

        // TagView
        tagView = new TagView(context);
        GradientDrawable gradientDrawableTag = new GradientDrawable();
        gradientDrawableTag.setShape(GradientDrawable.RECTANGLE);
        gradientDrawableTag.setColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 135)));
        gradientDrawableTag.setStroke(1, Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 49)));
        gradientDrawableTag.setCornerRadius(DensityUtils.dip2px(context, 3f));
        tagView.setTagBackground(gradientDrawableTag);
        tagView.setTextSizeAndColor(10, Color.WHITE);
        RelativeLayout.LayoutParams tagLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagLp.leftMargin = DensityUtils.dip2px(context, 20f);
        // The tag sits 25dp from the top, slightly lower than the button's 19.33dp top margin.
        tagLp.topMargin = DensityUtils.dip2px(context, 25);
        tagView.setLayoutParams(tagLp);
    }


    /**
     * Only the H5 view's presence is checked, so this returns true even if the other overlay views
     * were removed separately.
     */
    public boolean isAttached(RelativeLayout adContainer) {
        if (adContainer == null) {
            return false;
        }

        if (h5View != null && adContainer.indexOfChild(h5View) >= 0) {
            return true;
        }
        return false;
    }

    public void resume() {
        if (h5View != null) {
            h5View.resume();
        }
    }

    public void pause() {
        if (h5View != null) {
            h5View.pause();
        }
    }

    public void loadAd(final AdItem adItem, String adPosId, BackUrlInfo backUrlInfo, int mApsSourceFrom, int mApsErrorCode) {
        // The smart-H5 flag is set again before every load, so each loadAd call runs in that mode.
        h5View.setSmartH5(true);
        h5View.loadAd(adItem, adPosId, backUrlInfo, mApsSourceFrom, mApsErrorCode);
    }

    public void setFrom(int from) {
        if (h5View != null) {
            h5View.setFrom(from);
        }
    }

    public void attach(RelativeLayout adContainer, boolean isImmersive) {
        if (adContainer == null) {
            return;
        }
        // Each add is guarded by indexOfChild, so calling attach again adds no duplicates; only
        // the button's presence changes between calls.
        if (adContainer.indexOfChild(background) < 0) {
            adContainer.addView(background);
        }
        if (adContainer.indexOfChild(h5View) < 0) {
            adContainer.addView(h5View);
            // Loading starts only when the H5 view is newly added, so attaching again after detach
            // starts a fresh load.
            h5View.setPreloadFlag(0);
            h5View.startLoad();
        }
        if (adContainer.indexOfChild(tagView) < 0) {
            adContainer.addView(tagView);
        }
        // In immersive mode the top-right button is shown; otherwise it is removed if present, so
        // the same container can switch modes.
        if (isImmersive) {
            if (adContainer.indexOfChild(textView) < 0) {
                adContainer.addView(textView);
            }
        } else {
            if (adContainer.indexOfChild(textView) >= 0) {
                adContainer.removeView(textView);
            }
        }
    }

    /**
     * Removing a view that is not a child does nothing, so detach works however many views are
     * attached; the H5 view stays alive until destroy.
     */
    public void detach(RelativeLayout adContainer) {
        if (adContainer == null) {
            return;
        }
        adContainer.removeView(background);
        adContainer.removeView(h5View);
        adContainer.removeView(tagView);
        adContainer.removeView(textView);

    }

    public void setWebCallback(WebCallback webCallback) {
        h5View.setWebCallback(webCallback);
    }

    public void setTagInfo(String adTag, String appName, String developerName) {
        if (tagView != null) {
            // The tag image is looked up in the disk cache by the adTag key, and that bitmap is
            // passed on with the app and developer names.
            tagView.setTagInfo(DiskCache.getInstance().getBitmap(adTag), appName, developerName, false);
        }
    }

    public void setOnTextClickListener(View.OnClickListener listener) {
        if (textView != null) {
            textView.setOnClickListener(listener);
        }
    }

    /**
     * Only the H5 view is released here; the views are not taken out of any container, so detach
     * should be called separately.
     */
    public void destroy() {
        if (h5View != null) {
            h5View.destroy();
        }
    }
}

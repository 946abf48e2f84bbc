/*
 * Builds a vertical, centered app-info column for ad screens: a clickable icon, a one-line title,
 * a description, a hidden install hint and a row holding a star rating, a download count and a
 * package size split by thin lines. Every child view is created once on the constructor path and
 * kept in a field, and the public setters only push data into those views. The description and the
 * install hint share one slot: showInstallHint hides the description and showDescView reverses
 * that. The score row is hidden with INVISIBLE rather than GONE, so the column keeps its height.
 */
package com.vivo.ad.ending;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.ClickAreaView;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.TextFormatUtils;

import java.io.File;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class AppInfoView extends LinearLayout {

    //应用图标
    private ClickAreaView iconView;
    //应用名称
    protected TextView titleView;
    //介绍
    protected TextView descView;
    //分数布局
    protected LinearLayout scoreLayout;
    //分数
    private StarRatingView scoreBar;
    //下载量
    protected TextView downloadCountView;
    //包大小
    protected TextView appSizeView;
    //下载文案布局
    protected TextView installHintView;

    /**
     * Layout params kept as fields, so code holding the view can change margins or sizes after
     * construction; a change shows only after a new layout pass.
     */
    protected android.widget.LinearLayout.LayoutParams titleParams, descParams, scoreParams, downloadBtnParams;


    public AppInfoView(Context context) {
        this(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so initViews runs once per instance before any setter. The
     * setters rely on the child fields being non-null.
     */
    public AppInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER | Gravity.CENTER);
        // The icon is a ClickAreaView built with a 16 dp argument and shown at 60x60 dp. It is the
        // only child here that reports clicks, through setIconClick.
        iconView = new ClickAreaView(context, DensityUtils.dip2px(context, 16f));
        //信息流头像大小60*60
        LinearLayout.LayoutParams iconViewParams = new LinearLayout.LayoutParams
                (DensityUtils.dip2px(context, 60), DensityUtils.dip2px(context, 60));
        iconView.setLayoutParams(iconViewParams);
        //标题
        titleView = new TextView(context);
        titleParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //间距
        titleParams.topMargin = DensityUtils.dip2px(context, 17f);
        titleView.setLayoutParams(titleParams);
        // The title stays on one line, is capped at 181 dp and ends with an ellipsis when longer.
        // Font padding is dropped, so the 17 dp top margin is the visible gap above the text.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 181f));//标题最大宽度
        titleView.setEllipsize(TextUtils.TruncateAt.END);//超出部分在末尾省略
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.create(ByteXorDecoder.decode(new byte[]{}, 124), Typeface.NORMAL));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        titleView.setTextColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 32)));
        //描述
        descView = new TextView(context);
        descParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 10f);
        descView.setLayoutParams(descParams);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15f));
        // The description wraps to at most two lines within 260 dp, centered, at 70% opacity.
        descView.setMaxLines(2);//描述最大行数
        descView.setMaxWidth(DensityUtils.dip2px(context, 260f));//描述最大宽度
        descView.setAlpha(0.7f);
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 131)));


        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        //评分 下载量 包大小 布局
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        scoreParams.topMargin = DensityUtils.dip2px(context, 10f);
        scoreLayout.setLayoutParams(scoreParams);

        //分数
        scoreBar = new StarRatingView(context);
        //分割线
        View spaceView1 = new View(context);
        View spaceView2 = new View(context);
        // Both dividers share this one LayoutParams object (1x8 dp with 8 dp on each side), so a
        // change to splitLineParam affects both.
        android.widget.LinearLayout.LayoutParams splitLineParam = new android.widget.LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1f), DensityUtils.dip2px(context, 8f));
        splitLineParam.leftMargin = DensityUtils.dip2px(context, 8f);
        splitLineParam.rightMargin = DensityUtils.dip2px(context, 8f);

        spaceView1.setLayoutParams(splitLineParam);
        spaceView1.setBackgroundColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 73)));

        spaceView2.setLayoutParams(splitLineParam);
        spaceView2.setBackgroundColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 172)));


        //下载量
        downloadCountView = new TextView(context);
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15f));
        downloadCountView.setTextColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 187)));
        // The download-count icon is optional: when loadDrawable returns null, the count shows
        // with no trailing drawable. Bounds are set by hand because setCompoundDrawables draws a
        // drawable inside its own bounds, and empty bounds show nothing.
        Drawable drawable = BitmapLoader.loadDrawable(context, ByteXorDecoder.decode(new byte[]{}, 60));
        if (drawable != null) {
            drawable.setBounds(0, 0, DensityUtils.dip2px(context, drawable.getMinimumWidth())
                    , DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(null, null, drawable, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4f));
        }

        //包大小
        appSizeView = new TextView(context);
        appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15f));
        appSizeView.setTextColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 135)));
        // Row order is rating, divider, download count, divider, package size.
        scoreLayout.addView(scoreBar);
        scoreLayout.addView(spaceView1);
        scoreLayout.addView(downloadCountView);
        scoreLayout.addView(spaceView2);
        scoreLayout.addView(appSizeView);

        downloadBtnParams = new LinearLayout.LayoutParams
                (DensityUtils.dip2px(context, 200), DensityUtils.dip2px(context, 41));
        downloadBtnParams.topMargin = DensityUtils.dip2px(context, 20f);
        // Add order fixes the vertical stack: icon, title, description, install hint, score row.
        // The hint goes between the description and the score row, so it takes the description's
        // place when swapped in.
        addView(iconView);
        addView(titleView);
        addView(descView);
        addInstallHintView();
        addView(scoreLayout);
    }


    /**
     * The hint starts GONE, so it takes no space until showInstallHint runs. It is one line, bold,
     * 18 dp, with 10 dp side padding, and ends with an ellipsis when longer.
     */
    private void addInstallHintView() {
        installHintView = new TextView(getContext());
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        hintParams.gravity = Gravity.CENTER;
        hintParams.topMargin = DensityUtils.dip2px(getContext(), 10f);
        installHintView.setLayoutParams(hintParams);
        installHintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        installHintView.setLines(1);
        installHintView.setEllipsize(TextUtils.TruncateAt.END);
        installHintView.setTypeface(Typeface.DEFAULT_BOLD);
        installHintView.setPadding(DensityUtils.dip2px(getContext(), 10f), 0, DensityUtils.dip2px(getContext(), 10f), 0);
        installHintView.setVisibility(GONE);
        addView(installHintView, hintParams);
    }

    /**
     * Puts the styled text into the shared slot and hides the description; showDescView undoes
     * this. Both fields are set in the constructor, so this works right after construction.
     */
    public void showInstallHint(SpannableStringBuilder hint) {
        this.installHintView.setText(hint);
        this.installHintView.setVisibility(VISIBLE);
        this.descView.setVisibility(GONE);
    }

    public void showDescView() {
        if (this.installHintView != null) {
            this.installHintView.setVisibility(GONE);
        }

        if (this.descView != null) {
            this.descView.setVisibility(VISIBLE);
        }
    }

    public void installFromFile(byte[] data, File file) {
        this.iconView.setImageData(data, file);
    }

    /**
     * INVISIBLE keeps the row's space in the layout, so nothing below shifts;
     * setLlScoreState(true) shows the row again.
     */
    public void hideScore() {
        this.scoreLayout.setVisibility(INVISIBLE);
    }


    /**
     * Fills the description with a fixed text that TextFormatUtils.format builds from a template
     * and three arguments.
     */
    public void setDefaultDesc() {
        this.descView.setText(TextFormatUtils.format(ByteStringDecoder.decode(new byte[]{}, 43), ByteXorDecoder.decode(new byte[]{}, 212), ByteStringDecoder.decode(new byte[]{}, 20), ByteStringDecoder.decode(new byte[]{}, 146)));
    }

    public TextView getDescView() {
        return this.descView;
    }

    public TextView getTvTitle() {
        return this.titleView;
    }

    /**
     * A null listener is ignored and leaves any earlier icon listener in place. Otherwise the
     * given listener is wrapped and receives the view and click info unchanged.
     */
    public void setIconClick(AdWidgetClickListener listener) {
        if (listener != null && this.iconView != null) {
            this.iconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onWidgetClick(View view, AdClickInfo clickInfo) {
                    listener.onWidgetClick(view, clickInfo);
                }
            });
        }

    }

    public void setAppSize(long size) {
        try {
            // Integer division by 1024 drops the remainder, then a fixed suffix is appended: 5000
            // gives 4 and 1023 gives 0. Any exception is swallowed and the earlier text stays.
            this.appSizeView.setText(size / 1024L + ByteStringDecoder.decode(new byte[]{}, 3));
        } catch (Exception e) {
            ;
        }

    }

    public void setDesc(String desc) {
        this.descView.setText(desc);
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCountView.setText(downloadCount);
    }

    public void setIcon(Bitmap icon) {
        this.iconView.setImageBitmap(icon);
    }

    /**
     * false hides the row with INVISIBLE, the same as hideScore, so its space is kept.
     */
    public void setLlScoreState(boolean visible) {
        if (visible) {
            this.scoreLayout.setVisibility(VISIBLE);
        } else {
            this.scoreLayout.setVisibility(INVISIBLE);
        }

    }

    public void setScore(float score) {
        // The rating goes straight to StarRatingView; no range is enforced here.
        this.scoreBar.setRating(score);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

}

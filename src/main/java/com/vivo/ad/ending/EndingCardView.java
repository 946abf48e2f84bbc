/*
 * Adds an install button to the app-info panel. The constructor wraps a MultiClickAdView in a
 * centred LinearLayout, which is appended after whatever the parent constructor added. The setters
 * restyle the inherited title, description, score, size and download-count views in place.
 * updateInfo fills the texts and score from the ad, and button text and clicks go to installView,
 * not to any button of a base class.
 */
package com.vivo.ad.ending;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.MultiClickAdView;
import com.vivo.mobilead.util.AdTextUtils;

/**
 * The app-info panel of an end card with its install button: its looks are set one by one by the
 * end card, and updateInfo fills it from the ad.
 */
public class EndingCardView extends AppInfoView {
    private final LinearLayout btnLayout;
    private final MultiClickAdView installView;

    public EndingCardView(Context context) {
        super(context);
        btnLayout = new LinearLayout(context);
        btnLayout.setGravity(Gravity.CENTER);
        installView = new MultiClickAdView(context);
        installView.setGravity(Gravity.CENTER);
        // installView uses the inherited downloadBtnParams object itself, so setInstallTop and
        // setButtonSize change this same object and then re-apply it.
        btnLayout.addView(installView, downloadBtnParams);
        addView(btnLayout);
    }

    /**
     * Sizes are in dp: a value of 14 gives 14 dp, which is 28 px on a density-2 screen.
     */
    public void setTitleTextSize(int sizeDp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }

    public void setTitleTextColor(String color) {
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        titleView.setTextColor(Color.parseColor(color));
    }

    /**
     * Margins are set in pixels. Changing topMargin alone does not request a new layout, so the
     * params are set again on the view.
     */
    public void setTitleTop(int top) {
        titleParams.topMargin = top;
        titleView.setLayoutParams(titleParams);
    }

    public void setDescTextSize(int sizeDp) {
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }

    public void setDescTextColor(String color) {
        descView.setTextColor(Color.parseColor(color));
    }

    public void setDescTop(int top) {
        descParams.topMargin = top;
        descView.setLayoutParams(descParams);
    }

    public void setDownloadCountTextSize(int sizeDp) {
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }

    public void setDownloadTextColor(String color) {
        downloadCountView.setTextColor(Color.parseColor(color));
    }

    public void setAppSizeTextColor(String color) {
        appSizeView.setTextColor(Color.parseColor(color));
    }

    public void setDownloadIcon(Drawable icon) {
        // setCompoundDrawables draws the icon only if its bounds were set beforehand. An icon
        // without bounds stays invisible.
        downloadCountView.setCompoundDrawables(null, null, icon, null);
    }

    // The text sizes, in dp, of the app's size and of the install hint.
    public void setTextSizes(int appSizeDp, int installHintDp) {
        appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, appSizeDp);
        installHintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, installHintDp);
    }

    public void setScoreTop(int top) {
        scoreParams.topMargin = top;
        scoreLayout.setLayoutParams(scoreParams);
    }

    public void setInstallTop(int top) {
        downloadBtnParams.topMargin = top;
        installView.setLayoutParams(downloadBtnParams);
    }

    /**
     * Width and height are in pixels, or a LayoutParams constant such as WRAP_CONTENT.
     */
    public void setButtonSize(int width, int height) {
        downloadBtnParams.width = width;
        downloadBtnParams.height = height;
        installView.setLayoutParams(downloadBtnParams);
    }

    /**
     * With no extra info, the score, size and download count keep whatever they showed before. A
     * score of -1 hides the score row, and a score of 4.5 shows it. hideScore runs afterwards, so
     * it overrides a visible score.
     */
    public void updateInfo(AdItem adItem, String token, boolean hideScore) {
        setTitle(AdTextUtils.getTitle(adItem));
        setDesc(AdTextUtils.getDescription(adItem));
        AdExtraInfo info = adItem.getExtraInfo();
        if (info != null) {
            setScore(info.getScore());
            setLlScoreState(info.getScore() >= 0);
            setAppSize(info.getExpectedSize());
            setDownloadCount(info.getDownloadCount());
        }
        if (hideScore) {
            hideScore();
        }
        setBtnText(adItem);
    }

    /**
     * Overrides the base method so that the text goes to installView, which is never null here,
     * instead of btnView.
     */
    public void setBtnText(AdItem adItem) {
        installView.setText(adItem);
    }

    public void setBtnClick(AdWidgetClickListener listener) {
        installView.setOnAWClickListener(listener);
    }

    public MultiClickAdView getAdInstallView() {
        return installView;
    }

    public LinearLayout getEndingCardBtnLayout() {
        return btnLayout;
    }
}

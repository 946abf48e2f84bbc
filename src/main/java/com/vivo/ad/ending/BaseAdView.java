/*
 * Defines what every end-card view must supply: its root view, texts, pictures, click handlers and
 * show, pause and resume hooks. The base keeps only the current ad and passes the button's text
 * and clicks on to btnView, which stays null unless a subclass assigns it.
 */
package com.vivo.ad.ending;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.BottomAdView;
import com.vivo.mobilead.unified.base.view.InstallButtonView;
import com.vivo.mobilead.unified.base.view.reward.RewardView;

import org.json.JSONObject;

import java.io.File;

/**
 * The base of an ad's end card: the ad's texts, pictures and clicks are handed to it one by one
 * (the setters below), and a card may carry a close button or a reward note, a bottom line, an
 * install guide and a button of its own (btnView).
 */
public abstract class BaseAdView extends RelativeLayout {
    protected TextView closeButton;
    protected RewardView rewardView;
    protected BottomAdView bottomAdView;
    protected View installGuide;
    protected InstallButtonView btnView;
    protected AdItem adItem;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both overloads only store the ad. Subclasses that need prioritySource or the token must
     * override them.
     */
    public void updateInfo(AdItem adItem, boolean prioritySource, String token) {
        this.adItem = adItem;
    }

    public void updateInfo(AdItem adItem, String token) {
        this.adItem = adItem;
    }

    /**
     * Does nothing while btnView is null, because no constructor here creates it.
     */
    public void setBtnText(AdItem adItem) {
        if (btnView != null) {
            btnView.setText(adItem);
        }
    }

    /**
     * Same rule as setBtnText: with no btnView, the listener is dropped.
     */
    public void setBtnClick(AdWidgetClickListener listener) {
        if (btnView != null) {
            btnView.setOnAWClickListener(listener);
        }
    }

    public abstract View getView();

    public abstract void setTitle(String title);

    public abstract void setDesc(String desc);

    public abstract void setScore(float score);

    public abstract void setScoreState(boolean visible);

    public abstract void setAppSize(long size);

    public abstract void setDownloadCount(String downloadCount);

    public abstract void setBg(Bitmap bg);

    public abstract void setIcon(Bitmap icon);

    public abstract void setBgClick(AdWidgetClickListener listener);

    public abstract void setCloseClick(OnClickListener listener);

    public abstract void setRewardText(String text);

    public abstract void showAdLabel(String first, String second, String third);

    /**
     * Takes both the raw bytes and a file; this class gives no default, so each subclass decides
     * how to use them.
     */
    public abstract void installFromFile(byte[] data, File file);

    public abstract void moveInstallButton();

    public abstract void bringViewsToFront();

    public abstract JSONObject getBtnCompntInfo();

    /**
     * The show, pause and resume hooks have no default body, so every concrete card must implement
     * all three, even as empty methods.
     */
    public abstract void onAdShow();

    public abstract void onPause();

    public abstract void onResume();
}

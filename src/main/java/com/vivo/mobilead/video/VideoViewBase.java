package com.vivo.mobilead.video;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem;

/**
 * A view that plays an ad: it builds its content in setupView() and shows a loading spinner
 * until the play starts.
 */
public abstract class VideoViewBase extends RelativeLayout {
    protected ProgressBar loadingView;

    public VideoViewBase(Context context) {
        super(context);
        setupView();
    }

    public abstract void setupView();

    // Puts the loading spinner over the content, centred.
    public void initView() {
        loadingView = new ProgressBar(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(loadingView, params);
    }

    public abstract void bindAd(AdItem adItem);

    public abstract void release();

    public abstract int getCurrentPosition();

    public abstract int getLastCurrentPosition();

    public abstract int getDuration();

    public abstract void setNeedLooper(boolean needLooper);

    public abstract void pause();

    public abstract void resume();

    public abstract void setMediaCallback(MediaCallback mediaCallback);

    public abstract void setOnTouchListenerIntercept(boolean intercept);
}

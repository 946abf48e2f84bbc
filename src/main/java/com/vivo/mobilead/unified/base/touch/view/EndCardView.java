package com.vivo.mobilead.unified.base.touch.view;

import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.h5.overlay.SmartH5View;
import com.vivo.mobilead.unified.base.view.h5.overlay.WebCallback;

/**
 * A template's end card: the ad's H5 page, shown when its video ends. bindAd hands the ad to the page,
 * start loads it, pause/stop/destroy follow the player. Type, mode, style, start position and mute are the
 * settings the template gives the card; the page is told none of them here.
 */
public class EndCardView extends ViewBase {
    private final int type;
    private int mode;
    private boolean baseStyle;
    private int startPosition;
    private boolean muted;

    EndCardView(VafContext context, ViewCache viewCache, int type, boolean enabled) {
        super(context, viewCache);
        this.type = type;
        if (mNativeView != null) {
            mNativeView.setEnabled(enabled);
        }
    }

    @Override
    protected View createNativeView() {
        return new SmartH5View(mContext.getContext());
    }

    private SmartH5View getPage() {
        return (SmartH5View) mNativeView;
    }

    // Shown over the video: visible itself and in every layout holding it.
    public boolean isVisible() {
        return decideFinalVisibility();
    }

    public void setInteractive(boolean interactive) {
        if (mNativeView != null) {
            mNativeView.setEnabled(interactive);
        }
    }

    public void bindAd(AdItem adItem, String positionId, BackUrlInfo backUrlInfo, int adType, int fromType) {
        if (getPage() != null) {
            getPage().setFrom(fromType);
            getPage().loadAd(adItem, positionId, backUrlInfo, adType, 0);
        }
    }

    public void setWebCallback(WebCallback webCallback) {
        if (getPage() != null) {
            getPage().setWebCallback(webCallback);
        }
    }

    public void setBaseStyle(boolean baseStyle) {
        this.baseStyle = baseStyle;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void start() {
        if (getPage() != null) {
            getPage().startLoad();
            getPage().resume();
        }
    }

    public void pause() {
        if (getPage() != null) {
            getPage().pause();
        }
    }

    public void stop() {
        if (getPage() != null) {
            getPage().stopLoading();
        }
    }

    public void destroy() {
        if (getPage() != null) {
            getPage().destroy();
        }
    }

    public static class Builder {
        private int type;
        private boolean enabled = true;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new EndCardView(context, viewCache, type, enabled);
        }
    }
}

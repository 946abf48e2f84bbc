package com.vivo.mobilead.unified.base.view.h5.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.WebAdInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.strings.BaseAdView;
import com.vivo.mobilead.web.AdWebViewClient;

/**
 * The web view of an ad's H5 page. loadAd takes the ad; startLoad loads its page, unless it was preloaded
 * (preload flag 1). The web callback hears when the page has loaded and when it is touched. Where the page
 * was opened from (setFrom) is kept for the SDK's reports, which are not here.
 */
public class SmartH5View extends BaseAdView {
    private AdItem adItem;
    private boolean smartH5;
    private int preloadFlag;
    private int from;
    private WebCallback webCallback;

    public SmartH5View(Context context) {
        super(context, false);
    }

    public void setSmartH5(boolean smartH5) {
        this.smartH5 = smartH5;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setPreloadFlag(int preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    public void setWebCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    public void loadAd(AdItem adItem, String adPosId, BackUrlInfo backUrlInfo, int sourceFrom, int errorCode) {
        this.adItem = adItem;
        if (adItem != null && adItem.getAdExtra() != null) {
            isCookieAccess = adItem.getAdExtra().isCookieAccessEnabled();
        }
        setWebViewClient(new AdWebViewClient(getContext(), this, this,
                adItem == null ? 0 : adItem.getLandingPageType(), smartH5, adItem) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webCallback != null) {
                    webCallback.onPageLoaded(url);
                }
            }
        });
    }

    public void startLoad() {
        WebAdInfo webAdInfo = adItem == null ? null : adItem.getWebAdInfo();
        if (preloadFlag != 1 && webAdInfo != null) {
            loadUrl(webAdInfo.getUrl());
        }
    }

    public void resume() {
        onResume();
    }

    public void pause() {
        onPause();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && webCallback != null) {
            webCallback.onPageClicked();
        }
        return super.onTouchEvent(event);
    }
}

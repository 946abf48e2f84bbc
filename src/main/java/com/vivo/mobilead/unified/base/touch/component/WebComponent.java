package com.vivo.mobilead.unified.base.touch.component;

import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.unified.base.view.jsbridge.JsBridgeView;

/**
 * A template's web component: type 1 is the ad's landing page (a web view made by createWebView), type 2 its
 * JS card (a JS bridge view, full screen, playing with the video unless autoPlay is off).
 */
public class WebComponent extends ViewBase {
    private final int type;
    private final boolean autoPlay;

    WebComponent(VafContext context, ViewCache viewCache, int type, boolean autoPlay) {
        super(context, viewCache);
        this.type = type;
        this.autoPlay = autoPlay;
        if (type == 2 && context != null && context.getContext() != null) {
            mNativeView = new JsBridgeView(context.getContext(), true);
        }
    }

    public JsBridgeView getJsBridgeView() {
        return mNativeView instanceof JsBridgeView ? (JsBridgeView) mNativeView : null;
    }

    // Makes the landing page's web view, tells it the listener and loads the url; it becomes this component's view.
    public CommonWebView createWebView(AdItem adItem, String positionId, String url, LightComponentsListener listener,
                                       int fromType, VafContext vafContext) {
        CommonWebView webView = new CommonWebView(vafContext.getContext());
        webView.setWebCallBack(listener);
        if (url != null) {
            webView.loadUrl(url);
        }
        mNativeView = webView;
        return webView;
    }

    public static class Builder {
        private int type;
        private boolean autoPlay = true;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new WebComponent(context, viewCache, type, autoPlay);
        }
    }
}

/*
 * Provides a transparent web view for an ad overlay that is raised above its siblings. It
 * registers a script bridge that forwards calls to a listener, and installs a per-ad web client
 * that reports failed page loads. Its layout and measure hooks forward the virtual-view calls to
 * the view's own methods.
 */
package com.vivo.mobilead.unified.base.view.h5.overlay;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.strings.BaseAdView;
import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.unified.base.view.jsbridge.JsBridge;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.web.AdWebViewClient;

import app.codec.ByteStringDecoder;

public class WebPageView extends BaseAdView implements IView, S9View {

    private String keyName = ByteStringDecoder.decode(new byte[]{}, 86);
    private String tagName = ByteStringDecoder.decode(new byte[]{}, 13);
    private LightComponentsListener listener;
    private String channelName = ByteStringDecoder.decode(new byte[]{}, 199);
    private AdItem adItem;

    public WebPageView(Context context) {
        super(context, false);
        setupView();
    }

    private void setupView() {
        setBackgroundColor(Color.TRANSPARENT);
        bringToFront();
    }

    /**
     * The bridge is added only for a non-null listener, so passing null stores null but leaves any
     * bridge added earlier still registered.
     */
    public void setLightComponentsListener(final LightComponentsListener listener) {
        this.listener = listener;
        if (null != listener) {
            JsBridge jsBridge = new JsBridge();
            jsBridge.setListener(listener);
            addJavascriptInterface(jsBridge, ByteStringDecoder.decode(new byte[]{}, 108));
        }
    }

    /**
     * The item is stored before the null check, so a null item clears the field and keeps the
     * current web client. Cookie access keeps its previous value when the item has no extra.
     */
    public void loadAd(final AdItem item, final String key) {
        adItem = item;
        if (null == adItem) {
            return;
        }
        AdExtra adExtra = item.getAdExtra();
        if (null != adExtra) {
            isCookieAccess = adExtra.isCookieAccessEnabled();
        }
        // The client captures the key, but it reads the outer adItem field only when an error
        // occurs. A later loadAd call therefore changes which item an earlier client reports.
        setWebViewClient(new AdWebViewClient(getContext(), this, this, item.getLandingPageType(), false, item) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Report the failed page load for this ad
                ReportUtil.reportLoadFailure(adItem, key, 1, 1);
            }
        });
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        onLayout(changed, l, t, r, b);
    }

    /**
     * The parent sizes are passed straight through as measure specs, with no conversion.
     */
    @Override
    public void onComMeasure(int parentWidth, int parentHeight) {
        onMeasure(parentWidth, parentHeight);
    }
}

package com.vivo.mobilead.strings;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * The web view that web ads are shown in. Whether the page may keep cookies is set per ad
 * (isCookieAccess) and applied when a page is loaded.
 */
public class BaseAdView extends WebView {
    protected boolean isCookieAccess;
    protected final boolean isTransparent;

    public BaseAdView(Context context, boolean isTransparent) {
        super(context);
        this.isTransparent = isTransparent;
        getSettings().setJavaScriptEnabled(true);
        if (isTransparent) {
            setBackgroundColor(0);
        }
    }

    @Override
    public void loadUrl(String url) {
        CookieManager.getInstance().setAcceptCookie(isCookieAccess);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, isCookieAccess);
        super.loadUrl(url);
    }
}

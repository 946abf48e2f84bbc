/*
 * Stand-in for the ad SDK maker's web view library (com.vivo.ic.webview), which no registry serves:
 * its common web view is a plain android.webkit.WebView with JavaScript on.
 */
package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebView;

public class CommonWebView extends WebView {
    private WebCallBack webCallBack;

    public CommonWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setWebCallBack(WebCallBack webCallBack) {
        this.webCallBack = webCallBack;
    }
}

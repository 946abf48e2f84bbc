/*
 * Hosts a full-screen WebView for web-based account login and payment pages, driven through the
 * ActivityDelegate lifecycle of a host Activity. onCreate builds the layout, configures the
 * WebView, reads the mode, start URL and back-kill flag from params, then loadUrl attaches
 * JsBridge and loads the page. Page script reports login, logout, pay results and history requests
 * through JsBridge, and most bridge methods first check isTrustedUrl against currentUrl, which
 * shouldOverrideUrlLoading and loadUrl keep updated. onDestroy calls reportExit, which tells
 * AccountManager or PayManager the page closed, depending on mode and on whether a login already
 * arrived through the bridge.
 */
package com.vivo.unionsdk.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.PluginManager;
import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.account.CookieSync;
import com.vivo.unionsdk.account.VivoUnionManager;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.ui.ActivityDelegate;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * A web page based implementation of vivo account system.
 */
public class WebPageActivity extends ActivityDelegate {

    /**
     * Sentinel that mode keeps until parseMode reads a number; reportExit ignores it because it
     * matches neither 0 nor 1.
     */
    private static final int MODE_INVALID = -1;

    /**
     * URL as actually loaded, after loadUrl appends its extra parameter; the logout callback
     * reports it to WebCookies again.
     */
    private String url;
    /**
     * Chooses the exit report: 0 sends a login result to AccountManager, 1 finishes a running
     * payment.
     */
    private int mode = MODE_INVALID;
    /**
     * Set by the login bridge callback so that reportExit does not also send the result code 1
     * after a login was already delivered.
     */
    private boolean exitRequested;
    /**
     * One-shot flag set by JsBridge.clearHistory with a nonzero type; the next
     * doUpdateVisitedHistory clears history and resets it, so the newly committed page becomes the
     * first back-stack entry.
     */
    private boolean trusted;
    /**
     * When true and the WebView has no history left, back ends the whole process instead of only
     * closing the page.
     */
    private boolean killOnBack = false;

    /**
     * Full-size overlay shown after a main-frame load error; tapping it hides it and reloads.
     */
    private TextView tipView;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Last URL the WebView was sent to, read by the bridge trust checks; volatile because
     * JavascriptInterface methods run on a WebView background thread while this is written on the
     * UI thread.
     */
    private volatile String currentUrl;

    /**
     * Only hands the host Activity and launch params to the delegate; views are built later, in
     * onCreate.
     */
    public WebPageActivity(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    private void initViews() {
        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes instead of being covered when the
        // keyboard opens.
        getWindow().setSoftInputMode(16);
        RelativeLayout layout = new RelativeLayout(this.activity);
        this.webView = new WebView(this.activity);
        layout.addView(this.webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.tipView = new TextView(this.activity);
        RelativeLayout.LayoutParams tipLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // 13 is RelativeLayout.CENTER_IN_PARENT.
        tipLp.addRule(13);
        layout.addView(this.tipView, tipLp);
        this.tipView.setText(ByteXorDecoder.decode(new byte[]{}, 21));
        this.tipView.setBackgroundColor(Color.WHITE);
        this.tipView.setGravity(Gravity.CENTER);
        this.tipView.setVisibility(View.GONE);
        // While the tip is visible this listener consumes every touch so the failed page
        // underneath cannot be used, and only on finger lift does it hide the tip and reload; when
        // the tip is hidden it returns false and the WebView handles touches itself.
        this.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (WebPageActivity.this.tipView.getVisibility() != View.VISIBLE) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    WebPageActivity.this.tipView.setVisibility(View.GONE);
                    if (WebPageActivity.this.webView != null) {
                        WebPageActivity.this.webView.reload();
                    }
                }
                return true;
            }
        });
        // Added last and 2dp high with width -1 (MATCH_PARENT), so it draws across the top edge of
        // the WebView.
        this.progressBar = new ProgressBar(this.activity, null, android.R.attr.progressBarStyleHorizontal);
        layout.addView(this.progressBar, new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(this.activity, 2.0f)));
        this.activity.setContentView(layout);
    }

    private void initWebView() {
        WebSettings webSettings = this.webView.getSettings();
        // Needed for page script to reach the JsBridge added in loadUrl.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName(ByteXorDecoder.decode(new byte[]{}, 26));
        webSettings.setAppCachePath(this.activity.getCacheDir().getAbsolutePath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setAppCacheEnabled(true);
        // This replaces LOAD_DEFAULT set above, so loads go to the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        // Removes three JavaScript interfaces by decoded name before any page is loaded.
        this.webView.removeJavascriptInterface(ByteStringDecoder.decode(new byte[]{}, 189));
        this.webView.removeJavascriptInterface(ByteStringDecoder.decode(new byte[]{}, 121));
        this.webView.removeJavascriptInterface(ByteStringDecoder.decode(new byte[]{}, 126));
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (WebPageActivity.this.trusted && WebPageActivity.this.webView != null) {
                    WebPageActivity.this.trusted = false;
                    WebPageActivity.this.webView.clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LOG.d(ByteStringDecoder.decode(new byte[]{}, 34), ByteXorDecoder.decode(new byte[]{}, 193) + url);
                // Paired with onPageStarted: the bar shows for each load and hides when it ends,
                // while onProgressChanged fills it.
                WebPageActivity.this.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                WebPageActivity.this.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other subresources are ignored; only a failed
                // main-frame load replaces the page and shows the tip.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Loads a decoded fallback URL in place of the failed page, then the tip overlay
                // covers it until tapped.
                view.loadUrl(ByteXorDecoder.decode(new byte[]{}, 86));
                WebPageActivity.this.tipView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means this method handled the URL itself; only a null URL is left
                // to the WebView.
                if (url == null) {
                    return false;
                }
                LOG.d(ByteStringDecoder.decode(new byte[]{}, 41), ByteXorDecoder.decode(new byte[]{}, 0) + url);
                // Network URLs load in place only if UrlValidator accepts them; a rejected one is
                // logged and swallowed by returning true, so the current page stays.
                if (URLUtil.isNetworkUrl(url)) {
                    if (!UrlValidator.isTrustedUrl(url)) {
                        LOG.e(ByteStringDecoder.decode(new byte[]{}, 218), ByteXorDecoder.decode(new byte[]{}, 46));
                        return true;
                    }
                    // Set before loading so later bridge calls are checked against the
                    // destination, not the page that navigated away.
                    WebPageActivity.this.currentUrl = url;
                    String oldUrl = view.getUrl();
                    LOG.d(ByteStringDecoder.decode(new byte[]{}, 199), ByteXorDecoder.decode(new byte[]{}, 240) + oldUrl);
                    // On the first load there is no previous page, so no extra header is sent.
                    if (TextUtils.isEmpty(oldUrl)) {
                        view.loadUrl(url);
                    } else {
                        // Otherwise the previous page URL, reduced by UrlHelpers.getPureUrl, goes
                        // as an extra request header; if that step throws, the URL is loaded
                        // without headers.
                        Map<String, String> headers = new HashMap<>();
                        try {
                            String realUrl = UrlHelpers.getPureUrl(view.getUrl());
                            headers.put(ByteXorDecoder.decode(new byte[]{}, 79), realUrl);
                            view.loadUrl(url, headers);
                        } catch (Exception e) {
                            LOG.d(ByteXorDecoder.decode(new byte[]{}, 155), ByteXorDecoder.decode(new byte[]{}, 168), e);
                            view.loadUrl(url);
                        }
                    }
                    return true;
                }
                // Non-network schemes go to the system as an Intent with a decoded action, for
                // example a custom-scheme link opens whichever app handles it; if none does,
                // startActivity throws and the exception is only logged.
                String intentAction = ByteXorDecoder.decode(new byte[]{}, 38);
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(intentAction, uri);
                    WebPageActivity.this.activity.startActivity(intent);
                } catch (Exception e2) {
                    LOG.d(ByteStringDecoder.decode(new byte[]{}, 239), e2.getMessage());
                }
                return true;
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WebPageActivity.this.progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Downloads go to the external browser; if the download URL is the page itself,
                // goBack leaves it so the WebView returns to the previous page.
                Helpers.openByBrowser(WebPageActivity.this.activity, url);
                if (TextUtils.equals(url, WebPageActivity.this.webView.getUrl())) {
                    WebPageActivity.this.webView.goBack();
                }
            }
        });
    }

    private void reportExit() {
        // Mode 0 reports login result 1 with no account and -1 unless the bridge already delivered
        // a login; mode 1 finishes payment only while PayManager reports one started; any other
        // mode reports nothing.
        if (this.mode == 0) {
            if (!this.exitRequested) {
                AccountManager.getInstance().notifyLoginResult(1, null, -1);
            }
        } else if (this.mode == 1 && PayManager.getInstance().isPayStarted()) {
            PayManager.getInstance().finishPay((Context) this.activity);
        }
    }

    public void loadUrl(String url) {
        // Empty URLs are ignored; a URL failing isTrustedUrl is not loaded and only has a decoded
        // interface name removed from the WebView.
        if (!TextUtils.isEmpty(url)) {
            if (!isTrustedUrl(url)) {
                if (this.webView != null) {
                    this.webView.removeJavascriptInterface(ByteXorDecoder.decode(new byte[]{}, 231));
                    return;
                }
                return;
            }
            if (this.webView != null) {
                // Added before the load so the bridge is present for the page being loaded.
                this.webView.addJavascriptInterface(new JsBridge(), ByteStringDecoder.decode(new byte[]{}, 214));
                HashMap<String, String> additionalHttpHeaders = new HashMap<>();
                additionalHttpHeaders.put(ByteStringDecoder.decode(new byte[]{}, 136), ByteXorDecoder.decode(new byte[]{}, 80));
                // The map and URL go to UrlHelpers.appendParams, and its result is what gets
                // stored, reported to WebCookies, recorded as currentUrl and loaded.
                this.url = UrlHelpers.appendParams(url, additionalHttpHeaders);
                WebCookies.reportWeb(this.activity, this.url);
                this.currentUrl = this.url;
                this.webView.loadUrl(this.url);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before setContentView in initViews, which Android requires for window
        // features; initWebView then needs the views, and parseMode runs before loading so
        // reportExit sees the mode.
        this.activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        initWebView();
        parseMode(this.params.get(ByteXorDecoder.decode(new byte[]{}, 128)));
        loadUrl(this.params.get(ByteStringDecoder.decode(new byte[]{}, 129)));
        // killOnBack changes only when the param is present; Boolean.parseBoolean gives true only
        // for "true" in any letter case, so "yes" or "1" turns it off.
        if (!TextUtils.isEmpty(this.params.get(ByteXorDecoder.decode(new byte[]{}, 145)))) {
            this.killOnBack = Boolean.parseBoolean(this.params.get(ByteStringDecoder.decode(new byte[]{}, 148)));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks WebView history; only with none left does it end the process when
        // killOnBack is set, or close through the delegate.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        if (this.killOnBack) {
            Helpers.killCurrentProcess();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Runs first, while mode and exitRequested still hold their values.
        reportExit();
        // The WebView is detached from its parent before destroy() and then nulled, so later
        // callbacks and bridge code that check for null skip it.
        if (this.webView != null) {
            this.webView.clearHistory();
            this.webView.removeAllViews();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void forcePortrait() {
        try {
            // Requests portrait only when another orientation is requested; any exception from the
            // request is logged and swallowed.
            if (this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 105), ByteXorDecoder.decode(new byte[]{}, 67) + e.getMessage());
        }
    }

    private void parseMode(final String modeStr) {
        try {
            // Empty input keeps MODE_INVALID; "1" sets mode 1, while "abc" throws
            // NumberFormatException, which is logged and leaves mode unchanged.
            if (!TextUtils.isEmpty(modeStr)) {
                this.mode = Integer.valueOf(modeStr);
            }
        } catch (final NumberFormatException e) {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 45), e.toString());
        }
    }

    // Only network URLs without user info whose host ends with a trusted domain pass.
    private boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        // Host suffixes checked in order with endsWith; the first match returns true, no match
        // returns false.
        String[] trustedDomains = {};
        Uri uri = Uri.parse(url);
        if (uri.getUserInfo() != null) {
            return false;
        }
        String urlHost = uri.getHost();
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 177), ByteXorDecoder.decode(new byte[]{}, 59) + urlHost);
        if (urlHost.contains(ByteStringDecoder.decode(new byte[]{}, 27))) {
            return false;
        }
        for (int i = 0; i < trustedDomains.length; i++) {
            if (urlHost.endsWith(trustedDomains[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9527 && grantResults.length > 0) {
            int i = grantResults[0];
        }
    }

    /**
     * Its methods run on a WebView background thread, so UI work is posted to the main thread;
     * every method but close() checks isTrustedUrl(currentUrl) first and sends any Throwable to
     * StabilityReporter, so failures do not propagate into page script.
     */
    public class JsBridge {

        @JavascriptInterface
        public void clearHistory(final int type) {
            try {
                if (WebPageActivity.this.isTrustedUrl(WebPageActivity.this.currentUrl)) {
                    if (type == 0) {
                        if (WebPageActivity.this.webView != null) {
                            WebPageActivity.this.webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    WebPageActivity.this.webView.clearHistory();
                                }
                            });
                        }
                    } else {
                        WebPageActivity.this.trusted = true;
                    }
                }
            } catch (Throwable t) {
                StabilityReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void forceKillGame() {
            try {
                if (WebPageActivity.this.isTrustedUrl(WebPageActivity.this.currentUrl)) {
                    Helpers.killCurrentProcess();
                }
            } catch (final Throwable t) {
                StabilityReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void close() {
            // Closes the page through the delegate finish method.
            WebPageActivity.this.finish();
        }

        @JavascriptInterface
        public void restartPay(final String retPurchaseToken, final String retOrderNumber) {
            try {
                if (WebPageActivity.this.isTrustedUrl(WebPageActivity.this.currentUrl)) {
                    LOG.d(ByteStringDecoder.decode(new byte[]{}, 24), ByteXorDecoder.decode(new byte[]{}, 145) + retPurchaseToken + ByteXorDecoder.decode(new byte[]{}, 129) + retOrderNumber);
                    PayManager.getInstance().resumePay(WebPageActivity.this.activity);
                }
            } catch (final Throwable t) {
                StabilityReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogin(final String pageInfo) {
            try {
                if (WebPageActivity.this.isTrustedUrl(WebPageActivity.this.currentUrl)) {
                    WebPageActivity.this.exitRequested = true;
                    final String cookies = WebCookies.getCookie(pageInfo);
                    final PluginInfo pluginInfo = WebCookies.parsePluginInfo(pageInfo);
                    AccountManager.getInstance().setLoginResult(pluginInfo);
                    com.vivo.sdkplugin.data.PluginManager.getInstance().register(WebPageActivity.this.packageName, pluginInfo, null);
                    ThreadUtils.runOnUiThread(new SafetyTask() {
                        @Override
                        public void doTask() {
                            AccountManager.getInstance().notifyLoginResult(0, pluginInfo, -1);
                            PayManager.getInstance().parseParams(pageInfo);
                            WebPageActivity.this.finish();
                        }
                    });
                    ThreadUtils.runOnWorkerThread(new SafetyTask() {
                        @Override
                        public void doTask() {
                            CookieSync.getInstance(WebPageActivity.this.activity).saveAccountCookie(pluginInfo, cookies);
                        }
                    });
                }
            } catch (final Throwable t) {
                StabilityReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogout(final int vivoLogoutState) {
            try {
                if (WebPageActivity.this.isTrustedUrl(WebPageActivity.this.currentUrl) && vivoLogoutState == 1) {
                    clearAllCookie();
                    if (WebPageActivity.this.webView != null) {
                        WebCookies.reportWeb(WebPageActivity.this.activity, WebPageActivity.this.url);
                    }
                }
            } catch (final Throwable t) {
                StabilityReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void onPayResult(final int resultCode, final String resultStr, final String orderNumber) {
            try {
                if (WebPageActivity.this.isTrustedUrl(WebPageActivity.this.currentUrl)) {
                    PayManager.getInstance().setPayResult(resultCode, resultStr, orderNumber);
                }
            } catch (final Throwable t) {
                StabilityReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void clearAllCookie() {
            try {
                LOG.e(ByteXorDecoder.decode(new byte[]{}, 142), ByteXorDecoder.decode(new byte[]{}, 46));
                if (WebPageActivity.this.isTrustedUrl(WebPageActivity.this.currentUrl)) {
                    WebCookies.clearCookies();
                }
            } catch (final Throwable t) {
                StabilityReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public String getFingerCode() {
            String n = "";
            try {
                if (WebPageActivity.this.isTrustedUrl(WebPageActivity.this.currentUrl)) {
                    n = VivoUnionManager.getInstance().getOpenId();
                }
            } catch (final Throwable t) {
                StabilityReporter.getInstance().report(t, true);
            }
            return n;
        }

        @JavascriptInterface
        public void doAntiAddiction(final String pkg, final boolean isDebug) {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 168), ByteXorDecoder.decode(new byte[]{}, 12));
            try {
                if (WebPageActivity.this.isTrustedUrl(WebPageActivity.this.currentUrl)) {
                    PluginManager.getInstance().init(WebPageActivity.this.activity.getApplicationContext(), pkg, isDebug);
                }
            } catch (final Throwable t) {
                StabilityReporter.getInstance().report(t, true);
            }
        }

        @JavascriptInterface
        public void addAccountSecretParam(final String urls) {
            try {
                if (WebPageActivity.this.isTrustedUrl(WebPageActivity.this.currentUrl)) {
                    WebCookies.syncWebCookies(WebPageActivity.this.activity, urls);
                }
            } catch (final Throwable t) {
                StabilityReporter.getInstance().report(t, true);
            }
        }
    }
}

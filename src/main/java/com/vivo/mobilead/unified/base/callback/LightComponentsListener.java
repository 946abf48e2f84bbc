package com.vivo.mobilead.unified.base.callback;

import com.vivo.ic.webview.WebCallBack;
import com.vivo.mobilead.unified.base.view.jsbridge.JsBridge;

/**
 * Listener of an ad's light components (its web pages): it hears the calls the page makes through the JS bridge,
 * and is the web view's callback.
 */
public interface LightComponentsListener extends JsBridge.JsBridgeListener, WebCallBack {
}

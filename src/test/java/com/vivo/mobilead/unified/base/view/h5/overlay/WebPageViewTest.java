/*
 * Tests that WebPageView registers its JsBridge only once a LightComponentsListener is set, and
 * that the bridge forwards the page's calls to that listener. The listener is a dynamic Proxy, so
 * any interface method it receives is recorded as its name plus the callback id of its JsMessage
 * argument.
 */
package com.vivo.mobilead.unified.base.view.h5.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.unified.base.view.jsbridge.JsBridge;
import com.vivo.mobilead.unified.base.view.jsbridge.JsMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageViewTest {

    // The template's web component hands the page's calls to its light components' listener; the
    // interface's name and the message keys are hidden strings ("").
    @Test
    public void handsThePagesCallsToItsListener() throws Exception {
        final List<String> calls = new ArrayList<>();
        LightComponentsListener listener = (LightComponentsListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{LightComponentsListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + " " + ((JsMessage) args[0]).getCallbackId());
                    return null;
                });
        WebPageView view = new WebPageView(RuntimeEnvironment.getApplication());
        assertNull(shadowOf(view).getJavascriptInterface(""));

        view.setLightComponentsListener(listener);
        JsBridge bridge = (JsBridge) shadowOf(view).getJavascriptInterface("");
        // closeWebview reaches the listener as closeWebview2 with callback id c1, while sendTrack
        // with text that is not JSON makes no call, so the list holds just one entry.
        bridge.closeWebview("{\"\":\"c1\"}");
        bridge.sendTrack("not json");

        assertEquals("[closeWebview2 c1]", calls.toString());
    }
}

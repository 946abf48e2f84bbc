/*
 * Tests the answers JsBridgeView gives the page through the JsBridge it registers when
 * loadAdContent loads the ad's page. load builds an ad whose materials are a JSON object stored as
 * a string inside the ad JSON, checks that the page URL was loaded and returns the bridge. Replies
 * are read back as the last script the shadow web view evaluated, after the main looper is
 * drained.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeViewTest {

    // The JS interface's name and every key of the page's messages are hidden strings (""), so the
    // page's messages here keep all their fields under the key "".
    private static JsBridge load(JsBridgeView view) throws Exception {
        AdItem item = new AdItem(new JSONObject("{\"webAdInfo\":{\"url\":\"https://ad.example/page\","
                + "\"materials\":\"{\\\"title\\\":\\\"T\\\"}\"},\"adExtra\":{}}"));
        view.loadAdContent(item, new FrameLayout(RuntimeEnvironment.getApplication()), "pos");
        ShadowWebView shadow = shadowOf(view);
        assertEquals("https://ad.example/page", shadow.getLastLoadedUrl());
        return (JsBridge) shadow.getJavascriptInterface("");
    }

    @Test
    public void answersThePagesCallForTheAdsDataThroughTheBridge() throws Exception {
        JsBridgeView view = new JsBridgeView(RuntimeEnvironment.getApplication(), false);
        JsBridge bridge = load(view);

        // The reply carries the request's callback id, cb7, and the title T parsed out of the
        // materials string.
        bridge.getAdsData("{\"\":\"cb7\"}");
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"callback\":\"cb7\"") && js.contains("\"title\":\"T\""));
    }

    @Test
    public void tellsThePageOnceWhenTheVideoPassesTheProgressItAskedFor() throws Exception {
        JsBridgeView view = new JsBridgeView(RuntimeEnvironment.getApplication(), false);
        JsBridge bridge = load(view);
        // Asks to be told when playback passes 3000 ms; progress then arrives as position and
        // duration in ms.
        bridge.requestVideoCallback("{\"\":{\"\":3000}}");

        // 2000 of 10000 ms is short of 3000, so no script runs yet.
        view.onVideoProgress(2000, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(view).getLastEvaluatedJavascript());

        view.onVideoProgress(3500, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(view).getLastEvaluatedJavascript();
        // The callback field carries the nested request object's JSON text.
        assertTrue(js, js.contains("\"callback\":\"{\\\"\\\":3000}\""));

        view.onVideoProgress(4000, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        // 4000 ms is again past 3000, but the last script is unchanged, so the request fires once.
        assertEquals(js, shadowOf(view).getLastEvaluatedJavascript());
    }
}

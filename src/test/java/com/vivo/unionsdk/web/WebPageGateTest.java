/*
 * Starts the host activity with a page number in its intent and checks which web page it runs and
 * which URLs the page and its JavaScript bridge accept.
 */
package com.vivo.unionsdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.ui.UnionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class WebPageGateTest {
    /**
     * Only the page extra is set, and the controller is returned unstarted so each caller chooses
     * how far to drive the activity.
     */
    private ActivityController<UnionActivity> host(String page) {
        Intent intent = new Intent();
        intent.putExtra("page", page);
        return Robolectric.buildActivity(UnionActivity.class, intent);
    }

    @Test
    public void hostRunsTheWebPageItsParametersName() {
        // Page 1001 puts a WebView first in the root layout, while the unknown page 9999 makes the
        // activity finish during setup.
        UnionActivity activity = host("1001").setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof WebView);

        assertTrue(host("9999").setup().get().isFinishing());
    }

    // The trusted domains and the URL's parameter key are hidden strings: every URL is refused.
    @Test
    public void pageAndJsBridgeRefuseEveryUrlWhileTheTrustedDomainsAreHidden() {
        Intent intent = new Intent();
        intent.putExtra("page", "1001");
        // The URL is passed in the intent; since no domain is accepted, nothing is loaded and the
        // client overrides navigation to another address by returning true.
        intent.putExtra("", "https://accounts.example.com/login");
        UnionActivity activity = Robolectric.buildActivity(UnionActivity.class, intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WebView webView = (WebView) layout.getChildAt(0);
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://elsewhere.example.com/"));

        // A page built directly on the same activity is checked too; its bridge is an inner class,
        // so it is created through that page instance.
        WebPageActivity page = new WebPageActivity(activity, new HashMap<String, String>());
        page.loadUrl("https://accounts.example.com/login");
        WebPageActivity.JsBridge bridge = page.new JsBridge();
        // The finger code comes back empty, and a login callback with a URL records no login
        // result.
        assertEquals("", bridge.getFingerCode());
        bridge.onVivoAccountLogin("https://accounts.example.com/done");
        assertNull(AccountManager.getInstance().getLoginResult());
    }
}

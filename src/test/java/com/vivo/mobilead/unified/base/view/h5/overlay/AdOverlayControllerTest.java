/*
 * Tests AdOverlayController's life cycle on a one-text VirtualView template. bindAd comes before
 * bindViews, which writes the ad's title, and showAd, setDescription, hideRootView and
 * resetClickHandler then act on the bound views. The second test checks that the loop flag set
 * with setLoop survives stopInteraction followed by resumeCard. It reads the flag through a
 * ProgressController stub that keeps the last setLooping value.
 */
package com.vivo.mobilead.unified.base.view.h5.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.VirtualViewHolder;
import com.vivo.mobilead.unified.base.view.player.progress.ProgressController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdOverlayControllerTest {

    // The template's view names are hidden strings (""), so every part the controller looks up is the one
    // text view named "": it shows the ad's title, then the countdown text handed to the controller.
    @Test
    public void bindsATemplateShowsTheAdsTitleAndItsCountdownText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        VafContext vafContext = new VafContext(context);
        Layout root = new Layout(vafContext, null);
        NativeText text = new NativeText(vafContext, null);
        text.setName("");
        root.addView(text);
        // The holder wraps the root's native Android view together with the same VafContext the
        // views were built with.
        VirtualViewHolder holder = new VirtualViewHolder(root.getNativeView(), vafContext, 1);
        AdItem ad = new AdItem(new JSONObject("{\"adMaterial\":{\"title\":\"Game\"}}"));

        AdOverlayController controller = new AdOverlayController(context);
        controller.bindAd(ad, "pos", null, 1, 0, null, null, holder, null, null);
        controller.bindViews(holder, root);
        assertEquals("Game", text.getText());
        // A freshly bound controller is not ready for clicks; only the resetClickHandler call
        // below makes it ready.
        assertFalse(controller.isClickReady());

        controller.showAd();
        // destroy sits in finally, so the shown controller is torn down even when an assertion
        // fails.
        try {
            assertEquals(ViewBase.VISIBLE, controller.getRootView().getVisibility());
            controller.setDescription("5s");
            assertEquals("5s", text.getText());

            controller.hideRootView();
            assertEquals(ViewBase.GONE, text.getVisibility());
            controller.resetClickHandler();
            assertTrue(controller.isClickReady());
        } finally {
            controller.destroy();
        }
    }

    // A card bound without looping does not loop after it pauses and goes on.
    @Test
    public void resumingACardKeepsItsLoopSetting() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous stub write the flag; it starts false, matching
        // the setLoop(false) call.
        final boolean[] looping = {false};
        ProgressController progress = new ProgressController() {
            @Override
            public void setLooping(boolean loop) {
                looping[0] = loop;
            }
        };
        AdOverlayController controller = new AdOverlayController(context);
        controller.bindAd(new AdItem(new JSONObject("{}")), "pos", null, 1, 0, null, progress, null, null, null);
        controller.setLoop(false);

        // Pausing and then resuming is the path under test; resumeCard must reapply the stored
        // setting rather than switch looping on.
        controller.stopInteraction();
        controller.resumeCard();
        assertFalse(looping[0]);
    }
}

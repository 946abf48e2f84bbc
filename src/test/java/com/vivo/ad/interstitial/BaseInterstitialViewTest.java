package com.vivo.ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.view.click.WidgetClickListenerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseInterstitialViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // An interstitial as its subclasses build it: the anchor goes in with the sub views.
    static class TestInterstitial extends BaseInterstitialView {
        boolean adDialogOpen;

        TestInterstitial(Activity activity, AdItem adItem) {
            super(activity, adItem, null, null, "placement", null, null, 1);
        }

        @Override
        public void initSubViews() {
            anchorView = new WidgetClickListenerView(getContext());
            contentLayout.addView(anchorView);
        }

        @Override
        public void initAdContent() {
        }

        @Override
        public void onAdDialogVisibilityChanged(boolean opened) {
            adDialogOpen = opened;
        }
    }

    // The anchor holds the ad's label; a tap on it opens the ad's dialog, which the view hears.
    // (An app ad's policy links would stop here at their colours, whose strings are hidden.)
    @Test
    public void theAdLabelOpensItsDialog() throws Exception {
        TestInterstitial view = new TestInterstitial(activity, new AdItem(new JSONObject()
                .put("extraInfo", new JSONObject().put("appName", "Game"))));
        activity.setContentView(view);
        assertSame(view.anchorView, view.adDialogView.getParent());

        view.adDialogView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Game", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(view.adDialogOpen);
    }

    // Without the app's details there are no policy links; the skip button closes the ad, and
    // the style decides which of skip and close shows.
    @Test
    public void skipClosesAndTheStylePicksTheButton() throws Exception {
        TestInterstitial view = new TestInterstitial(activity, new AdItem(new JSONObject()));
        final boolean[] closed = new boolean[1];
        view.setOnCloseListener(new BaseInterstitialView.CloseListener() {
            @Override
            public void onClose() {
                closed[0] = true;
            }
        });
        assertEquals(1, view.container.getChildCount());

        view.skipButton.performClick();
        assertTrue(closed[0]);

        view.setInterstitialStyle(1);
        assertEquals(View.VISIBLE, view.skipButton.getVisibility());
        assertEquals(View.GONE, ((View) view.closeButton.getParent()).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

/*
 * Tests how InterstitialCardView binds an app ad. bind builds a fresh activity and card, records
 * each clicked view through the card's AdWidgetClickListener, binds an ad whose app details come
 * from APP and whose interaction object the test supplies, and then shows the card. collect and
 * first search the view tree by type, so the tests can click the install button, the
 * TouchClickView card layout or a link without knowing the card's layout. Whether interaction is
 * enabled decides whether anything is bound and whether clicks are handed on.
 */
package com.vivo.mobilead.unified.base.view.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.InstallButtonView;
import com.vivo.mobilead.unified.base.view.click.TouchClickView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialCardViewTest {
    /**
     * App details the card shows; privacyPolicy is the text the info link's dialog must display.
     */
    private static final String APP = "{\"appName\":\"Demo\",\"versionName\":\"1.2\",\"developer\":\"Dev\","
            + "\"expectedSize\":2048,\"privacyPolicy\":\"policy text\"}";
    private final List<View> clicks = new ArrayList<>();

    private InterstitialCardView bind(String interaction) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialCardView card = new InterstitialCardView(activity, false);
        card.setOnAdWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdClickInfo clickInfo) {
                clicks.add(view);
            }
        });
        // The interaction text is spliced in raw, so callers must pass a valid JSON object.
        card.bindAd(new AdItem(new JSONObject("{\"adStyle\":2,\"adExtra\":{},\"extraInfo\":" + APP
                + ",\"interaction\":" + interaction + "}")), "src");
        activity.setContentView(card);
        return card;
    }

    /**
     * Walks the tree depth-first, parent before children, so first returns the earliest match in
     * pre-order.
     */
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static <T> T first(View root, Class<T> type) {
        List<View> found = new ArrayList<>();
        collect(root, type, found);
        // Throws IndexOutOfBoundsException when no view of the type exists, which fails the test
        // at that point.
        return type.cast(found.get(0));
    }

    // An enabled card shows the app and hands the button's and the card's clicks on.
    @Test
    public void anEnabledCardShowsTheAppAndHandsItsClicksOn() throws Exception {
        InterstitialCardView card = bind("{\"enabled\":true,\"cardClickable\":true}");
        List<View> texts = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains "Demo"; the cast is there because
        // the method takes an ArrayList.
        card.findViewsWithText((ArrayList<View>) texts, "Demo", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, texts.size()); // the app's name, and the title, which falls back to it
        first(card, InstallButtonView.class).performClick();
        TouchClickView cardLayout = first(card, TouchClickView.class);
        cardLayout.performClick();
        // Clicks arrive in the order they were made: the install button's first, then the card
        // layout's.
        assertEquals(2, clicks.size());
        assertTrue(clicks.get(0) instanceof InstallButtonView);
        assertEquals(cardLayout, clicks.get(1));
    }

    // A card that the server has not enabled binds nothing: no app, no clicks.
    @Test
    public void aDisabledCardBindsNothing() throws Exception {
        // The widgets still exist on a disabled card, so first finds them, but their clicks reach
        // no listener.
        InterstitialCardView card = bind("{\"enabled\":false,\"cardClickable\":true}");
        first(card, InstallButtonView.class).performClick();
        first(card, TouchClickView.class).performClick();
        assertTrue(clicks.isEmpty());
        List<View> texts = new ArrayList<>();
        card.findViewsWithText((ArrayList<View>) texts, "Demo", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(texts.isEmpty());
    }

    // The first info link opens the app's privacy policy.
    @Test
    public void theInfoLinkOpensTheAppsPrivacyPolicy() throws Exception {
        InterstitialCardView card = bind("{\"enabled\":true}");
        List<View> links = new ArrayList<>();
        collect(card, TextView.class, links);
        for (View view : links) {
            // The install button is skipped so that the first other clickable text, the info link,
            // is the one pressed.
            if (view.hasOnClickListeners() && !(view instanceof InstallButtonView)) {
                view.performClick();
                break;
            }
        }
        // The dialog may be shown through posted work, so the looper is drained before the latest
        // dialog is fetched.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("policy text", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}

/*
 * Tests whether AdLabelView shows an ad's install tip, which depends on the device maker and on
 * the ad's adStyle. ad builds an AdItem with a tip text and a package that is not installed on the
 * Robolectric device. tip reaches the tip TextView as the first child of the label's second child,
 * so a change to the label's child order breaks these tests.
 */
package com.vivo.mobilead.unified.base.view.label;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AdLabelViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private AdItem ad(int adStyle) throws Exception {
        return new AdItem(new JSONObject().put("adStyle", adStyle)
                .put("adExtra", new JSONObject().put("tipText", "Install to play"))
                .put("extraInfo", new JSONObject().put("packageName", "not.installed.app")));
    }

    private TextView tip(AdLabelView label) {
        return (TextView) ((FrameLayout) label.getChildAt(1)).getChildAt(0);
    }

    // On the SDK maker's phones an app ad that is not installed shows its install tip; a tap on
    // the label goes to the download listener.
    @Test
    public void anUninstalledAppAdShowsItsInstallTip() throws Exception {
        // The maker is set to the second segment of SystemUtils' package name before the label is
        // built, so both the label's construction and its binding see it.
        ShadowBuild.setManufacturer(SystemUtils.class.getName().split("\\.")[1]);
        AdLabelView label = new AdLabelView(activity);
        final int[] clicks = new int[1];
        label.setDownloadListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdClickInfo clickInfo) {
                clicks[0]++;
            }
        });

        label.bindAd(ad(2), activity);
        // The click count is checked right after, with no looper drain, so the label hands the tap
        // to the download listener during performClick.
        label.performClick();

        assertEquals("Install to play", tip(label).getText().toString());
        assertEquals(View.VISIBLE, tip(label).getVisibility());
        assertEquals(1, clicks[0]);
    }

    // A quick app has nothing to install, and other phones show no tip.
    @Test
    public void noTipForAQuickAppOrOnOtherPhones() throws Exception {
        ShadowBuild.setManufacturer(SystemUtils.class.getName().split("\\.")[1]);
        AdLabelView quickApp = new AdLabelView(activity);
        // adStyle 4 hides the tip even on the matching maker.
        quickApp.bindAd(ad(4), activity);
        assertEquals(View.GONE, tip(quickApp).getVisibility());

        // Any other maker hides the tip, even for adStyle 2.
        ShadowBuild.setManufacturer("other");
        AdLabelView otherPhone = new AdLabelView(activity);
        otherPhone.bindAd(ad(2), activity);
        assertEquals(View.GONE, tip(otherPhone).getVisibility());
    }
}

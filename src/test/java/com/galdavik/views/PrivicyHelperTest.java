/*
 * Checks PrivicyHelper.check against stored consent. If "privacy" is true and "version_code"
 * equals the app's current version, the confirm listener fires at once. With an older stored
 * version, check goes on to show PrivacyDialog, which fails on its layout, and the listener never
 * fires. JUnit makes a new instance for each test, so confirmed starts at zero.
 */
package com.galdavik.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.res.Resources;

import com.galdavik.utils.DeviceUtils;
import com.galdavik.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PrivicyHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicInteger confirmed = new AtomicInteger();

    /**
     * setConfirmClickListener returns the helper, which is what lets check be chained onto it.
     */
    private PrivicyHelper helper() {
        return new PrivicyHelper(context).setConfirmClickListener(confirmed::incrementAndGet);
    }

    @Test
    public void consentForThisVersionSkipsTheDialog() {
        PreferenceHelper.put(context, "privacy", true);
        PreferenceHelper.put(context, "version_code", DeviceUtils.getAppVersionCode(context));

        helper().check();

        assertEquals(1, confirmed.get());
    }

    @Test
    public void consentForAnotherVersionAsksAgain() {
        PreferenceHelper.put(context, "privacy", true);
        // With the manifest's version code of 1, the stored code is 0, so the consent counts as
        // given for another version.
        PreferenceHelper.put(context, "version_code", DeviceUtils.getAppVersionCode(context) - 1);

        // Asking means showing PrivacyDialog, whose layout is looked up by a hidden name.
        assertThrows(Resources.NotFoundException.class, () -> helper().check());
        // Zero confirmations: the listener is not called before the dialog is shown, and here it
        // never is.
        assertEquals(0, confirmed.get());
    }
}

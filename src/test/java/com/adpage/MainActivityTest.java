/*
 * Checks the app's start-up. The Robolectric application must be the SdkApplication, and SdkCore
 * must hold that same instance. The launcher intent must resolve to MainActivity, and building
 * MainActivity must run the privacy check as far as PrivacyDialog, where a resource lookup fails.
 * SdkCore has still recorded MainActivity as its last activity.
 */
package com.adpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;

import com.galdavik.views.PrivacyDialog;
import com.sdk.app.impl.SdkApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.sdk.SdkCore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherComesUpAndRunsThePrivacyCheck() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SdkApplication);
        // assertSame compares identity, so SdkCore must hold this exact Application instance, not
        // an equal one.
        assertSame(app, SdkCore.getInstance().getApplication());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // The privacy dialog's layout is looked up by a hidden name, so the start stops there.
        Resources.NotFoundException e = assertThrows(Resources.NotFoundException.class,
                () -> Robolectric.buildActivity(MainActivity.class, launch).setup());
        // Searching the stack trace ties the failure to PrivacyDialog, rather than to some other
        // step in the start-up.
        assertTrue(Arrays.stream(e.getStackTrace())
                .anyMatch(f -> f.getClassName().equals(PrivacyDialog.class.getName())));
        // MainActivity is already recorded although setup threw, so SdkCore learns of the activity
        // before the dialog is built.
        assertTrue(SdkCore.getInstance().getLastActivity() instanceof MainActivity);
    }
}

/*
 * With consent stored for the current version code, MainActivity skips the privacy dialog and goes
 * on to start SdkManager. The start fails there with UnsatisfiedLinkError, and the test pins that
 * failure to the top frame.
 */
package com.ads.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.adpage.MainActivity;
import com.galdavik.utils.DeviceUtils;
import com.galdavik.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerStartTest {
    @Test
    public void afterConsentTheLauncherStartsTheChannelSdkManager() {
        Context context = RuntimeEnvironment.getApplication();
        // Both keys are needed: consent alone is not enough, because the stored version code must
        // equal the app's current one.
        PreferenceHelper.put(context, "privacy", true);
        PreferenceHelper.put(context, "version_code", DeviceUtils.getAppVersionCode(context));

        // The manager's singleton is native, its body in the protection library: the start stops there.
        UnsatisfiedLinkError e = assertThrows(UnsatisfiedLinkError.class,
                () -> Robolectric.buildActivity(MainActivity.class).setup());
        // Element 0 is the frame that threw, so the check ties the error to that exact method, not
        // merely to somewhere beneath the start.
        StackTraceElement top = e.getStackTrace()[0];
        assertEquals(SdkManager.class.getName() + ".O0OOOoo", top.getClassName() + "." + top.getMethodName());
    }
}

package com.vivo.unionsdk.check;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {
    @Test(expected = RuntimeException.class)
    public void clientInterfacesNotMatchingTheirExpectedNamesStopTheStart() {
        SdkInitializer.verifyClientInterfaces();
    }

    // The expected manifest is a hidden asset that cannot be read, and the check fails on it.
    @Test(expected = IllegalArgumentException.class)
    public void anUnreadableExpectedManifestFailsTheCheck() {
        new PackageChecker(RuntimeEnvironment.getApplication()).doTask();
    }
}

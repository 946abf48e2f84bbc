package com.vivo.unionsdk.check;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {
    @Test(expected = RuntimeException.class)
    public void clientInterfacesNotMatchingTheirExpectedNamesStopTheStart() {
        SdkInitializer.verifyClientInterfaces();
    }
}

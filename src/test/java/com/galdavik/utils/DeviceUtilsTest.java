/*
 * Checks that DeviceUtils.getAppVersionCode reads the test manifest's version code, 1, and returns
 * it as a long.
 */
package com.galdavik.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    @Test
    public void appVersionCodeIsTheManifests() {
        assertEquals(1L, DeviceUtils.getAppVersionCode(RuntimeEnvironment.getApplication()));
    }
}

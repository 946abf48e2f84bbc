package com.vivo.mobilead.antifraud.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.vivo.mobilead.antifraud.deviceid.BindingIdReader;
import com.vivo.mobilead.antifraud.report.ContextHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    // The id the server gave is kept in the app's stores and goes into the device's fingerprint,
    // with every store opened (the sd-card store has no root folders here).
    @Test
    public void savedIdIsKeptAndReportedInTheFingerprint() throws Exception {
        ContextHolder.context = RuntimeEnvironment.getApplication();
        DeviceIdManager manager = DeviceIdManager.getInstance();
        manager.init("device-1", "app-1");
        manager.saveId("server-id");

        assertEquals("server-id", manager.getPackageHashId());
        assertEquals("server-id", manager.getAnyId());
        JSONObject fingerprint = new JSONObject(DeviceIdStore.getInstance().getId(1));
        assertEquals("server-id", fingerprint.getString("packageHashId"));
        assertTrue(fingerprint.has("battery"));
        assertEquals(32, DeviceIdStore.getInstance().getId(2).length());
    }

    // The maker's id service does not answer within the wait: the lookup gives "" and lets the
    // service go.
    @Test
    public void anIdServiceThatDoesNotAnswerInTimeIsUnbound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", new BindingIdReader(app).getId(150));
        for (int i = 0; i < 50 && shadowOf(app).getUnboundServiceConnections().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}

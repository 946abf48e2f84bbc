package com.vivo.mobilead.util.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.codec.ByteXorDecoder;

@RunWith(RobolectricTestRunner.class)
public class BroadcastManagerTest {

    // The relay's action and extra keys are hidden; the broadcast carries them as the app reads them.
    private static void send(String adId) {
        Intent intent = new Intent(ByteXorDecoder.decode(new byte[]{}, 0x6D));
        intent.putExtra(ByteXorDecoder.decode(new byte[]{}, 0x5B), adId);
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A message for an ad reaches that ad's listener while the app is in the foreground, and none
    // other; in the background it is held back.
    @Test
    public void relaysMessagesToTheAdsListenerInTheForeground() {
        final List<String> received = new ArrayList<>();
        BroadcastListener listener = new BroadcastListener() {
            @Override
            public void onMessage(BroadcastMessage message) {
                received.add(message.getMessage());
            }
        };
        // Activities that earlier tests left started count as the app's: end them here.
        ActivityLifecycleManager lifecycle = ActivityLifecycleManager.getInstance();
        while (lifecycle.isForeground()) {
            lifecycle.onActivityStopped(null);
        }
        BroadcastManager manager = BroadcastManager.getInstance();
        manager.addListener("ad-1", listener);
        manager.startListening("ad-1");

        send("ad-1");
        assertEquals(0, received.size());

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        send("ad-2");
        send("ad-1");
        assertEquals(1, received.size());
        assertEquals("ad-1", received.get(0));

        manager.removeListener("ad-1");
        activity.pause().stop().destroy();
    }

    // A tracked ad keeps the unique id it came with; one without an id gets one.
    @Test
    public void aTrackedAdKeepsItsOwnUniqueId() throws Exception {
        AdItem own = new AdItem(new JSONObject("{\"uniqueId\":\"u-1\",\"adExtra\":{\"trackingType\":1}}"));
        AdItem none = new AdItem(new JSONObject("{\"adExtra\":{\"trackingType\":1}}"));
        MessageIdUtil.fillMissingIds(own);
        MessageIdUtil.fillMissingIds(none);

        assertEquals("u-1", own.getUniqueId());
        assertFalse(none.getUniqueId().isEmpty());
    }
}

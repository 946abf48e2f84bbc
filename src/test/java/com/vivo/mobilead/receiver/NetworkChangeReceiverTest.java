/*
 * Checks how long a NetworkChangeReceiver stays registered. After AdTaskManager.init, broadcasts
 * with no active network leave one receiver registered, and the first broadcast with a connected
 * Wi-Fi network unregisters it. registered counts receivers of that type on the Robolectric
 * application. changeNetwork sets the active network, sends a connectivity broadcast and drains
 * the main looper.
 */
package com.vivo.mobilead.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.vivo.mobilead.manager.AdTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    /**
     * Counts registrations rather than testing for one, so a receiver registered twice would show
     * as 2.
     */
    private static int registered(Application app) {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof NetworkChangeReceiver) {
                count++;
            }
        }
        return count;
    }

    private static void changeNetwork(Application app, NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast before the test checks the count.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The receiver waits through changes without a network; the first change to a connected network
    // hands the pending requests on and takes the receiver off.
    @Test
    public void staysUntilTheNetworkIsBackThenUnregisters() {
        Application app = RuntimeEnvironment.getApplication();
        // This no-network broadcast comes before init.
        changeNetwork(app, null);
        AdTaskManager.getInstance().init(app);
        // After init, a broadcast without a network must leave exactly one receiver registered.
        changeNetwork(app, null);
        assertEquals(1, registered(app));

        // The arguments are detailed state CONNECTED, type Wi-Fi, subtype 0, available true and
        // state CONNECTED.
        changeNetwork(app, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(0, registered(app));
    }
}

/*
 * Checks how the SDK client is chosen and started: the loader picks a client and reports its kind
 * through a callback, and the init queue holds calls made before a client exists and replays them
 * once the client is initialised.
 */
package com.vivo.unionsdk.client.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.vivo.unionsdk.client.UnionSdkImpl;
import com.vivo.unionsdk.client.VivoSdkClient;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.init.queue.InitQueue;
import com.vivo.unionsdk.init.queue.MethodInvoker;
import com.vivo.unionsdk.open.shared.ISdkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ClientStartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withoutADownloadedPluginTheBuiltInClientIsPickedWithTheWebClientBehindIt() throws Exception {
        // Config is set up before loading; with no downloaded plugin the callback gets the
        // built-in client with type 1, and the loader keeps a UnionSdkImpl as its fallback client.
        ConfigManager.getInstance().init(context);
        final ISdkClient[] picked = new ISdkClient[1];
        final int[] reason = new int[1];
        final CountDownLatch ready = new CountDownLatch(1);
        ClientLoader loader = new ClientLoader();
        loader.load(context, new ClientLoader.ClientCallback() {
            @Override
            public void onClientReady(ISdkClient client, int clientType) {
                picked[0] = client;
                reason[0] = clientType;
                ready.countDown();
            }
        }, 1);
        assertTrue(ready.await(5, TimeUnit.SECONDS));
        assertTrue(picked[0] instanceof VivoSdkClient);
        assertEquals(1, reason[0]);
        assertTrue(loader.getDegradeClient() instanceof UnionSdkImpl);
    }

    @Test
    public void callsMadeBeforeTheClientIsReadyRunAfterItsStart() throws Exception {
        final List<String> calls = new ArrayList<>();
        // A dynamic proxy implements the client interface and records each method name it
        // receives, so the call order can be read back; every call returns null.
        ISdkClient client = (ISdkClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ISdkClient.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InitQueue queue = new InitQueue();
        // The login call is queued as a reflected Method with its arguments; idling the main
        // looper shows it does not run while the queue has no client.
        queue.enqueue(new MethodInvoker(ISdkClient.class.getMethod("login", Activity.class), new Object[]{activity}));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());

        // init gives the queue its client and calls initSdk on it; the queued login follows, so
        // after the looper idles the calls are exactly initSdk then login.
        queue.init(client, context, "app-1", new HashMap<String, String>(), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls.size());
        assertEquals("initSdk", calls.get(0));
        assertEquals("login", calls.get(1));
    }
}

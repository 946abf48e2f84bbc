/*
 * Tests GoogleApiManager under Robolectric, with an installed service package and service hosts
 * bound through the shadow application answering the calls that AppSet and telemetry clients make.
 * Each test clears the process-wide manager and the handler thread held by oo0o0OO_2, starts a
 * call, and then idles the main looper and that thread by hand until its Task completes. The cases
 * cover a read answered by the service and batched into telemetry, a required feature the service
 * lacks, listener removal and disconnect, a missing service package with and without an activity,
 * and the foreground detector's effect on the reconnect delay.
 */
package api.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.O0OOo_2;
import com.google.android.gms.common.api.OOOooOO_2;
import com.google.android.gms.common.internal.O0OOOOO0_2;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.oo0o0OO_2;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.internal.appset.zzr;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.availability.Feature;
import app.telemetry.TelemetryServiceHost;
import appset.AppSetIdClientFactory;
import appset.AppSetIdInfo;
import appset.AppSetServiceHost;

@RunWith(RobolectricTestRunner.class)
public class GoogleApiManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The manager and its thread are process-wide; each test starts them anew.
        GoogleApiManager.instance = null;
        oo0o0OO_2.handlerThread = null;
    }

    /** The service app of a version the client core works with. */
    private void installServiceApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.setLongVersionCode(240000000L);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        // Registers the package with the shadow PackageManager, so lookups by that name find it
        // enabled.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void bindHost(String action, IBinder host) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", action), host);
    }

    private static void runUntilComplete(Task<?> task) {
        // Idles the main looper and then the handler thread, for up to 50 rounds, stopping as soon
        // as the task completes. A task still open after that fails here.
        for (int i = 0; i < 50 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(oo0o0OO_2.getHandlerThread().getLooper()).idle();
        }
        assertTrue("task not completed", task.isComplete());
        // The task's completion listeners run on the main thread.
        shadowOf(oo0o0OO_2.getHandlerThread().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appSetIdComesFromTheServiceAndItsCallsAreLoggedInOneBatch() {
        installServiceApp();
        bindHost("com.google.android.gms.appset.service.START", new AppSetServiceHost(app));
        TelemetryServiceHost telemetry = new TelemetryServiceHost();
        bindHost("com.google.android.gms.common.telemetry.service.START", telemetry);

        // Uses two separate clients from the factory. Both reads must give the same id, and both
        // count in the telemetry below.
        Task<AppSetIdInfo> first = AppSetIdClientFactory.create(app).getAppSetIdInfo();
        runUntilComplete(first);
        Task<AppSetIdInfo> second = AppSetIdClientFactory.create(app).getAppSetIdInfo();
        runUntilComplete(second);

        // The exception's text becomes the failure message.
        assertTrue(String.valueOf(first.getException()), first.isSuccessful());
        assertNotNull(first.getResult().getAppSetId());
        assertEquals(1, first.getResult().scope);
        assertEquals(first.getResult().getAppSetId(), second.getResult().getAppSetId());

        // Both calls join one telemetry batch, sent once its 5 s period is over.
        Looper looper = oo0o0OO_2.getHandlerThread().getLooper();
        shadowOf(looper).idleFor(Duration.ofSeconds(6));
        for (int i = 0; i < 50 && telemetry.received.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(looper).idle();
        }
        // Exactly one batch arrives. Its zaa() is 0, and zab() holds two entries, matching the two
        // reads.
        assertEquals(1, telemetry.received.size());
        TelemetryData batch = telemetry.received.get(0);
        assertEquals(0, batch.zaa());
        assertEquals(2, batch.zab().size());
    }

    /** An AppSet client whose connection is up, after one call through it. */
    private zzr connectedAppSetClient() {
        installServiceApp();
        bindHost("com.google.android.gms.appset.service.START", new AppSetServiceHost(app));
        // The cast to zzr exposes doRead and getApiKey, which the tests below call.
        zzr client = (zzr) AppSetIdClientFactory.create(app);
        runUntilComplete(client.getAppSetIdInfo());
        return client;
    }

    @Test
    public void callNeedingANewerFeatureWaitsThenFailsWhenTheRequestExpires() {
        zzr client = connectedAppSetClient();
        // The call asks for version 2 of app_set_id. If it ever ran, its execute step would
        // complete the task with "ran".
        Task<Object> task = client.doRead(TypedApiCall.builder()
                .setFeatures(new Feature("app_set_id", 2L))
                .setExecute((c, source) -> ((TaskCompletionSource<Object>) source).setResult("ran"))
                .build());
        Looper looper = oo0o0OO_2.getHandlerThread().getLooper();
        // After 60 s the call is still waiting, neither run nor failed.
        shadowOf(looper).idleFor(Duration.ofSeconds(60));
        assertFalse(task.isComplete());

        // The request's expiry falls within the next 61 s. Once past it, the task fails with
        // UnsupportedApiCallException.
        shadowOf(looper).idleFor(Duration.ofSeconds(61));
        assertTrue(task.getException() instanceof UnsupportedApiCallException);
    }

    @Test
    public void connectedClientAnswersListenerRemovalAndDisconnectRequests() {
        zzr client = connectedAppSetClient();
        GoogleApiManager manager = GoogleApiManager.getInstance(app);
        // Asks for removal under a key built from a new Object, so the manager cannot hold a
        // listener for it, and the test expects false.
        Task<Boolean> removed = manager.submitTask(client, new ListenerHolder.ListenerKey<>(new Object(), "listener"), 0);
        runUntilComplete(removed);
        assertEquals(Boolean.FALSE, removed.getResult());

        // The disconnect task answers true. Afterwards, the manager's client entry for this API
        // key reports that it is not connected.
        Task<Boolean> disconnected = manager.submitApiKeyTask(client);
        runUntilComplete(disconnected);
        assertEquals(Boolean.TRUE, disconnected.getResult());
        assertFalse(manager.getClient(client.getApiKey()).isClientConnected());
    }

    @Test
    public void missingServiceAppFailsTheBestEffortWriteWithTheConnectionResult() {
        List<MethodInvocation> calls = new ArrayList<>();
        calls.add(new MethodInvocation(7, 0, 0, 1000L, 1250L, null, null, 270, 250));
        // No service package is installed in this test, so the telemetry log call has nothing to
        // connect to.
        Task<Void> task = O0OOOOO0_2.getClient(app).log(new TelemetryData(3, calls));
        runUntilComplete(task);

        // The failure is an OOOooOO_2. Its status carries the ConnectionResult of the failed
        // connection and names ClientTelemetry.API in its message.
        assertTrue(task.getException() instanceof OOOooOO_2);
        O0OOo_2 status = ((OOOooOO_2) task.getException()).getStatus();
        assertEquals(17, status.getStatusCode());
        assertEquals(1, status.getConnectionResult().getErrorCode());
        assertTrue(status.getStatusMessage().contains("ClientTelemetry.API"));
    }

    @Test
    public void missingServiceAppKeepsTheReadAndNotifiesTheUser() {
        // With the same missing package, the read is not failed: after ten rounds of both loopers
        // it is still open.
        Task<AppSetIdInfo> task = AppSetIdClientFactory.create(app).getAppSetIdInfo();
        for (int i = 0; i < 10; i++) {
            shadowOf(oo0o0OO_2.getHandlerThread().getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(task.isComplete());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Instead, the user gets exactly one notification.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void resolutionCanceledInTheActivityFailsTheRead() {
        // With an Activity as context, the missing package leads to a resolution dialog, which is
        // polled for up to 50 rounds.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Task<AppSetIdInfo> task = AppSetIdClientFactory.create(activity).getAppSetIdInfo();
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(oo0o0OO_2.getHandlerThread().getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no resolution dialog", dialog);
        assertFalse(task.isComplete());

        // Canceling the dialog ends the wait. The task fails with a status whose message starts
        // with the cancel text.
        dialog.cancel();
        runUntilComplete(task);
        O0OOo_2 status = ((OOOooOO_2) task.getException()).getStatus();
        assertEquals(17, status.getStatusCode());
        assertTrue(status.getStatusMessage().startsWith("Error resolution was canceled by the user"));
    }

    @Test
    public void foregroundDetectorTellsTheManagerOfBackgroundAndForeground() {
        LifecycleCallbacks detector = LifecycleCallbacks.getInstance();
        // Registration is once per process; this test's Application is a new one.
        detector.registered = false;
        detector.pendingBackground.set(false);
        GoogleApiManager manager = GoogleApiManager.getInstance(app);
        Looper looper = oo0o0OO_2.getHandlerThread().getLooper();
        shadowOf(looper).idle();
        List<Boolean> seen = Collections.synchronizedList(new ArrayList<>());
        // The listener records each report in order: true for background, false for foreground.
        detector.addListener(seen::add);

        // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN. Sending it twice still yields one
        // background report, as the final list shows.
        app.onTrimMemory(20);
        app.onTrimMemory(20);
        shadowOf(looper).idle();
        // While the process is in the background, the manager's reconnect delay is 10000 ms.
        assertEquals(10000L, manager.reconnectDelayMs);

        // Creating an activity brings the process to the foreground, and the delay becomes 300000
        // ms.
        Robolectric.buildActivity(Activity.class).create();
        shadowOf(looper).idle();
        assertEquals(300000L, manager.reconnectDelayMs);
        assertEquals(List.of(true, false), seen);
    }
}

/*
 * Exercises the paths that hold back an account check or a payment when the separate service app
 * is absent, and those that deliver its answers. The licence check and the pay controller start
 * UnionActivity instead of reporting at once, commands from the service app reach a waiting
 * request, and a web payment closed without a result reports failure. Two small recorders collect
 * callback results so each test can count and inspect them.
 */
package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vivo.sdkplugin.request.ParamsRequest;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.ui.UnionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LicenceAndPayGateTest {
    /**
     * Built per test instance, so each test starts with its own set-up activity and nothing yet in
     * its started-activity queue.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Counts passes and keeps each failure code in order, so a test can tell no answer apart from
     * a failed one.
     */
    private static class Verdicts implements AuthenticCallback {
        final List<Integer> failures = new ArrayList<>();
        int oks;

        @Override
        public void verifyOk() {
            oks++;
        }

        @Override
        public void verifyFailed(int code) {
            failures.add(code);
        }
    }

    /**
     * Keeps each pay result code with its order info at the same index, one entry per callback.
     */
    private static class Results implements VivoPayCallback {
        final List<Integer> codes = new ArrayList<>();
        final List<OrderResultInfo> infos = new ArrayList<>();

        @Override
        public void onVivoPayResult(int code, OrderResultInfo info) {
            codes.add(code);
            infos.add(info);
        }
    }

    @Test
    public void licenceCheckWithoutTheServiceAppDoesNotPass() {
        // With an open id set but no service app, authenticate neither passes nor fails; it starts
        // UnionActivity and leaves the verdict open.
        Verdicts verdicts = new Verdicts();
        AuthManager.getInstance().setOpenId("open-1");
        AuthManager.getInstance().authenticate(verdicts, activity, "caller");
        assertEquals(0, verdicts.oks);
        assertTrue(verdicts.failures.isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void licenceAnswerFromTheServiceAppReachesTheWaitingCheck() {
        final List<Integer> statuses = new ArrayList<>();
        VivoUnionManager.getInstance().sendPluginCommand(new ParamsRequest(), statuses::add, activity.getPackageName());
        CommandClient.getInstance().init(activity);
        // Of the three 50202 answers, a numeric status arrives as its number (-500), a non-numeric
        // one arrives as 104, and the third, sent with the flag false, adds no entry, so the list
        // holds two.
        CommandClient.getInstance().onReceiveServerCommand(50202, "{\"\":\"-500\"}", true);
        CommandClient.getInstance().onReceiveServerCommand(50202, "{\"\":\"paid\"}", true);
        CommandClient.getInstance().onReceiveServerCommand(50202, "{\"\":\"0\"}", false);
        assertEquals(2, statuses.size());
        assertEquals(-500, (int) statuses.get(0));
        assertEquals(104, (int) statuses.get(1));
    }

    @Test
    public void orderWithoutAServiceAppIsNotPaidAndTheUserIsSentToItsPage() {
        // The order number cp-1 is what the later result must carry back to the game.
        VivoPayInfo info = new VivoPayInfo.Builder().setCpOrderNo("cp-1").setOrderAmount("600").build();
        Results results = new Results();
        ConfigManager.getInstance().init(activity);
        PayController controller = new PayController(activity);
        // Launching returns false and reports nothing yet: the payment waits while UnionActivity
        // is shown.
        assertFalse(controller.launchPayWithInfo(activity, info, results, 1));
        assertTrue(results.codes.isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UnionActivity.class.getName(), next.getComponent().getClassName());

        // Calling retryOrFinish with true then reports -1 exactly once, with the original order
        // info, so the game still learns the order was not paid.
        controller.retryOrFinish(1, true);
        assertEquals(1, results.codes.size());
        assertEquals(-1, (int) results.codes.get(0));
        assertEquals("cp-1", results.infos.get(0).getCpOrderNumber());
    }

    @Test
    public void webPaymentClosedWithoutAResultStaysUnpaid() {
        VivoPayInfo info = new VivoPayInfo.Builder().setCpOrderNo("cp-2").setOrderAmount("100").build();
        Results results = new Results();
        // pay marks a payment as started; finishPay without any result reports -1 for cp-2, clears
        // the started flag and starts no further activity.
        PayManager.getInstance().pay(activity, info, results);
        assertTrue(PayManager.getInstance().isPayStarted());
        PayManager.getInstance().finishPay(activity);
        assertEquals(1, results.codes.size());
        assertEquals(-1, (int) results.codes.get(0));
        assertEquals("cp-2", results.infos.get(0).getCpOrderNumber());
        assertFalse(PayManager.getInstance().isPayStarted());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Routes account-centre and payment requests either to an installed client app or back to the
 * caller, based on version codes from Helpers.getAppVersionCode, the isVivoMobile check and two
 * ConfigManager values. launchPay, launchPayWithInfo and tryJumpToClient each record one request
 * in the shared fields (payType, activity, payInfo, callback, payChannel). They then return true
 * without jumping, jump to a client activity, or send a JumpCommand. Later, onPayStateChanged,
 * onResumed or retryOrFinish either replay the stored request through resumePay or report failure
 * through notifyPayFailed. Both of those end in resetState, so only one request is held at a time.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.AccountStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.launch.RemotePluginClient;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

class PayController {

    /**
     * Application context, so version lookups and toasts do not depend on the Activity passed to
     * each request.
     */
    private final Context context;
    /**
     * Kind of stored request, read by resumePay and notifyPayFailed: 0 is set by launchPay, 1 by
     * launchPayWithInfo, 2 by tryJumpToClient, and -1 means none, which both switches ignore.
     */
    private int payType = -1;

    private Activity activity;
    private VivoPayInfo payInfo;
    private VivoPayCallback callback;

    /**
     * Guard for launchPayWithInfo. While true, further calls return true at once; notifyPayFailed
     * clears it for payType 1, and resetFlags clears it as well.
     */
    private boolean payInProgress = false;
    /**
     * Value handed to startPayWithType when a payType 2 request is replayed; it is filled from
     * tryJumpToClient's payType argument.
     */
    private int payChannel = -1;
    /**
     * Guard for launchPay, cleared by notifyPayFailed for payType 0 or by resetFlags.
     */
    private boolean launchStarted = false;
    /**
     * Set when onPayStateChanged reports a pay start and consumed by the next onResumed.
     */
    private boolean pendingRetry = false;

    public PayController(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Clears the stored request but keeps the two guards, unless the looked-up app version code is
     * zero or negative. In that case resetFlags also runs, so a stale guard cannot block the next
     * launch.
     */
    private void resetState() {
        this.payType = -1;
        this.payInfo = null;
        this.callback = null;
        this.payChannel = -1;
        this.activity = null;

        int copyVersion = Helpers.getAppVersionCode(context, ByteStringDecoder.decode(new byte[]{}, 95));
        if (copyVersion <= 0) {
            resetFlags();
        }
    }

    /**
     * Returns false when the version lookup is negative. Otherwise it is true only for a version
     * code below 600 combined with isVivoMobile, so 550 on such a device gives true.
     */
    private boolean isLegacyVivoDevice() {
        int version = Helpers.getAppVersionCode(context, ByteXorDecoder.decode(new byte[]{}, 160));
        if (version < 0) {
            return false;
        }
        return version < 600 && Helpers.isVivoMobile();
    }

    public void resetFlags() {
        this.launchStarted = false;
        this.payInProgress = false;
    }

    public boolean launchPay(Activity activity, int payCode) {
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 158),
                ByteStringDecoder.decode(new byte[]{}, 179) + payCode + ByteXorDecoder.decode(new byte[]{}, 61) + activity);

        // resetState runs before the launchStarted check, so it can clear that guard first when
        // its version lookup is zero or negative.
        resetState();
        this.pendingRetry = false;

        if (launchStarted || isLegacyVivoDevice()) {
            return true;
        }

        this.launchStarted = true;
        this.payType = 0;
        this.activity = activity;

        int ver = Helpers.getAppVersionCode(context, ByteStringDecoder.decode(new byte[]{}, 156));
        String policy = ConfigManager.getInstance().getString(ByteStringDecoder.decode(new byte[]{}, 241), "");
        boolean checkPolicy = Boolean.parseBoolean(ConfigManager.getInstance().getString(ByteStringDecoder.decode(new byte[]{}, 60), ""));

        // minVer stays -1 when the policy string is empty or not an integer. By the time minVer is
        // compared, ver is already known to be at least 0, so the last fallback test cannot match.
        int minVer = -1;
        if (!TextUtils.isEmpty(policy)) {
            try {
                minVer = Integer.parseInt(policy);
            } catch (Exception e) {
                LOG.e(ByteStringDecoder.decode(new byte[]{}, 61), ByteStringDecoder.decode(new byte[]{}, 6), e);
            }
        }

        // The first matching rule wins. For example, payCode 2 with ver 550 falls back, while
        // payCode 0 with ver 300 on an isVivoMobile device matches no rule and returns true below.
        boolean shouldFallback = false;
        if (ver < 0) {
            shouldFallback = true;
        } else if (payCode == 0 && ver < 9) {
            shouldFallback = true;
        } else if (payCode == 2 && ver < 600) {
            shouldFallback = true;
        } else if (!Helpers.isVivoMobile() && ver < 600) {
            shouldFallback = true;
        } else if (!Helpers.isVivoMobile() && ver < minVer && checkPolicy) {
            shouldFallback = true;
        }

        if (shouldFallback) {
            // The stored activity was set just above, so retryOrFinish can act on it rather than
            // logging and returning.
            retryOrFinish(0, true);
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 187), ByteStringDecoder.decode(new byte[]{}, 214));
            return false;
        }

        if (ver < 600) {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 100), ByteXorDecoder.decode(new byte[]{}, 14));
            return true;
        }

        // This branch is reached only with ver of 600 or more. The request is handed to the client
        // through a command with code 25, and the method returns false.
        if (ver >= 600) {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 179), ByteXorDecoder.decode(new byte[]{}, 120));
            sendJumpCommand(activity);
        }

        return false;
    }

    /**
     * Stores the activity first so that retryOrFinish has one to jump from. It returns false after
     * the fallback when the version code is below 3370.
     */
    public boolean supportsVersion3370(Activity activity) {
        this.activity = activity;
        int v = Helpers.getAppVersionCode(activity, ByteStringDecoder.decode(new byte[]{}, 83));
        if (v < 3370) {
            retryOrFinish(0, true);
            return false;
        }
        return true;
    }

    public boolean supportsSecretary() {
        return CommandClient.getInstance().checkApkAbility(ByteStringDecoder.decode(new byte[]{}, 130));
    }

    /**
     * pendingRetry is cleared whether or not resumePay ran, so one resume replays the request at
     * most once.
     */
    public void onResumed() {
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 156),
                ByteXorDecoder.decode(new byte[]{}, 70) + payType + ByteXorDecoder.decode(new byte[]{}, 55) + pendingRetry);
        if (pendingRetry) {
            resumePay();
        }
        pendingRetry = false;
    }

    private void sendJumpCommand(Activity activity) {
        JumpCommand cmd = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
    }

    /**
     * Replays the stored request by payType, then clears it. If onPayStateChanged already replayed
     * and reset, activity is null here and the second call only logs.
     */
    private void resumePay() {
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 140), ByteXorDecoder.decode(new byte[]{}, 138) + payType);
        if (activity == null) {
            LOG.e(ByteXorDecoder.decode(new byte[]{}, 211), ByteStringDecoder.decode(new byte[]{}, 169));
            return;
        }
        switch (payType) {
            case 0:
                VivoUnionManager.getInstance().openAccountCenter(activity);
                break;
            case 1:
                VivoUnionManager.getInstance().startPay(activity, payInfo, callback);
                break;
            case 2:
                VivoUnionManager.getInstance().startPayWithType(activity, payInfo, callback, payChannel);
                break;
        }
        resetState();
    }

    public boolean launchPayWithInfo(Activity activity, VivoPayInfo info, VivoPayCallback callback, int payCode) {
        resetState();
        pendingRetry = false;

        // The guard and the legacy rule both return true before anything is stored, so the request
        // fields stay cleared.
        if (payInProgress || isLegacyPayAllowed(payCode)) {
            return true;
        }

        payInProgress = true;
        payType = 1;
        this.activity = activity;
        payInfo = info;
        this.callback = callback;

        int ver = Helpers.getAppVersionCode(context, ByteStringDecoder.decode(new byte[]{}, 88));
        String policy = ConfigManager.getInstance().getString(ByteXorDecoder.decode(new byte[]{}, 211), "");
        boolean checkPolicy = Boolean.parseBoolean(ConfigManager.getInstance().getString(ByteXorDecoder.decode(new byte[]{}, 202), ""));

        int minVer = -1;
        if (!TextUtils.isEmpty(policy)) {
            try {
                minVer = Integer.parseInt(policy);
            } catch (Exception e) {
                LOG.e(ByteXorDecoder.decode(new byte[]{}, 235), ByteStringDecoder.decode(new byte[]{}, 248), e);
            }
        }

        // Order numbers and withhold payments need a newer client
        if (info != null && (!TextUtils.isEmpty(info.getCpOrderNo()) && ver < 1800 || info.isWithHoldPay() && ver < 2110)) {
            // && binds tighter than ||. This falls back when the info carries a non-empty order
            // number and ver is below 1800, or when it is a withhold payment and ver is below
            // 2110; for example, withhold with ver 2000 falls back.
            retryOrFinish(0, true);
            return false;
        }

        boolean shouldFallback = false;
        if (ver < 0) {
            shouldFallback = true;
        } else if (payCode == 0 && ver < 9) {
            shouldFallback = true;
        } else if (payCode == 2 && ver < 600) {
            shouldFallback = true;
        } else if (!Helpers.isVivoMobile() && ver < 600) {
            shouldFallback = true;
        } else if (!Helpers.isVivoMobile() && ver < minVer && checkPolicy) {
            shouldFallback = true;
        }

        if (shouldFallback) {
            retryOrFinish(0, true);
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 99), ByteXorDecoder.decode(new byte[]{}, 14));
            return false;
        }

        if (ver < 600) {
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 57), ByteXorDecoder.decode(new byte[]{}, 2));
            return true;
        }

        if (ver >= 600) {
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 7), ByteXorDecoder.decode(new byte[]{}, 147));
            sendJumpCommand(activity);
        }

        return false;
    }

    /**
     * Same pattern as supportsVersion3370, with a threshold of 4200.
     */
    public boolean supportsVersion4200(Activity activity) {
        this.activity = activity;
        int v = Helpers.getAppVersionCode(activity, ByteXorDecoder.decode(new byte[]{}, 184));
        if (v < 4200) {
            retryOrFinish(0, true);
            return false;
        }
        return true;
    }

    /**
     * Uses the context argument, not the stored field, and triggers no fallback.
     */
    public boolean supportsVersion5320(Context context) {
        int ver = Helpers.getAppVersionCode(context, ByteStringDecoder.decode(new byte[]{}, 17));
        return ver >= 5320;
    }

    /**
     * The conditions are independent, and any one of them sets needJump. For example, f true with
     * ver 1400 jumps, while ver 1600 with f true and an empty order number does not, unless the
     * other tests match.
     */
    public boolean tryJumpToClient(Activity activity, VivoPayInfo info, VivoPayCallback callback, int payType, int channel, boolean f) {
        resetState();
        pendingRetry = false;

        int ver = Helpers.getAppVersionCode(context, ByteXorDecoder.decode(new byte[]{}, 79));
        LOG.i(ByteXorDecoder.decode(new byte[]{}, 3), ByteXorDecoder.decode(new byte[]{}, 123) + ver);

        boolean needJump = false;

        if (info != null && !TextUtils.isEmpty(info.getCpOrderNo()) && ver < 1800) {
            needJump = true;
        }
        if (ver < 21) {
            needJump = true;
        }
        if (ver < 600 && !Helpers.isVivoMobile()) {
            needJump = true;
        }
        if (f && ver < 1500) {
            needJump = true;
        }

        Activity topActivity = VivoUnionManager.getInstance().getTopActivity();
        // Returns true without storing the request when no jump is needed or there is no top
        // activity to launch from.
        if (!needJump || topActivity == null) {
            LOG.w(ByteStringDecoder.decode(new byte[]{}, 247), ByteXorDecoder.decode(new byte[]{}, 122) + needJump + ByteStringDecoder.decode(new byte[]{}, 12) + topActivity);
            return true;
        }

        // The field payType becomes 2, and the payType argument is kept as payChannel for
        // startPayWithType.
        this.payType = 2;
        this.activity = activity;
        this.payInfo = info;
        this.callback = callback;
        this.payChannel = payType;

        HashMap<String, String> params = new HashMap<>();
        params.put(ByteXorDecoder.decode(new byte[]{}, 48), String.valueOf(26));
        params.put(ByteStringDecoder.decode(new byte[]{}, 152), String.valueOf(true));

        String url = UrlHelpers.appendParams(ByteXorDecoder.decode(new byte[]{}, 151), params);
        // The jump starts from the manager's top activity, not from the activity argument. The URL
        // carries 26 and true as query values.
        JumpUtils.jumpToClientActivity(topActivity, url, context.getPackageName(), null);
        return false;
    }

    /**
     * Every call inside this class passes (0, true). That takes the jump branch unless the
     * activity is finishing, and otherwise reports the stored request as failed.
     */
    public void retryOrFinish(int errorCode, boolean needCallback) {
        if (activity == null) {
            LOG.e(ByteXorDecoder.decode(new byte[]{}, 83), ByteStringDecoder.decode(new byte[]{}, 54));
            return;
        }

        boolean isFinishing = activity.isFinishing();
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 26),
                ByteXorDecoder.decode(new byte[]{}, 196) + errorCode + ByteStringDecoder.decode(new byte[]{}, 84) + needCallback + ByteXorDecoder.decode(new byte[]{}, 15) + payType + ByteStringDecoder.decode(new byte[]{}, 137) + isFinishing);

        // Only error codes 0 and 101 jump again. Any other code, or a finishing activity, goes to
        // failure reporting or replay depending on needCallback.
        if (!isFinishing && (errorCode == 0 || errorCode == 101)) {
            HashMap<String, String> query = new HashMap<>();
            query.put(ByteXorDecoder.decode(new byte[]{}, 228), String.valueOf(26));
            query.put(ByteStringDecoder.decode(new byte[]{}, 206), String.valueOf(needCallback));

            String url = UrlHelpers.appendParams(ByteXorDecoder.decode(new byte[]{}, 191), query);
            JumpUtils.jumpToClientActivity(activity, url, context.getPackageName(), null);
        } else if (needCallback) {
            notifyPayFailed();
        } else {
            resumePay();
        }
    }

    /**
     * The payType argument is only logged; the stored payType field decides what resumePay or
     * notifyPayFailed does.
     */
    public void onPayStateChanged(boolean payStart, boolean failed, int payType) {
        LOG.i(ByteXorDecoder.decode(new byte[]{}, 24),
                ByteXorDecoder.decode(new byte[]{}, 111) + payStart + ByteXorDecoder.decode(new byte[]{}, 18) + failed + ByteStringDecoder.decode(new byte[]{}, 18) + payType);

        // An end without failure replays the stored request and records the current time in
        // AccountStore. A failed end reports failure and saves no timestamp.
        if (!payStart) {
            if (failed) {
                notifyPayFailed();
            } else {
                resumePay();
            }

            if (!failed) {
                AccountStore.getInstance(context).saveTimestamp(System.currentTimeMillis());
            }
            return;
        }

        // Under RemotePluginClient the request is replayed right away. pendingRetry is still set,
        // but the later replay finds no activity after resetState and only logs.
        if (VivoUnionManager.getInstance().getCurrentState() instanceof RemotePluginClient) {
            resumePay();
        }
        this.pendingRetry = true;
    }

    /**
     * Reports failure per payType: case 0 cancels login and clears launchStarted, case 1 sends
     * result -1 and clears payInProgress, and case 2 sends result -1 without touching either
     * guard. Each case shows a short toast on the application context.
     */
    private void notifyPayFailed() {
        switch (payType) {
            case 0:
                VivoUnionManager.getInstance().onLoginCancel(ByteStringDecoder.decode(new byte[]{}, 234));
                launchStarted = false;
                Toast.makeText(context, ByteStringDecoder.decode(new byte[]{}, 253), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                VivoUnionManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
                payInProgress = false;
                Toast.makeText(context, ByteXorDecoder.decode(new byte[]{}, 149), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                VivoUnionManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
                Toast.makeText(context, ByteStringDecoder.decode(new byte[]{}, 246), Toast.LENGTH_SHORT).show();
                break;
        }
        resetState();
    }

    /**
     * True only for payCode 0 with a version code from 9 to 599 inclusive on an isVivoMobile
     * device; a negative lookup gives false.
     */
    private boolean isLegacyPayAllowed(int payCode) {
        int ver = Helpers.getAppVersionCode(context, ByteXorDecoder.decode(new byte[]{}, 182));
        if (ver < 0) return false;
        return payCode == 0 && ver < 600 && ver >= 9 && Helpers.isVivoMobile();
    }

    /**
     * Delegates to CommandClient.checkApkAbility with its own ability key, like supportsSecretary
     * and supportsCoolLight.
     */
    public boolean supportsVibrate() {
        return CommandClient.getInstance().checkApkAbility(ByteStringDecoder.decode(new byte[]{}, 161));
    }

    public boolean supportsCoolLight() {
        return CommandClient.getInstance().checkApkAbility(ByteXorDecoder.decode(new byte[]{}, 22));
    }
}

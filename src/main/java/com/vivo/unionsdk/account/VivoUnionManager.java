/*
 * Routes a game's SDK calls to a remote service through CommandClient, and routes that service's
 * answers back to the game's callbacks. Requests go through checkSdkState: when the
 * ServiceLauncher state is 0 a command is sent; otherwise the request is parked in pendingAction
 * and related fields, and a loading dialog is shown. startSession runs with request id 0 once the
 * link is up, sends launch and restore commands, and replays the parked request. The dispatch and
 * on* methods look up stored callbacks, invoke them and mostly drop them. init2 must run first,
 * since it creates the context, the main-thread Handler and the launcher.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.callback.PayInfoListener;
import com.vivo.sdkplugin.callback.ResultListener;
import com.vivo.sdkplugin.data.MaskUtils;
import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.PluginManager;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.unionsdk.AccountStore;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.UnionHelper;
import com.vivo.unionsdk.account.state.ActivityStateListener;
import com.vivo.unionsdk.account.state.StateManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.launch.PluginClient;
import com.vivo.unionsdk.launch.RemotePluginClient;
import com.vivo.unionsdk.launch.ServiceLauncher;
import com.vivo.unionsdk.login.LoginStateStore;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * VivoUnionManager 是 SDK 的内部控制类，应用业务的调用方法通过此类进行统一调用。每个应用 APP 只有唯一一个 VivoUnionManager 实例。
*/
public class VivoUnionManager {
    /**
     * Shared by every caller through nextSequence; the first value handed out is 0, and
     * startRecharge uses these values as recharge transaction numbers.
     */
    private static int sequenceCounter;

    /**
     * Created lazily by the synchronized getInstance and never replaced afterwards.
     */
    private static VivoUnionManager instance;

    /**
     * Application context set once by init2 and nulled by release. Many public methods return
     * early while it is null, but checkSdkState throws instead.
     */
    private Context context;
    /**
     * Host package captured in init2; isHostApp compares other contexts against it, and it is
     * empty-checked so calls before init2 count as not the host.
     */
    private String packageName;
    /**
     * Launcher whose getState value gates nearly every request: checkSdkState treats only 0 as
     * ready, and getTask gives the current PluginClient used for version and legacy checks.
     */
    private ServiceLauncher stateMachine;
    /**
     * Set only by initMissOrder. notifyAccountChanged and completeMissOrders throw a
     * RuntimeException if missOrderRegistered is true while this is still null.
     */
    private MissOrderManager accountManager; // order manager
    /**
     * Set true by initMissOrder and false by registerMissOrderHandler when PayController rejects
     * the version; the miss-order methods only log and return while it is false.
     */
    private boolean missOrderRegistered;
    /**
     * Defaults to true and is replaced from VivoConfigInfo in init2; only read through
     * isSelfCheck.
     */
    private boolean selfCheck = true;
    /**
     * Read by showAssistView, which skips the assist view when this is false and no plugin entry
     * exists for the host package.
     */
    private boolean initialized = true;
    /**
     * Pending pay callbacks. startPay and startPayWithType key them by getCallbackKey, and
     * startRecharge keys them by transaction number. onPaySuccess, onPayFailed and onPayError look
     * them up by cp order number or transaction number and remove the entry after answering.
     */
    private HashMap<String, VivoPayCallback> payCallbacks = new HashMap<String, VivoPayCallback>();
    // Add for sign pay
    private HashMap<String, SignPayResultCallback> signPayCallbacks = new HashMap<String, SignPayResultCallback>();

    /**
     * Created lazily on the main thread by registerAccountCallback. Because it is a set,
     * registering the same callback object twice still notifies it once per event.
     */
    private HashSet<VivoAccountCallback> accountCallbacks;
    /**
     * Single slot for the pending exit request: exit fills it, and onExitSuccess or cancelExit
     * answer it once and null it, so a second exit call overwrites the first.
     */
    private VivoExitCallback exitCallback;
    /**
     * Built on the application main looper in init2; postToMain silently drops work while it is
     * still null.
     */
    private Handler mainHandler;
    /**
     * Built once in startSession and reused for every later session.
     */
    private Thread shutdownHookThread = null;
    /**
     * One-shot slot answered by dispatchCommunityResult, or immediately by requestCommunity for
     * legacy plugins.
     */
    private VivoCommunityCallback communityCallback;
    /**
     * Set by sendPayInfoCommand and read by dispatchPayInfo; unlike most slots here it stays set
     * until clearPayInfoListener.
     */
    private PayInfoListener payInfoListener;
    /**
     * Set by sendPluginCommand; dispatchPluginStatus can call it repeatedly until
     * clearPluginCallback nulls it.
     */
    private ResultListener pluginCallback;

    /**
     * Callbacks of invoke keyed by command name. A second invoke with the same name replaces the
     * first, and only the latest one receives dispatchCallbackResult.
     */
    private Map<String, VivoCallback> callbacks = new HashMap<String, VivoCallback>();
    /**
     * Becomes true only after registerSecretary sends its command; onMessageCountChanged refuses
     * to forward counts before that.
     */
    private boolean secretaryRegistered = false;
    /**
     * At most one dialog is tracked; showLoadingDialog dismisses the previous one before replacing
     * it.
     */
    private ProgressDialog loadingDialog;
    /**
     * -1 means nothing is parked. Each ready path resets it to -1 before acting, and startSession
     * replays the parked request by this value.
     */
    private int pendingAction = -1;
    /**
     * Incremented only in retryPendingOrders and never reset in this class, so at most five
     * assist-view re-shows happen over the manager's life.
     */
    private int retryCount;

    //=== 云控后 action ===
    // 0 希望跳转到渠道账号中心
    // 1 按照默认方式进行支付
    // 2 按指定类型进行支付
    // 3 为充值接口回调
    // 4 游戏等待秘书登陆结果回调
    // 5 代扣
    // 6 miss order
    //========================
    private Activity currentActivity;
    /**
     * Arguments parked for pendingAction 1 and 2; payCallback is also shared with recharge
     * (pendingAction 3).
     */
    private VivoPayInfo payInfo;
    private VivoPayCallback payCallback;

    /**
     * 收到目标包的广播后延迟刷新插件状态
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Uri uri = intent.getData();
            // For a package: data URI the scheme-specific part is the bare package name, so this
            // yields the changed package or null when the intent carries no data.
            String packageName = uri != null ? uri.getSchemeSpecificPart() : null;
            String logger = ByteXorDecoder.decode(new byte[]{}, 55) + action + ByteXorDecoder.decode(new byte[]{}, 10) + packageName;
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 71), logger);
            // Broadcasts about any package other than the one named by this constant are ignored.
            if (!ByteXorDecoder.decode(new byte[]{}, 18).equals(packageName)) {
                return;
            }

            if (ByteStringDecoder.decode(new byte[]{}, 68).equals(action)) {
                // Removing before reposting debounces a burst of broadcasts into a single refresh
                // 500 ms after the last one; both accepted actions take the same path.
                mainHandler.removeCallbacks(refreshTask);
                mainHandler.postDelayed(refreshTask, 500L);
            } else if (ByteXorDecoder.decode(new byte[]{}, 171).equals(action)) {
                mainHandler.removeCallbacks(refreshTask);
                mainHandler.postDelayed(refreshTask, 500L);
            }
        }
    };

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Restarts the launcher's connection attempt. The null check covers a broadcast that
            // arrives before init2 has created the PayController.
            stateMachine.start();
            if (secretaryManager != null) {
                secretaryManager.resetFlags();
            }
        }
    };

    /**
     * Set by registerSecretaryHandler and used by onMessageCountChanged and
     * dispatchSecretaryEnable.
     */
    private SecretaryHandler secretaryHandler;

    private SignPayInfo signPayInfo;
    private VivoRechargeInfo rechargeInfo;
    /**
     * Despite the name, this holds the payType parked by startPayWithType and replayed for
     * pendingAction 2.
     */
    private int signPayType;
    /**
     * Login arguments parked by registerLogin for pendingAction 4; replay requires loginToken to
     * be non-null.
     */
    private String loginToken;
    private String loginUserName;
    private String loginExtra;
    private String loginOpenId;
    private SignPayResultCallback signPayCallback;
    /**
     * Capability and pay-launch gate built in init2; its supports* checks decide whether vibrate,
     * cool light, secretary, sign pay and second-number payments are sent at all.
     */
    private PayController secretaryManager;
    /**
     * Two-element x, y array, loaded lazily from ChannelStore by showAssistView or written by
     * saveAssistPosition, which also persists it.
     */
    private int[] viewPosition;
    private VibrateStatusCallback vibrateStatusCallback;
    /**
     * Taken from VivoConfigInfo in init2. Values 0, 1 and 2 select different logout, background,
     * pay and assist branches; values outside these fall to the default branches.
     */
    private int appType;
    private VivoRealNameInfoCallback realNameInfoCallback;
    private FillRealNameCallback realNameCallback;
    private MissOrderEventHandler missOrderHandler;
    /**
     * Built in init2 with appType; it receives launch, resume, pause and background notifications
     * only for appType 0 or 1, and resume and pause only for 0.
     */
    private UnionHelper unionHelper;

    /**
     * Return the instance of VivoUnionManager.
     * @return the instance of VivoUnionManager.
     */
    public static synchronized VivoUnionManager getInstance() {
        // Synchronization keeps two first callers from creating two managers; all other state
        // lives on this single instance.
        if (instance == null) {
            instance = new VivoUnionManager();
        }

        return instance;
    }

    private VivoUnionManager() {
    }

    private void registerPackageReceiver() {
        // Called once from init2, after context has been set to the application context, so the
        // receiver lives as long as the process.
        IntentFilter filter = new IntentFilter();
        filter.addAction("");
        filter.addAction("");
        filter.addDataScheme(ByteXorDecoder.decode(new byte[]{}, 54));
        context.registerReceiver(packageReceiver, filter);
    }

    private void initMissOrder() {
        // The command is sent before the MissOrderManager is built. The manager captures the
        // current missOrderHandler, so the handler must already be assigned, and the registered
        // flag is set last.
        MissOrderHandlerCommand cmd = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
        accountManager = new MissOrderManager(context, missOrderHandler);
        missOrderRegistered = true;
    }

    private void registerSecretary() {
        // The flag is set right after sending, without waiting for an answer from the service.
        RegisterSecretaryCommand cmd = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
        secretaryRegistered = true;
    }

    private void registerListeners() {
        // Maps StateManager states to assist-view and helper calls. State 4 shows the view, 5
        // hides it after 200 ms, 7 hides it at once, and 6 schedules a delayed logout check.
        StateManager.getInstance().addListener(new ActivityStateListener() {
            @Override
            public void onStateChanged(int state) {
                switch (state) {
                    case 4:
                        // Leaving background is done before the assist view is shown, and only for
                        // appType 0 or 1 and only when the helper reports it is in background.
                        if ((appType == 0 || appType == 1) && unionHelper.isInBackground()) {
                            unionHelper.leaveBackground();
                        }
                        showAssistView(ByteStringDecoder.decode(new byte[]{}, 3));
                        if (appType == 0) {
                            unionHelper.onGameResume();
                        }
                        break;

                    case 5:
                        hideAssistView(200L, ByteXorDecoder.decode(new byte[]{}, 209));
                        if (appType == 0) {
                            unionHelper.onGamePause();
                        }
                        break;

                    case 7:
                        hideAssistView(0L, ByteStringDecoder.decode(new byte[]{}, 122));
                        if (appType == 0) {
                            unionHelper.onGamePause();
                        }
                        break;

                    case 6:
                        // The state is read again after 200 ms. If it has already moved away from
                        // 6, no logout request (reason 20001) is sent and the helper is not put
                        // into background.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (StateManager.getInstance().getState() == 6) {
                                    requestLogout(20001);
                                    if (appType == 0 || appType == 1) {
                                        if (!unionHelper.isInBackground()) {
                                            unionHelper.enterBackground();
                                        }
                                    }
                                }
                            }
                        }, 200L);
                        break;

                    default:
                        break;
                }
            }
        });

        context.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration configuration) {
                // Passing false avoids a toast. Configuration changes are forwarded only while the
                // launcher state is 0.
                if (checkSdkState(false)) {
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                            new ConfigurationChangedCommand());
                }
            }

            @Override
            public void onLowMemory() {

            }
        });
    }

    /**
     * Answers every pending pay callback with result -100 using just its transaction key, then
     * clears the map. If an activity is on top and the task is a non-legacy RemotePluginClient, it
     * also re-shows the assist view, at most five times.
     */
    public void retryPendingOrders() {
        boolean isRunning = (StateManager.getInstance().getActivity() != null);
        LOG.i(ByteXorDecoder.decode(new byte[]{}, 60), ByteStringDecoder.decode(new byte[]{}, 229) + isRunning);

        try {
            for (Map.Entry<String, VivoPayCallback> entry : payCallbacks.entrySet()) {
                String transNo = entry.getKey();
                VivoPayCallback callback = entry.getValue();
                notifyPayResult(-100,  new OrderResultInfo.Builder().transNo(transNo).build(), callback);
            }
            // Cleared after the loop rather than per entry, since removing during the entrySet
            // iteration would throw ConcurrentModificationException.
            payCallbacks.clear();

            PluginClient task = stateMachine.getTask();
            // Re-showing needs both a remote task and a running activity; the legacy check and the
            // retry cap return without touching the assist view.
            if (task instanceof RemotePluginClient && isRunning) {
                if (((RemotePluginClient) task).isLegacyPlugin()) {
                    return;
                }

                if (retryCount >= 5) {
                    return;
                }

                retryCount += 1;

                LOG.d(ByteXorDecoder.decode(new byte[]{}, 73), ByteXorDecoder.decode(new byte[]{}, 60));
                showAssistView(ByteXorDecoder.decode(new byte[]{}, 17));
            }
        } catch (Exception e) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 111), ByteStringDecoder.decode(new byte[]{}, 188) + e);
        }
    }

    /**
     * Post-increment, so it returns the current value and advances the counter: 0, then 1, and so
     * on.
     */
    public static int nextSequence() {
        return sequenceCounter++;
    }

    private void removePayCallback(String transNo) {
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 162), ByteStringDecoder.decode(new byte[]{}, 149) + transNo);
        payCallbacks.remove(transNo);
    }

    /**
     * Chooses the forum route from the version code of a companion package and whether a plugin
     * entry exists. With a plugin: version 1540 or above sends a JumpIndirectCommand, and 600 to
     * 1539 jumps to a URL. Without a plugin, 1500 or above uses jump type 2. Every other case,
     * including a plugin with version 599, opens a client activity.
     */
    private void openForum() {
        int version = Helpers.getAppVersionCode(context, ByteXorDecoder.decode(new byte[]{}, 250));
        boolean hasPlugin = PluginManager.getInstance().findByPackage(packageName) != null;

        if (hasPlugin && version >= 600) {
            if (version >= 1540) {
                JumpIndirectCommand jumpIndirectCmd = new JumpIndirectCommand();
                jumpIndirectCmd.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(packageName, jumpIndirectCmd);
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(ByteXorDecoder.decode(new byte[]{}, 1), ByteStringDecoder.decode(new byte[]{}, 161));
                params.put(ByteXorDecoder.decode(new byte[]{}, 245), ByteXorDecoder.decode(new byte[]{}, 250));

                // The URL template's placeholder is replaced by the host package name before
                // jumping.
                String url = ByteStringDecoder.decode(new byte[]{}, 182)
                        .replace(ByteXorDecoder.decode(new byte[]{}, 213), packageName);
                JumpUtils.jumpTo(getTopActivity(), url, packageName, params);
            }
        } else if (!hasPlugin && version >= 1500) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(ByteXorDecoder.decode(new byte[]{}, 81), String.valueOf(true));
            JumpUtils.jumpTo(getTopActivity(), 2, packageName, params);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(ByteXorDecoder.decode(new byte[]{}, 59), String.valueOf(26));
            params.put(ByteXorDecoder.decode(new byte[]{}, 8), String.valueOf(true));

            Activity activity = getTopActivity();
            String gamePkg = context.getPackageName();
            JumpUtils.jumpToClientActivity(activity, ByteStringDecoder.decode(new byte[]{}, 96), gamePkg, params);
        }
    }

    /**
     * A hold-pay request needs an agreement number. Without one, result -1 goes to
     * notifyPayResult, which calls nothing if the callback or the built result info is null.
     * Otherwise the info is flagged as hold pay and passes through the cp-order path, which also
     * requires a cp order number.
     */
    public void payWithHold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpAgreementNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
            return;
        }

        payInfo.setWithHoldPay(true);
        payWithCpOrder(activity, payInfo, callback);
    }

    /**
     * Called when the link to the service reports a session. Only request id 0 does work, and only
     * while SdkSwitch is enabled and init2 has set context.
     */
    public void startSession(int requestId) {
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 176), ByteStringDecoder.decode(new byte[]{}, 85) + requestId
                + ByteStringDecoder.decode(new byte[]{}, 106) + String.valueOf(stateMachine.getTask())
                + ByteStringDecoder.decode(new byte[]{}, 12) + getAppType4(context, context.getPackageName())
                + ByteStringDecoder.decode(new byte[]{}, 200) + "4771" + ByteStringDecoder.decode(new byte[]{}, 232)
                + ByteXorDecoder.decode(new byte[]{}, 231)
                + ByteXorDecoder.decode(new byte[]{}, 241) + context.getPackageName());

        if (!SdkSwitch.getInstance().isEnabled()) {
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 206), ByteXorDecoder.decode(new byte[]{}, 156));
            // While the switch is off, the request id is handed to SdkSwitch as its retry count
            // and nothing else happens.
            SdkSwitch.getInstance().setRetryCount(requestId);
            return;
        }

        if (requestId != 0) {
            return;
        }

        if (context == null) {
            return; // not initialized
        }

        // Both singletons are initialised before the first send below, and the current task is
        // handed to CommandClient so commands go to the connected invoker.
        PluginManager.getInstance().init(context);
        CommandClient.getInstance().init(context);
        CommandClient.getInstance().onInvokerChanged(stateMachine.getTask());

        ClientLaunchCommand launchCmd = new ClientLaunchCommand();
        launchCmd.setParams(ChannelInfoManager.getInstance().getChannelParams(), Helpers.formatPackageVersion(context));

        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), launchCmd);
        // The launch command, carrying channel params and the formatted package version, is sent
        // before the reconnect command.
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), new ClientReconnectRemoteCommand());

        // Login state is restored only when a plugin entry exists for the host package; a linked
        // parent entry, if found, is attached to the same command.
        final PluginInfo current = PluginManager.getInstance().findByPackage(context.getPackageName());
        if (current != null) {
            LOG.d(ByteXorDecoder.decode(new byte[]{}, 49), ByteXorDecoder.decode(new byte[]{}, 232) + current.getOpenId());
            RestoreLoginStateCommand restoreCmd = new RestoreLoginStateCommand();
            restoreCmd.setCommandPrams(current);

            // 判断是否含有父组件
            if (current.hasLinkedKey()) {
                PluginInfo parent = PluginManager.getInstance().getPlugin(current.getLinkedKey());
                if (parent != null) {
                    LOG.d(ByteXorDecoder.decode(new byte[]{}, 74), ByteXorDecoder.decode(new byte[]{}, 239) + parent.getOpenId());
                    restoreCmd.addParentParam(parent);
                }
            }

            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), restoreCmd);
        }

        secretaryManager.onResumed();
        StatsReporter.initialize(context);

        if (appType == 0 || appType == 1) {
            unionHelper.onLaunch();
        }

        // The thread is built only once, but addShutdownHook runs on every session. Registering
        // the same thread again makes Runtime throw IllegalArgumentException, which the catch
        // below logs.
        if (shutdownHookThread == null) {
            shutdownHookThread = ThreadUtils.sThreadFactory.newThread(new Runnable() {
                @Override
                public void run() {
                    LOG.i(ByteXorDecoder.decode(new byte[]{}, 224), ByteXorDecoder.decode(new byte[]{}, 148));
                    sendHideAssistView(packageName, 0L, ByteStringDecoder.decode(new byte[]{}, 33));
                }
            });
        }

        try {
            Runtime.getRuntime().addShutdownHook(shutdownHookThread);
        } catch (Exception e) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 57),
                    ByteXorDecoder.decode(new byte[]{}, 188), e);
        }

        showAssistView(ByteXorDecoder.decode(new byte[]{}, 193));

        // Replays the request parked while not ready. Only branches 1 and 5 clear their parked
        // fields. Each replayed call resets pendingAction to -1 itself when it finds the state
        // ready; otherwise it parks again.
        if (pendingAction == 0) {
            dismissLoadingDialog(currentActivity);
            if (currentActivity != null) {
                openAccountCenter(currentActivity);
            }
        } else if (pendingAction == 1) {
            dismissLoadingDialog(currentActivity);
            if (currentActivity != null && payInfo != null && payCallback != null) {
                startPay(currentActivity, payInfo, payCallback); // 1. pay
                currentActivity = null;
                payInfo = null;
                payCallback = null;
            }
        } else if (pendingAction == 2) {
            dismissLoadingDialog(currentActivity);
            if (currentActivity != null && payInfo != null && payCallback != null) {
                startPayWithType(currentActivity, payInfo, payCallback, signPayType); // 2. pay with type
            }
        } else if (pendingAction == 3) {
            dismissLoadingDialog(currentActivity);
            if (currentActivity != null && rechargeInfo != null && payCallback != null) {
                startRecharge(currentActivity, rechargeInfo, payCallback); // 3. recharge
            }
        } else if (pendingAction == 4) {
            dismissLoadingDialog(currentActivity);
            if (currentActivity != null && loginToken != null) {
                registerLogin(currentActivity, loginToken, loginOpenId, loginUserName, loginExtra); // 4. login
            }
        } else if (pendingAction == 5) {
            dismissLoadingDialog(currentActivity);
            if (currentActivity != null && signPayInfo != null && signPayCallback != null) {
                startSignPay(currentActivity, signPayInfo, signPayCallback); // 5. sign pay
                currentActivity = null;
                signPayInfo = null;
                signPayCallback = null;
            }
        } else if (pendingAction == 6) {
            // Branch 6 shows no loading dialog to dismiss because registerMissOrderHandler never
            // opened one.
            initMissOrder(); // 6. init miss order
        }
    }

    /**
     * Ignores openId. It queries pending orders on the main thread only after
     * registerMissOrderHandler has succeeded, and reports an event on the calling thread.
     */
    public void notifyAccountChanged(String openId) {
        if (!missOrderRegistered) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 159), ByteXorDecoder.decode(new byte[]{}, 152));
            return;
        }
        if (accountManager == null) {
            throw new RuntimeException(ByteXorDecoder.decode(new byte[]{}, 153));
        }

        postToMain(new Runnable() {
            @Override
            public void run() {
                accountManager.queryOrders();
            }
        });

        StatsReporter.reportEvent(context, ByteStringDecoder.decode(new byte[]{}, 127));
    }

    /**
     * appType 0 and 2 never send a logout command, only reset PayController flags. For others,
     * with a version below 1500 the command is sent only if a plugin entry exists: version 1400
     * without a plugin returns, version 1400 with one sends.
     */
    public void requestLogout(int reason) {
        if (appType == 0 || appType == 2) {
            if (secretaryManager != null) {
                secretaryManager.resetFlags();
            }
            return;
        }

        if (context == null) {
            return;
        }

        boolean hasPlugin = PluginManager.getInstance().findByPackage(context.getPackageName()) != null;
        LOG.i(ByteXorDecoder.decode(new byte[]{}, 238), ByteStringDecoder.decode(new byte[]{}, 16) + reason + ByteStringDecoder.decode(new byte[]{}, 89) + hasPlugin);
        if (1500 > Helpers.getAppVersionCode(context, ByteStringDecoder.decode(new byte[]{}, 114)) && !hasPlugin) {
            return;
        }

        ClientRequestLogoutCommand logoutCmd = new ClientRequestLogoutCommand();
        logoutCmd.setCommandParams(reason);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), logoutCmd);
    }

    public PluginClient getCurrentState() {
        // Null before init2 has created the launcher.
        return stateMachine == null ? null: stateMachine.getTask();
    }

    public Activity getTopActivity() {
        return StateManager.getInstance().getActivity();
    }

    public void refreshState() {
        if (stateMachine != null) {
            // Starts the launcher only when it is not already in state 0; otherwise it just logs.
            if (stateMachine.getState() != 0) {
                stateMachine.start();
            } else {
                LOG.d(ByteXorDecoder.decode(new byte[]{}, 235), ByteStringDecoder.decode(new byte[]{}, 33));
            }
        }
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public void openSecretary() {
        postToMain(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread without a toast; nothing is sent if the state is not
                // 0 or PayController lacks secretary support.
                if (checkSdkState(false)) {
                    if (!secretaryManager.supportsSecretary()) {
                        return;
                    }
                    ShowSecretaryCommand cmd = new ShowSecretaryCommand();
                    CommandClient.getInstance().sendCommandToServer(packageName, cmd);
                }
            }
        });
    }

    public void logout() {
        // Reason 20002 marks a game-initiated logout, as opposed to 20000 from exit and 20001 from
        // state 6.
        requestLogout(20002);
    }

    public void showAssist() {
        showAssistView(ByteStringDecoder.decode(new byte[]{}, 142));
    }

    public void refreshAssist() {
        showAssistView(ByteXorDecoder.decode(new byte[]{}, 160));
    }

    private int getAppType() {
        return appType;
    }

    /**
     * Rejects info without a cp order number with result -1, then marks the order as pushed by the
     * SDK and continues into startPay.
     */
    public void payWithCpOrder(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
            return;
        }

        payInfo.setPushBySdk(true);
        startPay(activity, payInfo, callback);
    }

    public void showCoolLight(final int level) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                // isStateReady may show a toast and trigger a restart. The level is sent only when
                // the state is 0 and PayController supports cool light.
                if (isStateReady()) {
                    if (!secretaryManager.supportsCoolLight()) {
                        LOG.w(ByteXorDecoder.decode(new byte[]{}, 232), ByteStringDecoder.decode(new byte[]{}, 81));
                        return;
                    }
                    ShowCoolLightCommand cmd = new ShowCoolLightCommand();
                    cmd.setLevel(level);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * Needs an activity. When ready, it reloads channel info and clears any parked request, then
     * sends jump type 2 only if PayController.launchPay allows it; otherwise it parks as action 0
     * behind a loading dialog.
     */
    public void openAccountCenter(final Activity activity) {
        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (isStateReady()) {
                    ChannelInfoManager.getInstance().loadChannelInfo();
                    pendingAction = -1;
                    if (secretaryManager.launchPay(activity, appType)) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put(ByteStringDecoder.decode(new byte[]{}, 140), String.valueOf(false));
                        params.put(ByteXorDecoder.decode(new byte[]{}, 2), ChannelStore.getInstance(context).getChannelParams());
                        // An extra flag is added when AccountStore holds true under the activity's
                        // package name.
                        if (AccountStore.getInstance(activity).getBoolean(activity.getPackageName(), false)) {
                            LOG.i(ByteXorDecoder.decode(new byte[]{}, 164), ByteXorDecoder.decode(new byte[]{}, 144));
                            params.put(ByteStringDecoder.decode(new byte[]{}, 54), String.valueOf(true));
                        }
                        StatsReporter.reportEvent(context, ByteXorDecoder.decode(new byte[]{}, 48), ByteXorDecoder.decode(new byte[]{}, 44));
                        JumpCommand cmd = new JumpCommand(activity, 2, params);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                    }
                } else {
                    pendingAction = 0;
                    currentActivity = activity;
                    showLoadingDialog(activity);
                    LOG.i(ByteXorDecoder.decode(new byte[]{}, 191), ByteXorDecoder.decode(new byte[]{}, 56));
                }
            }
        });
    }

    /**
     * Counts are dropped with an error log until registerSecretary has run.
     */
    public void onMessageCountChanged(int count) {
        if (!secretaryRegistered) {
            LOG.e(ByteXorDecoder.decode(new byte[]{}, 17), ByteStringDecoder.decode(new byte[]{}, 145));
            return;
        }
        secretaryHandler.onMessageCountChanged(count);
    }

    public void payForOrder(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        payWithCpOrder(activity, payInfo, callback);
    }

    /**
     * Only when an exit is pending is a logout with reason 20000 requested before the game's
     * confirm callback, which is then dropped so it fires once. PayController flags are reset
     * either way.
     */
    public void onExitSuccess(String reason) {
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 206), ByteXorDecoder.decode(new byte[]{}, 255) + reason);
        if (exitCallback != null) {
            requestLogout(20000);
            exitCallback.onExitConfirm();
            exitCallback = null;
        }
        if (secretaryManager != null) {
            secretaryManager.resetFlags();
        }
    }

    /**
     * Same cp-order check as the other overload, but continues into startPayWithType with the
     * given payType.
     */
    public void payWithCpOrder(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
            return;
        }

        payInfo.setPushBySdk(true);
        startPayWithType(activity, payInfo, callback, payType);
    }

    /**
     * Mutates the info before serialising it. For appType 1 with a plugin entry, uid, ext uid and
     * token are copied from that entry and its openId goes into the params. appType 2 copies its
     * own ext uid into uid. Every other case logs, and the openId param is null.
     */
    private Map<String, String> buildPayParams(VivoPayInfo info) {
        String openId;
        if (appType == 1) {
            PluginInfo plugin = PluginManager.getInstance().findByPackage(packageName);
            if (plugin != null) {
                openId = plugin.getOpenId();
                info.setUid(plugin.getUid());
                info.setExtUid(plugin.getOpenId());
                info.setToken(plugin.getToken());
            } else {
                openId = null;
            }
        } else {
            if (appType == 2) {
                info.setUid(info.getExtUid());
            } else {
                LOG.e(ByteXorDecoder.decode(new byte[]{}, 215), ByteXorDecoder.decode(new byte[]{}, 132));
            }
            openId = null;
        }
        Map<String, String> params = info.toMapParams();
        params.put(ByteXorDecoder.decode(new byte[]{}, 35), openId);
        return params;
    }

    private String getPackageName() {
        return packageName;
    }

    /**
     * Reasons 0 and 1 tell account callbacks about a logout with that reason, while any other
     * reason only resets PayController flags. In both cases the assist view is asked to hide
     * immediately.
     */
    public void onLogout(int reason) {
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 202), ByteXorDecoder.decode(new byte[]{}, 154) + reason);
        if (reason != 0 && reason != 1) {
            if (secretaryManager != null) {
                secretaryManager.resetFlags();
            }
        } else {
            notifyAccountState(2, null, reason);
        }
        sendHideAssistView(context.getPackageName(), 0L, ByteStringDecoder.decode(new byte[]{}, 24));
    }

    /**
     * Results without an agreement number are dropped. The code string becomes an int, with -100
     * for null, empty or non-numeric input: "3" gives 3 and "x" gives -100. The callback is
     * removed before the call, so each agreement is answered once.
     */
    public void dispatchSignPayResult(String code, String msg, String agreementNo) {
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 249), ByteStringDecoder.decode(new byte[]{}, 150) + code
                + ByteStringDecoder.decode(new byte[]{}, 15) + msg + ByteXorDecoder.decode(new byte[]{}, 73) + agreementNo);

        if (TextUtils.isEmpty(agreementNo)) {
            return;
        }

        int codeResult = -100;
        if (code == null || TextUtils.isEmpty(code)) {
            codeResult = -100;
        } else if (!TextUtils.isEmpty(code)) {
            try {
                final Integer value = Integer.valueOf(code);
                codeResult = value.intValue();
            } catch (NumberFormatException e) {
                LOG.i(ByteXorDecoder.decode(new byte[]{}, 126), e.toString());
            }
        }

        final SignPayResultCallback callback = signPayCallbacks.remove(agreementNo);
        if (callback != null) {
            callback.onSignPayResult(codeResult, msg);
        }
    }

    public String getOpenId() {
        // Read from AccountStore through context, so it needs init2 to have run.
        return AccountStore.getInstance(context).getOpenId();
    }

    /**
     * One-shot: the callback is cleared after its first status.
     */
    public void dispatchVibrateStatus(final int status) {
        if (vibrateStatusCallback != null) {
            vibrateStatusCallback.onReceivedVibrateStatus(status);
            vibrateStatusCallback = null;
        }
    }

    public void clearPluginCallback() {
        this.pluginCallback = null;
    }

    /**
     * The toast-showing form of checkSdkState, used by game-facing requests.
     */
    private boolean isStateReady() {
        return checkSdkState(true);
    }

    public void setAccountToken(String token) {
        // Does nothing until initMissOrder has created the order manager.
        if (accountManager != null) {
            accountManager.handleOrderResults(token);
        }
    }

    /**
     * One-shot: a second call returns while context is set. The order matters: context and appType
     * come before the Handler and UnionHelper, PayController before the launcher starts, and
     * listeners last, once the Handler they post to exists.
     */
    public void init2(Context context, String appKey, boolean debug, VivoConfigInfo configInfo) {
        if (this.context != null) {
            LOG.w(ByteXorDecoder.decode(new byte[]{}, 45), ByteStringDecoder.decode(new byte[]{}, 199));
            return;
        }

        this.context = context.getApplicationContext();
        initialized = true;
        // The original context, not the application one, is handed to SdkCoordinator along with
        // the key and config.
        SdkCoordinator.getInstance().init(context, appKey, configInfo);

        this.selfCheck = configInfo.isSelfCheck();
        this.appType = configInfo.getAppType();

        this.packageName = this.context.getPackageName();
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 189), ByteXorDecoder.decode(new byte[]{}, 19) + packageName);

        this.mainHandler = new Handler(this.context.getMainLooper());
        this.unionHelper = new UnionHelper(this.context, appType);

        registerPackageReceiver();
        secretaryManager = new PayController(this.context);

        stateMachine = new ServiceLauncher(this.context, appKey, appType);
        // The launcher is created regardless, but started here only when the SDK switch is on;
        // otherwise startSession later records the request id.
        if (SdkSwitch.getInstance().isEnabled()) {
            stateMachine.start();
        }

        registerListeners();
    }

    public void cancelExit(String reason) {
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 242), ByteXorDecoder.decode(new byte[]{}, 67) + reason);

        // The pending exit callback, if any, receives a cancel and is dropped; no logout is
        // requested here.
        if (exitCallback != null) {
            exitCallback.onExitCancel();
            exitCallback = null;
        }
    }

    private void logPayInfo(VivoPayInfo payInfo) {
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 252), ByteXorDecoder.decode(new byte[]{}, 7) + payInfo);
    }

    public void dispatchSecretaryEnable(final boolean enable, final int status) {
        if (secretaryHandler != null) {
            secretaryHandler.onSecretaryEnable(enable, status);
        }
    }

    /**
     * Replaces any earlier dialog with a non-cancellable one. After 3000 ms it is dismissed, and
     * if the launcher still is not in state 0 a toast is shown.
     */
    private void showLoadingDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissLoadingDialog(activity);
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        loadingDialog.setMessage(SdkConfig.getString(ByteXorDecoder.decode(new byte[]{}, 27)));

        // The dialog is new at this point, so it is normally shown here.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog(activity);
                // The check runs after 3 s, so a link that became ready meanwhile gets no toast,
                // even though startSession already dismissed the dialog.
                if (stateMachine != null && stateMachine.getState() != 0) {
                    Toast.makeText(context, SdkConfig.getString(ByteXorDecoder.decode(new byte[]{}, 207)), Toast.LENGTH_SHORT).show();
                }
            }
        }, 3000L);
    }

    public void playVibrate(final int effectId) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                // Vibration is sent only when the state is 0 and PayController supports it;
                // otherwise the request is dropped after a warning.
                if (isStateReady()) {
                    if (!secretaryManager.supportsVibrate()) {
                        LOG.w(ByteStringDecoder.decode(new byte[]{}, 77), ByteStringDecoder.decode(new byte[]{}, 97));
                        return;
                    }
                    GameVibrateCommand cmd = new GameVibrateCommand();
                    cmd.setEffectID(effectId);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                }
            }
        });
    }

    public void cancelVibrate() {
        postToMain(new Runnable() {
            @Override
            public void run() {
                // Same gating as playVibrate; an unsupported cancel is only logged.
                if (isStateReady()) {
                    if (!secretaryManager.supportsVibrate()) {
                        LOG.w(ByteStringDecoder.decode(new byte[]{}, 44), ByteStringDecoder.decode(new byte[]{}, 119));
                        return;
                    }
                    CancelVibrateCommand cmd = new CancelVibrateCommand();
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                }
            }
        });
    }

    public void dispatchPluginStatus(final int status) {
        // The listener is kept after use, so every status is delivered until clearPluginCallback.
        if (pluginCallback != null) {
            pluginCallback.onResult(status);
        }
    }

    /**
     * Fails fast on an unsupported version, reporting a stat and marking the feature unregistered.
     * A missing init2 or null handler throws. When ready the first handler stays and init runs
     * now; otherwise the handler is stored and action 6 waits for startSession.
     */
    public void registerMissOrderHandler(Context context, MissOrderEventHandler handler) {
        if (secretaryManager.supportsVersion5320(context) == false) {
            StatsReporter.reportEvent(this.context, ByteStringDecoder.decode(new byte[]{}, 89));
            missOrderRegistered = false;
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 189),
                    ByteStringDecoder.decode(new byte[]{}, 98));
            return;
        }

        if (this.context == null) {
            throw new RuntimeException(ByteXorDecoder.decode(new byte[]{}, 49));
        }
        if (handler == null) {
            throw new RuntimeException(ByteXorDecoder.decode(new byte[]{}, 8));
        }

        if (isStateReady()) {
            pendingAction = -1;

            // An already-stored handler is kept, so a second registration while ready does not
            // replace it.
            if (missOrderHandler == null) {
                missOrderHandler = handler;
            }
            initMissOrder();
        } else {
            pendingAction = 6;
            missOrderHandler = handler;
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 3), ByteXorDecoder.decode(new byte[]{}, 32));
        }
    }

    /**
     * Needs a non-empty list and a registered miss-order feature. Completion is posted to the main
     * thread, so hasMatchingTransNo below runs before the orders are actually sent.
     */
    public void completeMissOrders(final List<String> transNos) {
        if (transNos != null && !transNos.isEmpty()) {
            if (!missOrderRegistered) {
                LOG.e(ByteStringDecoder.decode(new byte[]{}, 191), ByteStringDecoder.decode(new byte[]{}, 59));
                return;
            }
            if (accountManager == null) {
                throw new RuntimeException(ByteXorDecoder.decode(new byte[]{}, 111));
            }

            postToMain(new Runnable() {
                @Override
                public void run() {
                    accountManager.sendCompleteOrders(transNos);
                }
            });

            // Joins the numbers with a separator between items but not after the last, so a, b
            // becomes a, separator, b for the stats report.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < transNos.size(); i++) {
                builder.append(transNos.get(i));
                if (i < transNos.size() - 1) {
                    builder.append(ByteStringDecoder.decode(new byte[]{}, 255));
                }
            }
            boolean handled = accountManager.hasMatchingTransNo(transNos);
            if (!TextUtils.isEmpty(builder.toString())) {
                StatsReporter.reportEvent(context, ByteXorDecoder.decode(new byte[]{}, 109),
                        handled ? ByteStringDecoder.decode(new byte[]{}, 108) : ByteXorDecoder.decode(new byte[]{}, 253),
                        builder.toString());
            }
            return;
        }
        LOG.e(ByteXorDecoder.decode(new byte[]{}, 72), ByteStringDecoder.decode(new byte[]{}, 72));
    }

    public void onLoginCancel(String reason) {
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 29), ByteXorDecoder.decode(new byte[]{}, 174));
        // Result 1 is neither 0 nor 2, so notifyAccountState answers each account callback with
        // onVivoAccountLoginCancel.
        notifyAccountState(1, null, -1);
        StatsReporter.reportEvent(context, ByteStringDecoder.decode(new byte[]{}, 66), ByteXorDecoder.decode(new byte[]{}, 147), reason);
    }

    public void clearPayInfoListener() {
        this.payInfoListener = null;
    }

    /**
     * Needs an activity. Only a RemotePluginClient of version 600 or newer gets jump type 31 and
     * waits for onExitSuccess or cancelExit; every other task confirms the exit at once and clears
     * the slot.
     */
    public void exit(final Activity activity, final VivoExitCallback callback) {
        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                exitCallback = callback;
                PluginClient task = stateMachine.getTask();
                if (task instanceof RemotePluginClient) {
                    if (((RemotePluginClient) task).isOlderThan600()) {
                        // The callback is stored before this branch, so a null callback would fail
                        // on the confirm calls here.
                        exitCallback.onExitConfirm();
                        exitCallback = null;
                        return;
                    }
                    JumpCommand cmd = new JumpCommand(activity, 31, null);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                    return;
                }
                exitCallback.onExitConfirm();
                exitCallback = null;
            }
        });
    }

    private void notifyRealNameStatus(int status) {
        // Requires realNameCallback to be set; onRealNameVerify checks this before calling. The
        // callback is then cleared so it fires once.
        StatsReporter.reportEvent(context, ByteStringDecoder.decode(new byte[]{}, 124), String.valueOf(status));
        realNameCallback.onRealNameStatus(status);
        realNameCallback = null;
    }

    /**
     * Null callbacks are ignored. The set is touched only on the main thread, so registration
     * takes effect after pending main-thread work.
     */
    public void registerAccountCallback(Activity activity, final VivoAccountCallback callback) {
        if (callback == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (accountCallbacks == null) {
                    accountCallbacks = new HashSet<VivoAccountCallback>();
                }
                accountCallbacks.add(callback);
            }
        });
    }

    public void requestCommunity(final VivoCommunityCallback callback) {
        if (context == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                // Nothing is sent when the state is not 0, and the callback is then not stored.
                // Legacy remote plugins are answered false with null data right away.
                if (isStateReady()) {
                    communityCallback = callback;
                    PluginClient task = stateMachine.getTask();
                    if (task instanceof RemotePluginClient && ((RemotePluginClient) task).isLegacyPlugin()) {
                        communityCallback.onCommunityResult(false, null, null);
                        communityCallback = null;
                        return;
                    }
                    RequestCommunityCommand cmd = new RequestCommunityCommand();
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * One-shot delivery, after which the slot is cleared.
     */
    public void dispatchCommunityResult(boolean success, String first, String second) {
        if (communityCallback != null) {
            communityCallback.onCommunityResult(success, first, second);
            communityCallback = null;
        }
    }

    public void reportRoleInfo(final VivoRoleInfo roleInfo) {
        if (context == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                // The role info is forwarded only when ready; otherwise it is dropped rather than
                // parked.
                if (isStateReady()) {
                    RoleInfoReportCommand cmd = new RoleInfoReportCommand();
                    cmd.setCommandParams(roleInfo);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * Needs info and activity. appType 2 selects the account by ext uid before posting. On the
     * main thread, if ready, PayController gates the launch and the callback is stored before the
     * jump command is chosen and sent; if not, everything is parked as action 1.
     */
    public void startPay(final Activity activity, final VivoPayInfo info, final VivoPayCallback callback) {
        if (info == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (appType == 2) {
            PluginManager.getInstance().selectAccount(info.getExtUid());
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean ready = isStateReady();
                int payAppType = 1;
                if (ready) {
                    pendingAction = -1;
                    // Orders with a second number need PayController's 3370 support; otherwise the
                    // request returns without answering the callback.
                    if (info.hasSecondNum() && !secretaryManager.supportsVersion3370(activity)) {
                        return;
                    }
                    if (secretaryManager.launchPayWithInfo(activity, info, callback, appType)) {
                        reportPayStart();
                        payCallbacks.put(info.getCallbackKey(), callback);
                        int version = Helpers.getAppVersionCode(context, ByteStringDecoder.decode(new byte[]{}, 162));
                        JumpCommand cmd;
                        // Command choice: hold pay uses jump 45. With no ext uid and no access
                        // openid, versions below 1500 use 27 (only for a remote task) and newer
                        // ones 39. Everything else uses 3 with buildPayParams.
                        if (info.isWithHoldPay()) {
                            cmd = new JumpCommand(activity, 45, buildPayParams(info));
                        } else if (TextUtils.isEmpty(info.getExtUid())
                                && TextUtils.isEmpty(info.getAccessOpenid())) {
                            if (version < 1500) {
                                // Older versions get converted units and a remote task registered
                                // as client type 0; with a non-remote task no command is built.
                                info.unitConvert();
                                PluginClient task = stateMachine.getTask();
                                if (task instanceof RemotePluginClient) {
                                    ((RemotePluginClient) task).registerClientType(0);
                                    cmd = new JumpCommand(activity, 27, info.toMapParams());
                                } else {
                                    cmd = null;
                                }
                            } else {
                                cmd = new JumpCommand(activity, 39, info.toMapParams());
                            }
                        } else {
                            if (version < 1500) {
                                // payAppType starts at 1 and takes appType unless appType is -1.
                                // Example: version 1400, appType 2 registers type 2, while appType
                                // -1 keeps 1.
                                if (appType != -1) {
                                    payAppType = appType;
                                }
                                PluginClient task = stateMachine.getTask();
                                if (task instanceof RemotePluginClient) {
                                    ((RemotePluginClient) task).registerClientType(payAppType);
                                }
                            }
                            Map<String, String> params = buildPayParams(info);
                            cmd = new JumpCommand(activity, 3, params);
                        }
                        logPayInfo(info);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                        StatsReporter.reportPay(activity, info);
                    }
                } else {
                    pendingAction = 1;
                    currentActivity = activity;
                    payInfo = info;
                    payCallback = callback;
                    showLoadingDialog(activity);
                }
            }
        });
    }

    /**
     * Same flow as startPay with an extra payType param. PayController.tryJumpToClient also sees
     * whether an ext uid exists, and a not-ready request is parked as action 2 with payType in
     * signPayType.
     */
    public void startPayWithType(final Activity activity, final VivoPayInfo info, final VivoPayCallback callback,
            final int payType) {
        if (info == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (isStateReady()) {
                    pendingAction = -1;
                    boolean hasExtUid = !TextUtils.isEmpty(info.getExtUid());
                    if (info.hasSecondNum() && !secretaryManager.supportsVersion3370(activity)) {
                        return;
                    }
                    if (secretaryManager.tryJumpToClient(activity, info, callback, payType, appType, hasExtUid)) {
                        reportPayStart();
                        payCallbacks.put(info.getCallbackKey(), callback);
                        boolean empty = TextUtils.isEmpty(info.getExtUid());
                        JumpCommand cmd = null;
                        // No ext uid or access openid: versions below 1500 use jump 27 for remote
                        // tasks, newer ones 39. Otherwise jump 40 with buildPayParams is built
                        // only for a remote task. In every case payType is added to the params.
                        if (empty && TextUtils.isEmpty(info.getAccessOpenid())) {
                            if (Helpers.getAppVersionCode(context, ByteXorDecoder.decode(new byte[]{}, 49)) < 1500) {
                                info.unitConvert();
                                Map<String, String> params = info.toMapParams();
                                params.put(ByteStringDecoder.decode(new byte[]{}, 25), String.valueOf(payType));
                                PluginClient task = stateMachine.getTask();
                                if (task instanceof RemotePluginClient) {
                                    ((RemotePluginClient) task).registerClientType(0);
                                    cmd = new JumpCommand(activity, 27, params);
                                }
                            } else {
                                Map<String, String> params = info.toMapParams();
                                params.put(ByteStringDecoder.decode(new byte[]{}, 14), String.valueOf(payType));
                                cmd = new JumpCommand(activity, 39, params);
                            }
                        } else {
                            PluginClient task = stateMachine.getTask();
                            Map<String, String> params = buildPayParams(info);
                            params.put(ByteXorDecoder.decode(new byte[]{}, 207), String.valueOf(payType));
                            if (task instanceof RemotePluginClient) {
                                cmd = new JumpCommand(activity, 40, params);
                            }
                        }
                        logPayInfo(info);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                        StatsReporter.reportPay(activity, info);
                    }
                } else {
                    pendingAction = 2;
                    currentActivity = activity;
                    payInfo = info;
                    payCallback = callback;
                    signPayType = payType;
                    showLoadingDialog(activity);
                }
            }
        });
    }

    /**
     * A null callback makes the call a no-op. Null or invalid info is answered -3, and missing
     * 4200 support -1. The callback is stored under the agreement number for dispatchSignPayResult
     * before jump 49 is sent.
     */
    public void startSignPay(final Activity activity, final SignPayInfo info, final SignPayResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (info == null) {
            callback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (isStateReady()) {
                    pendingAction = -1;
                    if (!info.check()) {
                        LOG.d(ByteXorDecoder.decode(new byte[]{}, 43), info.toString());
                        callback.onSignPayResult(-3, null);
                        return;
                    }
                    if (!secretaryManager.supportsVersion4200(activity)) {
                        callback.onSignPayResult(-1, null);
                        return;
                    }
                    signPayCallbacks.put(info.getCpAgreementNo(), callback);
                    // A missing uid is filled from the host plugin entry when one exists;
                    // otherwise the command is sent without it.
                    if (TextUtils.isEmpty(info.getUid())) {
                        PluginInfo plugin = PluginManager.getInstance().findByPackage(packageName);
                        if (plugin != null) {
                            info.setUid(plugin.getUid());
                        }
                    }
                    JumpCommand cmd = new JumpCommand(activity, 49, info.toMapParams());
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                } else {
                    pendingAction = 5;
                    currentActivity = activity;
                    signPayInfo = info;
                    signPayCallback = callback;
                    showLoadingDialog(activity);
                }
            }
        });
    }

    /**
     * When ready, the recharge gets a fresh sequence number as transaction number and its callback
     * is stored under it. For versions below 622 the callback is at once answered -1 and removed,
     * and nothing is sent.
     */
    public void startRecharge(final Activity activity, final VivoRechargeInfo info, final VivoPayCallback callback) {
        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (isStateReady()) {
                    pendingAction = -1;
                    info.setTransNo(String.valueOf(nextSequence()));
                    Map<String, String> params = info.toMapParams();
                    payCallbacks.put(info.getTransNo(), callback);
                    params.put(ByteXorDecoder.decode(new byte[]{}, 189), String.valueOf(true));
                    // Example: version 621 answers -1 immediately; version 622 sends jump 13 with
                    // the params, including an extra true flag.
                    if (Helpers.getAppVersionCode(activity, ByteStringDecoder.decode(new byte[]{}, 250)) < 622) {
                        String transNo = info.getTransNo();
                        OrderResultInfo result = new OrderResultInfo.Builder().transNo(transNo).build();
                        notifyPayResult(-1, result, payCallbacks.get(transNo));
                        payCallbacks.remove(transNo);
                        return;
                    }
                    JumpCommand cmd = new JumpCommand(activity, 13, params);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                } else {
                    pendingAction = 3;
                    currentActivity = activity;
                    rechargeInfo = info;
                    payCallback = callback;
                    showLoadingDialog(activity);
                }
            }
        });
    }

    private void sendShowAssistView(String pkg, int x, int y, boolean fullScreen, String source) {
        // Both send helpers stay silent unless the state is 0, and pass false so no toast appears.
        if (checkSdkState(false)) {
            ShowAssitViewCommand cmd = new ShowAssitViewCommand();
            cmd.setCommandParams(x, y, fullScreen, source);
            CommandClient.getInstance().sendCommandToServer(pkg, cmd);
        }
    }

    private void sendHideAssistView(String pkg, long delay, String source) {
        if (checkSdkState(false)) {
            HideAssitViewCommand cmd = new HideAssitViewCommand();
            cmd.setCommandParams(delay, source);
            CommandClient.getInstance().sendCommandToServer(pkg, cmd);
        }
    }

    /**
     * Skips the view when no plugin entry exists and either the version is below 1500 or
     * initialized is false. Otherwise it is shown only in StateManager state 4, at the saved
     * position, and full-screen is assumed when no activity is on top.
     */
    private void showAssistView(String source) {
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 106), ByteStringDecoder.decode(new byte[]{}, 110));
        boolean hasPlugin = PluginManager.getInstance().findByPackage(context.getPackageName()) != null;
        boolean oldVersion = Helpers.getAppVersionCode(context, ByteXorDecoder.decode(new byte[]{}, 17)) < 1500;
        if (!hasPlugin && (oldVersion || !initialized)) {
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 137), ByteXorDecoder.decode(new byte[]{}, 123) + hasPlugin
                    + ByteXorDecoder.decode(new byte[]{}, 220) + oldVersion
                    + ByteXorDecoder.decode(new byte[]{}, 142) + initialized);
            return;
        }
        if (StateManager.getInstance().getState() == 4) {
            if (viewPosition == null) {
                // Lazy load: once set, later calls reuse the cached array; saveAssistPosition
                // updates it in place.
                viewPosition = ChannelStore.getInstance(context).getAssistPosition();
            }
            Activity activity = getTopActivity();
            boolean fullScreen = activity != null ? Helpers.isFullScreen(activity) : true;
            String pkg = context.getPackageName();
            int[] position = viewPosition;
            sendShowAssistView(pkg, position[0], position[1], fullScreen, source);
        }
    }

    /**
     * Hides only when the state is not 4, so a delayed hide issued after returning to state 4 is
     * not sent.
     */
    private void hideAssistView(long delay, String source) {
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 207), ByteXorDecoder.decode(new byte[]{}, 8) + source);
        if (StateManager.getInstance().getState() != 4) {
            sendHideAssistView(context.getPackageName(), delay, source);
        }
    }

    /**
     * Returns true only for launcher state 0. State 2 returns false silently. Other states log,
     * and may toast, and all but 1 also post a restart: state 1 only logs, state 3 logs and
     * restarts. It throws before init2 or when context's package differs from packageName.
     */
    private boolean checkSdkState(boolean showToast) {
        if (this.context == null) {
            throw new IllegalArgumentException(ByteXorDecoder.decode(new byte[]{}, 146));
        }
        final int state = stateMachine.getState();
        boolean ready = false;
        if (state != 2 && state != 0) {
            if (showToast) {
                Toast.makeText(this.context,
                        SdkConfig.getString(ByteXorDecoder.decode(new byte[]{}, 99)), Toast.LENGTH_SHORT).show();
            }
            LOG.w(ByteStringDecoder.decode(new byte[]{}, 111), ByteXorDecoder.decode(new byte[]{}, 12) + state, new Throwable());
        }
        if (!isHostApp(this.context)) {
            throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 83));
        }
        // 插件未连接时在主线程重新启动
        if (state != 0 && state != 2 && state != 1) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    LOG.i(ByteStringDecoder.decode(new byte[]{}, 200), ByteStringDecoder.decode(new byte[]{}, 9) + state);
                    stateMachine.start();
                }
            });
        }
        // ready is never set to true above, so the result is simply state == 0.
        return state == 0 ? true : ready;
    }

    private void postToMain(Runnable runnable) {
        // Read into a local so a null check and post use the same reference.
        Handler handler = mainHandler;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    public void onLoginSuccess(PluginInfo info) {
        // The short form treats the login as not switched and reports a fixed source.
        onLoginSuccess(info, false, ByteStringDecoder.decode(new byte[]{}, 250));
    }

    /**
     * Returns silently before init2. The assist view is shown and the login command sent in every
     * case, but account callbacks and the login stat fire only when the account was not switched.
     */
    public void onLoginSuccess(PluginInfo info, boolean switched, String source) {
        LOG.i(ByteXorDecoder.decode(new byte[]{}, 100), ByteXorDecoder.decode(new byte[]{}, 126) + switched);
        if (context == null) {
            return;
        }
        showAssistView(ByteStringDecoder.decode(new byte[]{}, 129));
        ClientLoginCommand cmd = new ClientLoginCommand();
        cmd.setCommandParams(ChannelStore.getInstance(context).getLoginParams(), switched);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
        if (!switched) {
            notifyAccountState(0, info, -1);
            StatsReporter.reportEvent(context, ByteXorDecoder.decode(new byte[]{}, 42), ByteXorDecoder.decode(new byte[]{}, 40), source);
        }
    }

    /**
     * Looks up the callback by cp order number or transaction number, answers result 0, then
     * removes that key; an unknown key makes notifyPayResult a no-op.
     */
    public void onPaySuccess(OrderResultInfo info, boolean byCpOrder) {
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 129), ByteXorDecoder.decode(new byte[]{}, 166) + info.toString());
        String orderKey;
        if (byCpOrder) {
            orderKey = info.getCpOrderNumber();
        } else {
            orderKey = info.getTransNo();
        }
        notifyPayResult(0, info, payCallbacks.get(orderKey));
        removePayCallback(orderKey);
    }

    /**
     * The code string becomes the result: "6000" gives 6000, while empty or non-numeric input
     * gives -100. The key is removed even when no callback was stored.
     */
    public void onPayFailed(OrderResultInfo info, String code, boolean byCpOrder) {
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 25), ByteXorDecoder.decode(new byte[]{}, 71)
                + info.toString() + ByteStringDecoder.decode(new byte[]{}, 33) + code);
        String orderKey;
        if (byCpOrder) {
            orderKey = info.getCpOrderNumber();
        } else {
            orderKey = info.getTransNo();
        }
        VivoPayCallback callback = payCallbacks.get(orderKey);
        if (callback != null) {
            int resultCode;
            try {
                if (!TextUtils.isEmpty(code)) {
                    resultCode = Integer.valueOf(code);
                } else {
                    resultCode = -100;
                }
            } catch (NumberFormatException e) {
                LOG.i(ByteXorDecoder.decode(new byte[]{}, 139), e.toString());
                resultCode = -100;
            }
            notifyPayResult(resultCode, info, callback);
        }
        removePayCallback(orderKey);
    }

    /**
     * The flag is only logged; the result is always -1 and the key is removed afterwards.
     */
    public void onPayError(OrderResultInfo info, boolean flag, boolean byCpOrder) {
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 175), ByteStringDecoder.decode(new byte[]{}, 116) + info.toString()
                + ByteStringDecoder.decode(new byte[]{}, 35) + flag);
        String orderKey;
        if (byCpOrder) {
            orderKey = info.getCpOrderNumber();
        } else {
            orderKey = info.getTransNo();
        }
        notifyPayResult(-1, info, payCallbacks.get(orderKey));
        removePayCallback(orderKey);
    }

    /**
     * Updates the cached array in place and persists x, y to ChannelStore, which is the source
     * showAssistView loads from on a fresh start.
     */
    public void saveAssistPosition(int x, int y) {
        if (viewPosition == null) {
            viewPosition = new int[2];
        }
        int[] position = viewPosition;
        position[0] = x;
        position[1] = y;
        ChannelStore.getInstance(context).setAssistPosition(x, y);
    }

    public void updateSecretaryState(int state, boolean enable) {
        // Direct pass-through to PayController, which needs init2 to have created it.
        secretaryManager.retryOrFinish(state, enable);
    }

    public void updateSecretaryFlags(boolean first, boolean second, int value) {
        secretaryManager.onPayStateChanged(first, second, value);
    }

    /**
     * Without a pending callback the result is dropped. Otherwise msg "true", in any case, gives
     * status 1, and any other text or null gives 2.
     */
    public void onRealNameVerify(String code, String msg) {
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 56), ByteXorDecoder.decode(new byte[]{}, 61) + code
                + ByteStringDecoder.decode(new byte[]{}, 99) + msg);
        if (realNameCallback == null) {
            return;
        }

        if (msg != null) {
            if (Boolean.parseBoolean(msg)) {
                notifyRealNameStatus(1);
            } else {
                notifyRealNameStatus(2);
            }
        } else {
            notifyRealNameStatus(2);
        }
    }

    /**
     * Nothing happens unless both result info and callback exist. The callback is invoked before
     * the stats report, which carries the code and the transaction number.
     */
    public void notifyPayResult(int resultCode, OrderResultInfo orderResultInfo, VivoPayCallback payCallback) {
        if (orderResultInfo != null && payCallback != null) {
            payCallback.onVivoPayResult(resultCode, orderResultInfo);
            String[] params = {null, String.valueOf(resultCode), orderResultInfo.getTransNo()};
            StatsReporter.reportEvent(context, ByteStringDecoder.decode(new byte[]{}, 88), params);
        }
    }

    /**
     * Persists whether a login succeeded (result 0 with info), records the uid, then notifies
     * every callback. Result 0 calls onVivoAccountLogin, 2 calls logout with the reason, and any
     * other value calls login cancel.
     */
    private void notifyAccountState(int result, PluginInfo info, int reason) {
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            boolean loggedIn = result == 0 && info != null;
            prefs.edit().putBoolean(ByteXorDecoder.decode(new byte[]{}, 191), loggedIn).commit();
            if (info != null) {
                ChannelStore.getInstance(context).setLastUid(info.getUid());
            }
        }
        HashSet<VivoAccountCallback> set = accountCallbacks;
        if (set != null) {
            for (VivoAccountCallback callback : set) {
                if (callback == null) {
                    continue;
                }
                LOG.d(ByteStringDecoder.decode(new byte[]{}, 111), ByteStringDecoder.decode(new byte[]{}, 222) + callback.toString());
                if (result == 0) {
                    // Result 0 requires non-null info. An empty token falls back to the legacy
                    // auth token, the name is masked before delivery, and the login state is saved
                    // once per callback.
                    String authToken = info.getToken();
                    if (TextUtils.isEmpty(authToken)) {
                        LOG.i(ByteXorDecoder.decode(new byte[]{}, 179), ByteXorDecoder.decode(new byte[]{}, 234));
                        authToken = info.getLegacyAuthToken();
                    }
                    callback.onVivoAccountLogin(MaskUtils.mask(info.getName()), info.getOpenId(), authToken);
                    LoginStateStore.getInstance().save(info);
                    continue;
                }
                if (result == 2) {
                    callback.onVivoAccountLogout(reason);
                    continue;
                }
                callback.onVivoAccountLoginCancel();
            }
        }
    }

    /**
     * Inside the host package, answers with this manager's appType; for any other package it asks
     * CommandServer for that package's registered type.
     */
    public static int getAppType4(Context context, String pkg) {
        if (isHostApp(context)) {
            return getInstance().getAppType();
        }
        return CommandServer.getInstance(context).getAppType(pkg);
    }

    private static boolean isHostApp(Context context) {
        String pkg = getInstance().getPackageName();
        // Before init2 the package is empty, so every context counts as not the host.
        return !TextUtils.isEmpty(pkg) && pkg.equals(context.getPackageName());
    }

    /**
     * Only when ready: versions 1 to 639 are answered failed at once. Version 0 or below is not
     * treated as too old, so the query command is sent.
     */
    public void getRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (isStateReady()) {
                    realNameInfoCallback = callback;
                    int version = Helpers.getAppVersionCode(activity, ByteStringDecoder.decode(new byte[]{}, 233));
                    if (version > 0 && version < 640) {
                        if (realNameInfoCallback != null) {
                            realNameInfoCallback.onGetRealNameInfoFailed();
                            realNameInfoCallback = null;
                        }
                    } else {
                        GetRealNameInfoCommand cmd = new GetRealNameInfoCommand();
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                    }
                }
            }
        });
    }

    public void dispatchRealNameInfo(boolean verified, int age) {
        if (realNameInfoCallback != null) {
            // An age of -1 is reported as failure; any other value is passed through with the
            // verified flag, and the callback is cleared.
            if (age == -1) {
                realNameInfoCallback.onGetRealNameInfoFailed();
            } else {
                realNameInfoCallback.onGetRealNameInfoSucc(verified, age);
            }
            realNameInfoCallback = null;
        }
    }

    /**
     * When ready, versions up to 640 are answered at once with a fixed code and empty data. Newer
     * ones store the callback by command name and forward the command with its params. Not-ready
     * calls are dropped.
     */
    public void invoke(final Context ctx, final String command, final String params, final VivoCallback callback) {
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 128), ByteXorDecoder.decode(new byte[]{}, 173) + command);
        if (ctx == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (isStateReady()) {
                    if (Helpers.getAppVersionCode(ctx, ByteStringDecoder.decode(new byte[]{}, 238)) <= 640) {
                        callback.onCallbackResult(command, ByteXorDecoder.decode(new byte[]{}, 5), "");
                        return;
                    }
                    callbacks.put(command, callback);
                    VivoUnionCommand cmd = new VivoUnionCommand();
                    cmd.setCommandParams(command, params);
                    CommandClient.getInstance().sendCommandToServer(ctx.getPackageName(), cmd);
                }
            }
        });
    }

    public void dispatchCallbackResult(String command, String code, String data) {
        // The entry is removed whether or not a callback was found, so each command name is
        // answered at most once per invoke.
        VivoCallback callback = callbacks.get(command);
        if (callback != null) {
            callback.onCallbackResult(command, code, data);
        }
        callbacks.remove(command);
    }

    private void dismissLoadingDialog(Activity activity) {
        // A finishing activity skips the dismiss, and the loadingDialog reference stays, to be
        // dismissed by the next showLoadingDialog.
        if (activity != null && !activity.isFinishing()) {
            Dialog dialog = loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The ready check runs on the calling thread, not posted. When ready, the login is registered
     * with PluginManager and sent on the main thread; otherwise the arguments are parked as action
     * 4, replayed only if the token is non-null.
     */
    public void registerLogin(Activity activity, final String token, final String openId, final String userName, final String extra) {
        if (this.context == null) {
            return;
        }
        if (isStateReady()) {
            pendingAction = -1;
            final PluginInfo info = new PluginInfo();
            info.setToken(token);
            info.setOpenId(openId);
            info.setUserName(userName);
            info.setExtra(extra);
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PluginManager.getInstance().register(context.getPackageName(), info, null);
                    RegisterLoginCommand cmd = new RegisterLoginCommand();
                    cmd.setCommandParams(token, openId, userName, extra);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                }
            });
        } else {
            pendingAction = 4;
            showLoadingDialog(activity);
            loginToken = token;
            currentActivity = activity;
            loginOpenId = openId;
            loginUserName = userName;
            loginExtra = extra;
        }
    }

    /**
     * Only FORUM and SECRETARY do anything. A null type or missing init2 is logged and ignored.
     */
    public void jumpTo(VivoConstants.JumpType type) {
        if (type == null) {
            LOG.e(ByteXorDecoder.decode(new byte[]{}, 138), ByteXorDecoder.decode(new byte[]{}, 123));
            return;
        }
        if (context == null) {
            LOG.e(ByteXorDecoder.decode(new byte[]{}, 107), ByteXorDecoder.decode(new byte[]{}, 202));
            return;
        }
        switch (type) {
            case FORUM:
                openForum();
                break;
            case SECRETARY:
                openSecretary();
                break;
            default:
                break;
        }
    }

    /**
     * A null handler throws. The handler is stored first, so it can be told the outcome: status 2
     * when PayController lacks secretary support, 1 when the state is not 0, and otherwise
     * registration is sent.
     */
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        if (handler == null) {
            throw new RuntimeException(ByteStringDecoder.decode(new byte[]{}, 9));
        }
        secretaryHandler = handler;
        if (checkSdkState(false)) {
            if (!secretaryManager.supportsSecretary()) {
                secretaryHandler.onSecretaryEnable(false, 2);
                return;
            }
            registerSecretary();
        } else {
            secretaryHandler.onSecretaryEnable(false, 1);
        }
    }

    public void queryVibrateStatus(final VibrateStatusCallback callback) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                // The callback is stored before the checks so dispatchVibrateStatus can answer it:
                // 1 when not ready, 2 when unsupported, otherwise a later status from the service.
                vibrateStatusCallback = callback;
                if (!isStateReady()) {
                    dispatchVibrateStatus(1);
                    return;
                }
                if (!secretaryManager.supportsVibrate()) {
                    dispatchVibrateStatus(2);
                    return;
                }
                QueryVibrateEnableStatusCommand cmd = new QueryVibrateEnableStatusCommand();
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
            }
        });
    }

    /**
     * Replaces any earlier listener, then dispatches through AuthManager for the given package.
     */
    public void sendPluginCommand(BaseCommand command, ResultListener listener, String pkg) {
        pluginCallback = listener;
        AuthManager.getInstance().dispatchCommand(pkg, command);
    }

    public void sendPayInfoCommand(BaseCommand command, PayInfoListener listener, String pkg) {
        payInfoListener = listener;
        AuthManager.getInstance().dispatchCommand(pkg, command);
    }

    public void dispatchPayInfo(VivoPayInfo info) {
        // Unlike the one-shot slots, the listener is kept and may receive more pay infos.
        PayInfoListener listener = payInfoListener;
        if (listener != null) {
            listener.onPayInfo(info);
        }
    }

    private void reportPayStart() {
        StatsReporter.reportEvent(context, ByteXorDecoder.decode(new byte[]{}, 216), ByteXorDecoder.decode(new byte[]{}, 255));
    }

    public void onReceivedEvent(String eventValue) {
    }

    public void release() {
        // Only context is cleared. Afterwards methods that check context return early,
        // checkSdkState throws, and init2 may run again.
        context = null;
    }

}

/*
 * Keeps a binder connection from the host app to a separate plugin service. It starts the plugin
 * activity when needed, binds the service with up to three attempts per round, and then registers
 * either the older callback set or a single client stub, chosen by pluginVersion. A command passed
 * to sendCommand waits in pendingCommand and is sent only when a connection follows a disconnect,
 * along with a reconnect command and a login-state restore for this package; a first connection
 * only reports state 0 to the callback. Results that arrive on the binder stubs are posted to the
 * main looper before they reach VivoUnionManager.
 */
package com.vivo.unionsdk.launch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.PluginManager;
import com.vivo.unionsdk.account.VivoUnionManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class RemotePluginClient extends PluginClient {
    /**
     * Version reported by the plugin. It picks the registration path in onServiceConnected (below
     * 600 uses the callback set) and drives isLegacyPlugin (below 620) and isOlderThan600.
     */
    private int pluginVersion = 0;
    /**
     * Counts bind attempts in the current round of bindWithRetry. It goes back to 0 after a
     * success or after the third failure, so each round allows three attempts.
     */
    private int retryCount;
    /**
     * Set after the plugin activity starts, so retries within one round do not start it again. It
     * is cleared whenever a round ends.
     */
    private boolean activityLaunched = false;
    // Set once the service disconnects, so the next connection restores the session instead of reporting a first connect.
    private boolean connected = false;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected. Callers of
     * getServiceAidl or registerClientType must expect that gap.
     */
    private ExecuteServiceAIDL serviceAidl;
    /**
     * A command held for the next reconnect; onServiceConnected clears it only on the reconnect
     * path.
     */
    private BaseCommand pendingCommand = null;
    /**
     * Bound to the main looper so that binder-thread callbacks and the delayed first bind all run
     * on the UI thread.
     */
    private Handler mainHandler;


    public RemotePluginClient(Context context, String clientKey, int clientType, int pluginVersion, ConnectCallback callback) {
        super(context, clientKey, clientType, callback);
        this.pluginVersion = pluginVersion;
        this.mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Recursive retry loop. From retryCount 0, a run of failures counts 1, 2, 3, and at 3 it
     * stops, resets its state and reports state 3 to the callback. A success at any step ends the
     * round with both fields reset.
     */
    private void bindWithRetry() {
        // The activity is started at most once per round; after a successful start, later
        // recursive calls skip straight to binding.
        if (!this.activityLaunched) {
            this.launchPluginActivity();
        }
        ++this.retryCount;
        if (this.bindPluginService()) {
            this.activityLaunched = false;
            this.retryCount = 0;
        } else {
            if (this.retryCount < 3) {
                this.bindWithRetry();
            } else {
                this.activityLaunched = false;
                this.retryCount = 0;
                if (this.callback != null) {
                    this.callback.onStateChanged(3);
                }
            }

        }
    }

    /**
     * Starts the plugin's activity in a new task, which is needed because the context may not be
     * an Activity. A failure is only logged, so binding still goes ahead.
     */
    private void launchPluginActivity() {
        try {
            Intent t = new Intent();
            t.setComponent(new ComponentName(ByteXorDecoder.decode(new byte[]{}, 62), ByteStringDecoder.decode(new byte[]{}, 242)));
            t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(t);
            // Only set when startActivity did not throw, so a failed launch is tried again on the
            // next retry.
            this.activityLaunched = true;
        } catch (Exception e) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 201), ByteXorDecoder.decode(new byte[]{}, 47));
        }

    }

    /**
     * Builds an explicit intent with action, package and component, then binds with
     * BIND_AUTO_CREATE so the service is created if it is not running. It returns whether
     * bindService accepted the request; the connection itself arrives later through
     * serviceConnection.
     */
    private boolean bindPluginService() {
        Intent t = new Intent(ByteStringDecoder.decode(new byte[]{}, 149));
        t.setPackage(ByteStringDecoder.decode(new byte[]{}, 100));
        t.setComponent(new ComponentName(ByteStringDecoder.decode(new byte[]{}, 28), ByteXorDecoder.decode(new byte[]{}, 86)));

        boolean bound = this.context.bindService(t, this.serviceConnection, Context.BIND_AUTO_CREATE);
        // When the bind is refused, the connection is unbound at once rather than left registered
        // with the context.
        if (!bound) {
            this.context.unbindService(this.serviceConnection);
        }
        return bound;
    }

    public boolean isLegacyPlugin() {
        return this.pluginVersion < 620;
    }

    @Override
    public void start() {
        LOG.init(LOG.LopPrefix.SDKTOAPK);
        // When the device check in Helpers fails, the plugin activity is started before binding.
        // On other devices the first bind goes ahead without it.
        if (!Helpers.isVivoMobile()) {
            this.launchPluginActivity();
        }

        // The first bind is posted 100 ms later on the main looper, after any activity launch
        // above has been requested.
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean state = RemotePluginClient.this.bindPluginService();
                LOG.i(ByteStringDecoder.decode(new byte[]{}, 202), ByteXorDecoder.decode(new byte[]{}, 216) + RemotePluginClient.this.pluginVersion + ByteXorDecoder.decode(new byte[]{}, 176) + state);
                // A failed first attempt hands over to bindWithRetry, which runs its own round of
                // up to three attempts, so start can make four bind calls in total.
                if (!state && RemotePluginClient.this.retryCount < 3) {
                    RemotePluginClient.this.bindWithRetry();
                }

            }
        }, 100L);
    }

    public int getPluginVersion() {
        return this.pluginVersion;
    }

    public ExecuteServiceAIDL getServiceAidl() {
        return this.serviceAidl;
    }

    public boolean isOlderThan600() {
        return this.pluginVersion < 600;
    }

    /**
     * Stores the command and starts a fresh bind round. It is sent only if the resulting
     * onServiceConnected takes the reconnect branch, that is, after an earlier disconnect.
     */
    public void sendCommand(BaseCommand command) {
        LOG.i(ByteStringDecoder.decode(new byte[]{}, 65), ByteStringDecoder.decode(new byte[]{}, 56) + command);
        this.pendingCommand = command;
        this.bindWithRetry();
    }

    /**
     * Changes the client type and registers again with the current binder. If serviceAidl is null
     * or the remote call fails, the exception is only logged and clientType keeps the new value.
     */
    public void registerClientType(int type) {
        try {
            this.clientType = type;
            this.serviceAidl.registerClient(this.clientStub, this.context.getPackageName(), this.clientKey, this.clientType, 4771);
        } catch (Exception e) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 63), ByteXorDecoder.decode(new byte[]{}, 148) + e);
        }

    }

    /**
     * Single callback channel for plugins at version 600 or above. Each server command is passed
     * straight to CommandClient on the binder thread, not reposted to the main looper.
     */
    private IClient clientStub = new IClient.Stub() {
        @Override
        public void doCommandCallback(int cmdId, String info) {
            CommandClient.getInstance().onReceiveServerCommand(cmdId, info, true);
        }
    };
    /**
     * Runs the connect and disconnect lifecycle, using the connected flag to tell a first
     * connection from a reconnect.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName component, IBinder service) {
            RemotePluginClient.this.serviceAidl = ExecuteServiceAIDL.Stub.asInterface(service);

            try {
                // Older plugins take separate account, pay and single-pay callbacks plus the
                // screen orientation. Newer ones take the client stub and a Binder token passed to
                // registerProcessDeath, along with the package name.
                if (RemotePluginClient.this.pluginVersion < 600) {
                    RemotePluginClient.this.serviceAidl.registerCallBack(RemotePluginClient.this.context.getPackageName(), RemotePluginClient.this.accountCallBack, RemotePluginClient.this.payCallBack, RemotePluginClient.this.context.getResources().getConfiguration().orientation, RemotePluginClient.this.singlePayCallBack);
                } else {
                    RemotePluginClient.this.serviceAidl.registerClient(RemotePluginClient.this.clientStub, RemotePluginClient.this.context.getPackageName(), RemotePluginClient.this.clientKey, RemotePluginClient.this.clientType, 4771);
                    RemotePluginClient.this.serviceAidl.registerProcessDeath(new Binder(), RemotePluginClient.this.context.getPackageName());
                }
            } catch (RemoteException e) {
                LOG.e(ByteStringDecoder.decode(new byte[]{}, 36), ByteXorDecoder.decode(new byte[]{}, 32) + RemotePluginClient.this.activityLaunched + ByteXorDecoder.decode(new byte[]{}, 55) + RemotePluginClient.this.retryCount);
                RemotePluginClient.this.bindWithRetry();
                e.printStackTrace();
                return;
            }

            LOG.i(ByteXorDecoder.decode(new byte[]{}, 104), ByteStringDecoder.decode(new byte[]{}, 72) + RemotePluginClient.this.connected);
            // False means no disconnect has happened since the last successful connection, so this
            // counts as a first connect and only state 0 is reported.
            if (!RemotePluginClient.this.connected) {
                RemotePluginClient.this.callback.onStateChanged(0);
            } else {
                // On a reconnect, the server is told first, then the login state is restored, then
                // any held command is sent, all through CommandClient in that order.
                CommandClient.getInstance().sendCommandToServer(RemotePluginClient.this.context.getPackageName(), new ClientReconnectRemoteCommand());
                PluginInfo info = PluginManager.getInstance().findByPackage(RemotePluginClient.this.context.getPackageName());
                if (info != null) {
                    LOG.d(ByteXorDecoder.decode(new byte[]{}, 240), ByteXorDecoder.decode(new byte[]{}, 183) + info.getName());

                    RestoreLoginStateCommand parentInfo = new RestoreLoginStateCommand();
                    parentInfo.setCommandPrams(info);
                    // When the package's PluginInfo carries a linked key, the linked plugin's info
                    // is attached as the parent. If the lookup returns null, the restore is sent
                    // with the package's own info only.
                    if (info.hasLinkedKey()) {
                        PluginInfo pluginInfo = PluginManager.getInstance().getPlugin(info.getLinkedKey());
                        if (pluginInfo != null) {
                            LOG.d(ByteXorDecoder.decode(new byte[]{}, 242), ByteStringDecoder.decode(new byte[]{}, 243) + pluginInfo.getName());
                            parentInfo.addParentParam(pluginInfo);
                        }
                    }

                    CommandClient.getInstance().sendCommandToServer(RemotePluginClient.this.context.getPackageName(), parentInfo);
                }

                if (RemotePluginClient.this.pendingCommand != null) {
                    CommandClient.getInstance().sendCommandToServer(RemotePluginClient.this.context.getPackageName(), RemotePluginClient.this.pendingCommand);
                    RemotePluginClient.this.pendingCommand = null;
                }
            }

            // Cleared after either branch, so only the first successful connection after a
            // disconnect takes the reconnect path.
            RemotePluginClient.this.connected = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 57), ByteStringDecoder.decode(new byte[]{}, 247) + name);
            // The binder is dropped right away, so getServiceAidl returns null until the service
            // connects again.
            RemotePluginClient.this.serviceAidl = null;
            RemotePluginClient.this.connected = true;
            // Retries pending orders as soon as the service drops, without waiting for a new
            // connection.
            VivoUnionManager.getInstance().retryPendingOrders();
        }
    };
    /**
     * Account callbacks from older plugins. Each one is reposted to the main looper before
     * VivoUnionManager sees it.
     */
    private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {
        @Override
        public void loginCancel() {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 98), ByteStringDecoder.decode(new byte[]{}, 195));
            RemotePluginClient.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Both loginCancel and updateCancel report through onLoginCancel, each with
                    // its own constant message.
                    VivoUnionManager.getInstance().onLoginCancel(ByteStringDecoder.decode(new byte[]{}, 10));
                }
            });
        }

        @Override
        public void loginResult(final String openId, final String userName, final String authToken) {
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 83), ByteXorDecoder.decode(new byte[]{}, 132));
            // The PluginInfo is built on the binder thread from the three values. It is registered
            // under this package before onLoginSuccess, so later lookups by package find it.
            final PluginInfo pluginInfo = new PluginInfo();
            pluginInfo.setOpenId(openId);
            pluginInfo.setUserName(userName);
            pluginInfo.setToken(authToken);

            RemotePluginClient.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PluginManager.getInstance().register(RemotePluginClient.this.context.getPackageName(), pluginInfo, null);
                    VivoUnionManager.getInstance().onLoginSuccess(pluginInfo);
                }
            });
        }

        @Override
        public void updateCancel() {
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 198), ByteXorDecoder.decode(new byte[]{}, 44));
            RemotePluginClient.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VivoUnionManager.getInstance().onLoginCancel(ByteStringDecoder.decode(new byte[]{}, 224));
                }
            });
        }
    };

    /**
     * Pay and recharge results from older plugins. A failure whose resultCode equals one fixed
     * constant goes to onPayError, and any other failure goes to onPayFailed.
     */
    private IPayAndRechargeCallBack payCallBack = new IPayAndRechargeCallBack.Stub() {
        @Override
        public void payResult(final String transNo, final boolean success, final String resultCode, String vivoSignMd5, String vivoSignMd5_rsa) {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 155), ByteStringDecoder.decode(new byte[]{}, 32) + transNo + ByteStringDecoder.decode(new byte[]{}, 208) + resultCode);
            RemotePluginClient.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only transNo goes into the result. The two signature strings are received
                    // but never used.
                    OrderResultInfo orderResultInfo = (new OrderResultInfo.Builder()).transNo(transNo).build();
                    if (success) {
                        VivoUnionManager.getInstance().onPaySuccess(orderResultInfo, false);
                    } else {
                        if (ByteStringDecoder.decode(new byte[]{}, 59).equals(resultCode)) {
                            VivoUnionManager.getInstance().onPayError(orderResultInfo, false, false);
                        } else {
                            VivoUnionManager.getInstance().onPayFailed(orderResultInfo, resultCode, false);
                        }
                    }
                }
            });
        }

        @Override
        public void rechargeResult(String transNo, final boolean success, final String resultCode, String vivoSignMd5, String vivoSignMd5_rsa) {
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 188), ByteXorDecoder.decode(new byte[]{}, 126) + resultCode);
            RemotePluginClient.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        // Recharge results carry no OrderResultInfo, so every branch passes null
                        // for the order.
                        VivoUnionManager.getInstance().onPaySuccess((OrderResultInfo) null, false);
                    } else {
                        if (ByteXorDecoder.decode(new byte[]{}, 129).equals(resultCode)) {
                            VivoUnionManager.getInstance().onPayError(null, false, false);
                        } else {
                            VivoUnionManager.getInstance().onPayFailed(null, resultCode, false);
                        }
                    }
                }
            });
        }
    };
    /**
     * Single-pay results from older plugins are mapped like payResult above, but they are matched
     * against their own error constant.
     */
    private ISinglePayCallBack singlePayCallBack = new ISinglePayCallBack.Stub() {
        @Override
        public void payResult(final String transNo, final boolean success, final String resultCode, String vivoSignMD5, String vivoSignRSA) {
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 243), ByteStringDecoder.decode(new byte[]{}, 29) + transNo + ByteStringDecoder.decode(new byte[]{}, 171) + resultCode);
            RemotePluginClient.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                    if (success) {
                        VivoUnionManager.getInstance().onPaySuccess(orderResultInfo, false);
                    } else {
                        if (ByteStringDecoder.decode(new byte[]{}, 245).equals(resultCode)) {
                            VivoUnionManager.getInstance().onPayError(orderResultInfo, false, false);
                        } else {
                            VivoUnionManager.getInstance().onPayFailed(orderResultInfo, resultCode, false);
                        }
                    }
                }
            });
        }
    };
}

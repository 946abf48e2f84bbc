package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.RemoteException;
import android.util.SparseArray;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.callback.PayCallback;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.unionsdk.launch.PluginClient;
import com.vivo.unionsdk.launch.RemotePluginClient;
import com.vivo.unionsdk.utils.LOG;

/**
 * The game side of the command channel to the service app: sends commands through the connected
 * plugin client, asks it for abilities, and runs the callbacks it sends back.
 */
public class CommandClient {
    private static final CommandClient instance = new CommandClient();
    private static final String TAG = CommandClient.class.getSimpleName();

    private final SparseArray<Class<? extends Callback>> callbacks = new SparseArray<>();
    private Context context;
    private PluginClient invoker;

    private CommandClient() {
        callbacks.put(50202, ResultCallback.class);
        callbacks.put(50203, PayCallback.class);
    }

    public static CommandClient getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onInvokerChanged(PluginClient invoker) {
        this.invoker = invoker;
    }

    private ExecuteServiceAIDL getService() {
        return invoker instanceof RemotePluginClient ? ((RemotePluginClient) invoker).getServiceAidl() : null;
    }

    /**
     * Sends the command to the service app; while it is not bound, the remote client keeps the
     * command and binds first.
     */
    public void sendCommandToServer(String packageName, BaseCommand command) {
        if (command == null) {
            return;
        }
        ExecuteServiceAIDL service = getService();
        if (service == null) {
            if (invoker instanceof RemotePluginClient) {
                ((RemotePluginClient) invoker).sendCommand(command);
            } else {
                LOG.w(TAG, "no service for " + command);
            }
            return;
        }
        try {
            service.doCommand(command.getCommandKey(), command.getJsonArg(), packageName, 4771);
        } catch (RemoteException e) {
            LOG.e(TAG, "send " + command, e);
        }
    }

    public boolean checkApkAbility(String ability) {
        ExecuteServiceAIDL service = getService();
        if (service == null) {
            return false;
        }
        try {
            return service.checkApkAbility(ability, null, null);
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * Runs the callback that the service app sent under this id.
     */
    public void onReceiveServerCommand(int commandId, String info, boolean remote) {
        Class<? extends Callback> type = callbacks.get(commandId);
        if (type == null) {
            LOG.w(TAG, "no callback " + commandId);
            return;
        }
        try {
            Callback callback = type.newInstance();
            callback.parse(info);
            callback.doExec(context, remote);
        } catch (Exception e) {
            LOG.e(TAG, "callback " + commandId, e);
        }
    }
}

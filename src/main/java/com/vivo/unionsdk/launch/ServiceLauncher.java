/*
 * Picks a RemotePluginClient or a LegacyServiceTask from the mode and the version code that
 * Helpers.getAppVersionCode returns. It starts that client with this object as callback, and each
 * state reported through onStateChanged is forwarded to VivoUnionManager.startSession and a stats
 * event. A non-zero report drops the client and starts SdkCoordinator. The state goes to 2 on
 * start and to 5 on connect(false); any other value is whatever the client reports.
 */
package com.vivo.unionsdk.launch;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.account.SdkCoordinator;
import com.vivo.unionsdk.account.VivoUnionManager;
import com.vivo.unionsdk.check.SdkInitializer;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * ServiceLauncher根据宿主应用的版本选择插件客户端并启动连接，连接状态变化时进行上报。
 */
public class ServiceLauncher implements PluginClient.ConnectCallback {
    private static final int INITIAL = 1;
    private String packageName;
    private Context context;
    private PluginClient task;
    private boolean useNewVersion = false;
    /**
     * 1 initially, 2 while connecting, 5 after connect(false); all other values come from the
     * client callback.
     */
    private int state = INITIAL;
    private int mode;

    public ServiceLauncher(Context context, String packageName, int mode) {
        this.context = context.getApplicationContext();
        this.packageName = packageName;
        this.mode = mode;
    }

    /**
     * ServiceLauncher的状态
     *
     * @return 当前状态值
     */
    public int getState() {
        return state;
    }

    /**
     * 获取LegacyServiceTask或者RemotePluginClient实例
     *
     * @return LegacyServiceTask或者RemotePluginClient实例
     */
    public PluginClient getTask() {
        return task;
    }

    /**
     * 开始启动Sdk插件，正在启动中(状态为2)时跳过
     */
    public void start() {
        // The state stays 2 until onStateChanged or connect(false) replaces it, so start is
        // ignored until the client reports back.
        if (state == 2) {
            LOG.w(ByteXorDecoder.decode(new byte[]{}, 129), ByteStringDecoder.decode(new byte[]{}, 3));
            return;
        }
        state = 2;
        connect(true);
    }

    private void updateState(int state) {
        this.state = state;
        VivoUnionManager.getInstance().startSession(this.state);

        // The toast appears for states 3 and 4 only when isVivoMobile is false.
        if ((state == 3 || state == 4) && !Helpers.isVivoMobile()) {
            // 非vivo主机弹出提示
            Toast.makeText(context, SdkConfig.getString(ByteStringDecoder.decode(
                    new byte[]{}, 57)), Toast.LENGTH_SHORT).show();
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put(ByteXorDecoder.decode(new byte[]{}, 145), ByteXorDecoder.decode(new byte[]{}, 39));
        params.put(ByteStringDecoder.decode(new byte[]{}, 100), String.valueOf(this.state));
        StatsReporter.reportWithParams(params, context, mode, context.getPackageName(), null);
    }

    /**
     * 根据宿主应用版本创建插件客户端并开始连接。
     *
     * @param start 为true时开始连接, 为false时将状态置为5
     */
    public void connect(boolean start) {
        LOG.i(ByteXorDecoder.decode(new byte[]{}, 245), ByteStringDecoder.decode(new byte[]{}, 252) + start);
        // connect(false) only records state 5; any existing task is neither released nor replaced.
        if (!start) {
            updateState(5);
        } else {
            if (task != null) {
                // Releases the previous client before the field is overwritten.
                task.release();
            }
            int appVersionCode = Helpers.getAppVersionCode(context, ByteXorDecoder.decode(new byte[]{}, 58));
            // Worked examples: version -1 selects the legacy client in any mode; in mode 0, 8
            // selects legacy and 9 remote; in mode 2, 599 selects legacy and 600 remote; in mode
            // 1, 0 selects remote.
            if (appVersionCode < 0) {
                useNewVersion = false;
            } else if (mode == 0 && appVersionCode < 9) {
                useNewVersion = false;
            } else if (mode == 2 && appVersionCode < 600) {
                useNewVersion = false;
            } else {
                useNewVersion = true;
            }
            // Overrides the mode rules: when the host's own package equals this name, any version
            // below 600 uses the legacy client.
            if (context.getPackageName().equals(ByteXorDecoder.decode(new byte[]{}, 113)) && appVersionCode < 600) {
                useNewVersion = false;
            }
            if (useNewVersion) {
                task = new RemotePluginClient(context, packageName, mode, appVersionCode, this);
                SdkInitializer.initIfNeeded(context);
            } else {
                task = new LegacyServiceTask(context, packageName, mode, this);
                SdkInitializer.initIfNeeded(context);
            }
            // Both client kinds receive this object as callback, so their result arrives in
            // onStateChanged.
            task.start();
        }
    }

    /**
     * 连接结果回调，结果不为0时清除任务并交由SdkCoordinator处理，随后更新状态
     *
     * @param state 被设置的状态
     */
    @Override
    public void onStateChanged(int state) {
        // A zero state keeps the task; SdkCoordinator.start needs init to have run first, since it
        // uses the stored context.
        if (state != 0) {
            task = null;
            SdkCoordinator.getInstance().start();
        }
        updateState(state);
    }
}

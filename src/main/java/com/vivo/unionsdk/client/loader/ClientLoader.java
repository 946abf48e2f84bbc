/*
 * Produces one ISdkClient for the caller, preferring a client built from a downloaded plugin and
 * falling back to the built-in policy. load starts a worker-thread attempt and a UI-thread task
 * that runs five seconds later. Whichever of them first enters the block synchronized on this
 * loader hands its client to the callback and clears it. So the callback fires at most once, and
 * the later result is dropped. Each creation path also stores a degrade client, read through
 * getDegradeClient.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.StabilityRecorder;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.plugin.extract.PluginLoader;
import com.vivo.unionsdk.plugin.update.PluginManager;
import com.vivo.unionsdk.plugin.update.UpdateInfo;
import com.vivo.unionsdk.plugin.update.check.UpdateChecker;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * <pre>
 *     desc   : 加载sdkClient
 * </pre>
 */
class ClientLoader {

    /**
     * Set to null once a client is delivered; both delivery paths check it while holding this
     * loader's lock.
     */
    private ClientCallback callback;
    private ISdkClient degradeClient;

    public ClientLoader() {}

    public ISdkClient getDegradeClient() {
        return degradeClient;
    }

    public void load(Context context, ClientCallback callback, int sdkVersionCode) {
        this.callback = callback;
        // 5秒后创建兜底的sdkClient
        final SafetyTask uiTask = new SafetyTask() {
            @Override
            public void doTask() {
                synchronized (ClientLoader.this) {
                    if (ClientLoader.this.callback != null) {
                        // Type 3 marks the timed-out fallback, on top of the 0, 1 and 2 codes used
                        // by the worker.
                        ClientLoader.this.callback.onClientReady(createDefaultClient(context, sdkVersionCode), 3);
                        ClientLoader.this.callback = null;
                    }
                }
            }
        };
        ThreadUtils.runOnUiThread(5000L, uiTask);

        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                loadClientInternal(context, sdkVersionCode);
                // 5秒内完成则移除兜底的Client创建任务
                ThreadUtils.removeFromUiThread(uiTask);
            }
        });

    }

    private void loadClientInternal(Context context, int sdkVersionCode) {
        String mode = ConfigManager.getInstance().getString(ByteStringDecoder.decode(new byte[]{}, 209), ByteStringDecoder.decode(new byte[]{}, 139));
        // Dynamic mode is on only when the configured mode string equals a decoded one-byte value.
        boolean supportDynamicMode = TextUtils.equals(mode, ByteXorDecoder.decode(new byte[]{-99}, 172));
        // Minimum Android API level for loading plugins, read from config, with 23 as the fallback
        // value.
        int minSdkVersion = Helpers.stringToInt(ConfigManager.getInstance().getString(ByteXorDecoder.decode(new byte[]{}, 76), String.valueOf(23)), 23);
        ISdkClient sdkClient = null;
        // 1：未尝试加载插件；0：插件加载成功；2：插件未安装或加载失败
        int reason = 1;
        // 检测是否为第三方应用、是否开启动态模式，以及系统版本是否支持
        if (Helpers.isThirdApp() && supportDynamicMode && Build.VERSION.SDK_INT >= minSdkVersion) {
            // 检查是否有插件更新
            if (!Helpers.isVivoMobile()) {
                UpdateChecker.checkUpdate(context);
            }
            // With no update info no plugin is known, so reason stays 1 and the default client is
            // built below.
            UpdateInfo updateInfo = PluginManager.getInstance(context).getUpdateInfo();
            if (updateInfo != null) {
                LOG.d(ByteStringDecoder.decode(new byte[]{}, 143), ByteStringDecoder.decode(new byte[]{}, 141) + updateInfo.packageName);
                sdkClient = createPluginClientSafely(context, updateInfo, sdkVersionCode);
                // For example, a plugin that fails to install yields null and reason 2, while a
                // built plugin client yields 0.
                reason = sdkClient == null ? 2 : 0;
                // 记录加载插件的状态
                StabilityRecorder.recordLoadResult(context, reason, updateInfo.packageName, 1);
            }
        }

        // Holding this loader's lock keeps this delivery from interleaving with the timeout task's
        // delivery.
        synchronized (this) {
            // 兜底的sdkClient
            if (sdkClient == null) {
                LOG.d(ByteXorDecoder.decode(new byte[]{}, 249), ByteStringDecoder.decode(new byte[]{}, 139));
                sdkClient = createDefaultClient(context, sdkVersionCode);
            }
            if (callback != null) {
                callback.onClientReady(sdkClient, reason);
                callback = null;
            }
        }
    }

    private ISdkClient createDefaultClient(Context context, int sdkVersionCode) {
        // 默认实现
        IClientPolicy policy = new ClientPolicyImpl();
        // This overwrites degradeClient, so the last creation path to run decides what
        // getDegradeClient returns.
        degradeClient = policy.createDegradeClient(context);
        SparseArray<ActivityInfo> activityInfos = ClientManager.getInstance().collectActivities(context);
        return policy.createClient(context, ByteStringDecoder.decode(new byte[]{}, 133), activityInfos, sdkVersionCode);
    }

    /**
     * Any Throwable from install, class loading or instantiation is reported as a stability event
     * and becomes null, so the caller falls back to the default client.
     */
    private ISdkClient createPluginClientSafely(Context context, UpdateInfo updateInfo, int sdkVersionCode) {
        try {
            return createPluginClient(context, updateInfo, sdkVersionCode);
        } catch (Throwable t) {
            StabilityReporter.getInstance().report(t, false);
        }
        return null;
    }

    private ISdkClient createPluginClient(Context context, UpdateInfo updateInfo, int sdkVersionCode)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (!PluginLoader.install(context, updateInfo)) {
            return null;
        }
        ClassLoader cl = PluginLoader.createClassLoader(context, updateInfo);
        // Loads the decoded policy class through the plugin's class loader without initialising
        // it. newInstance then needs an accessible no-argument constructor.
        Class<?> cls = Class.forName(ByteStringDecoder.decode(new byte[]{}, 152),
                false, cl);
        IClientPolicy policy = (IClientPolicy) cls.newInstance();

        degradeClient = policy.createDegradeClient(context);
        SparseArray<ActivityInfo> activityInfos = ClientManager.getInstance().collectActivities(context);
        return policy.createClient(context, ByteStringDecoder.decode(new byte[]{}, 65),
                activityInfos, sdkVersionCode);
    }

    /**
     * clientType receives the worker's reason code, or 3 when the timeout task delivers.
     */
    public interface ClientCallback {
        void onClientReady(ISdkClient sdkClient, int clientType);
    }

}

package com.vivo.unionsdk.dynamic.client.internal;

import com.vivo.unionsdk.SdkEnvironment;
import com.vivo.unionsdk.client.loader.ClientManager;
import com.vivo.unionsdk.plugin.update.PluginManager;
import com.vivo.unionsdk.plugin.update.UpdateInfo;

/**
 * Whether the SDK client in use was loaded from a downloaded plugin, and that plugin's version.
 */
public class DynamicClientManager {
    private static final DynamicClientManager instance = new DynamicClientManager();

    public static DynamicClientManager getInstance() {
        return instance;
    }

    public boolean isAvailable() {
        return ClientManager.getInstance().getPluginClassLoader() != ClientManager.class.getClassLoader();
    }

    /**
     * The client in use is the one built into the app.
     */
    public boolean isLocalMode() {
        return !isAvailable();
    }

    public int getVersion() {
        if (SdkEnvironment.getContext() == null || !isAvailable()) {
            return 0;
        }
        UpdateInfo info = PluginManager.getInstance(SdkEnvironment.getContext()).getUpdateInfo();
        return info == null ? 0 : info.versionCode;
    }
}

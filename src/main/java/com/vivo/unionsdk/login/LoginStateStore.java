/*
 * Copies the open id of a PluginInfo into the AccountStore of the SDK's current context, through
 * one shared instance.
 */
package com.vivo.unionsdk.login;

import android.content.Context;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.AccountStore;
import com.vivo.unionsdk.SdkEnvironment;

/**
 * Keeps the logged-in account's open id, which the web pages read back.
 */
public class LoginStateStore {
    private static final LoginStateStore instance = new LoginStateStore();

    public static LoginStateStore getInstance() {
        return instance;
    }

    /**
     * Does nothing when the SDK has no context yet or info is null, so a save before the
     * environment is set is lost.
     */
    public void save(PluginInfo info) {
        Context context = SdkEnvironment.getContext();
        if (context != null && info != null) {
            AccountStore.getInstance(context).setOpenId(info.getOpenId());
        }
    }
}

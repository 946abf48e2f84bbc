package com.vivo.unionsdk.plugin;

import android.content.Context;

/**
 * A plugin class named in the start parameters, made and started by PluginLoader.
 */
public interface Plugin {
    void init(Context context);
}

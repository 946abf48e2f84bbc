/*
 * Keeps the process-wide list of Plugin instances that PluginLoader fills and then initializes.
 * The nested holder class creates the single instance on the first getInstance call. register
 * appends in call order, and initAll calls init on each plugin in that same order.
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * 插件管理容器.
 */
public class PluginRegistry {
    private List<Plugin> plugins = new ArrayList<>();

    public static class InstanceHolder {
        private static final PluginRegistry INSTANCE = new PluginRegistry();

        public static PluginRegistry getInstance() {
            return INSTANCE;
        }
    }

    public static PluginRegistry getInstance() {
        return PluginRegistry.InstanceHolder.getInstance();
    }

    private PluginRegistry() {

    }

    public void register(Plugin plugin) {
        // Nothing checks for duplicates, so a plugin passed twice is stored and later initialized
        // twice.
        plugins.add(plugin);
    }

    public void initAll(Context context) {
        for (Plugin plugin : plugins) {
            try {
                plugin.init(context);
            } catch (Throwable e) {
                LOG.e(ByteStringDecoder.decode(new byte[] { }, 74), ByteXorDecoder.decode(new byte[] { }, 217), e);
                StabilityReporter.getInstance().report(e, false);
            }
        }
    }

    public List<Plugin> getPlugins() {
        // Returns the registry's own list rather than a copy.
        return plugins;
    }
}

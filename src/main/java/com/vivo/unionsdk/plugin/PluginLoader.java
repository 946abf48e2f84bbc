/*
 * Builds plugin objects by reflection from a map of keys to class names, registers them, and then
 * initializes the whole registry with the given context. An entry is used only when its key starts
 * with a decoded prefix and its class name is non-empty. If one class fails to load or construct,
 * the failure is logged and reported and the loop moves on to the next entry.
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;
import java.util.Set;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * 反射加载插件.
 */
public class PluginLoader {

    public static void loadPlugins(Context context, Map<String, String> pluginMap) {
        //key 以插件前缀开头时才处理
        //value 为具体类名，通过反射初始化对象
        Set<String> keySet = pluginMap.keySet();
        for (String key : keySet) {
            // Null or empty keys and keys without the prefix are skipped before the map lookup.
            if (TextUtils.isEmpty(key) || !key.startsWith(ByteStringDecoder.decode(new byte[] { }, 79))) {
                continue;
            }
            String classname = pluginMap.get(key);
            if (TextUtils.isEmpty(classname)) {
                continue;
            }
            try {
                Class clazz = Class.forName(classname);
                // The class needs a public no-argument constructor and must implement Plugin;
                // otherwise newInstance or the cast throws, and the catch below handles it.
                Plugin plugin = (Plugin) clazz.newInstance();
                PluginRegistry.getInstance().register(plugin);
            } catch (Exception e) {
                String msg = ByteXorDecoder.decode(new byte[] { }, 171) + classname
                        + ByteStringDecoder.decode(new byte[] { }, 109);
                LOG.e(ByteXorDecoder.decode(new byte[] { }, 54), msg, e);
                StabilityReporter.getInstance().report(e, false);
            }
        }
        // This runs once, after the loop, but initAll walks the entire registry, so plugins
        // registered by earlier calls are initialized again.
        PluginRegistry.getInstance().initAll(context);
    }

}

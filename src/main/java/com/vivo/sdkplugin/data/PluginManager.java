/*
 * Process-wide registry that maps each plugin's package name to its PluginInfo, and maps the host
 * package to the currently selected key. init must run before register, because register reads the
 * stored context. findByPackage follows both maps: package to key, then key to record.
 * selectAccount and unregister change only the selection, not the stored records.
 */
package com.vivo.sdkplugin.data;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class PluginManager {
   /**
    * Created lazily under the class lock in getInstance.
    */
   private static PluginManager instance;
   private Context context;
   /**
    * Maps a package to a key in pluginsByKey, i.e. that package's current selection.
    */
   private HashMap<String, String> keyByPackage = new HashMap<>();
   private String hostPackage;
   private HashMap<String, PluginInfo> pluginsByKey = new HashMap<>();

   private PluginManager() {
   }

   public static synchronized PluginManager getInstance() {
      if (instance == null) {
         instance = new PluginManager();
      }

      return instance;
   }

   public PluginInfo getPlugin(String key) {
      return this.pluginsByKey.get(key);
   }

   public String getHostPackage() {
      return this.hostPackage;
   }

   /**
    * Only the first call takes effect, and the application context is stored so that no Activity
    * is held for the life of the process.
    */
   public void init(Context appContext) {
      if (this.context == null) {
         this.context = appContext.getApplicationContext();
      }
   }

   // Only plugins announced for this app's own package are kept.
   public void register(String packageName, PluginInfo plugin, PluginInfo extraPlugin) {
      // Throws NullPointerException if init has not been called, since context is still null.
      String message = ByteStringDecoder.decode(new byte[0], 84) + packageName + ByteXorDecoder.decode(new byte[0], 191) + this.context.getPackageName();
      LOG.i(ByteStringDecoder.decode(new byte[0], 2), message);
      // Announcements for any other package are logged and then ignored.
      if (this.context.getPackageName().equals(packageName)) {
         synchronized(this.pluginsByKey) {
            // A later plugin with the same package name replaces the earlier entry.
            this.pluginsByKey.put(plugin.getPackageName(), plugin);
            if (extraPlugin != null) {
               this.pluginsByKey.put(extraPlugin.getPackageName(), extraPlugin);
            }
         }

         // The host package points at the main plugin, never at extraPlugin.
         this.keyByPackage.put(packageName, plugin.getPackageName());
      }
   }

   /**
    * Only the selection is dropped; the record stays in pluginsByKey, so getPlugin still finds it.
    */
   public void unregister(String packageName, int reason) {
      this.keyByPackage.remove(packageName);
   }

   /**
    * For example, if the host package maps to key K, the call returns pluginsByKey.get(K); an
    * unknown package, or an empty package name, gives null.
    */
   public PluginInfo findByPackage(String packageName) {
      if (!TextUtils.isEmpty(packageName) && this.keyByPackage.size() > 0) {
         String key = this.keyByPackage.get(packageName);
         return TextUtils.isEmpty(key) ? null : this.pluginsByKey.get(key);
      } else {
         return null;
      }
   }

   // Makes the registered account with this key the host app's current one.
   public void selectAccount(String key) {
      // The call silently does nothing before init, for an empty key, or for a key that was never
      // registered.
      if (this.context != null && !TextUtils.isEmpty(key) && this.pluginsByKey.containsKey(key)) {
         this.keyByPackage.put(this.context.getPackageName(), key);
      }
   }

   public void setHostPackage(String packageName) {
      this.hostPackage = packageName;
   }
}

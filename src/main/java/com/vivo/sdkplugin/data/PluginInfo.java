/*
 * Adds a name and an enabled flag to BaseParams, plus account fields. fromMap builds an instance
 * by reading its two extra keys and then delegating to populate. toMap writes those keys and then
 * delegates to fillMap. PluginManager stores these records and resolves linked keys against them.
 */
package com.vivo.sdkplugin.data;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class PluginInfo extends BaseParams {
   private String name;
   /**
    * Carried in the map as "1" for true and "0" for false.
    */
   protected boolean enabled = false;
   // The logged-in account's values, when the record stands for an account
   private String openId;
   private String uid;
   private String userName;
   private String accessToken;
   private String legacyAuthToken;
   private String appSecret;
   private String clientId;
   private String pluginId;

   /**
    * Null or empty input is logged and gives null. The enabled flag becomes true only for exactly
    * "1", so any other non-empty value sets it false, and a missing key keeps the default false.
    */
   public static PluginInfo fromMap(Map<String, String> map) {
      if (map != null && map.size() > 0) {
         PluginInfo info = new PluginInfo();
         String enabledValue = map.get(ByteStringDecoder.decode(new byte[0], 185));
         if (!TextUtils.isEmpty(enabledValue)) {
            info.setEnabled(String.valueOf(1).equals(enabledValue));
         }

         String nameValue = map.get(ByteStringDecoder.decode(new byte[0], 164));
         if (!TextUtils.isEmpty(nameValue)) {
            info.setName(nameValue);
         }

         populate(map, info);
         return info;
      } else {
         LOG.e(ByteStringDecoder.decode(new byte[0], 169), ByteXorDecoder.decode(new byte[0], 108));
         return null;
      }
   }

   public Map<String, String> toMap() {
      HashMap<String, String> result = new HashMap<>();
      // Unlike the other fields, enabled is always written, even when false.
      String value = String.valueOf(this.enabled ? 1 : 0);
      result.put(ByteStringDecoder.decode(new byte[0], 44), value);
      if (!TextUtils.isEmpty(this.name)) {
         value = this.name;
         result.put(ByteXorDecoder.decode(new byte[0], 129), value);
      }

      this.fillMap(result);
      return result;
   }

   /**
    * Prefers linkedKey and falls back to packageName when linkedKey is empty.
    */
   public String getDisplayName() {
      return TextUtils.isEmpty(this.linkedKey) ? this.packageName : this.linkedKey;
   }

   @Override
   public String toString() {
      // Dumps the fields only when LOG.DEBUG is set; otherwise it returns Object's default
      // identity string.
      return LOG.DEBUG ? ByteStringDecoder.decode(new byte[0], 156) + this.packageName + ByteStringDecoder.decode(new byte[0], 241) + this.linkedKey + ByteStringDecoder.decode(new byte[0], 124) + this.content + ByteXorDecoder.decode(new byte[0], 1) + this.enabled + ByteStringDecoder.decode(new byte[0], 87) + this.traceId + ByteXorDecoder.decode(new byte[0], 155) : super.toString();
   }

   public boolean hasLinkedKey() {
      return !TextUtils.isEmpty(this.linkedKey);
   }

   public void setEnabled(boolean value) {
      this.enabled = value;
   }

   public void setName(String value) {
      this.name = value;
   }

   public String getName() {
      return this.name;
   }

   public String getOpenId() {
      return this.openId;
   }

   public void setOpenId(String value) {
      this.openId = value;
   }

   public String getUid() {
      return this.uid;
   }

   public String getUserName() {
      return this.userName;
   }

   public void setUserName(String value) {
      this.userName = value;
   }

   public String getAccessToken() {
      return this.accessToken;
   }

   public String getLegacyAuthToken() {
      return this.legacyAuthToken;
   }

   public String getAppSecret() {
      return this.appSecret;
   }

   public String getClientId() {
      return this.clientId;
   }

   public String getPluginId() {
      return this.pluginId;
   }
}

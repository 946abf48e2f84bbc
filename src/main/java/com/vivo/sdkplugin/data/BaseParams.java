/*
 * Holds a plugin's descriptive string fields and converts them to and from a string-keyed map.
 * fillMap writes each non-empty field under its own key and joins the tag list into one string.
 * populate reads those keys back through the setters, skipping empty values and splitting the tag
 * string into a list. getResolvedUrl and getResolvedIconUrl look up linkedKey in the PluginManager
 * singleton, so a linked, registered plugin can supply these values in place of this object's own.
 */
package com.vivo.sdkplugin.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class BaseParams {
   protected String content;
   protected String desc;
   protected String extra;
   protected String iconUrl;
   protected String packageName;
   protected String channel;
   /**
    * Key into PluginManager's registry; while set and registered, the resolved URL and icon come
    * from that plugin.
    */
   protected String linkedKey;
   protected String sign;
   /**
    * Kept as a list in memory but carried in the map as one delimited string, built by joinTags
    * and read back by splitTags.
    */
   protected ArrayList<String> tags;
   protected String title;
   protected String token;
   protected String traceId;
   protected String url;

   public String getUrl() {
      return this.url;
   }

   public void setUrl(String value) {
      this.url = value;
   }

   public String getPackageName() {
      return this.packageName;
   }

   public String getToken() {
      return this.token;
   }

   public void setToken(String value) {
      this.token = value;
   }

   public void setPackageName(String value) {
      this.packageName = value;
   }

   /**
    * Unlike the other setters, null or empty input is ignored, so a channel set earlier survives
    * an empty update.
    */
   public void setChannel(String value) {
      if (!TextUtils.isEmpty(value)) {
         this.channel = value;
      }

   }

   /**
    * Only non-empty fields are written, so a missing key means the field is unset. Entries already
    * in the map under other keys are kept, which lets PluginInfo.toMap add its own keys first.
    */
   public void fillMap(Map<String, String> map) {
      String value;
      if (!TextUtils.isEmpty(this.packageName)) {
         value = this.packageName;
         map.put(ByteStringDecoder.decode(new byte[0], 3), value);
      }

      if (!TextUtils.isEmpty(this.linkedKey)) {
         value = this.linkedKey;
         map.put(ByteStringDecoder.decode(new byte[0], 101), value);
      }

      if (!TextUtils.isEmpty(this.title)) {
         value = this.title;
         map.put(ByteStringDecoder.decode(new byte[0], 123), value);
      }

      if (!TextUtils.isEmpty(this.content)) {
         value = this.content;
         map.put(ByteXorDecoder.decode(new byte[0], 224), value);
      }

      if (!TextUtils.isEmpty(this.url)) {
         value = this.url;
         map.put(ByteStringDecoder.decode(new byte[0], 46), value);
      }

      if (!TextUtils.isEmpty(this.channel)) {
         value = this.channel;
         map.put(ByteStringDecoder.decode(new byte[0], 190), value);
      }

      if (!TextUtils.isEmpty(this.iconUrl)) {
         value = this.iconUrl;
         map.put(ByteXorDecoder.decode(new byte[0], 214), value);
      }

      if (!TextUtils.isEmpty(this.sign)) {
         value = this.sign;
         map.put(ByteXorDecoder.decode(new byte[0], 37), value);
      }

      if (!TextUtils.isEmpty(this.traceId)) {
         value = this.traceId;
         map.put(ByteStringDecoder.decode(new byte[0], 239), value);
      }

      if (!TextUtils.isEmpty(this.desc)) {
         value = this.desc;
         map.put(ByteStringDecoder.decode(new byte[0], 86), value);
      }

      if (!TextUtils.isEmpty(this.extra)) {
         value = this.extra;
         map.put(ByteXorDecoder.decode(new byte[0], 179), value);
      }

      // A null list gives null, and a list of only empty tags gives an empty string, so in both
      // cases no tag entry is written.
      value = joinTags(this.tags);
      if (!TextUtils.isEmpty(value)) {
         map.put(ByteStringDecoder.decode(new byte[0], 123), value);
      }

      if (!TextUtils.isEmpty(this.token)) {
         value = this.token;
         map.put(ByteXorDecoder.decode(new byte[0], 22), value);
      }

   }

   /**
    * A linked plugin's URL wins only when it is non-empty. For example, if the linked plugin has
    * no URL, or linkedKey is not registered, this object's own url is returned.
    */
   public String getResolvedUrl() {
      if (!TextUtils.isEmpty(this.linkedKey)) {
         PluginInfo linked = PluginManager.getInstance().getPlugin(this.linkedKey);
         if (linked != null) {
            String linkedUrl = linked.getUrl();
            if (!TextUtils.isEmpty(linkedUrl)) {
               return linkedUrl;
            }
         }
      }

      return this.url;
   }

   public void setExtra(String value) {
      this.extra = value;
   }

   public void setTraceId(String value) {
      this.traceId = value;
   }

   /**
    * Unlike getResolvedUrl, this delegates to the linked plugin's own resolution, so a chain of
    * links is followed. A null icon at the end of that chain is returned without falling back to
    * this object's iconUrl.
    */
   public String getResolvedIconUrl() {
      if (!TextUtils.isEmpty(this.linkedKey)) {
         PluginInfo linked = PluginManager.getInstance().getPlugin(this.linkedKey);
         if (linked != null) {
            return linked.getResolvedIconUrl();
         }
      }

      return this.iconUrl;
   }

   public String getLinkedKey() {
      return this.linkedKey;
   }

   public void setTags(ArrayList<String> value) {
      this.tags = value;
   }

   /**
    * A null or empty map leaves params unchanged. Otherwise params must be non-null. Keys that are
    * missing or empty leave the matching field as it was, so this fills in a partly set object
    * rather than resetting it.
    */
   public static void populate(Map<String, String> map, BaseParams params) {
      if (map != null && map.size() > 0) {
         String value = map.get(ByteXorDecoder.decode(new byte[0], 171));
         if (!TextUtils.isEmpty(value)) {
            params.setPackageName(value);
         }

         value = map.get(ByteStringDecoder.decode(new byte[0], 122));
         if (!TextUtils.isEmpty(value)) {
            params.setLinkedKey(value);
         }

         String entry = map.get(ByteStringDecoder.decode(new byte[0], 159));
         if (!TextUtils.isEmpty(entry)) {
            params.setTitle(entry);
         }

         entry = map.get(ByteStringDecoder.decode(new byte[0], 124));
         if (!TextUtils.isEmpty(entry)) {
            params.setContent(entry);
         }

         entry = map.get(ByteStringDecoder.decode(new byte[0], 106));
         if (!TextUtils.isEmpty(entry)) {
            params.setUrl(entry);
         }

         entry = map.get(ByteStringDecoder.decode(new byte[0], 234));
         if (!TextUtils.isEmpty(entry)) {
            params.setChannel(entry);
         }

         entry = map.get(ByteStringDecoder.decode(new byte[0], 171));
         if (!TextUtils.isEmpty(entry)) {
            params.setIconUrl(entry);
         }

         entry = map.get(ByteStringDecoder.decode(new byte[0], 215));
         if (!TextUtils.isEmpty(entry)) {
            params.setSign(entry);
         }

         entry = map.get(ByteXorDecoder.decode(new byte[0], 117));
         if (!TextUtils.isEmpty(entry)) {
            params.setTraceId(entry);
         }

         entry = map.get(ByteStringDecoder.decode(new byte[0], 197));
         if (!TextUtils.isEmpty(entry)) {
            params.setDesc(entry);
         }

         entry = map.get(ByteXorDecoder.decode(new byte[0], 243));
         if (!TextUtils.isEmpty(entry)) {
            params.setExtra(entry);
         }

         // Tags are replaced only when splitting yields at least one non-empty piece; a string
         // made only of separators leaves the old list in place.
         entry = map.get(ByteXorDecoder.decode(new byte[0], 224));
         if (!TextUtils.isEmpty(entry)) {
            ArrayList<String> tagList = splitTags(entry);
            if (tagList != null && tagList.size() > 0) {
               params.setTags(tagList);
            }
         }

         entry = map.get(ByteXorDecoder.decode(new byte[0], 183));
         if (!TextUtils.isEmpty(entry)) {
            params.setToken(entry);
         }

      }
   }

   /**
    * Each non-empty tag is followed by the separator, so ["a", "", "b"] becomes a, separator, b,
    * separator, with a trailing separator.
    */
   private static String joinTags(ArrayList<String> tagList) {
      if (tagList != null && tagList.size() > 0) {
         StringBuilder builder = new StringBuilder();
         Iterator<String> iterator = tagList.iterator();

         while(iterator.hasNext()) {
            String tag = iterator.next();
            if (!TextUtils.isEmpty(tag)) {
               builder.append(tag);
               builder.append(ByteXorDecoder.decode(new byte[0], 170));
            }
         }

         return builder.toString();
      } else {
         return null;
      }
   }

   /**
    * String.split treats its argument as a regular expression. Empty pieces, such as those from
    * doubled separators, are dropped, so the result can be an empty list; null is returned only
    * for empty input.
    */
   private static ArrayList<String> splitTags(String text) {
      if (TextUtils.isEmpty(text)) {
         return null;
      } else {
         ArrayList<String> tagList = new ArrayList<>();
         String[] parts = text.split(ByteStringDecoder.decode(new byte[0], 239));
         if (parts != null && parts.length > 0) {
            int count = parts.length;

            for(int index = 0; index < count; ++index) {
               String part = parts[index];
               if (!TextUtils.isEmpty(part)) {
                  tagList.add(part);
               }
            }
         }

         return tagList;
      }
   }

   public void setSign(String value) {
      this.sign = value;
   }

   public void setLinkedKey(String value) {
      this.linkedKey = value;
   }

   public void setDesc(String value) {
      this.desc = value;
   }

   public void setContent(String value) {
      this.content = value;
   }

   public void setIconUrl(String value) {
      this.iconUrl = value;
   }

   public void setTitle(String value) {
      this.title = value;
   }
}

package com.vivo.unionsdk.plugin.update;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONObject;

/**
 * Holds update metadata for a package and converts it to and from a seven-field JSON string so it
 * can be stored as text. fromJson returns null on any parse or key error, and toJsonString returns
 * an empty string on error. Instances are ordered by versionCode.
 */
public class UpdateInfo implements Comparable<UpdateInfo> {
    public String packageName;

    public int versionCode;

    public String title;

    public int size;

    public String url;

    public int type;

    public boolean forced;


    /**
     * Every field is read with a strict getter that throws when the key is absent or has the wrong
     * type, so one bad field yields null rather than a half-filled object.
     */
    public static UpdateInfo fromJson(String jsonStr) {
        UpdateInfo info;
        try {
            info = new UpdateInfo();
            JSONObject json = new JSONObject(jsonStr);
            info.packageName = json.getString(ByteStringDecoder.decode(new byte[] { }, 142));
            info.versionCode = json.getInt(ByteStringDecoder.decode(new byte[] { }, 129));
            info.type = json.getInt(ByteStringDecoder.decode(new byte[] { }, 253));
            info.url = json.getString(ByteXorDecoder.decode(new byte[] { }, 77));
            info.title = json.getString(ByteStringDecoder.decode(new byte[] { }, 171));
            info.size = json.getInt(ByteStringDecoder.decode(new byte[] { }, 149));
            info.forced = json.getBoolean(ByteStringDecoder.decode(new byte[] { }, 28));
        } catch (Exception e) {
            return null;
        }
        return info;
    }

    /**
     * A null info throws inside the try block, so the method returns an empty string instead of
     * propagating the exception.
     */
    public static String toJsonString(UpdateInfo info) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put(ByteStringDecoder.decode(new byte[] { }, 71), info.packageName);
            json.put(ByteStringDecoder.decode(new byte[] { }, 125), info.versionCode);
            json.put(ByteStringDecoder.decode(new byte[] { }, 104), info.type);
            json.put(ByteXorDecoder.decode(new byte[] { }, 212), info.url);
            json.put(ByteXorDecoder.decode(new byte[] { }, 197), info.title);
            json.put(ByteStringDecoder.decode(new byte[] { }, 14), info.size);
            json.put(ByteXorDecoder.decode(new byte[] { }, 42), info.forced);
        } catch (Exception e) {
            return "";
        }
        return json.toString();
    }

    @Override
    public int compareTo(UpdateInfo other) {
        if (other == null) {
            // A null argument sorts below any instance.
            return 1;
        }
        // The result is positive when this instance is newer: versionCode 7 against 5 gives 2.
        return versionCode - other.versionCode;
    }

    @Override
    public String toString() {
        // The JSON form is wrapped between two decoded strings; if serialization fails, only the
        // wrappers remain.
        return ByteXorDecoder.decode(new byte[] { }, 17) + toJsonString(this) + ByteStringDecoder.decode(new byte[] { }, 48);
    }
}

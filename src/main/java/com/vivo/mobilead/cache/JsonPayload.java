/*
 * Holds four strings and writes them into a new JSONObject on each toJson call; body and extra
 * start as empty strings, while token and kind start null.
 */
package com.vivo.mobilead.cache;

import com.vivo.mobilead.util.LogUtil;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONObject;

public class JsonPayload {
    private String token;
    private String kind;
    private String body = "";
    private String extra = "";

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * JSONObject.put with a null value removes the key, so an unset token or kind is absent from
     * the output rather than stored as null. On any exception the error is logged and null is
     * returned, so callers must check for null.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ByteXorDecoder.decode(new byte[]{}, 79), token);
            jsonObject.put(ByteStringDecoder.decode(new byte[]{}, 147), kind);
            jsonObject.put(ByteStringDecoder.decode(new byte[]{}, 221), body);
            jsonObject.put(ByteXorDecoder.decode(new byte[]{}, 209), extra);
            return jsonObject;
        } catch (Exception e) {
            LogUtil.e(ByteXorDecoder.decode(new byte[]{}, 144), ByteStringDecoder.decode(new byte[]{}, 3) + e);
        }
        return null;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }


}

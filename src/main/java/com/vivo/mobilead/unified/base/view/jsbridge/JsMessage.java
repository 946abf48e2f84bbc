/*
 * Holds one message parsed from a page's JSON: an event name, a data object, a channel and a
 * callback id, each read under a fixed key through JsonParserUtil. JsBridgeView uses only the data
 * and the callback id.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.codec.O0ooooO_2;
import app.codec.oOo0O0_2;

import org.json.JSONObject;

public class JsMessage {

    private String eventName;
    private JSONObject data;
    private String channel;
    private String callbackId;

    /**
     * Reads all four fields when the object is built; what a missing key yields depends on
     * JsonParserUtil.
     */
    public JsMessage(JSONObject jsonObject) {
        this.eventName = JsonParserUtil.getString(oOo0O0_2.o0ooO0O(new byte[]{}, 197), jsonObject);
        this.data = JsonParserUtil.getObject(oOo0O0_2.o0ooO0O(new byte[]{}, 135), jsonObject);
        this.channel = JsonParserUtil.getString(oOo0O0_2.o0ooO0O(new byte[]{}, 231), jsonObject);
        this.callbackId = JsonParserUtil.getString(oOo0O0_2.o0ooO0O(new byte[]{}, 35), jsonObject);
    }

    public String getCallbackId() {
        return callbackId;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * Builds a text form that lists all four fields after fixed labels.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(O0ooooO_2.o0ooO0O(new byte[]{}, 149)).append(eventName).append("'")
                .append(O0ooooO_2.o0ooO0O(new byte[]{}, 227)).append(data)
                .append(oOo0O0_2.o0ooO0O(new byte[]{}, 16)).append(callbackId).append("'")
                .append(O0ooooO_2.o0ooO0O(new byte[]{}, 41)).append(channel).append("'}");
        return sb.toString();
    }
}

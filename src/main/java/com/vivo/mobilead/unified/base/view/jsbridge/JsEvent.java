/*
 * Builds the JSON envelope sent to a web ad's page. It holds a type ("event" or "callback"), the
 * id of the call being answered and a payload of a code (0 success, 1 failure) with a data object.
 * The setters return the same instance so a message can be built in one chain, and toJsonString
 * serialises it. ProgressPayload and VisibilityPayload build data objects for playback state with
 * progress and for visibility, in the JSONObject form that EventPayload takes as its data.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message from the app to the web ad's page: an event or the answer to one of the page's calls
 * (callback id), with its payload.
 */
public class JsEvent {
    /**
     * Id of the page's call being answered; stays null for plain events.
     */
    private String callback;
    private EventPayload payload;
    private EventType type;

    public JsEvent setCallback(String callback) {
        this.callback = callback;
        return this;
    }

    public JsEvent setPayload(EventPayload payload) {
        this.payload = payload;
        return this;
    }

    public JsEvent setType(EventType type) {
        this.type = type;
        return this;
    }

    /**
     * org.json drops a key put with a null value, so an unset type, callback or payload is left
     * out. A CALLBACK with id "cb1" and a SUCCESS payload with empty data gives
     * {"type":"callback","callback":"cb1","payload":{"code":0,"data":{}}}.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type == null ? null : type.value);
            json.put("callback", callback);
            json.put("payload", payload == null ? null : payload.toJson());
        } catch (JSONException e) {
            // Any failure while building, including one from the payload, yields an empty object
            // instead of a partial one.
            return "{}";
        }
        return json.toString();
    }

    public enum EventType {
        EVENT("event"), CALLBACK("callback");

        /**
         * The string written under "type".
         */
        final String value;

        EventType(String value) {
            this.value = value;
        }
    }

    public enum EventCategory {
        SUCCESS(0), FAILURE(1);

        /**
         * The number written as the payload's "code".
         */
        final int code;

        EventCategory(int code) {
            this.code = code;
        }
    }

    public enum EventName {
        READY("ready"), PLAYING("playing"), PAUSED("paused"), COMPLETED("completed"), ERROR("error");

        final String value;

        EventName(String value) {
            this.value = value;
        }
    }

    public enum VisibilityState {
        VISIBLE("visible"), HIDDEN("hidden");

        final String value;

        VisibilityState(String value) {
            this.value = value;
        }
    }

    public static class EventPayload {
        private final EventCategory category;
        private final JSONObject data;

        public EventPayload(EventCategory category, JSONObject data) {
            this.category = category;
            this.data = data;
        }

        /**
         * The category must be set; null data leaves the "data" key out. A JSONException
         * propagates to toJsonString.
         */
        JSONObject toJson() throws JSONException {
            return new JSONObject().put("code", category.code).put("data", data);
        }
    }

    public static class ProgressPayload {
        private final EventName name;
        private final long progress;

        public ProgressPayload(EventName name, long progress) {
            this.name = name;
            this.progress = progress;
        }

        /**
         * PLAYING with progress 1500 gives {"state":"playing","progress":1500}.
         */
        public JSONObject toJson() {
            try {
                return new JSONObject().put("state", name.value).put("progress", progress);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }

    public static class VisibilityPayload {
        private final VisibilityState state;

        public VisibilityPayload(VisibilityState state) {
            this.state = state;
        }

        /**
         * VISIBLE gives {"state":"visible"}; a null state throws before the try's result is
         * returned.
         */
        public JSONObject toJson() {
            try {
                return new JSONObject().put("state", state.value);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }
}

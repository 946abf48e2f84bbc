package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A command that the service app sends back, by its id, with its parameters as a JSON object.
 */
public abstract class Callback {
    protected final int commandId;
    private final HashMap<String, String> params = new HashMap<>();

    protected Callback(int commandId) {
        this.commandId = commandId;
    }

    public void parse(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, object.optString(key));
        }
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public abstract void doExec(Context context, boolean remote);
}

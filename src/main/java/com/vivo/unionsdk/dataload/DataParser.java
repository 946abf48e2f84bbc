package com.vivo.unionsdk.dataload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a server's JSON answer into ParsedData.
 */
public abstract class DataParser {
    public abstract ParsedData parseData(JSONObject json) throws JSONException;

    /**
     * Whether the answer is read whatever its result code.
     */
    public boolean ignorResultCodeCheck() {
        return false;
    }
}

/*
 * Turns the config response into a flat string map for ConfigManager. It reads a nested object,
 * then takes a string field from it that itself holds JSON text. That text is parsed, and every
 * key is copied with its value as a string into a HashMap wrapped in ParsedData. A missing field
 * or invalid inner JSON throws JSONException.
 */
package com.vivo.unionsdk.config;

import android.content.Context;

import com.vivo.unionsdk.dataload.DataParser;
import com.vivo.unionsdk.dataload.ParsedData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigParser extends DataParser {
    public ConfigParser(Context context) {
    }

    @Override
    public ParsedData parseData(JSONObject object) throws JSONException {
        JSONObject result = object.getJSONObject(ByteXorDecoder.decode(new byte[]{}, 152));
        String dataContent = result.getString(ByteStringDecoder.decode(new byte[]{}, 243));
        // A second parse is needed because the payload is JSON encoded inside a string value.
        JSONObject dataJson = new JSONObject(dataContent);
        Map<String, String> map = new HashMap<>();
        Iterator<String> iterator = dataJson.keys();

        while (iterator.hasNext()) {
            String key = iterator.next();
            // getString also accepts numbers and booleans and converts them to text.
            String value = dataJson.getString(key);
            map.put(key, value);
        }

        // An empty inner object gives an empty but non-null map, which ConfigManager still saves.
        ParsedData result2 = new ParsedData();
        result2.setData(map);
        return result2;
    }
}

/*
 * Converts a server response into an OrderDetail by reading one nested object and copying seven
 * fields from it with JsonParser. When that nested object is absent, an OrderDetail with default
 * field values is returned instead of null.
 */
package com.vivo.sdkplugin.parser;

import com.vivo.sdkplugin.model.OrderDetail;
import com.vivo.unionsdk.dataload.DataParser;
import com.vivo.unionsdk.dataload.ParsedData;
import com.vivo.unionsdk.utils.JsonParser;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONObject;

public class OrderParser extends DataParser {
    @Override
    public ParsedData parseData(JSONObject response) {
        OrderDetail detail = new OrderDetail();
        // All later reads depend on this nested object, and no field is read from the top-level
        // response.
        JSONObject data = JsonParser.getJSONObject(response, ByteXorDecoder.decode(new byte[]{}, 133));
        if (data != null) {
            detail.setCode(JsonParser.getInt(data, ByteStringDecoder.decode(new byte[]{}, 198)));
            detail.setMessage(JsonParser.getString(data, ByteStringDecoder.decode(new byte[]{}, 29)));
            detail.setType(JsonParser.getInt(data, ByteStringDecoder.decode(new byte[]{}, 109)));
            detail.setTitle(JsonParser.getString(data, ByteXorDecoder.decode(new byte[]{}, 70)));
            detail.setContent(JsonParser.getString(data, ByteStringDecoder.decode(new byte[]{}, 10)));
            detail.setCount(JsonParser.getInt(data, ByteXorDecoder.decode(new byte[]{}, 247)));
            detail.setInterval(JsonParser.getInt(data, ByteStringDecoder.decode(new byte[]{}, 152)));
        }

        return detail;
    }
}

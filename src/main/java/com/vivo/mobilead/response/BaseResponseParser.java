/*
 * Guards parsing: parse rejects a null response with error 402123, so a subclass's parseBody
 * receives only non-null objects when it is called through parse.
 */
package com.vivo.mobilead.response;

import app.codec.ByteStringDecoder;

import com.vivo.mobilead.network.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponseParser extends ParserBase {

    public Object parse(JSONObject response) throws RequestException, JSONException {

        if (response == null) {
            throw new RequestException(402123, ByteStringDecoder.decode(new byte[]{}, 36));
        }
        return parseBody(response);
    }

    public abstract Object parseBody(JSONObject response) throws RequestException, JSONException;

}

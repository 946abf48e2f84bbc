/*
 * Parses a single-ad response: it logs the raw response with its code and message, then hands the
 * data object to AdManager.parseAdData on code 1. Any other code throws a RequestException built
 * from StringTable. A null response returns null without an exception.
 */
package com.vivo.mobilead.response;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.model.AdData;
import com.vivo.mobilead.network.RequestException;
import com.vivo.mobilead.unified.base.strings.StringTable;
import com.vivo.mobilead.util.LogUtil;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个广告获取的解析
 */
public class SingleAdParser extends BaseResponseParser {

    @Override
    public Object parseBody(JSONObject response) throws RequestException, JSONException {
        AdData adData = null;
        if (response != null) {
            String dumInfo = ByteStringDecoder.decode(new byte[]{}, 207) + response;
            LogUtil.debug(ByteStringDecoder.decode(new byte[]{}, 23), dumInfo);
            int respCode = JsonParserUtil.getInt(ByteStringDecoder.decode(new byte[]{}, 6), response);
            String respMsg = JsonParserUtil.getString(ByteXorDecoder.decode(new byte[]{}, 186), response);
            String log = ByteXorDecoder.decode(new byte[]{}, 134) + respCode + ByteXorDecoder.decode(new byte[]{}, 222) + respMsg;
            LogUtil.debug(ByteStringDecoder.decode(new byte[]{}, 13), log);
            // Only code 1 yields ad data; every other code throws, with StringTable given the
            // server's message as the fallback text.
            switch (respCode) {
                case 1:
                    JSONObject dataJson = JsonParserUtil.getObject(ByteStringDecoder.decode(new byte[]{}, 88), response);
                    // A missing data object is only logged; null is still passed to parseAdData,
                    // so the result then depends on that method.
                    if (dataJson == null) {
                        LogUtil.debug(ByteStringDecoder.decode(new byte[]{}, 1), ByteStringDecoder.decode(new byte[]{}, 102));
                    } else {
                        LogUtil.debug(ByteStringDecoder.decode(new byte[]{}, 97), ByteStringDecoder.decode(new byte[]{}, 187));
                    }
                    adData = AdManager.getInstance().parseAdData(dataJson);
                    break;
                default:
                    throw new RequestException(StringTable.decodeInt(respCode), StringTable.getStringOrDefault(respCode, respMsg));
            }
        }
        return adData;
    }
}

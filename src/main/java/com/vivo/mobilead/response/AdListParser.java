/*
 * Parses an ad list response: a code of 1 turns each element of the ad array into an AdItem, and
 * any other code becomes a RequestException. A null response or a missing array throws error
 * 402121. The SDK major and minor numbers given at construction matter for only one error code,
 * where they decide whether ExitFloatManager is disabled first.
 */
package com.vivo.mobilead.response;

import com.vivo.ad.model.AdItem;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.network.RequestException;
import com.vivo.mobilead.unified.base.strings.StringTable;
import com.vivo.mobilead.unified.exitFloat.ExitFloatManager;
import com.vivo.mobilead.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListParser extends BaseResponseParser {

    private int sdkMajor;
    private int sdkMinor;

    public AdListParser(int sdkMajor, int sdkMinor) {
        this.sdkMajor = sdkMajor;
        this.sdkMinor = sdkMinor;
    }

    @Override
    public Object parseBody(JSONObject response) throws RequestException, JSONException {
        if (response != null) {
            int respCode = JsonParserUtil.getInt(ByteXorDecoder.decode(new byte[]{}, 229), response);
            String respMsg = JsonParserUtil.getString(ByteXorDecoder.decode(new byte[]{}, 145), response);
            String logInfo = ByteStringDecoder.decode(new byte[]{}, 72) + respCode + ByteStringDecoder.decode(new byte[]{}, 175) + respMsg;
            LogUtil.debug(ByteXorDecoder.decode(new byte[]{}, 171), logInfo);
            if (respCode != 1) {
                // Only code 20240401 with SDK version 5.43 disables the exit float before the
                // exception is thrown; other codes go straight to the throw.
                if (respCode == 20240401 && sdkMajor == 5 && sdkMinor == 43) {
                    ExitFloatManager.getInstance().setEnabled(false);
                }
                throw new RequestException(StringTable.decodeInt(respCode), StringTable.getStringOrDefault(respCode, respMsg));
            }
            JSONArray arrJson = JsonParserUtil.getJSONArray(ByteStringDecoder.decode(new byte[]{}, 139), response);
            List<AdItem> itemList = new ArrayList<>();
            // An empty array still returns an empty list; only an absent array falls through to
            // the 402121 error.
            if (arrJson != null) {
                for (int i = 0; i < arrJson.length(); i++) {
                    itemList.add(new AdItem(arrJson.getJSONObject(i)));
                }
                return itemList;
            }
        }
        // No response or no ad array
        throw new RequestException(402121, ByteXorDecoder.decode(new byte[]{}, 137));

    }
}

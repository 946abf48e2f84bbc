/*
 * Builds an ad network request whose parameters go through a native step before sending, and turns
 * the JSON reply into a result object. The constructor adds device info to the parameter map, and
 * getContent replaces that map with the native output and caches the body. getParams2 hands back
 * the same field, so it only holds the native output once getContent has run. parseResponse reads
 * the reply, parses it as JSON and hands it to the injected parser.
 */
package com.vivo.mobilead.network;

import android.text.TextUtils;

import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.manager.ErrorReporter;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.response.BaseResponseParser;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedRequest extends BaseRequest {
    protected HashMap<String, String> params;
    private BaseResponseParser responseParser;
    private String cachedContent = null;

    public EncryptedRequest(int method, String url, HashMap<String, String> params, ResponseListener listener, BaseResponseParser responseParser) {
        super(method, url, listener);
        this.params = params;
        this.responseParser = responseParser;
        // The request always asks for encryption; getContent later records whether the native step
        // succeeded.
        setNeedEncrypt(true);
        // A null map is replaced so the device info call below always has a map to fill.
        if (this.params == null) {
            this.params = new HashMap();
        }
        DeviceInfoParams.fillDeviceInfo(this.params);
    }

    @Override
    public Object parseResponse(NetworkResponse response) throws RequestException {
        try {
            byte[] content = new byte[0];
            try {
                // If reading fails, content stays empty, the empty string fails JSON parsing
                // below, and the caller gets code 402120.
                content = HttpUtils.readAllBytes(response.inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The charset name comes from a response header lookup; an unknown name raises
            // UnsupportedEncodingException, which ends in code 402121.
            String contentStr = new String(content, HttpUtils.findCookieValue(response.headers, ByteStringDecoder.decode(new byte[]{}, 12)));
            String decodedStr;
            JSONObject json;
            try {
                decodedStr = HttpUtils.identity(contentStr);
                json = new JSONObject(decodedStr);
                LogUtil.d(ByteXorDecoder.decode(new byte[]{}, 237), ByteXorDecoder.decode(new byte[]{}, 136) + decodedStr);
            } catch (JSONException e) {
                LogUtil.e(ByteStringDecoder.decode(new byte[]{}, 241), ByteXorDecoder.decode(new byte[]{}, 218), e);
                // A body that is not valid JSON gives code 402120, while any other failure gives
                // 402121.
                throw new RequestException(402120, ByteStringDecoder.decode(new byte[]{}, 11));
            } catch (Exception e) {
                LogUtil.e(ByteXorDecoder.decode(new byte[]{}, 68), ByteStringDecoder.decode(new byte[]{}, 228), e);
                throw new RequestException(402121, ByteXorDecoder.decode(new byte[]{}, 175));
            }
            // With no parser, a valid reply yields null instead of an error.
            return responseParser != null ? responseParser.parse(json) : null;
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(ByteStringDecoder.decode(new byte[]{}, 205), ByteStringDecoder.decode(new byte[]{}, 20), e);
        } catch (JSONException e) {
            LogUtil.e(ByteXorDecoder.decode(new byte[]{}, 112), ByteStringDecoder.decode(new byte[]{}, 252), e);
        }
        throw new RequestException(402121, ByteXorDecoder.decode(new byte[]{}, 26));
    }

    @Override
    public String getContent() {
        // The cache is tested with isEmpty, so an empty body is rebuilt on every call.
        if (TextUtils.isEmpty(cachedContent)) {
            String content = super.getContent();
            boolean b = true;
            // For method 1, the native parameters are also appended to the body, and a failure
            // there is not caught.
            if (getMethod() == 1) {
                params = NativeManager.getInstance().getParams(AdManager2.getInstance().getContext(), params, content);
                cachedContent = DeviceInfoParams.appendParams(content, params);
                LogUtil.d(ByteXorDecoder.decode(new byte[]{}, 113), ByteXorDecoder.decode(new byte[]{}, 166) + content);
            } else {
                cachedContent = content;
                try {
                    // For other methods the body is sent unchanged, and only the parameter map is
                    // replaced.
                    params = NativeManager.getInstance().getParams(AdManager2.getInstance().getContext(), params, cachedContent);
                } catch (Throwable throwable) {
                    String slotId = "";
                    String appId = "";
                    String token = "";
                    if (params != null) {
                        slotId = params.get(ByteXorDecoder.decode(new byte[]{}, 61));
                        appId = params.get(ByteStringDecoder.decode(new byte[]{}, 48));
                        token = params.get(ByteXorDecoder.decode(new byte[]{}, 29));
                    }
                    ErrorReporter.getInstance().reportException(throwable, true, slotId, appId, token);
                    VOpenLog.w(ByteXorDecoder.decode(new byte[]{}, 83), ByteStringDecoder.decode(new byte[]{}, 61) + throwable.getMessage());
                    // The values from the three keys go into the error report, and the request is
                    // marked as not encrypted.
                    b = false;
                }
            }
            setEncryptSucceeded(b);
        }
        return cachedContent;
    }

    @Override
    public Map<String, String> getParams2() {
        return params;
    }
}

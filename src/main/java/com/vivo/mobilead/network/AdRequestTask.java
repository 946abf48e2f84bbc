/*
 * Builds one ad request from the caller's placement arguments plus device, configuration and app
 * state, then runs it when invoked as a Callable. The constructor does all the work of filling a
 * parameter map, choosing extra entries by ad type, and wraps the map with a parser for the given
 * ad type in an EncryptedRequest. call() hands that request to an HttpRequester and reports the
 * outcome to the optional listener as well as returning it. Because the map is built in the
 * constructor, state read from the managers is fixed at construction time, not when call() runs.
 */
package com.vivo.mobilead.network;

import android.content.Context;
import android.text.TextUtils;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import com.vivo.ad.settings.WifiUtils;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.DeviceInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.DeviceInfoManager;
import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.model.UrlConstants;
import com.vivo.mobilead.response.AdListParser;
import com.vivo.mobilead.util.AdComponentInfoUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.ConfigManager;
import com.vivo.mobilead.util.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class AdRequestTask implements Callable<List<AdItem>> {
    /**
     * Fully built in the constructor and only read by call(), so one task holds one fixed request.
     */
    private EncryptedRequest request;
    /**
     * May be null; call() checks it before each callback and still returns the result either way.
     */
    private AdRequestListener listener;

    public AdRequestTask(String positionId, String accessKey, int adType, int expectedWidth, int adCount
            , int width, int POSId, String positionKey, Map<String, String> reqParams
            , HashMap<String, String> usageScenario, AdRequestListener reqListener, int downloadNum
            , int pageNum, String protocolVersion, String dsp, int orderId, int isRequestReservation) {
        this.listener = reqListener;
        AdComponentInfoUtils.validateAdType(adType);
        HashMap<String, String> params = new HashMap<>();
        // The position id is written first, so any key added later, including one from reqParams,
        // replaces it if the keys coincide.
        params.put(ByteStringDecoder.decode(new byte[]{}, 161), positionId);
        if (reqParams != null) {
            // Caller extras go in early, so every entry put after this line wins over a reqParams
            // entry with the same key.
            params.putAll(reqParams);
        }
        // A pageNum of -1 means no page entry is sent; any other value, 0 included, is sent as
        // text.
        if(pageNum != -1) {
            params.put(ByteXorDecoder.decode(new byte[]{},102), String.valueOf(pageNum));
        }
        if(!TextUtils.isEmpty(dsp)){
            params.put(ByteStringDecoder.decode(new byte[]{}, 27), dsp);
        }
        // An orderId of 0 is left out, while isRequestReservation below is always sent, even when
        // 0.
        if(orderId != 0){
            params.put(ByteXorDecoder.decode(new byte[]{},165), String
                    .valueOf(orderId));
        }
        params.put(ByteStringDecoder.decode(new byte[]{},221), String
                .valueOf(isRequestReservation));
        // A null or empty accessKey becomes the empty string, so the key entry below is always
        // present.
        String key = TextUtils.isEmpty(accessKey) ? "" : accessKey;
        // Only one of these branches adds its entry: type 5 sends downloadNum, 4 sends
        // expectedWidth, 2 sends a stored count (1 when the setting is absent) plus a fixed value,
        // and every other type sends a sequence value.
        switch (adType){
            case 5:
                params.put(ByteXorDecoder.decode(new byte[]{}, 22), String
                        .valueOf(downloadNum));
                break;
            case 4:
                params.put(ByteStringDecoder.decode(new byte[]{},182), String
                        .valueOf(expectedWidth));
                break;
            case 2:
                int interNum=SettingsManager.getInstance().getInt(ByteStringDecoder.decode(new byte[]{},227),1);
                params.put(ByteStringDecoder.decode(new byte[]{},236), String
                        .valueOf(interNum));
                params.put(ByteXorDecoder.decode(new byte[]{},85), ByteStringDecoder.decode(new byte[]
                        {},74));
                break;
            default:
                params.put(ByteStringDecoder.decode(new byte[]{},37), String
                        .valueOf(AdComponentInfoUtils.getSequence()));
        }

        // This sequence entry is added for every ad type, so the default branch calls
        // getSequence() a second time.
        params.put(ByteXorDecoder.decode(new byte[]{},95), String
                .valueOf(AdComponentInfoUtils.getSequence()));
        params.put(ByteXorDecoder.decode(new byte[]{},99), String.valueOf(adCount));

        params.put(ByteXorDecoder.decode(new byte[]{},181), key);
        // The scenario map is turned into JSON and then Base64; the entry is skipped when the JSON
        // text is empty.
        String s = HttpUtils.mapToJson(usageScenario);
        if (!TextUtils.isEmpty(s)) {
            s = HttpUtils.base64Encode(s);
            params.put(ByteStringDecoder.decode(new byte[]{},211), s);
        }
        String ua = ConfigManager.getInstance().getUserAgent();
        params.put(ByteStringDecoder.decode(new byte[]{}, 70), ua);

        if (SystemUtils.isVivoPhone() && ConfigManager.getInstance().isSupported()) {
            String adTypeParam = AdTypeUtils.getInstance().getAdTypeParam(adType);
            params.put(ByteXorDecoder.decode(new byte[]{},221), adTypeParam);
        }
        // Without an application context, screen width, height and network info are all left out.
        Context appContext = AdManager.getInstance().getContext();
        if (appContext != null) {
            DeviceInfo deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo(appContext);
            if (deviceInfo != null) {
                int width2 = deviceInfo.getWidth();
                int height = deviceInfo.getHeight();
                params.put(ByteXorDecoder.decode(new byte[]{},229), String.valueOf(width2));
                params.put(ByteStringDecoder.decode(new byte[]{},249), String.valueOf(height));
            }
            if (SystemUtils.isVivoPhone()) {
                String network = WifiUtils.getInfo(appContext);
                params.put(ByteStringDecoder.decode(new byte[]{},213), network);
            }
        }

        // The width argument is only sent for type 5 with exactly two ads, for example adCount 2
        // and adType 5, and is ignored otherwise.
        if(2 == adCount && 5 == adType){
            params.put(ByteStringDecoder.decode(new byte[]{},10), String.valueOf(width));
        }

        String appId = AdManager.getInstance().getAppId();
        params.put(ByteXorDecoder.decode(new byte[]{},177), appId);
        params.put(ByteStringDecoder.decode(new byte[]{},16), String.valueOf(POSId));
        String size = DisplayUtils.getScreenSize();
        params.put(ByteStringDecoder.decode(new byte[]{},102), size);
        // String.valueOf on a null String yields the text "null", so this entry is never absent.
        params.put(ByteStringDecoder.decode(new byte[]{},129), String.valueOf(positionKey));
        params.put(ByteXorDecoder.decode(new byte[]{},93), String
                .valueOf(SettingsManager.getInstance().getVersion()));
        // The parser receives the same adType and downloadNum that chose the entries above, so a
        // response is read under the same settings as its request.
        this.request = new EncryptedRequest(2, UrlConstants.AD_REQUEST_URL, params, null, new AdListParser
                (adType,downloadNum));
    }

    @Override
    public List<AdItem> call() throws Exception {
        HttpRequester requester = new HttpRequester(request);
        try {
            List<AdItem> adItems = (List<AdItem>) requester.send();
            if (listener != null) {
                listener.onSuccess(adItems);
            }
            return adItems;
        } catch (RequestException e) {
            if (listener != null) {
                listener.onError(e.getErrorCode(), e.getErrorMessage());
            }
            return null;
        }
    }
}

/*
 * Asks the server whether a channel is enabled for an app and turns the reply into an int code for
 * ChannelInfoManager.ResultCallback. requestConfig builds the request parameters, a DataParser and
 * a DataLoadCallback, and passes all of them to ReportClient.request. The parser's
 * ChannelConfigData is the ParsedData that onDataLoadSucceeded later receives.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.dataload.DataLoadCallback;
import com.vivo.unionsdk.dataload.DataParser;
import com.vivo.unionsdk.dataload.ErrorInfo;
import com.vivo.unionsdk.dataload.ParsedData;
import com.vivo.unionsdk.dataload.ReportClient;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONObject;

public class ConfigRequester {

    /**
     * 请求远程渠道配置。
     * 结果码：1 开启，0 关闭，-1 请求失败，-2 服务端返回错误。
     * @param appId appId
     * @param channelId 获取的渠道号
     * @param callback 请求结果回调
     */
    public static void requestConfig(String appId, String channelId,
                                     final ChannelInfoManager.ResultCallback callback) {

        // Two parameters, the channel id and the app id, each under its own key.
        HashMap<String, String> params = new HashMap<>();
        params.put(ByteXorDecoder.decode(new byte[]{}, 86), channelId);
        params.put(ByteStringDecoder.decode(new byte[]{}, 82), appId);

        DataLoadCallback callback2 = new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(ParsedData parsedData) {
                // The cast holds only because the parser below is the one passed with this
                // request; a different parser would make it throw ClassCastException.
                ChannelConfigData configData = (ChannelConfigData) parsedData;
                if (configData.isSuccess()) {
                    // For example, a successful reply with the enabled flag true gives onResult(1,
                    // message), and with it false gives onResult(0, message).
                    int judge = configData.isEnabled() ? 1 : 0;
                    callback.onResult(judge, configData.getMessage());
                } else {
                    // The server answered but reported failure, so -2 is sent along with the
                    // server's message.
                    callback.onResult(-2, configData.getMessage());
                }
            }

            @Override
            public void onDataLoadFailed(ErrorInfo errorInfo) {
                // A null errorInfo or error code 0 counts as a failed request (-1), while any
                // nonzero code counts as a server error (-2); neither case has a message.
                if (errorInfo == null || errorInfo.getCode() == 0) {
                    callback.onResult(-1, null);
                } else {
                    callback.onResult(-2, null);
                }
            }
        };

        DataParser parser = new DataParser() {
            @Override
            public ParsedData parseData(JSONObject json) {
                ChannelConfigData configData = new ChannelConfigData();
                // Reads the code, message and enabled flag from the top level of the reply JSON
                // through JsonParser.
                configData.setCode(JsonParser.getInt(json, ByteXorDecoder.decode(new byte[]{}, 235)));
                configData.setMessage(JsonParser.getString(json, ByteStringDecoder.decode(new byte[]{}, 165)));
                configData.setEnabled(JsonParser.getBoolean(json, ByteXorDecoder.decode(new byte[]{}, 44)));
                return configData;
            }
        };
        ReportClient.request(ByteStringDecoder.decode(new byte[]{}, 2), params, callback2, parser);
    }
}

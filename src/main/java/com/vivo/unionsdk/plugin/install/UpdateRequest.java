/*
 * Asks the server whether a newer plugin exists and hands the answer to the caller only when it
 * should be acted on. requestUpdate fills a parameter map with device, OS, network and SDK data,
 * plus the version code of the locally stored update info. It gives that map, a parser and a load
 * callback to ReportClient. The parser turns the JSON reply into a PluginInfo. The callback then
 * drops the result if the local version is at least as new, if the plugin name is marked skipped,
 * or if the server flagged it unavailable.
 */
package com.vivo.unionsdk.plugin.install;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.dataload.DataLoadCallback;
import com.vivo.unionsdk.dataload.DataParser;
import com.vivo.unionsdk.dataload.ErrorInfo;
import com.vivo.unionsdk.dataload.ParsedData;
import com.vivo.unionsdk.dataload.ReportClient;
import com.vivo.unionsdk.device.DeviceReportParams;
import com.vivo.unionsdk.plugin.update.PluginManager;
import com.vivo.unionsdk.plugin.update.UpdateInfo;
import com.vivo.unionsdk.plugin.update.check.model.PluginInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONObject;

public class UpdateRequest {

    /**
     * onResult is called only from onDataLoadSucceeded, and only after all three checks pass; a
     * failed request or a rejected result produces no call at all.
     */
    public interface ResultCallback {
        void onResult(PluginInfo pluginInfo);
    }

    public static void requestUpdate(final Context context, final ResultCallback callback) {
        final HashMap<String, String> params = new HashMap<String, String>();
        String uuid = DeviceReportParams.getInstance(context).getUuid();
        params.put(ByteStringDecoder.decode(new byte[] { }, 181), uuid);
        String devModel = Device.getProductName();
        params.put(ByteStringDecoder.decode(new byte[] { }, 197), devModel);
        params.put(ByteXorDecoder.decode(new byte[] { }, 70), ByteStringDecoder.decode(new byte[] { }, 226));
        String osVersion = Build.VERSION.RELEASE;
        params.put(ByteStringDecoder.decode(new byte[] { }, 162), osVersion);
        String apiVersion = String.valueOf(Build.VERSION.SDK_INT);
        params.put(ByteStringDecoder.decode(new byte[] { }, 157), apiVersion);
        String netType = NetworkUnit.getConnectionType(context);
        params.put(ByteStringDecoder.decode(new byte[] { }, 39), netType);
        // The SDK version is a fixed number sent as its decimal string, "4771".
        String sdkVersion = String.valueOf(4771);
        params.put(ByteStringDecoder.decode(new byte[] { }, 125), sdkVersion);

        final UpdateInfo currentUpdateInfo = PluginManager.getInstance(context).getUpdateInfo();
        // With no stored update info this sends "0", so the server sees the device as having no
        // plugin version yet.
        String currentVersionCode = String.valueOf(currentUpdateInfo != null ? currentUpdateInfo.versionCode : 0);
        params.put(ByteXorDecoder.decode(new byte[] { }, 110), currentVersionCode);

        DataLoadCallback dataLoadCallback = new DataLoadCallback() {

            @Override
            public void onDataLoadSucceeded(ParsedData parsedData) {
                PluginInfo pluginInfo = (PluginInfo) parsedData;
                // 当前版本不低于服务端版本时无需更新
                if (currentUpdateInfo != null && currentUpdateInfo.versionCode >= pluginInfo.versionCode) {
                    LOG.d(ByteStringDecoder.decode(new byte[] { }, 11), ByteXorDecoder.decode(new byte[] { }, 97));
                    return;
                }

                // The skip list is looked up by plugin name, so a skipped name is ignored whatever
                // its version.
                if (PluginManager.getInstance(context).isSkipped(pluginInfo.name)) {
                    LOG.d(ByteStringDecoder.decode(new byte[] { }, 144), ByteXorDecoder.decode(new byte[] { }, 153) + pluginInfo.name);
                    return;
                }

                if (pluginInfo.available) {
                    callback.onResult(pluginInfo);
                } else {
                    LOG.d(ByteStringDecoder.decode(new byte[] { }, 174), ByteStringDecoder.decode(new byte[] { }, 236));
                }
            }

            @Override
            public void onDataLoadFailed(ErrorInfo errorInfo) {
                // A failure is only logged, and the caller's callback is never told about it.
                LOG.e(ByteStringDecoder.decode(new byte[] { }, 149), ByteStringDecoder.decode(new byte[] { }, 95));
            }
        };

        DataParser dataParser = new DataParser() {
            @Override
            public ParsedData parseData(JSONObject json) {
                PluginInfo pluginInfo = new PluginInfo();
                if (json == null) {
                    // A null body gives an unavailable PluginInfo rather than null, so the success
                    // path rejects it through its checks instead of dereferencing null.
                    pluginInfo.available = false;
                    return pluginInfo;
                }
                pluginInfo.available = JsonParser.getBoolean(json, ByteStringDecoder.decode(new byte[] { }, 62));
                pluginInfo.name = JsonParser.getString(json, ByteXorDecoder.decode(new byte[] { }, 91));
                pluginInfo.versionCode = JsonParser.getInt(json, ByteXorDecoder.decode(new byte[] { }, 129));
                pluginInfo.url = JsonParser.getString(json, ByteStringDecoder.decode(new byte[] { }, 199));
                JsonParser.getLong(json, ByteStringDecoder.decode(new byte[] { }, 245));
                pluginInfo.checksum = JsonParser.getString(json, ByteXorDecoder.decode(new byte[] { }, 239));
                return pluginInfo;
            }
        };
        ReportClient.request(ByteXorDecoder.decode(new byte[] { }, 104), params, dataLoadCallback, dataParser);
    }
}

/*
 * Starts a plugin update check and, when the server reports a usable plugin, downloads and
 * installs it, but only while Wi-Fi is connected. checkUpdate passes a callback to UpdateRequest,
 * and that callback decides whether to call download. Both download and the automatic path end in
 * PluginInstaller.downloadAndInstall.
 */
package com.vivo.unionsdk.plugin.update.check;

import android.content.Context;

import com.vivo.unionsdk.plugin.install.PluginInstaller;
import com.vivo.unionsdk.plugin.install.UpdateRequest;
import com.vivo.unionsdk.plugin.update.check.model.PluginInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class UpdateChecker {
    public static void download(Context context, PluginInfo pluginInfo) {
        performDownload(context, pluginInfo);
    }

    public static void checkUpdate(final Context context) {
        UpdateRequest.requestUpdate(context, new UpdateRequest.ResultCallback() {
            @Override
            public void onResult(PluginInfo pluginInfo) {
                // A null result is logged and nothing is downloaded.
                if (pluginInfo == null) {
                    LOG.d(ByteStringDecoder.decode(new byte[] { }, 226), ByteStringDecoder.decode(new byte[] { }, 28));
                    return;
                }
                LOG.d(ByteStringDecoder.decode(new byte[] { }, 111), ByteXorDecoder.decode(new byte[] { }, 171) + pluginInfo.name);

                // 仅在 Wi-Fi 连接时自动下载
                boolean isWifiConnected = NetworkUnit.isWifiConnected(context);
                // Without Wi-Fi the result is dropped with no log and is not kept, so the update
                // waits for a later checkUpdate call.
                if (isWifiConnected) {
                    LOG.d(ByteXorDecoder.decode(new byte[] { }, 54), ByteStringDecoder.decode(new byte[] { }, 80));
                    download(context, pluginInfo);
                }
            }
        });
    }

    /**
     * Both entry points funnel into this single call to the installer.
     */
    private static void performDownload(Context context, PluginInfo pluginInfo) {
        PluginInstaller.downloadAndInstall(context, pluginInfo);
    }
}

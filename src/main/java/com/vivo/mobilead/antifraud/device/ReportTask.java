/*
 * Sends one device id request. It refreshes the Request's id and app id from its sources, builds
 * an HTTP request factory from the app id, key and secret, and posts the id bytes, with the
 * Request's callback receiving the reply.
 */
package com.vivo.mobilead.antifraud.device;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.net.HttpRequestFactory;
import com.vivo.mobilead.antifraud.net.RequestSender;
import com.vivo.mobilead.antifraud.task.DelayedTask;

import app.codec.ByteStringDecoder;

final class ReportTask extends DelayedTask {

    private DeviceIdProvider.Request config;

    public ReportTask(DeviceIdProvider.Request config, boolean taskEnable, int nextRetry, boolean autoRetry, long period, boolean highPriority) {
        super(taskEnable, nextRetry, false, 0L, false);
        this.config = config;
    }

    @Override
    public final void run() {
        try {
            // Without a source the previous id stays; if it was never set, contains below throws,
            // the exception is swallowed and nothing is sent.
            if (DeviceIdProvider.Request.getIdSource(config) != null) {
                DeviceIdProvider.Request.setDeviceId(config, DeviceIdProvider.Request.getIdSource(config).getDeviceId());
            }
            if (DeviceIdProvider.Request.getAppInfo(config) != null) {
                DeviceIdProvider.Request.setAppId(config, DeviceIdProvider.Request.getAppInfo(config).getAppId());
            }
            HttpRequestFactory httpRequestFactory = HttpRequestFactory.create(DeviceIdProvider.Request.getAppId(config),
                    VivoAntiFraud.option.getAppKey(), VivoAntiFraud.option.getAppSecret());
            // Whether the id contains the marker string is passed to send as its second argument,
            // and the bytes use a fixed charset.
            boolean hasMarker = DeviceIdProvider.Request.getDeviceId(config).contains(ByteStringDecoder.decode(new byte[]{}, 176));
            new RequestSender().using(httpRequestFactory)
                    .send(DeviceIdProvider.Request.getDeviceId(config).
                                    getBytes(ByteStringDecoder.decode(new byte[]{}, 224)), hasMarker
                            , null, config.callback);
        } catch (Exception ignored) {
        }
    }
}

/*
 * Holds the SDK start-up context and decides whether a feature may be used. init stores the
 * application context, app id and config. start marks the coordinator as started, initializes
 * ClientManager and reports a stats event. shouldAllow reads a stored channel flag and then passes
 * the result through resolveEnabled, which can fall back to the started flag.
 */
package com.vivo.unionsdk.account;

import android.content.Context;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.client.loader.ClientManager;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class SdkCoordinator {
    public static class Holder {
        public static SdkCoordinator instance = new SdkCoordinator();
    }

    private Context context;
    private VivoConfigInfo config;
    private String appId;
    private boolean started = false;

    private SdkCoordinator() {
    }

    public void init(Context context, String appId, VivoConfigInfo config) {
        // init must run before start, because start dereferences this context.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.config = config;
    }

    public void start() {
        started = true;
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 183), ByteStringDecoder.decode(new byte[]{}, 125));
        ClientManager.getInstance().initClient(context, appId, config);

        final HashMap<String, String> params = new HashMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, 57), ByteStringDecoder.decode(new byte[]{}, 150));
        StatsReporter.reportWithParams(params, context, 1, context.getPackageName(), null);
    }

    /**
     * 非vivo手机且未启用时返回是否已调用过start，否则返回传入值
     */
    public boolean resolveEnabled(boolean enabled) {
        // When isVivoMobile is false, a false input becomes the started flag, so it is false
        // before start and true after it; a true input, or any input when isVivoMobile is true,
        // passes through unchanged.
        if (!Helpers.isVivoMobile() && !enabled) {
            return started;
        } else {
            return enabled;
        }
    }

    /**
     * 是否允许使用
     */
    public boolean shouldAllow(Context ctx, int minVersion) {
        boolean enable;
        // The two device kinds read different keys: one value is used as stored, the other is
        // negated.
        if (Helpers.isVivoMobile()) {
            enable = ChannelStore.getInstance(ctx).getBoolean(ByteStringDecoder.decode(new byte[]{}, 53));
        } else {
            enable = !ChannelStore.getInstance(ctx).getBoolean(ByteXorDecoder.decode(new byte[]{}, 110));
        }
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 118), ByteStringDecoder.decode(new byte[]{}, 60) + Helpers.isVivoMobile() + ByteXorDecoder.decode(new byte[]{}, 30) + enable);
        // minVersion 2 forces false before resolveEnabled, so the result is false when
        // isVivoMobile is true and the started flag otherwise.
        if (minVersion == 2) {
            enable = false;
        }
        return getInstance().resolveEnabled(enable);
    }

    public static SdkCoordinator getInstance() {
        return Holder.instance;
    }
}

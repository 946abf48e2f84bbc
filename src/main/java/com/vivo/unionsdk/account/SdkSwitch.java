/*
 * Holds process-wide switch state (enabled flag, level, retry count) and drives startup reporting.
 * reportStartup forces enabled on and sends one of two StatsReporter events depending on whether
 * SdkCoordinator allows the current level. When it does not allow it, VivoUnionManager is asked to
 * refresh. Last comes init, which requests a config refresh whose listener stores a
 * product-availability flag in ChannelStore, and may start an update check. setEnabledAndLevel and
 * setRetryCount feed the level and retry count that the disallowed report uses.
 */
package com.vivo.unionsdk.account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.plugin.update.check.UpdateChecker;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class SdkSwitch {
    /**
     * Starts true and is forced true again by reportStartup.
     */
    private boolean enabled = true;
    /**
     * Sent in the disallowed startup report; changed only while disabled.
     */
    private int retryCount = 1;

    /**
     * Once set to -1 it stays -1, since setEnabledAndLevel skips the level update from then on.
     */
    private int level = 1;

    public static SdkSwitch getInstance() {
        return InstanceHolder.instance;
    }


    private void registerProductCheck(final Context context) {
        // The config key differs by Helpers.isVivoMobile(), and the same key names the flag saved
        // in ChannelStore.
        final String configKey = Helpers.isVivoMobile() ?
                ByteXorDecoder.decode(new byte[]{}, 0xC5) : ByteStringDecoder.decode(new byte[]{}, 0xE4);

        ConfigManager.getInstance().refresh(context.getPackageName(), new ConfigManager.UpdateListener() {

            @Override
            public void onUpdated() {
                String products = ConfigManager.getInstance().getString(configKey, "");
                // True only for a non-empty product list containing either a fixed token or this
                // device's product name; an absent key gives "" and false.
                boolean available = !TextUtils.isEmpty(products) && (products.contains(ByteXorDecoder.decode(new byte[]{}, 0x1D)) || products.contains(Device.getProductName()));
                ChannelStore.getInstance(context).putBoolean(configKey, available);
            }
        });
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabledAndLevel(boolean enabled, int level) {
        this.enabled = enabled;
        // Example: level 1, call (true, -1) sets -1; a later (true, 3) leaves -1 while still
        // updating enabled.
        if (this.level != -1) {
            this.level = level;
        }
    }

    public void init(Context context) {
        if (context == null) {
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 0x12), ByteXorDecoder.decode(new byte[]{}, 0xF9));
            return;
        }
        registerProductCheck(context);
        // A missing key falls back to the decoded default, and the feature counts as supported
        // only on an exact match.
        boolean isUpdateSupported = TextUtils.equals(ConfigManager.getInstance().getString(ByteXorDecoder.decode(new byte[]{}, 0xAB), ByteStringDecoder.decode(new byte[]{}, 0xEB)), ByteStringDecoder.decode(new byte[]{}, 0x66));
        // 23 is both the default string and the fallback passed to Helpers.stringToInt.
        int targetSdk = Helpers.stringToInt(ConfigManager.getInstance().getString(ByteXorDecoder.decode(new byte[]{}, 0x2E), String.valueOf(23)), 23);
        // All four conditions must hold, so the update check never starts when
        // Helpers.isVivoMobile() is true.
        if (Helpers.isThirdApp() && isUpdateSupported && Build.VERSION.SDK_INT >= targetSdk && !Helpers.isVivoMobile()) {
            UpdateChecker.checkUpdate(context);
        }
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 0xEC), ByteXorDecoder.decode(new byte[]{}, 0xBA) + Helpers.isVivoMobile());
    }

    public void reportStartup(Context context) {
        // Setting enabled first means setRetryCount calls are ignored until the switch is disabled
        // again.
        enabled = true;
        Context appContext = context.getApplicationContext();
        // The allowed branch reports with level 1, the application context and a timestamp; the
        // other uses this.level and the retry count.
        if (SdkCoordinator.getInstance().shouldAllow(context, this.level)) {
            HashMap<String, String> params = new HashMap<>();
            String now = String.valueOf(System.currentTimeMillis());
            params.put(ByteXorDecoder.decode(new byte[]{}, 0x29), now);
            params.put(ByteXorDecoder.decode(new byte[]{}, 0xE9), ByteStringDecoder.decode(new byte[]{}, 0x2B));
            params.put(ByteStringDecoder.decode(new byte[]{}, 0x55), ByteXorDecoder.decode(new byte[]{}, 0x87));
            StatsReporter.reportWithParams(params, appContext, 1, appContext.getPackageName(), null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(ByteXorDecoder.decode(new byte[]{}, 0x32), ByteStringDecoder.decode(new byte[]{}, 0x72));
            String retryResion = String.valueOf(this.retryCount);
            params.put(ByteStringDecoder.decode(new byte[]{}, 0x4A), retryResion);
            StatsReporter.reportWithParams(params, context, this.level, context.getPackageName(), null);
        }

        // shouldAllow is evaluated a second time here, and the refresh happens only when it does
        // not allow the level.
        if (!SdkCoordinator.getInstance().shouldAllow(context, this.level)) {
            VivoUnionManager.getInstance().refreshState();
        }

        LOG.d(ByteStringDecoder.decode(new byte[]{}, 0x6E), ByteXorDecoder.decode(new byte[]{}, 0xFE));
        // init runs after the report, so the config refresh and update check follow the startup
        // event.
        init(context);
    }


    public void setRetryCount(int reason) {
        // Calls while enabled are ignored, keeping the earlier count.
        if (enabled) {
            return;
        }

        this.retryCount = reason;
    }

    public static class InstanceHolder {
        public static final SdkSwitch instance = new SdkSwitch();
    }
}

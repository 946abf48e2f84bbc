/*
 * init keeps the application context in ContextHolder, the options in the static option field and
 * the callback. It then reads a device id through DeviceIdSourceFactory, gives that id and the app
 * id to DeviceIdManager, and starts DeviceIdProvider's task. Until init runs, option,
 * ContextHolder.context and getServerIdCallback() are null, so code that reads them must come
 * after it. VivoOption holds the app's credentials and switches in final fields.
 */
package com.vivo.mobilead.antifraud;

import android.content.Context;

import com.vivo.mobilead.antifraud.device.DeviceIdManager;
import com.vivo.mobilead.antifraud.device.DeviceIdProvider;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdSourceFactory;
import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.util.Set;

/**
 * The anti-fraud module's entry: it keeps the app's options, opens the device's id stores and asks
 * the anti-fraud server for the device id, which it hands to the callback.
 */
public class VivoAntiFraud {
    /**
     * Null until init sets it.
     */
    public static VivoOption option;
    /**
     * The callback passed to init, handed out by getServerIdCallback().
     */
    private static IDeviceIdCallback serverIdCallback;

    public interface IDeviceIdCallback {
        void onSuccess(String id);

        void onError(int code);
    }

    public static IDeviceIdCallback getServerIdCallback() {
        return serverIdCallback;
    }

    /**
     * vivoOption must not be null, because getAppId() is called on it after option and the
     * callback are already stored.
     */
    public static void init(Context context, VivoOption vivoOption, IDeviceIdCallback callback) {
        // The application context is stored instead of the caller's, so a static field never holds
        // an Activity.
        ContextHolder.context = context.getApplicationContext();
        option = vivoOption;
        serverIdCallback = callback;
        DeviceIdManager.getInstance().init(new DeviceIdSourceFactory(context).getDeviceId(), vivoOption.getAppId());
        // Started last, once the context, the option and DeviceIdManager are all set.
        DeviceIdProvider.getInstance().startTask();
    }

    public static class VivoOption {
        private final String appId;
        private final String appKey;
        private final String appSecret;
        private final String clientId;
        private final String clientTag;
        private final boolean serverIdEnabled;
        private final boolean forceRefresh;
        /**
         * The set is stored as passed, so later changes the caller makes to it show through here.
         */
        private final Set<String> blockedItems;

        public VivoOption(String appId, String appKey, String appSecret, String clientId, String clientTag,
                          boolean serverIdEnabled, boolean forceRefresh, Set<String> blockedItems) {
            this.appId = appId;
            this.appKey = appKey;
            this.appSecret = appSecret;
            this.clientId = clientId;
            this.clientTag = clientTag;
            this.serverIdEnabled = serverIdEnabled;
            this.forceRefresh = forceRefresh;
            this.blockedItems = blockedItems;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getClientId() {
            return clientId;
        }

        public String getClientTag() {
            return clientTag;
        }

        public boolean isServerIdEnabled() {
            return serverIdEnabled;
        }

        public boolean isForceRefresh() {
            return forceRefresh;
        }

        public Set<String> getBlockedItems() {
            return blockedItems;
        }
    }
}

/*
 * Builds the parameter map for a device report and sends it through ReportClient. report calls
 * fillParams, which adds product, uuid, time, version, type, app and optional channel entries,
 * then hands the same map to fillDeviceIds, which adds device identifiers only when its gates
 * allow. The singleton from getInstance holds the application context, a persisted uuid and a
 * Handler bound to its own background HandlerThread, which getHandler exposes. Map keys and
 * several values come from ByteStringDecoder and ByteXorDecoder calls.
 */
package com.vivo.unionsdk.device;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.PluginManager;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.account.SdkSwitch;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.dataload.ReportClient;
import com.vivo.unionsdk.config.DeviceIdInfoImpl;
import com.vivo.unionsdk.config.SharedPrefsReader;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class DeviceReportParams {
    /**
     * Cached report id, filled lazily by getUuid from ChannelStore or from a new random UUID.
     */
    private String uuid;
    private Handler handler;
    private Context context;
    // Values of the checked parameter for which no device ids are added
    private static final List<String> blockedValues = new ArrayList<String>() {{
        add(ByteStringDecoder.decode(new byte[]{}, 247));
        add(ByteXorDecoder.decode(new byte[]{}, 179));
        add(ByteXorDecoder.decode(new byte[]{}, 228));
        add(ByteStringDecoder.decode(new byte[]{}, 210));
        add(ByteXorDecoder.decode(new byte[]{}, 105));
        add(ByteStringDecoder.decode(new byte[]{}, 194));
        add(ByteXorDecoder.decode(new byte[]{}, 227));
        add(ByteStringDecoder.decode(new byte[]{}, 136));
        add(ByteXorDecoder.decode(new byte[]{}, 42));
        add(ByteStringDecoder.decode(new byte[]{}, 5));
        add(ByteXorDecoder.decode(new byte[]{}, 239));
        add(ByteStringDecoder.decode(new byte[]{}, 134));
    }};

    private static DeviceReportParams instance;

    /**
     * The HandlerThread is started before the Handler is built because getLooper on a thread that
     * was never started returns null.
     */
    private DeviceReportParams(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread(ByteXorDecoder.decode(new byte[]{}, 180));
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * Synchronized so concurrent first calls create one instance. Only the first caller's context
     * is kept, and it is reduced to the application context so the singleton does not keep an
     * Activity or Service alive.
     */
    public synchronized static DeviceReportParams getInstance(Context context) {
        {
            if (instance == null) {
                {
                    instance = new DeviceReportParams(context.getApplicationContext());
                }
            }
            return instance;
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Fills params in place and then sends them. Type 0 selects one request target and every other
     * type selects the second one; type is also written into the map as text.
     */
    public static void report(HashMap<String, String> params, Context context, int type, String packageName, String appName, String appPackage, boolean includeChannel) {
        fillParams(params, context, type, packageName, appName, appPackage, includeChannel);
        ReportClient.request(type == 0 ? ByteStringDecoder.decode(new byte[]{}, 97) : ByteStringDecoder.decode(new byte[]{}, 197), params, null, null);
    }

    public String getUuid() {
        // Three-level lookup: the in-memory value, then the value held by ChannelStore, and only
        // if both are empty a new random UUID. The new UUID is saved back so later runs reuse the
        // same id.
        if (TextUtils.isEmpty(this.uuid) && TextUtils.isEmpty(this.uuid = ChannelStore.getInstance(this.context).getUuid())) {
            this.uuid = UUID.randomUUID().toString();
            ChannelStore.getInstance(this.context).saveUuid(this.uuid);
        }

        return this.uuid;
    }

    private static void fillParams(HashMap<String, String> params, Context context, int type, String packageName, String appName, String appPackage, boolean includeChannel) {
        if (params == null) {
            params = new HashMap();
        }

        // When no appName is given, the plugin registered for packageName supplies both its
        // display name and its package. Without such a plugin, only appName falls back to the host
        // package, and appPackage keeps the caller's value.
        if (TextUtils.isEmpty(appName)) {
            PluginInfo pluginInfo = PluginManager.getInstance().findByPackage(packageName);
            if (pluginInfo != null) {
                appName = pluginInfo.getDisplayName();
                appPackage = pluginInfo.getPackageName();
            } else {
                appName = PluginManager.getInstance().getHostPackage();
            }
        }

        String productName = Device.getProductName();
        params.put(ByteStringDecoder.decode(new byte[]{}, 245), productName);
        // getInstance may create the singleton at this point, so the uuid stays stable from one
        // report to the next.
        String deviceUuid = getInstance(context).getUuid();
        params.put(ByteXorDecoder.decode(new byte[]{}, 186), deviceUuid);
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put(ByteStringDecoder.decode(new byte[]{}, 127), timestamp);
        String dateKey = ByteXorDecoder.decode(new byte[]{}, 75);

        // Formatting the Date is guarded. A failure is only logged, the date entry is left out,
        // and the rest of the map is still built.
        try {
            params.put(dateKey, String.valueOf(new Date(System.currentTimeMillis())));
        } catch (Throwable e) {
            String str = e.toString();
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 241), str);
        }

        String packageVersion = Helpers.formatPackageVersion(context);
        params.put(ByteStringDecoder.decode(new byte[]{}, 33), packageVersion);
        String typeValue = String.valueOf(type);
        params.put(ByteXorDecoder.decode(new byte[]{}, 165), typeValue);
        params.put(ByteXorDecoder.decode(new byte[]{}, 147), packageName);
        params.put(ByteStringDecoder.decode(new byte[]{}, 152), ByteXorDecoder.decode(new byte[]{}, 174));
        params.put(ByteXorDecoder.decode(new byte[]{}, 55), appName);
        params.put(ByteStringDecoder.decode(new byte[]{}, 160), appPackage);
        // The app version code entry is added only while SdkSwitch reports that it is enabled.
        if (SdkSwitch.getInstance().isEnabled()) {
            String appVersionCode = "" + Helpers.getAppVersionCode(context, ByteXorDecoder.decode(new byte[]{}, 26));
            params.put(ByteStringDecoder.decode(new byte[]{}, 240), appVersionCode);
        }

        String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
        params.put(ByteStringDecoder.decode(new byte[]{}, 6), sdkInt);
        String dynamicVersion = ByteStringDecoder.decode(new byte[]{}, 104) + DynamicClientManager.getInstance().getVersion();
        params.put(ByteXorDecoder.decode(new byte[]{}, 11), dynamicVersion);

        // Channel parameters are added only when includeChannel is true.
        if (includeChannel) {
            String channelParams = ChannelInfoManager.getInstance().getChannelParams();
            params.put(ByteXorDecoder.decode(new byte[]{}, 161), channelParams);
        }

        // fillDeviceIds reads its gate values from this same map, so it sees whatever the caller
        // and the steps above placed there.
        fillDeviceIds(params, context);
    }

    /**
     * Adds device ids to params unless one of its two gates returns early. It can also be called
     * directly with a map the caller built.
     */
    public static void fillDeviceIds(HashMap<String, String> params, Context context) {
        String checkedKey = ByteXorDecoder.decode(new byte[]{}, 111);
        String checkedValue = params.get(checkedKey);
        // First gate: a non-empty checked value found in blockedValues stops all id collection,
        // including the IMEI step below.
        if (!TextUtils.isEmpty(checkedValue) && blockedValues.contains(checkedValue)) {
            LOG.i(ByteXorDecoder.decode(new byte[]{}, 196), ByteStringDecoder.decode(new byte[]{}, 160));
            return;
        }

        String requiredKey = ByteStringDecoder.decode(new byte[]{}, 42);
        String requiredValue = params.get(requiredKey);
        // Second gate: for two particular checked values, the entry under requiredKey must be
        // non-empty. If it is missing or empty, the method returns with no ids added.
        if ((TextUtils.equals(checkedValue, ByteStringDecoder.decode(new byte[]{}, 250)) || TextUtils.equals(checkedValue, ByteStringDecoder.decode(new byte[]{}, 64)))
                && TextUtils.isEmpty(requiredValue)) {
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 118), ByteStringDecoder.decode(new byte[]{}, 189));
            return;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // VAID and OAID are collected only on API 28 (P) and later.
        if (sdkInt >= Build.VERSION_CODES.P) {
            IdInfo deviceAvalidIds = Device.getDeviceAvalidIds(context);
            if (deviceAvalidIds != null) {
                String vaid = deviceAvalidIds.getVaid();
                params.put(ByteXorDecoder.decode(new byte[]{}, 138), vaid);
                String oaid;
                // Only DeviceIdInfoImpl exposes an OAID, and any other IdInfo yields an empty one.
                // An empty OAID then falls back to the value stored by SharedPrefsReader, which
                // defaults to the empty string.
                if (deviceAvalidIds instanceof DeviceIdInfoImpl) {
                    oaid = ((DeviceIdInfoImpl) deviceAvalidIds).getOaid();
                } else {
                    oaid = "";
                }
                if (TextUtils.isEmpty(oaid)) {
                    SharedPrefsReader idPreferences = new SharedPrefsReader(context);
                    String storedOaid = idPreferences.getString(ByteXorDecoder.decode(new byte[]{}, 216), "");
                    oaid = storedOaid;
                }
                params.put(ByteXorDecoder.decode(new byte[]{}, 102), oaid);
            } else {
                // Without id info, two entries are still written, each as an empty string.
                params.put(ByteStringDecoder.decode(new byte[]{}, 254), "");
                params.put(ByteStringDecoder.decode(new byte[]{}, 34), "");
            }
        }

        // The IMEI is added only when context is non-null, the default SharedPreferences flag is
        // true (a missing flag counts as false) and the API level is below 29. For example, API 28
        // with the flag set adds it; API 29 never does.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(ByteStringDecoder.decode(new byte[]{}, 210), false) && sdkInt < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(context);
            params.put(ByteStringDecoder.decode(new byte[]{}, 126), imei);
        }

    }
}

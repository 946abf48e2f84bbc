/*
 * Process-wide holder that sets up the SDK and hands callers a dynamic proxy of ISdkClient while
 * the real client loads. start reads config, records the app type and privacy switch, and creates
 * the proxy. It may also install a default HTTPS hostname verifier, then starts a ClientLoader
 * whose callback later stores the plugin and degrade clients. Each proxy call that is not
 * intercepted is queued in initQueue as a MethodInvoker and answered with null. The static
 * accessors let the loader callbacks and the proxy's handler read and write this instance's
 * private state.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.account.SdkSwitch;
import com.vivo.unionsdk.activitytrack.ActivityTracker;
import com.vivo.unionsdk.check.SdkInitializer;
import com.vivo.unionsdk.init.queue.InitQueue;
import com.vivo.unionsdk.init.queue.MethodInvoker;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityRecorder;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.tls.CertHostnameVerifier;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ClientManager {
    /**
     * Built once, lazily, by getProxyClient.
     */
    private ISdkClient proxyClient;
    /**
     * Stays 1 until start copies the app type from the config info; the proxy handler passes it to
     * SdkSwitch.
     */
    private int appType = 1;

    /**
     * Delegate used by the default hostname verifier for hosts that pass the block-list check.
     */
    private final HostnameVerifier hostnameVerifier = new CertHostnameVerifier(false);

    private Context appContext;
    /**
     * Filled from the config info and putConfigParam, then passed as the same map object to
     * initSdk and to the init queue.
     */
    private final Map<String, String> configParams = new HashMap<>();
    private final InitQueue initQueue = new InitQueue();
    /**
     * collectActivities sets this to null, after which no tracking is registered or collected.
     */
    private ActivityTracker activityTracker = new ActivityTracker();
    private SdkInitCallback initCallback;

    private ISdkClient pluginClient;
    private ISdkClient degradeClient;

    /**
     * Method names checked by DoubleCallInterceptor before queueing; deviceIdMethods holds these
     * plus three more names that trigger a device identifier fetch.
     */
    private static final Set<String> doubleCallMethods = new HashSet<>();
    private static final Set<String> deviceIdMethods = new HashSet<>();

    static {
        doubleCallMethods.add(ByteXorDecoder.decode(new byte[]{}, 45));
        doubleCallMethods.add(ByteStringDecoder.decode(new byte[]{}, 25));
        doubleCallMethods.add(ByteStringDecoder.decode(new byte[]{}, 61));

        // The double-call names are copied first, so each of them also triggers the device
        // identifier fetch.
        deviceIdMethods.addAll(doubleCallMethods);
        deviceIdMethods.add(ByteXorDecoder.decode(new byte[]{}, 71));
        deviceIdMethods.add(ByteStringDecoder.decode(new byte[]{}, 131));
        deviceIdMethods.add(ByteXorDecoder.decode(new byte[]{}, 180));
    }

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private ClientManager() {
    }

    /**
     * Proxy that queues every call until the plugin client is loaded.
     */
    private ISdkClient createProxyClient() {
        // The proxy is defined by this class's own loader, so its interface matches the ISdkClient
        // seen by callers of this class.
        return (ISdkClient)Proxy.newProxyInstance(ClientManager.class.getClassLoader(), new Class[] {ISdkClient.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // A call the interceptor flags returns null at once and is neither logged nor
                // queued.
                if (doubleCallMethods.contains(method.getName())) {
                    boolean intercepted = DoubleCallInterceptor.intercept(method.toGenericString());
                    if (intercepted) {
                        LOG.e(ByteXorDecoder.decode(new byte[]{}, 200), ByteXorDecoder.decode(new byte[]{}, 33) + method.toGenericString());
                        return null;
                    }
                }
                LOG.d(ByteXorDecoder.decode(new byte[]{}, 23), ByteStringDecoder.decode(new byte[]{}, 0) + method.toGenericString() + ByteXorDecoder.decode(new byte[]{}, 26) + Helpers.isDynamicEnv());

                String methodName = method.getName();
                // One specific method also turns the SDK switch on with the stored app type before
                // the call is queued.
                if (TextUtils.equals(ByteXorDecoder.decode(new byte[]{}, 151), methodName)) {
                    SdkSwitch.getInstance().setEnabledAndLevel(true, getAppType(ClientManager.this));
                }

                if (deviceIdMethods.contains(method.getName())) {
                    MiitIds.getDeviceAvalidIds(getAppContext(ClientManager.this));
                }

                // Each call that reaches this point is queued, even after the plugin client
                // exists; the warning below only notes that no client has loaded yet.
                getInitQueue(ClientManager.this).enqueue(new MethodInvoker(method, args));
                if (getPluginClient(ClientManager.this) == null) {
                    LOG.w(ByteXorDecoder.decode(new byte[]{}, 11), ByteStringDecoder.decode(new byte[]{}, 25) + method.toGenericString());
                }

                // Null is the only result, so no return value reaches callers through the proxy.
                return null;
            }
        });
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, which creates the
     * instance exactly once.
     */
    public static class InstanceHolder {
        private static final ClientManager INSTANCE = new ClientManager();

        public static ClientManager getInstance() {
            return INSTANCE;
        }
    }

    public static ClientManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public ISdkClient getProxyClient() {
        // Not synchronized; start calls this early, so later callers normally get the stored
        // proxy.
        if (this.proxyClient == null) {
            this.proxyClient = createProxyClient();
        }
        return this.proxyClient;
    }

    // Crashes go to the client in use, the loaded one or else the degrade client.
    public ISdkClient getCrashHandler() {
        // Null when neither client has been set yet, for example before the loader callback has
        // run.
        return this.pluginClient != null ? this.pluginClient : this.degradeClient;
    }

    public ClassLoader getPluginClassLoader() {
        // Before a plugin client is loaded, classes resolve through this class's own loader.
        if (this.pluginClient == null) {
            return ClientManager.class.getClassLoader();
        }
        return this.pluginClient.getClass().getClassLoader();
    }

    /**
     * These static setters and getters give the loader callbacks and the proxy handler access to
     * private fields; each setter returns the value it assigned.
     */
    public static ISdkClient setPluginClient(ClientManager clientManager, ISdkClient client) {
        return clientManager.pluginClient = client;
    }

    public static Set getDoubleCallMethods() {
        return doubleCallMethods;
    }

    /**
     * Replaces the process-wide HttpsURLConnection default verifier, but only when a config switch
     * is not set to its disabling value and the app's package name appears in a configured package
     * list.
     */
    private void applyHostnameVerifier(final Context context) {
        try {
            String switchValue = ConfigManager.getInstance().getString(ByteStringDecoder.decode(new byte[]{}, 208), ByteStringDecoder.decode(new byte[]{}, 180));
            if (TextUtils.equals(ByteXorDecoder.decode(new byte[]{}, 186), switchValue)) {
                return;
            }

            // The package match is a substring test on the configured string, so any list whose
            // text contains the package name passes.
            String enabledPackages = ConfigManager.getInstance().getString(ByteXorDecoder.decode(new byte[]{}, 155), "");
            if (!enabledPackages.contains(context.getPackageName())) {
                return;
            }

            // Read once here, so config changes after installation do not reach the verifier.
            final String blockHosts = ConfigManager.getInstance().getString(ByteStringDecoder.decode(new byte[]{}, 78), "");

            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    // The block check is also a substring test: a host is refused when it appears
                    // anywhere in the configured string, and an empty string blocks nothing.
                    if (!TextUtils.isEmpty(blockHosts) && blockHosts.contains(s)) {
                        LOG.e(ByteXorDecoder.decode(new byte[]{}, 255), ByteStringDecoder.decode(new byte[]{}, 75));
                        return false;
                    }

                    // Any exception from the delegate is treated as a failed verification.
                    try {
                        return hostnameVerifier.verify(s, sslSession);
                    } catch (Exception exception) {
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            // A config read or install failure is only logged, and start carries on without the
            // custom verifier.
            LOG.e(ByteStringDecoder.decode(new byte[]{}, 149), ByteXorDecoder.decode(new byte[]{}, 2), e);
        }
    }

    /**
     * Config is initialized before applyHostnameVerifier reads it, and the proxy exists before
     * loading begins, so calls made while the client loads are queued.
     */
    public void start(final Context context, final String att, final VivoConfigInfo vivoConfigInfo) {
        SdkInitializer.verifyClientInterfaces();
        ConfigManager.getInstance().init(context);
        final StabilityRecorder.StabilityRecord stats = new StabilityRecorder.StabilityRecord();
        final long totalStartTime = System.currentTimeMillis();
        this.appContext = context.getApplicationContext();
        StabilityReporter.getInstance().init(context);
        if (this.activityTracker != null) {
            this.activityTracker.registerCallbacks(context);
        }
        vivoConfigInfo.appendToMap(this.configParams);
        this.appType = vivoConfigInfo.getAppType();
        // The privacy flag and app type set the SDK switch before any client exists.
        SdkSwitch.getInstance().setEnabledAndLevel(vivoConfigInfo.isPassPrivacy(), vivoConfigInfo.getAppType());
        getProxyClient();
        applyHostnameVerifier(context);

        final ClientLoader loader = new ClientLoader();
        // The callback captures the stats, start time and arguments so that onClientReady can
        // finish setup once a client is ready.
        loader.load(context, new ClientLoadCallback(this, loader, stats, totalStartTime, context, att, vivoConfigInfo),
        vivoConfigInfo.getAppType());
        // Measures time until load returns, while loadDuration is taken in the callback; the two
        // are ordered by when load invokes it.
        stats.totalDuration = System.currentTimeMillis() - totalStartTime;
    }

    public void setInitCallback(SdkInitCallback callback) {
        this.initCallback = callback;
    }

    public void putConfigParam(String key, String value) {
        this.configParams.put(key, value);
    }

    /**
     * Runs the init queue against the stored degrade client with the merged config params; its own
     * finish callback only logs.
     */
    public void initClient(Context context, String att, VivoConfigInfo vivoConfigInfo) {
        vivoConfigInfo.appendToMap(this.configParams);
        this.initQueue.init(degradeClient, context,
        att, this.configParams, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(ByteStringDecoder.decode(new byte[]{}, 237), ByteXorDecoder.decode(new byte[]{}, 178));
            }
        }, vivoConfigInfo.getInitCallback());
    }

    public void report(Context context, String event, String data) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, 136), ByteStringDecoder.decode(new byte[]{}, 50));
        params.put(ByteStringDecoder.decode(new byte[]{}, 134), event);
        params.put(ByteStringDecoder.decode(new byte[]{}, 74), data);
        // The last entry takes one of two fixed values, depending on whether event equals one
        // particular name.
        params.put(ByteXorDecoder.decode(new byte[]{}, 157), TextUtils.equals(ByteStringDecoder.decode(new byte[]{}, 180), event)?ByteXorDecoder.decode(new byte[]{}, 2):ByteStringDecoder.decode(new byte[]{}, 227));
        StatsReporter.reportWithDefaults(params, context);
    }

    /**
     * One-time hand-off: stops tracking, returns what was recorded and drops the tracker, so later
     * calls return an empty array.
     */
    public SparseArray<ActivityInfo> collectActivities(Context context) {
        SparseArray<ActivityInfo> activities = new SparseArray<>();
        if (this.activityTracker == null) {
            return activities;
        }

        this.activityTracker.unregisterCallbacks(context);
        activities = this.activityTracker.getActivities();
        this.activityTracker = null;
        return activities;
    }

    public static int getAppType(ClientManager clientManager) {
        return clientManager.appType;
    }

    public static HostnameVerifier getHostnameVerifier(ClientManager clientManager) {
        return clientManager.hostnameVerifier;
    }

    public static Context getAppContext(ClientManager clientManager) {
        return clientManager.appContext;
    }

    public static ISdkClient getPluginClient(ClientManager clientManager) {
        return clientManager.pluginClient;
    }

    public static SdkInitCallback getInitCallback(ClientManager clientManager) {
        return clientManager.initCallback;
    }

    public static InitQueue getInitQueue(ClientManager clientManager) {
        return clientManager.initQueue;
    }

    public static Map getConfigParams(ClientManager clientManager) {
        return clientManager.configParams;
    }

    public static Set getDeviceIdMethods() {
        return deviceIdMethods;
    }

    public static ISdkClient setDegradeClient(ClientManager clientManager, ISdkClient client) {
        return clientManager.degradeClient = client;
    }
}

/*
 * Produces the device identifier string handed to callers and keeps a server-issued id in sync. A
 * singleton owns one Request whose id source and app info point back at itself. startTask runs
 * retryTask, which waits for the environment to be ready and then sends a ReportTask; the reply
 * flows into serverCallback. A good reply goes through parseResponse, which stores the id, updates
 * report intervals and notifies listeners, while failures are mapped to negative codes and the
 * body is saved for later. loadDeviceId walks a fallback chain of cached, stored and error-report
 * values, each tagged with its own prefix.
 */
package com.vivo.mobilead.antifraud.device;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.env.EnvironmentState;
import com.vivo.mobilead.antifraud.net.callback.RequestCallback;
import com.vivo.mobilead.antifraud.report.AntiFraudReporter;
import com.vivo.mobilead.antifraud.report.ConfigManager;
import com.vivo.mobilead.antifraud.report.ServerConfig;
import com.vivo.mobilead.antifraud.report.ServerIdCache;
import com.vivo.mobilead.antifraud.report.interval.IntervalConfig;
import com.vivo.mobilead.antifraud.report.pending.PendingRequestStore;
import com.vivo.mobilead.antifraud.task.DelayedTask;
import com.vivo.mobilead.antifraud.task.TaskScheduler;
import com.vivo.mobilead.antifraud.logging.ByteEncoder;
import com.vivo.mobilead.antifraud.logging.StringDecoder;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONObject;

public class DeviceIdProvider implements
        DeviceIdSource,
        AppInfo {

    private static final String placeholder = null;
    private static final int ERROR_INVALID_RESPONSE = -1;

    /**
     * Each run either reschedules itself one second later or sends the request. With a max retry
     * count of 3 and the environment never ready, runs 1 to 3 reschedule, and the fourth exceeds
     * the limit, resets the counter and sends anyway.
     */
    private DelayedTask retryTask = new DelayedTask(true, 1) {
        @Override
        public final void run() {
            try {
                ServerConfig config = ConfigManager.getInstance().getServerConfig();
                // Reschedule while the environment is not ready, up to the configured count
                if (config != null && config.getMaxRetryCount() > 0 && !EnvironmentState.isReady()
                        && retryCount.incrementAndGet() <= config.getMaxRetryCount()) {
                    TaskScheduler.getInstance().schedule(this, 1, 1000L, false);
                    return;
                }
                // Cleared so the next startTask gets the full number of waits again.
                retryCount.set(0);

                boolean validServer = request.retryEnabled;
                // When server ids are switched off nothing is sent, although the waiting above has
                // already happened.
                if (VivoAntiFraud.option.isServerIdEnabled()) {
                    new ReportTask(request, validServer, request.maxRetry, false, 0, false).execute();
                }
            } catch (Exception ignored) {
            }
        }
    };
    /**
     * Counts consecutive not-ready reschedules of retryTask and is only cleared once the task goes
     * on to send.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);

    private static final int ERROR_REJECTED = -2;

    private static final int ERROR_SERVER = -3;

    private static int errorCode = -4;

    /**
     * Built once in the constructor and reused by every retryTask run, so its deviceId and appId
     * are overwritten before each send.
     */
    private Request request;

    /**
     * Receives the server reply for every request sent with this provider's Request.
     */
    private RequestCallback serverCallback = new RequestCallback<Object>(true, 2) {
        @Override
        public final void onSuccess(String response) {
            try {
                JSONObject obj = new JSONObject(response);

                // A parse error or missing field here is swallowed, so neither success nor failure
                // is reported for that reply.
                int result = obj.getInt(ByteXorDecoder.decode(new byte[]{}, 74));
                // 1100 is the success code
                if (result != 1100) {
                    onFailure("", result);
                    return;
                }

                // An aborted request is reported as ERROR_SERVER even though the status code was a
                // success.
                if (state.aborted) {
                    VivoAntiFraud.getServerIdCallback().onError(ERROR_SERVER);
                    return;
                }
                // A success code without a usable id is treated as a failure with code 1100, which
                // lands in the ERROR_SERVER branch below.
                if (!parseResponse(obj)) {
                    onFailure("", result);
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public final boolean onFailure(String errorMsg, int errorCode) {
            // On code 1902 with attempts left, the body is replaced with a freshly read id so the
            // next attempt sends a new value; force refresh selects flag 1.
            if (errorCode == 1902 && state.attempt + 1 < state.maxAttempts) {
                String deviceId = DeviceIdStore.getInstance().getId(VivoAntiFraud.option.isForceRefresh() ? 1 : 0);
                state.body = deviceId.getBytes();
            }
            // Only when the base class returns true is the body saved with its endpoint and the
            // code mapped: 0 or 1 to -1, 2 or 3 to -2, anything else such as 1100 or 1902 to -3.
            // The mapping reassigns the parameter, which hides the static errorCode field.
            if (super.onFailure(errorMsg, errorCode)) {
                String serverDeviceId = new String(state.body);
                PendingRequestStore.getInstance().save(serverDeviceId, state.endpoint);
                if (errorCode == 0 || errorCode == 1) {
                    errorCode = ERROR_INVALID_RESPONSE;
                } else if (errorCode == 2 || errorCode == 3) {
                    errorCode = ERROR_REJECTED;
                } else {
                    errorCode = ERROR_SERVER;
                }
                if (VivoAntiFraud.getServerIdCallback() != null) {
                    VivoAntiFraud.getServerIdCallback().onError(errorCode);
                }
                return true;
            } else {
                // When the base class returns false nothing is saved or reported here.
                return false;
            }
        }
    };

    /**
     * Passes itself as both DeviceIdSource and AppInfo, so each ReportTask pulls the id from
     * getDeviceId and the app id from getAppId.
     */
    private DeviceIdProvider() {
        request = new Request(this, this, true,
                1, serverCallback, "");
    }

    public static DeviceIdProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Joins a base and a path. An empty path yields null and an empty base falls back to a
     * default. A path with the first checked prefix is returned as is. Otherwise a base lacking
     * the second checked prefix gets one of two leading prefixes, picked by usePrimaryPrefix,
     * after a base equal to the path is swapped for a fixed value; a base that has it is joined to
     * the path directly.
     */
    public static String buildUrl(String baseUrl, String path, boolean usePrimaryPrefix) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = ByteStringDecoder.decode(new byte[]{}, 64);
        }
        if (path.startsWith(ByteXorDecoder.decode(new byte[]{}, 168))) {
            return path;
        } else {
            StringBuilder sb;
            if (!baseUrl.startsWith(ByteXorDecoder.decode(new byte[]{}, 126))) {
                if (baseUrl.equals(path)) {
                    baseUrl = ByteXorDecoder.decode(new byte[]{}, 173);
                }
                if (usePrimaryPrefix) {
                    sb = new StringBuilder(ByteXorDecoder.decode(new byte[]{}, 248));

                } else {
                    sb = new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 61));

                }
            } else {
                sb = new StringBuilder();
            }
            sb.append(baseUrl).append(path);
            return sb.toString();
        }
    }

    /**
     * The work runs on a new thread, so idCallback is called off the caller's thread; with force,
     * startTask is called before loadDeviceId reads the current value.
     */
    public final void fetchDeviceId(final VivoAntiFraud.IDeviceIdCallback idCallback, final boolean force) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (force) {
                    startTask();
                }
                idCallback.onSuccess(loadDeviceId());
            }
        }).start();
    }

    /**
     * Missing fields default to -1, and IntervalConfig changes only when both values are
     * non-negative; update takes the init interval first.
     */
    private static void applyServerConfig(JSONObject config) {
        int reportInterval = config.optInt(ByteStringDecoder.decode(new byte[]{}, 149), -1);
        int initInterval = config.optInt(ByteStringDecoder.decode(new byte[]{}, 199), -1);
        if (reportInterval >= 0 && initInterval >= 0) {
            IntervalConfig.getInstance().update(initInterval, reportInterval);
        }
    }

    /**
     * A missing data object throws and yields false. The interval pair is applied before the id
     * check, so it takes effect even when the id is empty; an empty id returns false, which
     * serverCallback turns into a failure.
     */
    public final boolean parseResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject(StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 46)));
            String deviceId = data.optString(StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 208)));
            int reportInterval = data.optInt(ByteStringDecoder.decode(new byte[]{}, 232), -1);
            int initInterval = data.optInt(ByteXorDecoder.decode(new byte[]{}, 63), -1);
            if (reportInterval >= 0 && initInterval >= 0) {
                IntervalConfig.getInstance().update(initInterval, reportInterval);
            }
            if (TextUtils.isEmpty(deviceId)) {
                return false;
            }

            // Errors while saving or notifying are swallowed and true is still returned.
            // ServerIdCache is filled only when a server id callback is registered.
            try {
                DeviceIdManager.getInstance().saveId(deviceId);
                if (VivoAntiFraud.getServerIdCallback() != null) {
                    ServerIdCache.serverId = deviceId;
                    VivoAntiFraud.getServerIdCallback().onSuccess(ByteStringDecoder.decode(new byte[]{}, 67) + deviceId);
                }
                TaskScheduler.notifyServerIdReady();
            } catch (Exception ignored) {
            }
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Synchronized so concurrent fetchDeviceId threads walk the chain one at a time. Order: cached
     * server id, package hash id, the store's cached id, an encoded error report when options are
     * missing, the stored id encoded, then an encoded error report; each branch prepends its own
     * prefix so the source can be told apart.
     */
    public final synchronized String loadDeviceId() {
        String deviceId;
        if (!TextUtils.isEmpty(ServerIdCache.serverId)) {
            deviceId = ByteStringDecoder.decode(new byte[]{}, 212) + ServerIdCache.serverId;
        } else {
            deviceId = DeviceIdManager.getInstance().getPackageHashId();
            if (!TextUtils.isEmpty(deviceId)) {
                // Caching the hash id makes later calls take the first branch, which uses a
                // different prefix.
                ServerIdCache.serverId = deviceId;
                return ByteStringDecoder.decode(new byte[]{}, 26) + ServerIdCache.serverId;
            } else {
                deviceId = DeviceIdStore.getInstance().getCachedId();
                if (!TextUtils.isEmpty(deviceId)) {
                    return ByteStringDecoder.decode(new byte[]{}, 92) + deviceId;
                }

                VivoAntiFraud.VivoOption vivoOption = VivoAntiFraud.option;
                if (vivoOption == null) {
                    String errorMsg = StringDecoder.decode(ByteStringDecoder.decode(new byte[]{}, 203));
                    try {
                        // If building or encoding the report fails, the message and exception text
                        // are Base64-encoded instead.
                        return ByteStringDecoder.decode(new byte[]{}, 1) + ByteEncoder
                                .encode(AntiFraudReporter.getInstance()
                                        .buildErrorReport(new IllegalAccessException(errorMsg)).getBytes());
                    } catch (Exception e) {
                        return ByteStringDecoder.decode(new byte[]{}, 171) + Base64
                                .encodeToString((errorMsg + ByteXorDecoder
                                        .decode(new byte[]{}, 225) + e).getBytes(), Base64.DEFAULT);
                    }
                }

                String storedId = DeviceIdStore.getInstance()
                        .getId(vivoOption.isForceRefresh() ? 1 : 0);
                if (!TextUtils.isEmpty(storedId)) {
                    try {
                        return ByteStringDecoder.decode(new byte[]{}, 31) + ByteEncoder
                                .encode(storedId.getBytes());
                    } catch (Exception e) {
                        try {
                            return ByteXorDecoder.decode(new byte[]{}, 89) + ByteEncoder
                                    .encode(AntiFraudReporter.getInstance()
                                            .buildErrorReport(e).getBytes());
                        } catch (Exception ex) {
                            return ByteStringDecoder.decode(new byte[]{}, 40) + Base64
                                    .encodeToString(ex.toString().getBytes(), 0);
                        }
                    }
                }

                // Reached when every source is empty; an IOException falls back to Base64 of the
                // exception text.
                try {
                    return ByteStringDecoder.decode(new byte[]{}, 160) + ByteEncoder
                            .encode(AntiFraudReporter.getInstance().buildErrorReport(new IllegalStateException()).getBytes());
                } catch (IOException e) {
                    return ByteXorDecoder.decode(new byte[]{}, 252) + Base64.encodeToString(e.toString().getBytes(), Base64.DEFAULT);
                }
            }
        }
        return deviceId;
    }

    @Override
    public String getDeviceId() {
        // Builds the getId flag: 2 when the config is missing or hash-only, ORed with 1 for force
        // refresh. A missing config with force refresh gives 3, and a non-hash-only config without
        // it gives 0.
        ServerConfig config = ConfigManager.getInstance().getServerConfig();
        boolean hashOnly = config == null || config.isHashOnly();

        int isHashOnly = hashOnly ? 2 : 0;
        int forceRefresh = VivoAntiFraud.option.isForceRefresh() ? 1 : 0;
        return DeviceIdStore.getInstance().getId(isHashOnly | forceRefresh);
    }

    @Override
    public String getAppId() {
        return VivoAntiFraud.option.getAppId();
    }

    public final void startTask() {
        retryTask.execute();
    }

    /**
     * The instance is created when getInstance first touches this class, and class initialisation
     * guarantees only one is built.
     */
    public static final class InstanceHolder {
        private final static DeviceIdProvider instance = new DeviceIdProvider();

        private InstanceHolder() {
        }

        public static DeviceIdProvider getInstance() {
            return instance;
        }
    }

    public static class Request {
        private static String packageName = "com.vivo.mobilead.antifraud";
        private static String buildType = "release";

        private static String channel = "";

        private static int cacheVersion = -1;
        private static String flavor = "";
        private static boolean initialized, isDebug;
        boolean retryEnabled;
        RequestCallback<?> callback;
        /**
         * deviceId and appId start as null and are filled by ReportTask right before each send.
         */
        private String deviceId, appId, token;
        private DeviceIdSource idSource;
        private AppInfo appInfo;
        int maxRetry;
        public Request() {
        }

        public Request(DeviceIdSource source, AppInfo appInfo,
                       boolean retryEnabled, int maxRetry, RequestCallback<?> callback, String token) {
            this.deviceId = null;
            this.appId = null;

            this.idSource = source;
            this.appInfo = appInfo;

            this.retryEnabled = true;
            this.maxRetry = 1;

            this.callback = callback;
            this.token = token;
        }

        public static DeviceIdSource getIdSource(Request request) {
            return request.idSource;
        }

        /**
         * The static setters return the value they store.
         */
        public static String setDeviceId(Request request, String deviceId) {
            request.deviceId = deviceId;
            return deviceId;
        }

        /**
         * Sends nothing when server ids are disabled in the options.
         */
        private void dispatch(boolean retryEnabled) {
            if (VivoAntiFraud.option.isServerIdEnabled()) {
                new ReportTask(this, retryEnabled, maxRetry, false, 0, false).execute();
            }
        }

        public static String getAppId(Request request) {
            return request.appId;
        }

        public static String getDeviceId(Request request) {
            return request.deviceId;
        }

        public static AppInfo getAppInfo(Request request) {
            return request.appInfo;
        }

        public static String setAppId(Request request, String appId) {
            request.appId = appId;
            return appId;
        }

        public final void execute() {
            dispatch(retryEnabled);
        }
    }
}

/*
 * Records a method invocation for telemetry. createIfEnabled decides whether a call is tracked and
 * captures its start times. onComplete runs when the task finishes, builds a MethodInvocation and
 * queues it on the GoogleApiManager. Both read the root telemetry config, and for an OO0Oo0_2
 * client that has connection info and is not connecting, they also apply the per-connection config
 * through findConfig. createIfEnabled raises the tracker's attempt count when that config accepts
 * a call, and findConfig compares this count against the config's limit. A zero start time marks
 * timing as off.
 */
package api.manager;

import android.os.SystemClock;

import com.google.android.gms.common.api.O0OOo_2;
import com.google.android.gms.common.api.OOOooOO_2;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.OO0Oo0_2;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;

import app.availability.ConnectionResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.util.ArrayUtils;

public final class TelemetryListener implements OnCompleteListener {
    public final GoogleApiManager client;
    /**
     * Method key that is checked against the include and exclude lists and written into the
     * invocation.
     */
    public final int requestCode;
    public final ApiKey apiKey;
    /**
     * Wall-clock and elapsed-realtime start times; both are zero when timing was off at creation.
     */
    public final long startMillis;
    public final long startElapsed;

    /**
     * Returns the config only if it exists, logging is enabled in it, the request code passes the lists
     * and the attempt count is below its most calls logged. An include list, when present, decides alone and
     * the exclude list is ignored. For example, included {1, 2} with request code 3 gives null.
     */
    public static ConnectionTelemetryConfiguration findConfig(
            ClientConnectionTracker tracker,
            OO0Oo0_2 connectionClient,
            int requestCode) {
        ConnectionTelemetryConfiguration telemetryConfiguration = connectionClient.getTelemetryConfiguration();
        if (telemetryConfiguration != null && telemetryConfiguration.getMethodInvocationTelemetryEnabled()) {
            int[] included = telemetryConfiguration.getMethodInvocationMethodKeyAllowlist();
            if (included == null) {
                int[] excluded = telemetryConfiguration.getMethodInvocationMethodKeyDisallowlist();
                // With no include list, only an excluded request code is rejected; with neither
                // list, any code passes.
                if (excluded != null && ArrayUtils.contains(excluded, requestCode)) {
                    return null;
                }
            } else if (!ArrayUtils.contains(included, requestCode)) {
                return null;
            }
            // Attempt count 4 with a limit of 5 returns the config; count 5 gives null.
            if (tracker.getAttemptCount() < telemetryConfiguration.getMaxMethodInvocationsLogged()) {
                return telemetryConfiguration;
            }
        }
        return null;
    }

    /**
     * Returns null when the GMS version is unsupported, the root config has logging off, the
     * client is not OO0Oo0_2, or findConfig rejects the call. With no root config, timing is on.
     */
    public static TelemetryListener createIfEnabled(
            GoogleApiManager googleApiManager, int requestCode, ApiKey apiKey) {
        if (googleApiManager.isGmsVersionSupported()) {
            RootTelemetryConfiguration rootConfig = RootTelemetryConfigManager.getInstance().getConfig();
            boolean timingEnabled;
            if (rootConfig != null) {
                if (!rootConfig.getMethodInvocationTelemetryEnabled()) {
                    return null;
                }
                timingEnabled = rootConfig.getMethodTimingTelemetryEnabled();
                ClientConnectionTracker tracker = googleApiManager.getClient(apiKey);
                if (tracker != null) {
                    if (!(tracker.getClient() instanceof OO0Oo0_2)) {
                        return null;
                    }
                    OO0Oo0_2 connectionClient = (OO0Oo0_2) tracker.getClient();
                    // Per-connection filtering is skipped while the client lacks connection info
                    // or is connecting, which keeps the root timing flag and counts no attempt.
                    if (connectionClient.hasConnectionInfo() && !connectionClient.isConnecting()) {
                        ConnectionTelemetryConfiguration config = findConfig(tracker, connectionClient, requestCode);
                        if (config == null) {
                            return null;
                        }
                        // The count rises only after the call passes the filters, so each tracked
                        // call uses one slot of the per-connection limit.
                        tracker.incrementAttemptCount();
                        timingEnabled = config.getMethodTimingTelemetryEnabled();
                    }
                }
            } else {
                timingEnabled = true;
            }
            // Zeros here make onComplete treat timing as off, because it tests startMillis > 0.
            long startMillis = timingEnabled ? System.currentTimeMillis() : 0L;
            long startElapsed = timingEnabled ? SystemClock.elapsedRealtime() : 0L;
            return new TelemetryListener(
                    googleApiManager,
                    requestCode,
                    apiKey,
                    startMillis,
                    startElapsed,
                    null,
                    null);
        }
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        if (this.client.isGmsVersionSupported()) {
            RootTelemetryConfiguration rootConfig = RootTelemetryConfigManager.getInstance().getConfig();
            // The configs are read again at completion, so a root config that now has logging off
            // drops the event.
            if (rootConfig == null || rootConfig.getMethodInvocationTelemetryEnabled()) {
                ClientConnectionTracker tracker = this.client.getClient(apiKey);
                if (tracker != null && tracker.getClient() instanceof OO0Oo0_2) {
                    OO0Oo0_2 connectionClient = (OO0Oo0_2) tracker.getClient();
                    boolean timingEnabled = this.startMillis > 0L;
                    int globalTaskId = connectionClient.getGCoreServiceId();
                    int version;
                    int periodMillis;
                    int maxCalls;
                    if (rootConfig != null) {
                        // Timing needs both a nonzero start time and the root timing flag.
                        timingEnabled &= rootConfig.getMethodTimingTelemetryEnabled();
                        periodMillis = rootConfig.getBatchPeriodMillis();
                        maxCalls = rootConfig.getMaxMethodInvocationsInBatch();
                        version = rootConfig.getVersion();
                        if (connectionClient.hasConnectionInfo() && !connectionClient.isConnecting()) {
                            // When the per-connection config applies, it can still drop the event,
                            // and its logged-call limit replaces the root batch limit.
                            ConnectionTelemetryConfiguration config = findConfig(tracker, connectionClient, requestCode);
                            if (config == null) {
                                return;
                            }
                            timingEnabled = config.getMethodTimingTelemetryEnabled() && this.startMillis > 0L;
                            maxCalls = config.getMaxMethodInvocationsLogged();
                        }
                    } else {
                        // Without a root config, fixed values apply: version 0, a batch period of
                        // 5000 ms and 100 calls per batch.
                        version = 0;
                        periodMillis = 5000;
                        maxCalls = 100;
                    }
                    int statusCode;
                    int errorCode;
                    // Outcome codes: success gives 0 and 0, cancellation 100 and -1, an OOOooOO_2
                    // exception gives its status code and the connection result's error code (or
                    // -1), and any other failure gives 101 and -1.
                    if (task.isSuccessful()) {
                        statusCode = 0;
                        errorCode = 0;
                    } else if (task.isCanceled()) {
                        statusCode = 100;
                        errorCode = -1;
                    } else {
                        Exception exception = task.getException();
                        if (exception instanceof OOOooOO_2) {
                            O0OOo_2 status = ((OOOooOO_2) exception).getStatus();
                            statusCode = status.getStatusCode();
                            ConnectionResult connectionResult = status.getConnectionResult();
                            if (connectionResult != null) {
                                errorCode = connectionResult.getErrorCode();
                            } else {
                                errorCode = -1;
                            }
                        } else {
                            statusCode = 101;
                            errorCode = -1;
                        }
                    }
                    int elapsedMillis;
                    long startTime;
                    long endTime;
                    if (timingEnabled) {
                        startTime = this.startMillis;
                        long elapsedStart = this.startElapsed;
                        endTime = System.currentTimeMillis();
                        // Duration comes from elapsed realtime, so wall-clock changes during the
                        // call don't affect it; for example, a start of 1000 and an end of 1350
                        // give 350.
                        elapsedMillis = (int) (SystemClock.elapsedRealtime() - elapsedStart);
                    } else {
                        startTime = 0L;
                        endTime = 0L;
                        // A duration of -1 and zero times mark an invocation recorded without
                        // timing.
                        elapsedMillis = -1;
                    }
                    // Queued with the version, batch period and call limit chosen above.
                    this.client.queueTelemetryEvent(
                            new MethodInvocation(
                                    this.requestCode,
                                    statusCode,
                                    errorCode,
                                    startTime,
                                    endTime,
                                    null,
                                    null,
                                    globalTaskId,
                                    elapsedMillis),
                            version,
                            periodMillis,
                            maxCalls);
                }
            }
        }
    }

    public TelemetryListener(
            GoogleApiManager googleApiManager,
            int requestCode,
            ApiKey apiKey,
            long startMillis,
            long startElapsed,
            String str,
            String str2) {
        this.client = googleApiManager;
        this.requestCode = requestCode;
        this.apiKey = apiKey;
        this.startMillis = startMillis;
        this.startElapsed = startElapsed;
    }
}

/*
 * Moves API client work onto one handler thread. Public methods wrap calls, client registrations,
 * disconnect checks and telemetry events into messages with numeric ids, and handleMessage
 * dispatches on those ids. Connection state lives in clientMap, which holds one
 * ClientConnectionTracker per ApiKey; getOrCreateClientRecord creates trackers on demand, and the
 * message cases read and change them. getInstance builds a process-wide instance under LOCK, and
 * the same lock guards the sign-out session and its key set. Telemetry features are either logged
 * at once or batched in currentTelemetryData, which a delayed message 17 or a mismatching request
 * flushes.
 */
package api.manager;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.collection.ArraySet;

import com.google.android.gms.tasks.Task;
import app.task.TaskSource;
import app.availability.ConnectionResult;
import app.availability.ServiceAvailability;
import com.google.android.gms.common.util.DeviceProperties;

import com.google.android.gms.common.api.O0OO0oo_2;
import com.google.android.gms.internal.base.zau;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public class GoogleApiManager implements Handler.Callback {
    public static GoogleApiManager instance;
    /**
     * Given to a queued call for a sign-in client when the sign-out counter has changed since the
     * call was queued (see cases 4, 8 and 13).
     */
    public static final com.google.android.gms.common.api.O0OOo_2 SIGN_OUT_ERROR = new com.google.android.gms.common.api.O0OOo_2(4, "Sign-out occurred while this API call was in progress.");
    public static final com.google.android.gms.common.api.O0OOo_2 SIGN_IN_REQUIRED_ERROR = new com.google.android.gms.common.api.O0OOo_2(4, "The user must be signed in to make this API call.");
    /**
     * Guards instance creation in getInstance and the sign-out session together with its key set.
     */
    public static final Object LOCK = new Object();
    /**
     * Batch of features gathered by message 18 and held until message 17, or a request that does
     * not fit, flushes it; null while no batch is open.
     */
    public com.google.android.gms.common.internal.TelemetryData currentTelemetryData;
    public com.google.android.gms.common.internal.O0O0Oo_2 telemetryLogger;

    /**
     * Delay used when posting message 12, which asks a tracker to disconnect if idle. Message 1
     * sets it to 10000 or 300000, and message 6 sets it to 300000 when the app is not in the
     * foreground.
     */
    public long reconnectDelayMs = 10000L;
    /**
     * While true, isGmsVersionSupported reports false; message 19 clears it.
     */
    public boolean paused = false;

    /**
     * Starts at 1, so the first nextRequestId call returns 1.
     */
    public final AtomicInteger requestIdGenerator = new AtomicInteger(1);
    /**
     * Read into every queued request; cases 4, 8 and 13 compare it again to detect a sign-out
     * between queueing and running.
     */
    public final AtomicInteger signOutCounter = new AtomicInteger(0);
    /**
     * Maps each ApiKey to its ClientConnectionTracker, with a concurrency level of 1.
     */
    public final Map clientMap = new ConcurrentHashMap(5, 0.75f, 1);
    public ConnectionlessLifecycleHelper signOutSession = null;
    /**
     * Keys of the current signOutSession; emptied whenever the session is replaced or cleared.
     */
    public final Set signOutApiKeys = new ArraySet();
    /**
     * Keys of clients that require sign-in, collected by getOrCreateClientRecord and dropped from
     * clientMap by message 10.
     */
    public final Set pendingRemovals = new ArraySet();

    /**
     * Set to false on auto devices; volatile so that other threads calling isEnabled see the value
     * written here.
     */
    public volatile boolean enabled = true;
    public final Context context;

    @NotOnlyInitialized
    public final Handler handler;
    public final ServiceAvailability availability;
    public final com.google.android.gms.common.internal.O0O0oo0_2 connectionHelper;

    public GoogleApiManager(Context context, Looper looper, ServiceAvailability availability) {
        this.context = context;
        // The handler runs handleMessage on the given looper, so every message case runs on that
        // one thread.
        Handler handlerZau = new zau(looper, this);
        this.handler = handlerZau;
        this.availability = availability;
        this.connectionHelper = new com.google.android.gms.common.internal.O0O0oo0_2(availability);

        if (DeviceProperties.isAuto(context)) {
            enabled = false;
        }
        // Lifecycle registration is deferred to the handler thread as message 6.
        handlerZau.sendMessage(handlerZau.obtainMessage(6));
    }

    /**
     * These static accessors let helper classes read and change manager state; they add no logic
     * of their own.
     */
    public static Context getContext(GoogleApiManager manager) {
        return manager.context;
    }

    public static Map getClientMap(GoogleApiManager manager) {
        return manager.clientMap;
    }

    public static Object getLock() {
        return LOCK;
    }

    public static ConnectionlessLifecycleHelper getSignOutSession(GoogleApiManager manager) {
        return manager.signOutSession;
    }

    public static Set getSignOutApiKeys(GoogleApiManager manager) {
        return manager.signOutApiKeys;
    }

    /**
     * Built once under LOCK with the application context, so later calls with any context return
     * the same manager.
     */
    @ResultIgnorabilityUnspecified
    public static GoogleApiManager getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                Looper looper = com.google.android.gms.common.internal.oo0o0OO_2.getHandlerThread().getLooper();
                instance = new GoogleApiManager(context.getApplicationContext(), looper, ServiceAvailability.getInstance());
            }
            return instance;
        }
    }

    public static com.google.android.gms.common.internal.O0O0oo0_2 getConnectionHelper(GoogleApiManager manager) {
        return manager.connectionHelper;
    }

    /**
     * For example, an API named X yields "API: X is not available on this device. Connection
     * failed with: " followed by the result's string form.
     */
    public static com.google.android.gms.common.api.O0OOo_2 createApiErrorStatus(ApiKey apiKey, ConnectionResult result) {
        String apiName = apiKey.getApiName();
        String resultText = String.valueOf(result);
        return new com.google.android.gms.common.api.O0OOo_2(result,
                "API: " + apiName + " is not available on this device. Connection failed with: " + resultText);
    }

    public static void setPaused(GoogleApiManager manager, boolean paused) {
        manager.paused = paused;
    }

    public static boolean isEnabled(GoogleApiManager manager) {
        return manager.enabled;
    }

    public static Handler getHandler(GoogleApiManager manager) {
        return manager.handler;
    }

    public static long getReconnectDelayMs(GoogleApiManager manager) {
        return manager.reconnectDelayMs;
    }

    public static com.google.android.gms.common.api.O0OOo_2 createConnectionError(ApiKey apiKey, ConnectionResult result) {
        return createApiErrorStatus(apiKey, result);
    }

    public static ServiceAvailability getAvailability(GoogleApiManager manager) {
        return manager.availability;
    }

    public static com.google.android.gms.common.api.O0OOo_2 getSignInRequiredError() {
        return SIGN_IN_REQUIRED_ERROR;
    }

    @ResultIgnorabilityUnspecified
    public final boolean tryResolveError(ConnectionResult result, int errorCode) {
        return availability.resolveError(context, result, errorCode);
    }

    /**
     * Wraps the listener key in a RemoveListenerOperation stamped with the current sign-out
     * counter and posts it as message 13. The returned task completes through taskSource once that
     * operation runs.
     */
    public final Task submitTask(com.google.android.gms.common.api.O0OO0oo_2 api, ListenerHolder.ListenerKey listenerKey, int taskType) {
        TaskSource taskSource = new TaskSource();
        notifyTaskListener(taskSource, taskType, api);
        TelemetryRequest request = new TelemetryRequest(new RemoveListenerOperation(listenerKey, taskSource), signOutCounter.get(), api);
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(13, request));
        return taskSource.getTask();
    }

    /**
     * Message 7 creates the tracker for this api, or reconnects the existing one, on the handler
     * thread.
     */
    public final void sendRegisterClient(com.google.android.gms.common.api.O0OO0oo_2 api) {
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(7, api));
    }

    /**
     * Logs the open batch when zaa() is positive or isGmsVersionSupported passes, then drops it
     * either way, so the next message 18 starts a new batch.
     */
    public final void flushTelemetryData() {
        com.google.android.gms.common.internal.TelemetryData telemetryData = this.currentTelemetryData;
        if (telemetryData != null) {
            if (telemetryData.zaa() > 0 || isGmsVersionSupported()) {
                getTelemetryLogger().log(telemetryData);
            }
            this.currentTelemetryData = null;
        }
    }

    /**
     * Follows the same path as submitTask, but posts a RemoteWriteOperation as message 4 and takes
     * the listener value from task.getVersion().
     */
    public final void enqueueTaskCall(com.google.android.gms.common.api.O0OO0oo_2 api, int taskType, TypedApiCall task, TaskSource taskSource, ExceptionMapper mapper) {
        notifyTaskListener(taskSource, task.getVersion(), api);
        TelemetryRequest request = new TelemetryRequest(new RemoteWriteOperation(taskType, task, taskSource, mapper), this.signOutCounter.get(), api);
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(4, request));
    }

    /**
     * Only the session currently held is cleared, so clearing a stale session leaves a newer one's
     * keys in place.
     */
    public final void clearSignOutSession(ConnectionlessLifecycleHelper session) {
        synchronized (LOCK) {
            if (this.signOutSession == session) {
                this.signOutSession = null;
                this.signOutApiKeys.clear();
            }
        }
    }

    /**
     * Failures that tryResolveError does not handle are posted as message 5, with instanceId in
     * arg1.
     */
    public final void notifyConnectionFailed(ConnectionResult result, int instanceId) {
        if (!tryResolveError(result, instanceId)) {
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(5, instanceId, 0, result));
        }
    }

    @ResultIgnorabilityUnspecified
    public final Task submitApiKeyTask(O0OO0oo_2 api) {
        ApiKeyTaskHolder holder = new ApiKeyTaskHolder(api.getApiKey());
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(14, holder));
        return holder.getTaskSource().getTask();
    }

    /**
     * Like enqueueTaskCall, but the FailureOperation carries no task source and no telemetry
     * listener is attached.
     */
    public final void enqueueFailureCall(O0OO0oo_2 api, int taskType, FailureCallback task) {
        TelemetryRequest request = new TelemetryRequest(new FailureOperation(taskType, task), this.signOutCounter.get(), api);
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(4, request));
    }

    /**
     * Posts the feature as message 18; a timeoutMillis of 0 logs it alone, and any other value
     * adds it to a batch.
     */
    public final void queueTelemetryEvent(com.google.android.gms.common.internal.MethodInvocation feature, int event, long timeoutMillis, int errorCode) {
        FeatureRequest request = new FeatureRequest(feature, event, timeoutMillis, errorCode);
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(18, request));
    }

    /**
     * Dispatches on msg.what, with every case running on the handler thread; returns false only
     * for unknown ids.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        int what = msg.what;
        // Case 1 keeps this 300000 unless obj is true, in which case it uses 10000.
        long defaultTimeout = 300000L;
        ClientConnectionTracker connection = null;
        switch (what) {
            case 1:
                boolean isPaused = ((Boolean) msg.obj).booleanValue();
                if (true == isPaused) {
                    defaultTimeout = 10000L;
                }
                this.reconnectDelayMs = defaultTimeout;
                // Pending idle checks are removed and replaced by one message 12 per key at the
                // new delay.
                this.handler.removeMessages(12);
                for (ApiKey apiKey : (Set<ApiKey>) this.clientMap.keySet()) {
                    Handler handler = this.handler;
                    handler.sendMessageDelayed(handler.obtainMessage(12, apiKey), this.reconnectDelayMs);
                }
                break;
            case 2:
                // Requested keys are answered at once when their tracker is connected or already
                // holds a result. Otherwise the collector is attached to the tracker and a connect
                // is started, so the tracker can report later. A missing tracker is answered with
                // result code 13.
                ConnectionResultsCollector collector = (ConnectionResultsCollector) msg.obj;
                for (ApiKey apiKey : (Set<ApiKey>) collector.getKeys()) {
                    ClientConnectionTracker tracker = (ClientConnectionTracker) this.clientMap.get(apiKey);
                    if (tracker == null) {
                        collector.onResultReceived(apiKey, new ConnectionResult(13), null);
                        break;
                    } else if (tracker.isClientConnected()) {
                        collector.onResultReceived(apiKey, ConnectionResult.RESULT_SUCCESS, tracker.getClient().getEndpointPackageName());
                    } else {
                        ConnectionResult result = tracker.getConnectionResult();
                        if (result != null) {
                            collector.onResultReceived(apiKey, result, null);
                        } else {
                            tracker.addResultsCollector(collector);
                            tracker.connect();
                        }
                    }
                }
                break;
            case 3:
                // Drops each tracker's stored connection result before connecting it again.
                for (ClientConnectionTracker tracker : (Collection<ClientConnectionTracker>) this.clientMap.values()) {
                    tracker.clearConnectionResult();
                    tracker.connect();
                }
                break;
            case 4:
            case 8:
            case 13:
                TelemetryRequest request = (TelemetryRequest) msg.obj;
                // Trackers are created on demand, so a call for an api not seen before also starts
                // that api's connection.
                ClientConnectionTracker requestTracker = (ClientConnectionTracker) this.clientMap.get(request.connectionOptions.getApiKey());
                if (requestTracker == null) {
                    requestTracker = getOrCreateClientRecord(request.connectionOptions);
                }
                // request.apiVersion holds the sign-out counter from queueing time. On a sign-in
                // client a mismatch fails the call with SIGN_OUT_ERROR and signs out the tracker
                // instead of running the call.
                if (requestTracker.requiresSignIn() && this.signOutCounter.get() != request.apiVersion) {
                    request.owner.notifyFailure(SIGN_OUT_ERROR);
                    requestTracker.signOutAll();
                    break;
                } else {
                    requestTracker.enqueueCall(request.owner);
                    break;
                }
            case 5:
                int instanceId = msg.arg1;
                ConnectionResult result = (ConnectionResult) msg.obj;
                // Looks for the tracker whose getApiPriority equals arg1; connection stays null if
                // none matches.
                Iterator iterator = this.clientMap.values().iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        ClientConnectionTracker candidate = (ClientConnectionTracker) iterator.next();
                        if (candidate.getApiPriority() == instanceId) {
                            connection = candidate;
                        } else {
                            continue;
                        }
                    }
                    break;
                }
                if (connection != null) {
                    com.google.android.gms.common.api.O0OOo_2 status;
                    // Code 13 produces a status with code 17 and a message joining the
                    // availability error string and the result's message; any other code uses
                    // createApiErrorStatus.
                    if (result.getErrorCode() == 13) {
                        String errorString = this.availability.getErrorString(result.getErrorCode());
                        String errorMessage = result.getErrorMessage();
                        // 69 is the length of the fixed 67-character prefix plus the ": "
                        // separator.
                        StringBuilder sb = new StringBuilder(String.valueOf(errorString).length() + 69 + String.valueOf(errorMessage).length());
                        sb.append("Error resolution was canceled by the user, original error message: ");
                        sb.append(errorString);
                        sb.append(": ");
                        sb.append(errorMessage);
                        status = new com.google.android.gms.common.api.O0OOo_2(17, sb.toString());
                    } else {
                        status = createApiErrorStatus(ClientConnectionTracker.getApiKey(connection), result);
                    }
                    // Every call queued on that tracker fails with the chosen status.
                    ClientConnectionTracker.failAll(connection, status);
                    break;
                } else {
                    StringBuilder sb2 = new StringBuilder(76);
                    sb2.append("Could not find API instance ");
                    sb2.append(instanceId);
                    sb2.append(" while trying to fail enqueued calls.");
                    // A missing tracker is logged as a should-not-happen error, with a stack trace
                    // from a new Exception.
                    Log.wtf("GoogleApiManager", sb2.toString(), new Exception());
                    break;
                }
            case 6:
                // Callbacks are registered only when the application context is an Application;
                // otherwise this message changes nothing.
                if (this.context.getApplicationContext() instanceof Application) {
                    LifecycleCallbacks.register((Application) this.context.getApplicationContext());
                    // A ForegroundListener wrapping this manager is added, and when
                    // checkForeground(true) reports false the idle delay starts at 300000.
                    LifecycleCallbacks.getInstance().addListener(new ForegroundListener(this));
                    if (!LifecycleCallbacks.getInstance().checkForeground(true)) {
                        this.reconnectDelayMs = 300000L;
                    }
                }
                break;
            case 7:
                getOrCreateClientRecord((O0OO0oo_2) msg.obj);
                break;
            case 9:
                // Messages 9, 11 and 12 carry an ApiKey and are ignored once that key's tracker is
                // gone.
                if (this.clientMap.containsKey(msg.obj)) {
                    ((ClientConnectionTracker) this.clientMap.get(msg.obj)).resumeIfSuspended();
                    break;
                }
                break;
            case 10:
                // Removes every pending key from clientMap and signs out the tracker that was
                // removed, if there was one.
                for (ApiKey apiKey : (Set<ApiKey>) this.pendingRemovals) {
                    ClientConnectionTracker tracker = (ClientConnectionTracker) this.clientMap.remove(apiKey);
                    if (tracker != null) {
                        tracker.signOutAll();
                    }
                }
                // Cleared after the loop so the set is not changed while it is being iterated.
                this.pendingRemovals.clear();
                break;
            case 11:
                if (this.clientMap.containsKey(msg.obj)) {
                    ((ClientConnectionTracker) this.clientMap.get(msg.obj)).onResumeTimeout();
                    break;
                }
                break;
            case 12:
                if (this.clientMap.containsKey(msg.obj)) {
                    ((ClientConnectionTracker) this.clientMap.get(msg.obj)).disconnectIfIdle();
                    break;
                }
                break;
            case 14:
                ApiKeyTaskHolder holder = (ApiKeyTaskHolder) msg.obj;
                ApiKey holderKey = holder.getApiKey();
                if (!this.clientMap.containsKey(holderKey)) {
                    holder.getTaskSource().setResult(Boolean.FALSE);
                    break;
                } else {
                    holder.getTaskSource().setResult(ClientConnectionTracker.tryDisconnectNow((ClientConnectionTracker) this.clientMap.get(holderKey), false));
                    break;
                }
            case 15:
                // Feature keys whose tracker has been removed are ignored, here and in case 16.
                ApiFeatureKey featureKey = (ApiFeatureKey) msg.obj;
                if (this.clientMap.containsKey(ApiFeatureKey.getApiKey(featureKey))) {
                    ClientConnectionTracker.retryFeatureRequest((ClientConnectionTracker) this.clientMap.get(ApiFeatureKey.getApiKey(featureKey)), featureKey);
                }
                break;
            case 16:
                ApiFeatureKey cancelKey = (ApiFeatureKey) msg.obj;
                if (this.clientMap.containsKey(ApiFeatureKey.getApiKey(cancelKey))) {
                    ClientConnectionTracker.expireFeatureRequest((ClientConnectionTracker) this.clientMap.get(ApiFeatureKey.getApiKey(cancelKey)), cancelKey);
                }
                break;
            case 17:
                flushTelemetryData();
                break;
            case 18:
                FeatureRequest featureRequest = (FeatureRequest) msg.obj;
                // A zero timeout bypasses batching and logs a one-feature batch at once.
                if (featureRequest.timeoutMillis == 0) {
                    com.google.android.gms.common.internal.TelemetryData newData = new com.google.android.gms.common.internal.TelemetryData(featureRequest.featureVersion, Arrays.asList(featureRequest.feature));
                    getTelemetryLogger().log(newData);
                } else {
                    com.google.android.gms.common.internal.TelemetryData currentData = this.currentTelemetryData;
                    if (currentData != null) {
                        List features = currentData.zab();
                        // The open batch is flushed, and its pending message 17 removed, when the
                        // version differs or its list already holds errorCode entries. For
                        // example, with errorCode 5 a batch of 5 is flushed, while a batch of 3
                        // with the same version takes the new feature.
                        if (currentData.zaa() != featureRequest.featureVersion || (features != null && features.size() >= featureRequest.errorCode)) {
                            this.handler.removeMessages(17);
                            flushTelemetryData();
                        } else {
                            this.currentTelemetryData.zac(featureRequest.feature);
                        }
                    }
                    // Null here means a flush just happened or no batch was open. A new batch then
                    // starts with this feature, and message 17 is scheduled after timeoutMillis to
                    // flush it.
                    if (this.currentTelemetryData == null) {
                        ArrayList list = new ArrayList();
                        list.add(featureRequest.feature);
                        this.currentTelemetryData = new com.google.android.gms.common.internal.TelemetryData(featureRequest.featureVersion, list);
                        Handler handler = this.handler;
                        handler.sendMessageDelayed(handler.obtainMessage(17), featureRequest.timeoutMillis);
                        break;
                    }
                }
                break;
            case 19:
                // Ends the pause, so isGmsVersionSupported can pass again.
                this.paused = false;
                break;
            default:
                // Unknown ids are logged as a warning and reported as unhandled.
                StringBuilder sb3 = new StringBuilder(31);
                sb3.append("Unknown message id: ");
                sb3.append(what);
                Log.w("GoogleApiManager", sb3.toString());
                return false;
        }
        return true;
    }

    /**
     * Switching to a different session drops the previous keys, while repeated calls with the same
     * session add keys to the existing set.
     */
    public final void setSignOutSession(ConnectionlessLifecycleHelper session) {
        synchronized (LOCK) {
            if (this.signOutSession != session) {
                this.signOutSession = session;
                this.signOutApiKeys.clear();
            }
            this.signOutApiKeys.addAll(session.getApiKeys());
        }
    }

    /**
     * Returns null for keys that have no tracker.
     */
    public final ClientConnectionTracker getClient(ApiKey apiKey) {
        return (ClientConnectionTracker) this.clientMap.get(apiKey);
    }

    /**
     * Message 3 clears every tracker's stored result and connects it again.
     */
    public final void reconnectAll() {
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(3));
    }

    /**
     * Returns the existing tracker for the api's key or stores a new one, and calls connect in
     * both cases. Sign-in clients are also queued in pendingRemovals for message 10.
     */
    @ResultIgnorabilityUnspecified
    public final ClientConnectionTracker getOrCreateClientRecord(O0OO0oo_2 api) {
        Map map = this.clientMap;
        ApiKey apiKey = api.getApiKey();
        ClientConnectionTracker record = (ClientConnectionTracker) map.get(apiKey);
        if (record == null) {
            record = new ClientConnectionTracker(this, api);
            this.clientMap.put(apiKey, record);
        }
        if (record.requiresSignIn()) {
            this.pendingRemovals.add(apiKey);
        }
        record.connect();
        return record;
    }

    /**
     * A value of 0 attaches nothing. Otherwise createIfEnabled may return null; when it does not,
     * the listener is run by posting through this.handler, so it executes on the handler thread.
     */
    public final void notifyTaskListener(TaskSource taskSource, int value, O0OO0oo_2 api) {
        if (value != 0) {
            TelemetryListener listener = TelemetryListener.createIfEnabled(this, value, api.getApiKey());
            if (listener != null) {
                taskSource.getTask().addOnCompleteListener(this.handler::post, listener);
            }
        }
    }

    /**
     * Returns false while paused, or when a root config exists and disables method invocation
     * telemetry. Otherwise it returns true only when connectionHelper reports -1 or 0 for the
     * value passed.
     */
    public final boolean isGmsVersionSupported() {
        if (this.paused) {
            return false;
        }
        com.google.android.gms.common.internal.RootTelemetryConfiguration config = com.google.android.gms.common.internal.RootTelemetryConfigManager.getInstance().getConfig();
        if (config != null && !config.getMethodInvocationTelemetryEnabled()) {
            return false;
        }
        int availabilityCode = this.connectionHelper.getClientAvailability(this.context, 203400000);
        return availabilityCode == -1 || availabilityCode == 0;
    }

    /**
     * Created from the context on first use and reused after that.
     */
    public final com.google.android.gms.common.internal.O0O0Oo_2 getTelemetryLogger() {
        if (this.telemetryLogger == null) {
            this.telemetryLogger = com.google.android.gms.common.internal.O0OOOOO0_2.getClient(this.context);
        }
        return this.telemetryLogger;
    }

    /**
     * getAndIncrement is atomic, so concurrent callers get distinct ids.
     */
    public final int nextRequestId() {
        return this.requestIdGenerator.getAndIncrement();
    }
}

/*
 * Keeps one API client's connection on the manager's handler thread. Calls enter through
 * enqueueCall and run at once when the client is connected and has every feature they require.
 * Otherwise they wait in pendingCalls until onConnectionEstablished or retryFeatureRequest drains
 * them through processPendingCalls. Connection callbacks that arrive on other threads are reposted
 * to that handler. Failures funnel into onConnectionFailure, which either stores the result, fails
 * queued calls, pauses the session or hands the result on for resolution. Delayed handler messages
 * keyed by apiKey or by an ApiFeatureKey drive heartbeats, resume retries and feature timeouts,
 * and cancelScheduledMessages and expireFeatureRequest remove them again.
 */
package api.manager;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.collection.ArrayMap;

import app.availability.ConnectionResult;
import app.availability.Feature;
import app.task.TaskSource;
import app.telemetry.TelemetryServiceClient;
import com.google.android.gms.common.util.ArrayUtils;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * Holds the connection of a single API client, queues calls while it is not connected
 * and runs them once the connection is established.
 */
public final class ClientConnectionTracker
        implements ConnectionCallbacks,
        ResultCallback {
    /**
     * Built in the constructor with this tracker passed as its callbacks before construction
     * finishes, which the annotation acknowledges.
     */
    @NotOnlyInitialized
    public final com.google.android.gms.common.api.o0ooO0O_2.Client client;
    /**
     * Used as the object of handler messages 9, 11 and 12 and inside feature keys, and matched
     * against the manager's sign-out keys in tryHandleResolution.
     */
    public final ApiKey apiKey;
    /**
     * Handed to each call before it executes. While it reports clients, tryDisconnect refuses to
     * drop the connection.
     */
    public final ConnectionTracker signInStatus;
    /**
     * Passed along with failures to the sign-out session and to manager.tryResolveError.
     */
    public final int apiPriority;
    /**
     * Set by dispatchSuspendedCallbacks or by a code 18 failure, and cleared only in
     * cancelScheduledMessages. While it is true, retryFeatureRequest does nothing,
     * resumeIfSuspended reconnects and onResumeTimeout fails the queue.
     */
    public boolean sessionPaused;
    /**
     * Keys waiting for a missing feature. contains, indexOf and remove all rely on ApiFeatureKey
     * equality.
     */
    public final List<ApiFeatureKey> featureRequests;
    /**
     * Remembers a failure that arrived while nothing was queued, so the next enqueueCall can
     * replay it if it has a resolution.
     */
    public ConnectionResult connectionResult;
    /**
     * Starts at 0 and is only changed by incrementAttemptCount; this class never resets it.
     */
    public int attemptCount;
    /**
     * FIFO order is kept: processPendingCalls walks a snapshot front to back and removes only the
     * calls it consumed.
     */
    public final Queue<BaseApiCall> pendingCalls;
    /**
     * A non-empty map blocks idle disconnects, and each task runs when the connection is
     * suspended.
     */
    public final Map<ListenerHolder.ListenerKey<?>, RunnableHolder> registrations;
    /**
     * Each collector gets exactly one result on the next notifyCallbacks, after which the set is
     * emptied.
     */
    public final Set<ConnectionResultsCollector> pendingCallbacks;
    /**
     * Null unless the client requires sign-in; connect relies on this through checkNotNull.
     */
    public final SignInClientImpl signInClient;
    public final GoogleApiManager manager;

    /**
     * The client is created on the manager handler's looper so its callbacks can land on that
     * thread.
     */
    public ClientConnectionTracker(GoogleApiManager googleApiManager, com.google.android.gms.common.api.O0OO0oo_2 api) {
        this.manager = googleApiManager;
        this.pendingCalls = new LinkedList();
        this.pendingCallbacks = new HashSet();
        this.registrations = new HashMap();
        this.featureRequests = new ArrayList();
        this.connectionResult = null;
        this.attemptCount = 0;
        com.google.android.gms.common.api.o0ooO0O_2.Client newClient = api.zab(GoogleApiManager.getHandler(googleApiManager).getLooper(), this);
        this.client = newClient;
        this.apiKey = api.getApiKey();
        this.signInStatus = new ConnectionTracker();
        this.apiPriority = api.zaa();
        if (newClient.requiresSignIn()) {
            this.signInClient = api.zac(GoogleApiManager.getContext(googleApiManager), GoogleApiManager.getHandler(googleApiManager));
        } else {
            this.signInClient = null;
        }
    }

    /**
     * The boolean is ignored and false is always passed, so this path never re-arms the heartbeat.
     */
    public static boolean tryDisconnectNow(ClientConnectionTracker tracker, boolean ignored) {
        return tracker.tryDisconnect(false);
    }

    public static ApiKey getApiKey(ClientConnectionTracker tracker) {
        return tracker.apiKey;
    }

    public static void failAll(ClientConnectionTracker tracker, com.google.android.gms.common.api.O0OOo_2 status) {
        tracker.failAllCalls(status);
    }

    public static void handleConnected(ClientConnectionTracker tracker) {
        tracker.onConnectionEstablished();
    }

    /**
     * Does nothing once the request has expired or while paused. A disconnected client is
     * reconnected, and connect returns early if a connection is already in progress. A connected
     * client retries the whole queue, so calls that were waiting on the feature run if it is now
     * reported.
     */
    public static void retryFeatureRequest(ClientConnectionTracker tracker, ApiFeatureKey featureKey) {
        if (tracker.featureRequests.contains(featureKey) && !tracker.sessionPaused) {
            if (!tracker.client.isConnected()) {
                tracker.connect();
                return;
            }
            tracker.processPendingCalls();
        }
    }

    public static com.google.android.gms.common.api.o0ooO0O_2.Client getTrackedClient(ClientConnectionTracker tracker) {
        return tracker.client;
    }

    /**
     * Unlike onConnectionSuspended, this calls dispatchSuspendedCallbacks directly with no thread
     * check.
     */
    public static void handleSuspended(ClientConnectionTracker tracker, int cause) {
        tracker.dispatchSuspendedCallbacks(cause);
    }

    /**
     * Acts only if the key was still tracked, so a second expiry for the same key does nothing. It
     * cancels both the 15 and 16 messages for the key and fails each queued FeatureApiCall that
     * lists the expired feature.
     */
    public static void expireFeatureRequest(ClientConnectionTracker tracker, ApiFeatureKey featureKey) {
        if (tracker.featureRequests.remove(featureKey)) {
            GoogleApiManager.getHandler(tracker.manager).removeMessages(15, featureKey);
            GoogleApiManager.getHandler(tracker.manager).removeMessages(16, featureKey);
            Feature feature = ApiFeatureKey.getFeature(featureKey);
            // Matches are gathered first and removed afterwards, so the LinkedList is not changed
            // while its iterator is walking it.
            ArrayList<BaseApiCall> callsToFail = new ArrayList<>(tracker.pendingCalls.size());
            for (BaseApiCall baseApiCall : tracker.pendingCalls) {
                if (baseApiCall instanceof FeatureApiCall) {
                    Feature[] requiredFeatures = ((FeatureApiCall) baseApiCall).getRequiredFeatures(tracker);
                    // Calls whose required-feature array is null are left queued.
                    if (requiredFeatures != null && ArrayUtils.contains(requiredFeatures, feature)) {
                        callsToFail.add(baseApiCall);
                    }
                }
            }
            int size = callsToFail.size();
            for (int i = 0; i < size; i++) {
                BaseApiCall baseApiCall = callsToFail.get(i);
                tracker.pendingCalls.remove(baseApiCall);
                baseApiCall.fail(new com.google.android.gms.common.api.UnsupportedApiCallException(new com.google.android.gms.common.Feature(feature.getName(), feature.getVersion())));
            }
        }
    }

    public static boolean isSessionPaused(ClientConnectionTracker tracker) {
        return tracker.sessionPaused;
    }

    /**
     * Returns true only when it actually disconnected. That needs a connected client, no
     * registrations and a signInStatus without clients. For example, a connected, unregistered
     * client whose signInStatus has clients, called with true, re-arms the heartbeat and returns
     * false.
     */
    public final boolean tryDisconnect(boolean rescheduleHeartbeat) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        if (!this.client.isConnected() || !this.registrations.isEmpty()) {
            return false;
        }
        if (this.signInStatus.hasClients()) {
            if (rescheduleHeartbeat) {
                scheduleHeartbeat();
                return false;
            }
            return false;
        }
        this.client.disconnect("Timing out service connection.");
        return true;
    }

    /**
     * On DeadObjectException the call is not failed here, and tryExecuteCall still returns true
     * for it, so the call leaves the queue.
     */
    public final void executeCall(BaseApiCall featureApiCall) {
        featureApiCall.notifyConnectionChanged(this.signInStatus, requiresSignIn());
        try {
            featureApiCall.doExecute(this);
        } catch (DeadObjectException e) {
            // On the handler thread this marks the session paused and posts the resume messages
            // before the disconnect below.
            onConnectionSuspended(1);
            this.client.disconnect("DeadObjectException thrown while running ApiCallRunner.");
        }
    }

    /**
     * Under the manager's global lock: if a sign-out session exists and covers this apiKey, the
     * failure is recorded there and true tells callers to skip manager-level resolution.
     */
    public final boolean tryHandleResolution(ConnectionResult connectionResult) {
        synchronized (GoogleApiManager.getLock()) {
            GoogleApiManager googleApiManager = this.manager;
            if (GoogleApiManager.getSignOutSession(googleApiManager) != null && GoogleApiManager.getSignOutApiKeys(googleApiManager).contains(this.apiKey)) {
                GoogleApiManager.getSignOutSession(googleApiManager).trackFailure(connectionResult, this.apiPriority);
                return true;
            }
            return false;
        }
    }

    /**
     * Iterates over a copy because executing a call can disconnect the client and removals change
     * the queue. It stops at the first call that finds the client disconnected, leaving that call
     * and the rest queued. Calls that return false stay queued too.
     */
    public final void processPendingCalls() {
        ArrayList arrayList = new ArrayList(this.pendingCalls);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            BaseApiCall baseApiCall = (BaseApiCall) arrayList.get(i);
            if (!this.client.isConnected()) {
                return;
            }
            if (tryExecuteCall(baseApiCall)) {
                this.pendingCalls.remove(baseApiCall);
            }
        }
    }

    public final void scheduleHeartbeat() {
        // Android's removeMessages matches the message object by identity, and apiKey is the same
        // final instance each time, so only one heartbeat message stays pending.
        GoogleApiManager.getHandler(this.manager).removeMessages(12, this.apiKey);
        Handler handler = GoogleApiManager.getHandler(this.manager);
        Handler handler2 = GoogleApiManager.getHandler(this.manager);
        Message obtainMessage = handler2.obtainMessage(12, this.apiKey);
        long reconnectDelayMs = GoogleApiManager.getReconnectDelayMs(this.manager);
        handler.sendMessageDelayed(obtainMessage, reconnectDelayMs);
    }

    /**
     * Must run on the handler thread; the collector is answered by the next success or failure.
     */
    public final void addResultsCollector(ConnectionResultsCollector connectionResultsCollector) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        this.pendingCallbacks.add(connectionResultsCollector);
    }

    public final com.google.android.gms.common.api.o0ooO0O_2.Client getClient() {
        return this.client;
    }

    @ResultIgnorabilityUnspecified
    public final boolean disconnectIfIdle() {
        // Passing true means a busy signInStatus re-arms the heartbeat instead of just refusing.
        return tryDisconnect(true);
    }

    public final Map<ListenerHolder.ListenerKey<?>, RunnableHolder> getRegistrations() {
        return this.registrations;
    }

    public final ConnectionResult getConnectionResult() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        return this.connectionResult;
    }

    public final int getAttemptCount() {
        return this.attemptCount;
    }

    public final void incrementAttemptCount() {
        this.attemptCount++;
    }

    public final int getApiPriority() {
        return this.apiPriority;
    }

    /**
     * Returns true when the call is consumed, either executed or failed, and false when it must
     * stay queued. A feature call with a missing feature is tracked when the manager is enabled
     * and the call reports the feature as supported. A key already tracked only restarts its 5000
     * ms message 15. A new key gets message 15 at 5000 ms, message 16 at 120000 ms and a code 2
     * result sent for resolution. Any other missing-feature case fails the call with
     * UnsupportedApiCallException.
     */
    public final boolean tryExecuteCall(BaseApiCall apiCall) {
        if (!(apiCall instanceof FeatureApiCall)) {
            executeCall(apiCall);
            return true;
        }
        FeatureApiCall featureApiCall = (FeatureApiCall) apiCall;
        Feature unavailableFeature = findUnavailableFeature(featureApiCall.getRequiredFeatures(this));
        if (unavailableFeature == null) {
            executeCall(apiCall);
            return true;
        }
        Log.w("GoogleApiManager", this.client.getClass().getName() + " could not execute call because it requires feature (" + unavailableFeature.getName() + ", " + unavailableFeature.getVersion() + ").");
        if (GoogleApiManager.isEnabled(this.manager) && featureApiCall.isFeatureSupported(this)) {
            ApiFeatureKey apiFeatureKey = new ApiFeatureKey(this.apiKey, unavailableFeature, null);
            int indexOf = this.featureRequests.indexOf(apiFeatureKey);
            if (indexOf >= 0) {
                // The stored instance is used because removeMessages compares message objects by
                // identity, and a freshly built equal key would not match the pending message.
                ApiFeatureKey apiFeatureKey2 = this.featureRequests.get(indexOf);
                GoogleApiManager.getHandler(this.manager).removeMessages(15, apiFeatureKey2);
                Handler handler = GoogleApiManager.getHandler(this.manager);
                handler.sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 15, apiFeatureKey2), 5000L);
                return false;
            }
            this.featureRequests.add(apiFeatureKey);
            Handler handler2 = GoogleApiManager.getHandler(this.manager);
            handler2.sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 15, apiFeatureKey), 5000L);
            Handler handler3 = GoogleApiManager.getHandler(this.manager);
            handler3.sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 16, apiFeatureKey), 120000L);
            ConnectionResult connectionResult = new ConnectionResult(2, null);
            // The manager is asked to resolve the result only when no sign-out session claimed it.
            // Either way the call stays queued.
            if (tryHandleResolution(connectionResult)) {
                return false;
            }
            this.manager.tryResolveError(connectionResult, this.apiPriority);
            return false;
        }
        featureApiCall.fail(new com.google.android.gms.common.api.UnsupportedApiCallException(new com.google.android.gms.common.Feature(unavailableFeature.getName(), unavailableFeature.getVersion())));
        return true;
    }

    /**
     * Returns the first required feature that the client lacks or offers at a lower version, and
     * null for a null or empty request. Example: available ("x",3) and required [("x",2),("y",1)]:
     * x passes because 3 ≥ 2, y is absent, so y is returned. If the client reports null, every
     * required feature counts as unavailable. For duplicate names in the available list, the later
     * entry wins.
     */
    public final Feature findUnavailableFeature(Feature[] featureArr) {
        if (featureArr != null && featureArr.length != 0) {
            Feature[] availableFeatures = this.client.getAvailableFeatures();
            if (availableFeatures == null) {
                availableFeatures = new Feature[0];
            }
            Map map = new ArrayMap(availableFeatures.length);
            for (Feature feature : availableFeatures) {
                map.put(feature.getName(), Long.valueOf(feature.getVersion()));
            }
            for (Feature feature2 : featureArr) {
                Long l = (Long) map.get(feature2.getName());
                if (l == null || l.longValue() < feature2.getVersion()) {
                    return feature2;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing if the client is already connected or connecting. A non-zero availability code
     * becomes a failure with that code, and an IllegalStateException or SecurityException becomes
     * a code 10 failure. Sign-in starts before the client's own connect, and both share one
     * ClientConnectionManager.
     */
    public final void connect() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        if (this.client.isConnected() || this.client.isConnecting()) {
            return;
        }
        try {
            GoogleApiManager googleApiManager = this.manager;
            int statusCode = GoogleApiManager.getConnectionHelper(googleApiManager).getClientAvailability(GoogleApiManager.getContext(googleApiManager), this.client);
            if (statusCode != 0) {
                ConnectionResult connectionResult = new ConnectionResult(statusCode, null);
                String name = this.client.getClass().getName();
                String connectionResult2 = connectionResult.toString();
                StringBuilder sb = new StringBuilder();
                sb.append("The service for ");
                sb.append(name);
                sb.append(" is not available: ");
                sb.append(connectionResult2);
                Log.w("GoogleApiManager", sb.toString());
                onConnectionFailure(connectionResult, null);
                return;
            }
        } catch (IllegalStateException e2) {
            onConnectionFailure(new ConnectionResult(10), e2);
            return;
        }
        GoogleApiManager googleApiManager2 = this.manager;
        com.google.android.gms.common.api.o0ooO0O_2.Client apiClient = this.client;
        ClientConnectionManager clientConnectionManager = new ClientConnectionManager(googleApiManager2, apiClient, this.apiKey);
        if (apiClient.requiresSignIn()) {
            SignInClientImpl signInClientImpl = this.signInClient;
            com.google.android.gms.common.internal.Preconditions.checkNotNull(signInClientImpl);
            signInClientImpl.connect(clientConnectionManager);
        }
        try {
            this.client.connect(clientConnectionManager);
        } catch (SecurityException e) {
            onConnectionFailure(new ConnectionResult(10), e);
        }
    }

    /**
     * When the client is connected, a consumed call re-arms the heartbeat and a call waiting on a
     * feature is queued. When it is not connected, the call is queued first. A remembered failure
     * with a resolution is then replayed through onConnectionFailure instead of reconnecting.
     */
    public final void enqueueCall(BaseApiCall apiCall) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        if (this.client.isConnected()) {
            if (tryExecuteCall(apiCall)) {
                scheduleHeartbeat();
                return;
            } else {
                this.pendingCalls.add(apiCall);
                return;
            }
        }
        this.pendingCalls.add(apiCall);
        ConnectionResult connectionResult = this.connectionResult;
        if (connectionResult == null || !connectionResult.hasResolution()) {
            connect();
        } else {
            onConnectionFailure(this.connectionResult, null);
        }
    }

    public final void failAllCalls(com.google.android.gms.common.api.O0OOo_2 status) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        failPendingCalls(status, null, false);
    }

    /**
     * Exactly one of status and exception must be non-null; both null or both set throws. With
     * filterByType set, only calls whose featureId is 2 are failed and the rest stay queued.
     * Removal goes through the iterator, so the queue is safely changed while it is walked.
     */
    public final void failPendingCalls(com.google.android.gms.common.api.O0OOo_2 status, Exception exception, boolean filterByType) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        if ((status == null) == (exception == null)) {
            throw new IllegalArgumentException("Status XOR exception should be null");
        }
        Iterator<BaseApiCall> it = this.pendingCalls.iterator();
        while (it.hasNext()) {
            BaseApiCall call = it.next();
            if (!filterByType || call.featureId == 2) {
                if (status != null) {
                    call.notifyFailure(status);
                } else {
                    call.fail(exception);
                }
                it.remove();
            }
        }
    }

    /**
     * On the handler's looper the connection is handled inline. Otherwise a ReleaseRunnable for
     * this tracker is posted to that handler.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        if (Looper.myLooper() == GoogleApiManager.getHandler(this.manager).getLooper()) {
            onConnectionEstablished();
        } else {
            GoogleApiManager.getHandler(this.manager).post(new ReleaseRunnable(this));
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // Same thread hop as onConnected, carrying the cause in a DispatchRunnable.
        if (Looper.myLooper() == GoogleApiManager.getHandler(this.manager).getLooper()) {
            dispatchSuspendedCallbacks(cause);
        } else {
            GoogleApiManager.getHandler(this.manager).post(new DispatchRunnable(this, cause));
        }
    }

    public final boolean isClientConnected() {
        return this.client.isConnected();
    }

    public final void clearConnectionResult() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        this.connectionResult = null;
    }

    /**
     * Only reconnects; sessionPaused stays set until onConnectionEstablished runs
     * cancelScheduledMessages.
     */
    public final void resumeIfSuspended() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        if (this.sessionPaused) {
            connect();
        }
    }

    /**
     * If the session is still paused, this cancels messages 9 and 11, which also clears
     * sessionPaused. It fails every queued call with code 21 or 22, choosing by whether the
     * availability status is 18, and then disconnects.
     */
    public final void onResumeTimeout() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        if (this.sessionPaused) {
            cancelScheduledMessages();
            GoogleApiManager googleApiManager = this.manager;
            failAllCalls(GoogleApiManager.getAvailability(googleApiManager).getAvailabilityStatus(GoogleApiManager.getContext(googleApiManager)) == 18
                    ? new com.google.android.gms.common.api.O0OOo_2(21,
                    "Connection timed out waiting for Google Play services update to complete.")
                    : new com.google.android.gms.common.api.O0OOo_2(22,
                    "API failed to connect while resuming due to an unknown error."));
            this.client.disconnect("Timing out connection while resuming.");
        }
    }

    public final void signOutAll() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        // Queued calls are failed first, so the removal calls enqueued below are the only ones
        // left waiting.
        failAllCalls(GoogleApiManager.SIGN_OUT_ERROR);
        this.signInStatus.notifyLostConnection();
        // The keys are copied to an array so the map may change while the removal calls run.
        ListenerHolder.ListenerKey<?>[] listenerKeys = this.registrations.keySet().toArray(new ListenerHolder.ListenerKey<?>[0]);
        for (ListenerHolder.ListenerKey<?> listenerKey : listenerKeys) {
            enqueueCall(new RemoveListenerOperation(listenerKey, new TaskSource<>()));
        }
        // Collectors get a code 4 result, which also empties the set.
        notifyCallbacks(new ConnectionResult(4));
        if (this.client.isConnected()) {
            this.client.onUserSignOut(new ConnectionLostListener(this));
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        onConnectionFailure(connectionResult, null);
    }

    /**
     * The client is disconnected first, with a message naming its class and the result, before the
     * shared failure handling.
     */
    public final void onSignInFailed(ConnectionResult connectionResult) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        com.google.android.gms.common.api.o0ooO0O_2.Client apiClient = this.client;
        apiClient.disconnect("onSignInFailed for " + apiClient.getClass().getName() + " with " + connectionResult);
        onConnectionFailure(connectionResult, null);
    }

    /**
     * Each failure disconnects the sign-in client, clears the remembered result, resets the
     * connection helper and answers the collectors. Code 4 fails every call. An empty queue only
     * remembers the result. An exception fails every call with that exception. With the manager
     * enabled, calls with featureId 2 fail first and the rest follow the resolution or pause
     * logic. Otherwise every call fails with a connection error.
     */
    public final void onConnectionFailure(ConnectionResult connectionResult, Exception exception) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        SignInClientImpl signInClientImpl = this.signInClient;
        if (signInClientImpl != null) {
            signInClientImpl.disconnectClient();
        }
        clearConnectionResult();
        GoogleApiManager.getConnectionHelper(this.manager).reset();
        notifyCallbacks(connectionResult);
        // A telemetry client failing with any code except 24 pauses the manager and posts message
        // 19 after 300000 ms.
        if ((this.client instanceof TelemetryServiceClient) && connectionResult.getErrorCode() != 24) {
            GoogleApiManager.setPaused(this.manager, true);
            Handler handler = GoogleApiManager.getHandler(this.manager);
            handler.sendMessageDelayed(GoogleApiManager.getHandler(this.manager).obtainMessage(19), 300000L);
        }
        if (connectionResult.getErrorCode() == 4) {
            failAllCalls(GoogleApiManager.getSignInRequiredError());
        } else if (this.pendingCalls.isEmpty()) {
            this.connectionResult = connectionResult;
        } else if (exception != null) {
            com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
            failPendingCalls(null, exception, false);
        } else if (GoogleApiManager.isEnabled(this.manager)) {
            failPendingCalls(GoogleApiManager.createConnectionError(this.apiKey, connectionResult), null, true);
            // Evaluation stops at the first true: nothing left queued, then the sign-out session,
            // then the manager's own resolution.
            if (this.pendingCalls.isEmpty() || tryHandleResolution(connectionResult) || this.manager.tryResolveError(connectionResult, this.apiPriority)) {
                return;
            }
            if (connectionResult.getErrorCode() == 18) {
                this.sessionPaused = true;
            }
            // The session may already be paused from an earlier suspension even when the code is
            // not 18. In that case the calls stay queued and message 9 retries after 5000 ms.
            if (this.sessionPaused) {
                Handler handler2 = GoogleApiManager.getHandler(this.manager);
                Handler handler3 = GoogleApiManager.getHandler(this.manager);
                Message obtain = Message.obtain(handler3, 9, this.apiKey);
                handler2.sendMessageDelayed(obtain, 5000L);
                return;
            }
            failAllCalls(GoogleApiManager.createConnectionError(this.apiKey, connectionResult));
        } else {
            failAllCalls(GoogleApiManager.createConnectionError(this.apiKey, connectionResult));
        }
    }

    /**
     * Only an exact success result carries the endpoint package name; every other result passes
     * null.
     */
    public final void notifyCallbacks(ConnectionResult connectionResult) {
        for (ConnectionResultsCollector connectionResultsCollector : this.pendingCallbacks) {
            String endpointPackageName = null;
            if (com.google.android.gms.common.internal.Objects.equal(connectionResult, ConnectionResult.RESULT_SUCCESS)) {
                endpointPackageName = this.client.getEndpointPackageName();
            }
            connectionResultsCollector.onResultReceived(this.apiKey, connectionResult, endpointPackageName);
        }
        this.pendingCallbacks.clear();
    }

    /**
     * Order matters. The stale failure is cleared and collectors hear success before
     * cancelScheduledMessages lifts the pause, so the queue drains under a cleared state and the
     * heartbeat starts last.
     */
    public final void onConnectionEstablished() {
        clearConnectionResult();
        notifyCallbacks(ConnectionResult.RESULT_SUCCESS);
        cancelScheduledMessages();
        Iterator<RunnableHolder> it = this.registrations.values().iterator();
        // A registration present at this point is not supported and fails immediately.
        if (it.hasNext()) {
            it.next();
            throw null;
        }
        processPendingCalls();
        scheduleHeartbeat();
    }

    /**
     * Pauses the session and reports the reason and the client's last disconnect message to
     * signInStatus. It then posts message 9 at 5000 ms and message 11 at 120000 ms, both keyed by
     * apiKey. Finally it resets the connection helper and runs every registration's task.
     */
    public final void dispatchSuspendedCallbacks(int reason) {
        clearConnectionResult();
        this.sessionPaused = true;
        String lastDisconnectMessage = this.client.getLastDisconnectMessage();
        ConnectionTracker connectionTracker = this.signInStatus;
        connectionTracker.notifyConnectionLost(reason, lastDisconnectMessage);
        GoogleApiManager googleApiManager = this.manager;
        Handler handler = GoogleApiManager.getHandler(googleApiManager);
        Handler handler2 = GoogleApiManager.getHandler(googleApiManager);
        Message obtain = Message.obtain(handler2, 9, this.apiKey);
        handler.sendMessageDelayed(obtain, 5000L);
        Handler handler4 = GoogleApiManager.getHandler(googleApiManager);
        Message obtain2 = Message.obtain(handler4, 11, this.apiKey);
        handler.sendMessageDelayed(obtain2, 120000L);
        GoogleApiManager.getConnectionHelper(googleApiManager).reset();
        for (RunnableHolder runnableHolder : this.registrations.values()) {
            runnableHolder.task.run();
        }
    }

    /**
     * Does nothing unless paused. Messages 11 and 9 for this apiKey are removed, and the flag is
     * cleared last.
     */
    public final void cancelScheduledMessages() {
        if (this.sessionPaused) {
            GoogleApiManager googleApiManager = this.manager;
            Handler handler = GoogleApiManager.getHandler(googleApiManager);
            ApiKey apiKey = this.apiKey;
            handler.removeMessages(11, apiKey);
            GoogleApiManager.getHandler(googleApiManager).removeMessages(9, apiKey);
            this.sessionPaused = false;
        }
    }

    public final boolean requiresSignIn() {
        return this.client.requiresSignIn();
    }

}

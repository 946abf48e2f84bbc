package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;

import api.manager.ApiKey;
import api.manager.ClientConnectionTracker;
import api.manager.ConnectionlessLifecycleHelper;
import api.manager.ExceptionMapper;
import api.manager.GoogleApiManager;
import api.manager.SignInClientImpl;
import api.manager.StatusExceptionConverter;
import api.manager.TypedApiCall;
import app.task.TaskSource;

/**
 * An API's entry point in the app: it registers with GoogleApiManager when built, builds the API's
 * client for the manager and hands it its calls.
 */
public class O0OO0oo_2 {
    public final Context context;
    public final o0ooO0O_2 api;
    public final Object apiOptions;
    public final ApiKey apiKey;
    public final GoogleApiManager manager;
    public final int instanceId;
    public final ExceptionMapper exceptionMapper = new StatusExceptionConverter();

    /**
     * settings are the library's defaults; their exception mapper works on the library's own
     * Status, so the calls here map statuses through StatusExceptionConverter.
     */
    public O0OO0oo_2(Context context, o0ooO0O_2 api, Object apiOptions, GoogleApi.Settings settings) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.apiOptions = apiOptions;
        // The key goes by the API and its options where they are this core's ApiOptions.
        this.apiKey = new ApiKey(api, apiOptions instanceof o0ooO0O_2.ApiOptions ? (o0ooO0O_2.ApiOptions) apiOptions : null, null);
        this.manager = GoogleApiManager.getInstance(this.context);
        this.instanceId = manager.nextRequestId();
        // Built in an Activity on the main thread, the API's failed connections are resolved
        // through that Activity.
        if (context instanceof Activity && Looper.myLooper() == Looper.getMainLooper()) {
            ConnectionlessLifecycleHelper.registerApiKey((Activity) context, manager, apiKey);
        }
        manager.sendRegisterClient(this);
    }

    public ApiKey getApiKey() {
        return apiKey;
    }

    /** The instance id the manager knows this API by. */
    public int zaa() {
        return instanceId;
    }

    /** Builds the API's client on the manager's looper, reporting to the tracker. */
    public o0ooO0O_2.Client zab(Looper looper, ClientConnectionTracker tracker) {
        return api.getClientBuilder().buildClient(context, looper, createClientSettings(), apiOptions, tracker, tracker);
    }

    /** The sign-in client for an API whose client requires sign-in. */
    public SignInClientImpl zac(Context context, Handler handler) {
        return new SignInClientImpl(context, handler, createClientSettings());
    }

    public com.google.android.gms.common.internal.oo0o0O0_2 createClientSettings() {
        return new com.google.android.gms.common.internal.oo0o0O0_2(Collections.emptySet());
    }

    /** A read: waits for the connection and may resolve missing features. */
    public <TResult> Task<TResult> doRead(TypedApiCall call) {
        return enqueue(0, call);
    }

    /** A write that may be dropped: failed at once when the connection fails. */
    public <TResult> Task<TResult> doBestEffortWrite(TypedApiCall call) {
        return enqueue(2, call);
    }

    public <TResult> Task<TResult> enqueue(int callType, TypedApiCall call) {
        TaskSource<TResult> source = new TaskSource<>();
        manager.enqueueTaskCall(this, callType, call, source, exceptionMapper);
        return source.getTask();
    }
}

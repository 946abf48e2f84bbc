/*
 * Runs the sign-in step for one connection and reports the outcome to a ClientCallbacks. connect
 * builds a fresh SignInClient on the handler's looper with this object registered for its events,
 * and onConnected then starts signIn. The response arrives in onSignInComplete, which posts a
 * SignInResponseTask to the handler. handleSignInResponse checks the sign-in result, then the
 * resolve-account result, and disconnects the client afterwards in each case.
 */
package api.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

import app.availability.ConnectionResult;
import app.signin.SignInApi;
import app.signin.SignInClient;
import app.signin.internal.BaseSignInCallbacks;
import app.signin.internal.SignInResponse;

public final class SignInClientImpl extends BaseSignInCallbacks
        implements com.google.android.gms.common.api.oOo0O0_2.ConnectionCallbacks, com.google.android.gms.common.api.oOo0O0_2.OnConnectionFailedListener
{
    public static final com.google.android.gms.common.api.o0ooO0O_2.AbstractClientBuilder CLIENT_BUILDER = SignInApi.CLIENT_BUILDER;
    public final Context context;
    public final Handler handler;
    public final Set scopes;
    public SignInClient client;
    public ClientCallbacks callbacks;
    public final com.google.android.gms.common.internal.oo0o0O0_2 settings;
    public final com.google.android.gms.common.api.o0ooO0O_2.AbstractClientBuilder clientBuilder;


    public static ClientCallbacks getCallbacks(SignInClientImpl signInClientImpl)
    {
        return signInClientImpl.callbacks;
    }

    /**
     * Success requires both the outer sign-in result and the inner resolve-account result; only
     * then are the account accessor and the requested scopes passed on. Each failure path passes
     * the failing ConnectionResult to onConnectionFailed.
     */
    public static void handleSignInResponse(SignInClientImpl signInClientImpl, SignInResponse response)
    {
        ConnectionResult result = response.getConnectionResult();
        if (result.isSuccess())
        {
            // A successful sign-in must carry a resolve-account response, and checkNotNull throws
            // if it does not.
            com.google.android.gms.common.internal.o0o0O_2 resolveResponse = com.google.android.gms.common.internal.Preconditions.checkNotNull(response.getResolveAccountResponse());
            result = resolveResponse.getConnectionResult();
            if (result.isSuccess())
            {
                signInClientImpl.callbacks.onConnected(resolveResponse.getAccountAccessor(), signInClientImpl.scopes);
            } else
            {
                String s = String.valueOf(result);
                Exception e = new Exception();
                Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(s), e);
                signInClientImpl.callbacks.onConnectionFailed(result);
            }
        } else
        {
            signInClientImpl.callbacks.onConnectionFailed(result);
        }
        // Runs after every branch, so the sign-in client is released whether sign-in succeeded or
        // not; a later connect builds a new one.
        signInClientImpl.client.disconnect();
    }

    @Override
    public final void onConnected(Bundle bundle)
    {
        // Sign-in starts only once the client's own connection is up; the result comes back
        // through onSignInComplete.
        client.signIn(this);
    }

    @Override
    public final void onConnectionSuspended(int i)
    {
        callbacks.onConnectionSuspended(i);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionresult)
    {
        callbacks.onConnectionFailed(connectionresult);
    }

    public final void disconnectClient()
    {
        if (client != null)
            client.disconnect();
    }

    @Override
    public final void onSignInComplete(SignInResponse response)
    {
        // The response is handled on the handler's thread rather than on the thread that delivered
        // it.
        handler.post(new SignInResponseTask(this, response));
    }


    public SignInClientImpl(Context context1, Handler handler, com.google.android.gms.common.internal.oo0o0O0_2 clientSettings)
    {
        super();
        clientBuilder = CLIENT_BUILDER;
        context = context1;
        this.handler = handler;
        settings = com.google.android.gms.common.internal.Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
        // Captured once at construction; connect uses this set to decide whether to connect the
        // client at all.
        scopes = settings.getAllRequestedScopes();
    }

    public final void connect(ClientCallbacks clientcallbacks)
    {
        // A previous client is disconnected before being replaced, so a repeated connect does not
        // leave the old one connected.
        if (client != null)
            client.disconnect();
        // The session id is this object's identity hash, which ties the settings to this instance.
        settings.setClientSessionId(System.identityHashCode(this));
        com.google.android.gms.common.api.o0ooO0O_2.AbstractClientBuilder builder = clientBuilder;
        Context context1 = context;
        Looper looper = handler.getLooper();
        com.google.android.gms.common.internal.oo0o0O0_2 clientSettings = settings;
        // This object is passed as both the connection callbacks and the failure listener, so
        // onConnected and onConnectionFailed receive the new client's events.
        client = (SignInClient)builder.buildClient(context1, looper, clientSettings, clientSettings.getSignInOptions(), this, this);
        // Assigned before client.connect, so callbacks is set by the time connection events
        // arrive.
        callbacks = clientcallbacks;
        // With no scopes requested, the client is built but never connected, and a
        // ConnectionTimeoutTask is posted instead.
        if (scopes == null || scopes.isEmpty())
        {
            handler.post(new ConnectionTimeoutTask(this));
            return;
        } else
        {
            client.connect();
            return;
        }
    }

}

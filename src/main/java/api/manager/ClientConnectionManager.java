/*
 * Tracks sign-in and connection progress for one client and the ApiKey it was created with, acting
 * as callbacks for both the connection and the sign-in step. A remote-service request is issued
 * only when started is set and onConnected has delivered a non-null account response.
 * resumeConnect is reached from both paths, so whichever happens second triggers getRemoteService.
 * Failures and suspensions go to the ClientConnectionTracker registered in the manager's client
 * map under apiKey, and are dropped if none is registered.
 */
package api.manager;

import android.util.Log;

import java.util.Set;

import app.availability.ConnectionResult;

public final class ClientConnectionManager
        implements com.google.android.gms.common.internal.OO0Oo0_2.ConnectionProgressReportCallbacks, ClientCallbacks
{
    public final com.google.android.gms.common.api.o0ooO0O_2.Client client;
    public final ApiKey apiKey;
    public com.google.android.gms.common.internal.OOOOO0O0_2 accountResponse;
    public Set scopes;
    public boolean started;
    public final GoogleApiManager manager;

    public ClientConnectionManager(GoogleApiManager manager, com.google.android.gms.common.api.o0ooO0O_2.Client apiClient, ApiKey apiKey)
    {
        this.manager = manager;
        accountResponse = null;
        scopes = null;
        started = false;
        client = apiClient;
        this.apiKey = apiKey;
    }

    public static com.google.android.gms.common.api.o0ooO0O_2.Client getClient(ClientConnectionManager clientConnectionManager)
    {
        return clientConnectionManager.client;
    }

    public static ApiKey getApiKey(ClientConnectionManager clientConnectionManager)
    {
        return clientConnectionManager.apiKey;
    }

    /**
     * Marks the client as started; together with a stored account response, this lets
     * resumeConnect proceed.
     */
    public static void setStarted(ClientConnectionManager clientConnectionManager, boolean flag)
    {
        clientConnectionManager.started = true;
    }

    public static void startConnect(ClientConnectionManager clientConnectionManager)
    {
        clientConnectionManager.resumeConnect();
    }

    @Override
    public final void onConnected(com.google.android.gms.common.internal.OOOOO0O0_2 accountAccessor, Set set)
    {
        // Both the account response and the scope set must be present. If either is null, nothing
        // is stored and the call is treated as a failure with ConnectionResult code 4.
        if (accountAccessor != null && set != null)
        {
            accountResponse = accountAccessor;
            scopes = set;
            resumeConnect();
        } else
        {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            onConnectionFailed(new ConnectionResult(4));
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result)
    {
        // Looked up by apiKey on each call, so a tracker already removed from the map receives
        // nothing.
        ClientConnectionTracker clientconnectiontracker = (ClientConnectionTracker)GoogleApiManager.getClientMap(manager).get(apiKey);
        if (clientconnectiontracker != null)
        {
            clientconnectiontracker.onSignInFailed(result);
        }
    }

    public final void resumeConnect()
    {
        // Both conditions are needed because onConnected may arrive before started is set, or the
        // reverse, and this method is called from each path.
        if (started && accountResponse != null)
        {
            client.getRemoteService(accountResponse, scopes);
        }
    }

    @Override
    public final void onConnectionSuspended(int i)
    {
        ClientConnectionTracker clientconnectiontracker = (ClientConnectionTracker)GoogleApiManager.getClientMap(manager).get(apiKey);
        if (clientconnectiontracker != null)
        {
            // While the tracker's session is paused, a suspension is reported as a sign-in failure
            // with ConnectionResult code 17 instead.
            if (ClientConnectionTracker.isSessionPaused(clientconnectiontracker))
            {
                clientconnectiontracker.onSignInFailed(new ConnectionResult(17));
            } else
            {
                clientconnectiontracker.onConnectionSuspended(i);
            }
        }
    }

    @Override
    public final void onReportServiceBinding(ConnectionResult result)
    {
        // Posted to the manager's handler so the result is processed on that handler's thread
        // rather than the caller's.
        GoogleApiManager.getHandler(manager).post(new ConnectionFailedRunnable(this, result));
    }
}

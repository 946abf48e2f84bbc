/*
 * Collects the API keys registered for an activity into a set, and registers this helper with a
 * GoogleApiManager as its sign-out session. registerApiKey finds the helper stored on the
 * activity's fragment under the name "ConnectionlessLifecycleHelper", or creates one, then adds
 * the key and registers the helper. While the helper is started or resumed and holds keys, it
 * registers itself again. onStop clears the registration. Connection failures and reconnects go to
 * the manager.
 */
package api.manager;

import android.app.Activity;

import androidx.collection.ArraySet;

import app.availability.ServiceAvailability;
import app.availability.ConnectionResult;

/**
 * Lifecycle helper that collects the API keys of connectionless clients for an activity and
 * registers itself with the {@link GoogleApiManager}.
 */

public final class ConnectionlessLifecycleHelper extends ConnectionManager {

    public final ArraySet apiKeys;

    public final GoogleApiManager controller;

    public ConnectionlessLifecycleHelper(FragmentActivityHost lifecycle, GoogleApiManager controller, ServiceAvailability availability) {
        super(lifecycle, availability);
        apiKeys = new ArraySet();
        this.controller = controller;
        // Adding itself under this name lets registerApiKey find the same helper later instead of
        // making a second one.
        lifecycleFragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    public static void registerApiKey(Activity activity, GoogleApiManager controller, ApiKey key) {
        FragmentActivityHost lifecycleHelper = LifecycleHelper.getFragment(activity);
        ConnectionlessLifecycleHelper connectionlessLifecycleHelper = lifecycleHelper.getCallback("ConnectionlessLifecycleHelper", ConnectionlessLifecycleHelper.class);
        if (connectionlessLifecycleHelper == null) {
            connectionlessLifecycleHelper = new ConnectionlessLifecycleHelper(lifecycleHelper, controller, ServiceAvailability.getInstance());
        }
        com.google.android.gms.common.internal.Preconditions.checkNotNull(key, "ApiKey cannot be null");
        connectionlessLifecycleHelper.apiKeys.add(key);
        controller.setSignOutSession(connectionlessLifecycleHelper);
    }

    @Override
    public final void onApiResult(ConnectionResult result, int index) {
        controller.notifyConnectionFailed(result, index);
    }

    public final ArraySet getApiKeys() {
        return apiKeys;
    }

    @Override
    public final void onReconnect() {
        controller.reconnectAll();
    }

    public final void ensureRegistered() {
        // An empty set means no key was registered for this activity, so the helper is not handed
        // to the manager.
        if (!apiKeys.isEmpty()) {
            controller.setSignOutSession(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ensureRegistered();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ensureRegistered();
    }

    @Override
    public final void onStop() {
        super.onStop();
        controller.clearSignOutSession(this);
    }
}

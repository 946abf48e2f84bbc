package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.account.state.StateManager;
import com.vivo.unionsdk.client.UnionSdkImpl;
import com.vivo.unionsdk.client.VivoSdkClient;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;

/**
 * The built-in client policy: the client served by the service app, with the web client as the
 * degrade client. The activities seen before the client was ready are handed to the state tracker.
 */
public class ClientPolicyImpl implements IClientPolicy {
    @Override
    public ISdkClient createClient(Context context, String clientName, SparseArray<ActivityInfo> activities, int sdkVersionCode) {
        StateManager.getInstance().init(context, activities);
        return new VivoSdkClient();
    }

    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new UnionSdkImpl();
    }
}

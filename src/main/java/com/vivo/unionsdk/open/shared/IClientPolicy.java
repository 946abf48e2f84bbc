package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/**
 * Makes the SDK clients: the one in use and the degrade client that takes over when it fails.
 */
public interface IClientPolicy {
    ISdkClient createClient(Context context, String clientName, SparseArray<ActivityInfo> activities, int sdkVersionCode);

    ISdkClient createDegradeClient(Context context);
}

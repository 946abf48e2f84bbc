/*
 * Finishes SDK start-up once a ClientLoader reports a ready client. It stores the loaded client
 * and the loader's degrade client on the ClientManager, writes the load time into the shared
 * stability record, then calls initSdk on the UI thread. The InitFinishedCallback passed to
 * initSdk later adds the init time to the same record. The fields hold values that
 * ClientManager.start captured before loading began.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityRecorder;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.codec.ByteStringDecoder;

class ClientLoadCallback implements ClientLoader.ClientCallback {
    final /* synthetic */ ClientManager this$0;
    final /* synthetic */ ClientLoader val$loader;
    final /* synthetic */ StabilityRecorder.StabilityRecord val$stats;
    final /* synthetic */ long val$totalStartTime;
    final /* synthetic */ Context val$context;
    final /* synthetic */ String val$att;
    final /* synthetic */ VivoConfigInfo val$vivoConfigInfo;

    public ClientLoadCallback(ClientManager clientManager, ClientLoader clientLoader, StabilityRecorder.StabilityRecord stabilityRecord,
    long totalStartTime, Context context, String att, VivoConfigInfo vivoConfigInfo) {
        this.this$0 = clientManager;
        this.val$loader = clientLoader;
        this.val$stats = stabilityRecord;
        this.val$totalStartTime = totalStartTime;
        this.val$context = context;
        this.val$att = att;
        this.val$vivoConfigInfo = vivoConfigInfo;
    }

    @Override
    public void onClientReady(final ISdkClient client, int flag) {
        // Logs the class loader that defined the client's class, showing which loader supplied it.
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 172), ByteStringDecoder.decode(new byte[]{}, 103) + client.getClass().getClassLoader());
        // The client must be stored here, because the runnable below reads it back through
        // getPluginClient rather than using the parameter.
        ClientManager.setPluginClient(this.this$0, client);
        ClientManager.setDegradeClient(this.this$0, this.val$loader.getDegradeClient());
        // Load time is counted from the start() call: a start at 1000 ms and a ready client at
        // 1350 ms gives 350.
        this.val$stats.loadDuration = System.currentTimeMillis() - this.val$totalStartTime;
        long startTime = System.currentTimeMillis();
        StabilityRecorder.record(this.val$context, flag, this.val$stats);
        // Init timing begins after the stability record is written, so the time spent recording is
        // not counted as init time.
        final InitFinishedCallback initFinishedCallback = new InitFinishedCallback(this, startTime);

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // initSdk gets the shared configParams map and the app's own init callback from
                // the config info, along with the timing callback.
                ClientManager.getPluginClient(ClientLoadCallback.this.this$0).initSdk(ClientLoadCallback.this.val$context, ClientLoadCallback.this.val$att, ClientManager.getConfigParams(ClientLoadCallback.this.this$0), initFinishedCallback, ClientLoadCallback.this.val$vivoConfigInfo.getInitCallback());
            }
        });
    }
}

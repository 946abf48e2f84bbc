/*
 * Completion callback for the initSdk call made by ClientLoadCallback. It forwards to the callback
 * set through setInitCallback, then stores the init time in the shared stability record and logs
 * the whole record.
 */
package com.vivo.unionsdk.client.loader;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

class InitFinishedCallback implements SdkInitCallback {
    final /* synthetic */ ClientLoadCallback this$1;
    final /* synthetic */ long val$startTime;

    public InitFinishedCallback(ClientLoadCallback loadCallback, long startTime) {
        this.this$1 = loadCallback;
        this.val$startTime = startTime;
    }

    @Override
    public void onInitFinished() {
        // With no init callback set, only the timing is recorded.
        if (ClientManager.getInitCallback(this.this$1.this$0) != null) {
            ClientManager.getInitCallback(this.this$1.this$0).onInitFinished();
        }
        // Counted from just after the stability record was written in onClientReady, so it covers
        // the UI-thread hop and initSdk.
        this.this$1.val$stats.initDuration = System.currentTimeMillis() - this.val$startTime;
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 80), ByteXorDecoder.decode(new byte[]{}, 146) + this.this$1.val$stats);
    }
}

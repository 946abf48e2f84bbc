/*
 * Handles broadcasts by checking the network type of the AdManager2 context and, on the first
 * non-zero type, notifying AdTaskManager and retrying its pending work. The stopped field then
 * latches, so later broadcasts only log and return.
 */
package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.manager.AdTaskManager;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private boolean stopped = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.info(ByteXorDecoder.decode(new byte[]{}, 40), ByteXorDecoder.decode(new byte[]{}, 80));
        if (stopped) {
            LogUtil.error(ByteXorDecoder.decode(new byte[]{}, 96), ByteStringDecoder.decode(new byte[]{}, 155));
            return;
        }
        // A type of 0 leaves stopped false, so the next broadcast checks again; any other type
        // latches it, and nothing resets it.
        stopped = NetworkUtils.getNetworkType(AdManager2.getInstance().getContext()) != 0;
        if (stopped) {
            LogUtil.info(ByteXorDecoder.decode(new byte[]{}, 29), ByteStringDecoder.decode(new byte[]{}, 255));
            AdTaskManager.getInstance().onNetworkAvailable();
            AdTaskManager.getInstance().retryPending();
        }
    }
}

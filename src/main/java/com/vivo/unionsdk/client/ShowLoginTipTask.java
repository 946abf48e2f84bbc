/*
 * Opens a fixed page through the account manager in the login check's activity, then reports a
 * stats event for that same activity.
 */
package com.vivo.unionsdk.client;

import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.utils.SafetyTask;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

class ShowLoginTipTask extends SafetyTask {

    /**
     * Source of the activity (through its worker) for both the page jump and the stats report.
     */
    final LoginCheckTask owner;

    public ShowLoginTipTask(LoginCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void doTask() {
        AccountManager.getInstance().jumpToUrl(owner.worker.activity, ByteXorDecoder.decode(new byte[]{}, 180), 0);
        StatsReporter.reportEvent(owner.worker.activity, ByteStringDecoder.decode(new byte[]{}, 49),
                ByteXorDecoder.decode(new byte[]{}, 88));
    }
}

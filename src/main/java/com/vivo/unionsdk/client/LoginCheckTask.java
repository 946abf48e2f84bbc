package com.vivo.unionsdk.client;

import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * After the cookies are back, shows the web login page on the main thread.
 */
class LoginCheckTask extends SafetyTask {
    final LoginTask worker;

    LoginCheckTask(LoginTask worker) {
        this.worker = worker;
    }

    @Override
    public void doTask() {
        ThreadUtils.runOnUiThread(new ShowLoginTipTask(this));
    }
}

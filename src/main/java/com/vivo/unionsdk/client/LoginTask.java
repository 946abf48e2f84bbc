package com.vivo.unionsdk.client;

import android.app.Activity;

import com.vivo.unionsdk.account.CookieCallback;
import com.vivo.unionsdk.account.CookieSync;
import com.vivo.unionsdk.utils.SafetyTask;

/**
 * The web login: puts the kept account cookies back into the WebView, then checks the login.
 */
class LoginTask extends SafetyTask {
    final UnionSdkImpl client;
    final Activity activity;

    LoginTask(UnionSdkImpl client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        CookieSync.getInstance(activity).restoreCookies(new CookieCallback() {
            @Override
            public void onComplete() {
                new LoginCheckTask(LoginTask.this).run();
            }
        });
    }
}

package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.plugin.Plugin;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Starts the hook class named in the start parameters, if any, then runs the next step on the main
 * thread.
 */
public class HookLoader {
    public static void load(Context context, String hookClass, SafetyTask next) {
        if (!TextUtils.isEmpty(hookClass)) {
            try {
                ((Plugin) Class.forName(hookClass).newInstance()).init(context);
            } catch (Exception e) {
                com.vivo.unionsdk.dynamic.stability.StabilityReporter.getInstance().report(e, false);
            }
        }
        ThreadUtils.runOnUiThread(0L, next);
    }
}

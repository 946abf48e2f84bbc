package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vivo.unionsdk.ui.UnionActivity;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the SDK's pages: a page of the service app or the game center by its link, a page of the
 * service app by jump type, or the SDK's own page in this app (UnionActivity).
 */
public class JumpUtils {
    public static void jumpTo(Activity activity, String url, String packageName, HashMap<String, String> params) {
        openLink(activity, UrlHelpers.appendParams(url, params));
    }

    public static void jumpTo(Activity activity, int jumpType, String packageName, HashMap<String, String> params) {
        CommandClient.getInstance().sendCommandToServer(packageName, new JumpCommand(activity, jumpType, params));
    }

    public static void jumpToGameCenter(Activity activity, String url, String packageName, HashMap<String, String> params) {
        openLink(activity, UrlHelpers.appendParams(url, params));
    }

    /**
     * Starts the SDK's page in this app with the target and the parameters as extras.
     */
    public static void jumpToClientActivity(Activity activity, String target, String packageName, HashMap<String, String> params) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UnionActivity.class);
        Bundle extras = new Bundle();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                extras.putString(entry.getKey(), entry.getValue());
            }
        }
        intent.putExtras(extras);
        intent.setData(Uri.parse(target == null ? "" : target));
        activity.startActivity(intent);
    }

    private static void openLink(Activity activity, String link) {
        if (activity == null || link == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e(JumpUtils.class.getSimpleName(), "open " + link, e);
        }
    }
}

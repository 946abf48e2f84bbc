package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/**
 * Opens a page of the service app over the game: the jump type names the page.
 */
public class JumpCommand extends BaseCommand {
    public JumpCommand(Activity activity, int jumpType, Map<String, String> values) {
        super(10);
        putParams(values);
        params.put("jumpType", String.valueOf(jumpType));
        params.put("orientation", String.valueOf(activity.getResources().getConfiguration().orientation));
    }
}

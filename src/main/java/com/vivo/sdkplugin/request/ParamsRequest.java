package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.HashMap;

/**
 * Asks the service app to verify the game's licence with the given parameters; the answer comes
 * back as a ResultCallback.
 */
public class ParamsRequest extends BaseCommand {
    public ParamsRequest() {
        super(50102);
    }

    public void setParams(HashMap<String, String> values) {
        putParams(values);
    }
}

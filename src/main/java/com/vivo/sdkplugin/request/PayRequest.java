package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/**
 * Asks the service app for the order that buys the game's licence; the order comes back as a
 * PayCallback.
 */
public class PayRequest extends BaseCommand {
    public PayRequest() {
        super(50103);
    }

    public void setParams(Map<String, String> values) {
        putParams(values);
    }
}

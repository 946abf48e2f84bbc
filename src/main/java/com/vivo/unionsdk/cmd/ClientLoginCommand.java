/*
 * Command key 3, carrying the login parameters and the switched flag as the text "true" or
 * "false".
 */
package com.vivo.unionsdk.cmd;

public class ClientLoginCommand extends BaseCommand {
    public ClientLoginCommand() {
        super(3);
    }

    public void setCommandParams(String loginParams, boolean switched) {
        params.put("loginParams", loginParams);
        params.put("switched", String.valueOf(switched));
    }
}

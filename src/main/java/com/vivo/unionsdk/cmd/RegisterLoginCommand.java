/*
 * A BaseCommand carrying a login's token, open id, user name and extra text, each under its own
 * key in the inherited params map.
 */
package com.vivo.unionsdk.cmd;

public class RegisterLoginCommand extends BaseCommand {
    public RegisterLoginCommand() {
        super(15);
    }

    public void setCommandParams(String token, String openId, String userName, String extra) {
        params.put("token", token);
        params.put("openId", openId);
        params.put("userName", userName);
        params.put("extra", extra);
    }
}

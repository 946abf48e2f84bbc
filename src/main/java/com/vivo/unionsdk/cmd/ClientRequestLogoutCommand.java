/*
 * Command key 5; setCommandParams stores the integer reason as decimal text, e.g. 2 becomes "2".
 */
package com.vivo.unionsdk.cmd;

public class ClientRequestLogoutCommand extends BaseCommand {
    public ClientRequestLogoutCommand() {
        super(5);
    }

    public void setCommandParams(int reason) {
        params.put("reason", String.valueOf(reason));
    }
}

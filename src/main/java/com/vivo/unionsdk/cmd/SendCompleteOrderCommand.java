/*
 * A BaseCommand carrying the given transNos string, unchanged, under the key "transNos".
 */
package com.vivo.unionsdk.cmd;

public class SendCompleteOrderCommand extends BaseCommand {
    public SendCompleteOrderCommand() {
        super(21);
    }

    public void setParams(String transNos) {
        params.put("transNos", transNos);
    }
}

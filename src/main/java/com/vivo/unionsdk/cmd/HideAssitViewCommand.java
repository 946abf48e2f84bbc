/*
 * Command key 9; the delay is stored as decimal text and the source string unchanged.
 */
package com.vivo.unionsdk.cmd;

public class HideAssitViewCommand extends BaseCommand {
    public HideAssitViewCommand() {
        super(9);
    }

    public void setCommandParams(long delay, String source) {
        params.put("delay", String.valueOf(delay));
        params.put("source", source);
    }
}

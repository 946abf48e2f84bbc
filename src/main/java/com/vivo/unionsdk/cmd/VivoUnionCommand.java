/*
 * A BaseCommand that forwards a free-form command name and its parameter string under the keys
 * "command" and "params".
 */
package com.vivo.unionsdk.cmd;

public class VivoUnionCommand extends BaseCommand {
    public VivoUnionCommand() {
        super(25);
    }

    public void setCommandParams(String command, String commandParams) {
        params.put("command", command);
        params.put("params", commandParams);
    }
}

/*
 * A BaseCommand carrying a position, a full-screen flag and a source; the two ints become decimal
 * strings and the flag becomes "true" or "false".
 */
package com.vivo.unionsdk.cmd;

public class ShowAssitViewCommand extends BaseCommand {
    public ShowAssitViewCommand() {
        super(22);
    }

    public void setCommandParams(int x, int y, boolean fullScreen, String source) {
        params.put("x", String.valueOf(x));
        params.put("y", String.valueOf(y));
        params.put("fullScreen", String.valueOf(fullScreen));
        params.put("source", source);
    }
}

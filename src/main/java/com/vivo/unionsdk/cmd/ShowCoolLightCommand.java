/*
 * A BaseCommand carrying one int level, stored as its decimal string under "level".
 */
package com.vivo.unionsdk.cmd;

public class ShowCoolLightCommand extends BaseCommand {
    public ShowCoolLightCommand() {
        super(23);
    }

    public void setLevel(int level) {
        params.put("level", String.valueOf(level));
    }
}

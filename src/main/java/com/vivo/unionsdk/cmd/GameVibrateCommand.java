/*
 * Command key 7; setEffectID stores the effect id as decimal text under "effectId".
 */
package com.vivo.unionsdk.cmd;

public class GameVibrateCommand extends BaseCommand {
    public GameVibrateCommand() {
        super(7);
    }

    public void setEffectID(int effectId) {
        params.put("effectId", String.valueOf(effectId));
    }
}

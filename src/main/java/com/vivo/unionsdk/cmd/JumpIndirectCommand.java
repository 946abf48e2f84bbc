/*
 * Command key 11; the jump type is sent by its enum constant name, not its ordinal.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoConstants;

public class JumpIndirectCommand extends BaseCommand {
    public JumpIndirectCommand() {
        super(11);
    }

    public void setParams(VivoConstants.JumpType jumpType) {
        params.put("jumpType", jumpType.name());
    }
}

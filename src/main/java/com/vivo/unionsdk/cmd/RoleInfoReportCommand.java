/*
 * A BaseCommand whose parameters are the role fields from VivoRoleInfo.toMapParams, added through
 * the inherited putParams.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

public class RoleInfoReportCommand extends BaseCommand {
    public RoleInfoReportCommand() {
        super(19);
    }

    public void setCommandParams(VivoRoleInfo roleInfo) {
        putParams(roleInfo.toMapParams());
    }
}

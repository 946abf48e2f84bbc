/*
 * Command key 2; setParams stores the channel parameters and package version under "channel" and
 * "packageVersion".
 */
package com.vivo.unionsdk.cmd;

public class ClientLaunchCommand extends BaseCommand {
    public ClientLaunchCommand() {
        super(2);
    }

    public void setParams(String channelParams, String packageVersion) {
        params.put("channel", channelParams);
        params.put("packageVersion", packageVersion);
    }
}

/*
 * A BaseCommand carrying one string of channel parameters, unchanged, under the key "channel".
 */
package com.vivo.unionsdk.cmd;

public class SendChannelInfoCommand extends BaseCommand {
    public SendChannelInfoCommand() {
        super(20);
    }

    public void setParams(String channelParams) {
        params.put("channel", channelParams);
    }
}

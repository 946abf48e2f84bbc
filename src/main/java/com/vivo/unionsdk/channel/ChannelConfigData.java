package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.dataload.ParsedData;

/**
 * The channel server's answer: whether the channel is enabled, and its message.
 */
public class ChannelConfigData extends ParsedData {
    private String message;
    private boolean enabled;

    public boolean isSuccess() {
        return getCode() == 200;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

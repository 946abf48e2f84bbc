package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.dataload.ParsedData;

/**
 * The anti-addiction server's answer: its status code, message, type, notice title and text, the
 * minutes of play left (count) and the minutes between checks (interval). The plugin id and token
 * of the answer are not among the fields the parser reads.
 */
public class OrderDetail extends ParsedData {
    private String message;
    private int type;
    private String title;
    private String content;
    private int count;
    private int interval;
    private String pluginId;
    private String token;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getStatus() {
        return getCode();
    }

    public int getRefreshMinutes() {
        return count;
    }

    public int getIntervalMinutes() {
        return interval;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getToken() {
        return token;
    }
}

package com.vivo.unionsdk.plugin.update.check.model;

import com.vivo.unionsdk.dataload.ParsedData;

/**
 * The update server's answer: the newest client plugin and where to download it.
 */
public class PluginInfo extends ParsedData {
    public boolean available;
    public String name;
    public int versionCode;
    public String url;
    public String checksum;
}

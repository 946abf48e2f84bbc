/*
 * Holds the game's start options and moves them to and from a string map; appendToMap writes each
 * key fromMap reads, so a round trip keeps the values, while the start callback never enters the
 * map.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.Map;

/**
 * The game's start options: app type, process, privacy consent, self-check, and its start callback.
 */
public class VivoConfigInfo {
    /**
     * Starts at -1 and is written as "-1" when never set.
     */
    private int appType = -1;
    private String processName;
    private boolean passPrivacy;
    private boolean selfCheck = true;
    private InitCallback initCallback;

    public void fromMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        // appType is replaced only when the key has text; a non-numeric value throws
        // NumberFormatException out of fromMap before any other key is read.
        if (!TextUtils.isEmpty(map.get("appType"))) {
            appType = Integer.parseInt(map.get("appType"));
        }
        // processName and passPrivacy are always overwritten: a missing key gives null and false,
        // and parseBoolean is true only for "true" in any case.
        processName = map.get("processName");
        passPrivacy = Boolean.parseBoolean(map.get("passPrivacy"));
        // selfCheck keeps its default true unless the key has text, so turning it off needs an
        // explicit value; any text but "true", for example "yes", gives false.
        if (!TextUtils.isEmpty(map.get("selfCheck"))) {
            selfCheck = Boolean.parseBoolean(map.get("selfCheck"));
        }
    }

    public void appendToMap(Map<String, String> map) {
        map.put("appType", String.valueOf(appType));
        // A null processName is left out, so a later fromMap of this map reads null again.
        if (processName != null) {
            map.put("processName", processName);
        }
        map.put("passPrivacy", String.valueOf(passPrivacy));
        map.put("selfCheck", String.valueOf(selfCheck));
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getProcessName() {
        return processName;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }
}

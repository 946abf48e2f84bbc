/*
 * Holds a recharge's fixed app id and a transNo set later; toMapParams puts both under "appId" and
 * "transNo", with null for a transNo never set.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/**
 * A recharge of the user's balance in the service app.
 */
public class VivoRechargeInfo {
    private final String appId;
    private String transNo;

    public VivoRechargeInfo(String appId) {
        this.appId = appId;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("transNo", transNo);
        return map;
    }
}

package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * One ad of the ad server's answer. The server's field names are not known here; the fields are
 * read under the names of their getters.
 */
public class AdItem {
    private final JSONObject json;
    private String uniqueId;
    private final int showType;
    private final AdExtra adExtra;
    private final AdExtraInfo extraInfo;
    private final AdMaterial adMaterial;

    public AdItem(JSONObject json) {
        this.json = json;
        this.uniqueId = json.optString("uniqueId");
        this.showType = json.optInt("showType");
        JSONObject extra = json.optJSONObject("adExtra");
        this.adExtra = extra == null ? null : new AdExtra(extra);
        JSONObject info = json.optJSONObject("extraInfo");
        this.extraInfo = info == null ? null : new AdExtraInfo(info);
        JSONObject material = json.optJSONObject("adMaterial");
        this.adMaterial = material == null ? null : new AdMaterial(material);
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getShowType() {
        return showType;
    }

    public AdExtra getAdExtra() {
        return adExtra;
    }

    public AdExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public AdMaterial getAdMaterial() {
        return adMaterial;
    }
}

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
    private final VideoInfo videoInfo;
    private final ActionViewInfo actionViewInfo;
    private final AdButtonInfo closeButtonInfo;
    private final AdButtonInfo widgetInfo;
    private final AdInteraction interaction;
    private int jumpType;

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
        JSONObject video = json.optJSONObject("videoInfo");
        this.videoInfo = video == null ? null : new VideoInfo(video);
        JSONObject actionView = json.optJSONObject("actionViewInfo");
        this.actionViewInfo = actionView == null ? null : new ActionViewInfo(actionView);
        JSONObject close = json.optJSONObject("closeButtonInfo");
        this.closeButtonInfo = close == null ? null : new AdButtonInfo(close);
        JSONObject widget = json.optJSONObject("widgetInfo");
        this.widgetInfo = widget == null ? null : new AdButtonInfo(widget);
        this.interaction = AdInteraction.create(json.optJSONObject("interaction"));
        this.jumpType = json.optInt("jumpType");
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public WebAdInfo getWebAdInfo() {
        JSONObject web = json.optJSONObject("webAdInfo");
        return web == null ? null : new WebAdInfo(web);
    }

    public int getLandingPageType() {
        return json.optInt("landingPageType");
    }

    // The ad mark ("ad" label) the ad shows, null when it has none.
    public String getAdMark() {
        return json.has("adMark") ? json.optString("adMark") : null;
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

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public ActionViewInfo getActionViewInfo() {
        return actionViewInfo;
    }

    public AdButtonInfo getCloseButtonInfo() {
        return closeButtonInfo;
    }

    public AdButtonInfo getWidgetInfo() {
        return widgetInfo;
    }

    public AdInteraction getInteraction() {
        return interaction;
    }

    // The ad's style as the server gives it; app (2), quick app (4) and app store (5) ads are told by it.
    public int getAdStyle() {
        return json.optInt("adStyle");
    }

    public boolean isAppAd() {
        return getAdStyle() == 2;
    }

    public boolean isQuickAppAd() {
        return getAdStyle() == 4;
    }

    public boolean isAppStoreAd() {
        return getAdStyle() == 5;
    }

    public String getDeepLink() {
        String deepLink = json.optString("deepLink");
        return deepLink.isEmpty() ? null : deepLink;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}

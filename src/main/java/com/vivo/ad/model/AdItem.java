package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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
    private int rewardType;
    private boolean clicked;
    private long showTime;
    private long exposeTime;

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
        this.rewardType = json.optInt("rewardType");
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

    public String getAdId() {
        return json.optString("adId");
    }

    public String getToken() {
        return json.optString("token");
    }

    public String getMaterialId() {
        return json.optString("materialId");
    }

    public int getAdType() {
        return json.optInt("adType");
    }

    // 2 to 5 are reward videos with an interaction task.
    public int getRewardStyle() {
        return json.optInt("rewardStyle");
    }

    // How the reward is granted: 1 after the reward info's seconds, 2 at once (an installed app's task), 3 to 5 tasks.
    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public boolean useAltRewardTime() {
        return json.optBoolean("useAltRewardTime");
    }

    public AdRewardInfo getRewardInfo() {
        return AdRewardInfo.create(json.optJSONObject("rewardInfo"));
    }

    // 3 to 5 start an interaction card after its delay, 2 none.
    public int getInteractionType() {
        return json.optInt("interactionType");
    }

    // The interaction card's settings; one with a trigger time is a task card's.
    public InteractionConfig getInteractionConfig() {
        JSONObject config = json.optJSONObject("interactionConfig");
        if (config == null) {
            return null;
        }
        return config.has("triggerTime") ? new TaskInteractionConfig(config) : new InteractionConfig(config);
    }

    public InteractionConfig getH5CardConfig() {
        JSONObject config = json.optJSONObject("h5CardConfig");
        return config == null ? null : new InteractionConfig(config);
    }

    public AdActionInfo getActionInfo() {
        JSONObject info = json.optJSONObject("actionInfo");
        return info == null ? null : new AdActionInfo(info);
    }

    public ButtonGroup getButtonGroup() {
        JSONObject group = json.optJSONObject("buttonGroup");
        return group == null ? null : new ButtonGroup(group);
    }

    public TouchConfig getTouchConfig() {
        JSONObject touch = json.optJSONObject("touchConfig");
        return touch == null ? null : new TouchConfig(touch);
    }

    // The touch asked for while the video is hidden.
    public TouchConfig getAltTouchConfig() {
        JSONObject touch = json.optJSONObject("altTouchConfig");
        return touch == null ? null : new TouchConfig(touch);
    }

    public AreaConfig getAreaConfig() {
        JSONObject area = json.optJSONObject("areaConfig");
        return area == null ? null : new AreaConfig(area);
    }

    // The click area of the cover and the one a click without its own area counts in.
    public AdRect getCoverArea() {
        return AdRect.parse(json.optJSONObject("coverArea"));
    }

    public AdRect getDefaultArea() {
        return AdRect.parse(json.optJSONObject("defaultArea"));
    }

    public ScreenConfig getScreenConfig() {
        JSONObject screen = json.optJSONObject("screenConfig");
        return screen == null ? null : new ScreenConfig(screen);
    }

    // The JS card shown over the video.
    public WebAdInfo getWebCard() {
        JSONObject card = json.optJSONObject("webCard");
        return card == null ? null : new WebAdInfo(card);
    }

    public StyleConfig getStyleConfig() {
        JSONObject style = json.optJSONObject("styleConfig");
        return style == null ? null : new StyleConfig(style);
    }

    public AdDetail getDetail() {
        JSONObject detail = json.optJSONObject("detail");
        return detail == null ? null : new AdDetail(detail);
    }

    public AdDisplayConfig getDisplayConfig() {
        JSONObject config = json.optJSONObject("displayConfig");
        return config == null ? null : new AdDisplayConfig(config);
    }

    public AdConfig getConfig() {
        JSONObject config = json.optJSONObject("config");
        return config == null ? null : new AdConfig(config);
    }

    public PlayConfig getPlayConfig() {
        JSONObject config = json.optJSONObject("playConfig");
        return config == null ? null : new PlayConfig(config);
    }

    // The extra components an advanced end card shows.
    public List<String> getExtraList() {
        JSONArray array = json.optJSONArray("extraList");
        if (array == null) {
            return null;
        }
        List<String> extras = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            extras.add(array.optString(i));
        }
        return extras;
    }

    // The link of the second target a click in secondary mode jumps to, null when none.
    public String getJumpInfo() {
        String jump = json.optString("jumpInfo");
        return jump.isEmpty() ? null : jump;
    }

    public String getEndPageUrl() {
        return json.optString("endPageUrl");
    }

    // Whether the landing page opens by itself when the video ends without an end page.
    public boolean isAutoOpenLanding() {
        return json.optBoolean("autoOpenLanding");
    }

    public boolean isDescEnabled() {
        return json.optBoolean("descEnabled", true);
    }

    public boolean isClicked() {
        return clicked;
    }

    public void markClicked() {
        this.clicked = true;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setExposeTime(long exposeTime) {
        this.exposeTime = exposeTime;
    }
}

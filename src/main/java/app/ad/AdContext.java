package app.ad;

import app.ads.AdPolicy;

import org.json.JSONObject;

/**
 * One ad as the ad server describes it: a JSON object read through named getters.
 */
public class AdContext {
    private final JSONObject data;

    public AdContext(JSONObject data) {
        this.data = data;
    }

    /**
     * The ad's kind, null when the server names none or an unknown one.
     */
    public AdPolicy getAdType() {
        try {
            return AdPolicy.valueOf(data.optString("adType"));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getCoverUrl() {
        return data.optString("coverUrl", null);
    }

    /**
     * The ad's banner style, null when it has none.
     */
    public StyleConfig getStyleConfig() {
        JSONObject style = data.optJSONObject("style");
        return style == null ? null : new StyleConfig(style);
    }

    public String getVideoUrl() {
        return data.optString("videoUrl", null);
    }

    public boolean isMediaAd() {
        return data.optBoolean("mediaAd");
    }

    /**
     * The countdown label and its number of seconds.
     */
    public String getCountdownLabel() {
        return data.optString("countdownLabel");
    }

    public int getCountdownSeconds() {
        return data.optInt("countdownSeconds");
    }

    /**
     * The text shown after the countdown, such as the reward's name.
     */
    public String getCountdownSuffix() {
        return data.optString("countdownSuffix");
    }

    /**
     * The URL the ad's loss notice goes to (BiddingReporter) and its request's URL (AdHelper).
     */
    public String getUrl() {
        return data.optString("url", null);
    }

    /**
     * The URL the ad's win notice goes to.
     */
    public String getPairUrl() {
        return data.optString("pairUrl", null);
    }

    public boolean hasDeadline() {
        return data.has("deadline");
    }

    /**
     * The wall-clock time the ad expires at.
     */
    public long getDeadlineMillis() {
        return data.optLong("deadline");
    }

    public AdRequestMeta getRequestMeta() {
        return new AdRequestMeta(data.optJSONObject("requestMeta"));
    }

    /**
     * The minutes the server lets the ad live, 0 when it names none.
     */
    public int getDelayLimit() {
        return data.optInt("delayLimit");
    }

    public int getTypeCode() {
        return data.optInt("typeCode");
    }

    public int getStateCode() {
        return data.optInt("stateCode");
    }

    public boolean hasPackage() {
        return getAppInfo() != null && !getAppInfo().getPackageName().isEmpty();
    }

    /**
     * The app the ad promotes, null when it promotes none.
     */
    public AppInfo getAppInfo() {
        JSONObject app = data.optJSONObject("appInfo");
        return app == null ? null : new AppInfo(app);
    }

    public String getSessionId() {
        return data.optString("sessionId", null);
    }

    public void resetSession() {
        data.remove("sessionId");
    }

    /**
     * The app an ad promotes.
     */
    public static class AppInfo {
        private final JSONObject app;

        public AppInfo(JSONObject app) {
            this.app = app;
        }

        public String getPackageName() {
            return app.optString("packageName");
        }
    }

    /**
     * A banner style sent with the ad.
     */
    public static class StyleConfig {
        private final JSONObject style;

        public StyleConfig(JSONObject style) {
            this.style = style;
        }

        public boolean isStyleEnabled() {
            return style.optBoolean("enabled");
        }
    }
}

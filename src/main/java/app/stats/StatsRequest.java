package app.stats;

import app.ads.AdPolicy;

/**
 * 统计请求类
 */
public class StatsRequest {

    public final AdPolicy category;
    public final String viewId;

    public StatsRequest(AdPolicy category, String viewId) {
        this.category = category;
        this.viewId = viewId;
    }
}

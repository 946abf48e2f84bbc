package app.ad;

import org.json.JSONObject;

/**
 * What the ad was requested with: the placement and the request's options.
 */
public class AdRequestMeta {
    private final JSONObject meta;

    public AdRequestMeta(JSONObject meta) {
        this.meta = meta == null ? new JSONObject() : meta;
    }

    public String getPlacementId() {
        return meta.optString("placementId");
    }
}

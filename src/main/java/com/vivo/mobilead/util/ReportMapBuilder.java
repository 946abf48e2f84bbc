package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of the ad view's event reports, by name.
 */
public class ReportMapBuilder {

    // The view's height and the ad template's version, which every event report carries.
    public static Map<String, String> createBaseParams(String height, int adVersion) {
        Map<String, String> params = new HashMap<>();
        params.put("height", height);
        params.put("version", String.valueOf(adVersion));
        return params;
    }

    // Where a touch went down and up and the smallest and largest touch size the ad allows.
    public static void addTouchParams(double downX, double minTouch, double upY, double maxTouch, double downY,
                                      double upX, String eventTrace, Map<String, String> params) {
        params.put("downX", String.valueOf(downX));
        params.put("downY", String.valueOf(downY));
        params.put("upX", String.valueOf(upX));
        params.put("upY", String.valueOf(upY));
        params.put("minTouch", String.valueOf(minTouch));
        params.put("maxTouch", String.valueOf(maxTouch));
        params.put("trace", eventTrace == null ? "" : eventTrace);
    }

    // A widget's state change on the ad's screen: which ad, scene, material, where and how far it got.
    public static Map<String, String> createAdParams(AdItem adItem, int scene, int materialType, int adPosition,
                                                     String progress, int stage, String skip, boolean alternateLayout) {
        Map<String, String> params = new HashMap<>();
        params.put("id", adItem == null ? "" : adItem.getUniqueId());
        params.put("scene", String.valueOf(scene));
        params.put("materialType", String.valueOf(materialType));
        params.put("position", String.valueOf(adPosition));
        params.put("progress", progress);
        params.put("stage", String.valueOf(stage));
        params.put("skip", skip == null ? "" : skip);
        params.put("layout", alternateLayout ? "1" : "0");
        return params;
    }
}

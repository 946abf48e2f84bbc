/*
 * Builds one flat JSON object from what an ad card showed, with nulls replaced by "" and the
 * boolean written as 1 or 0.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportInfoBuilder {

    // What an ad card showed, as the JSON text its show report carries.
    public static String build(AdItem adItem, int scene, String buttonText, int layoutType, String area,
                               int action, String extra, boolean videoClicked) {
        JSONObject info = new JSONObject();
        // put declares the checked JSONException, so a failure yields "" instead of partial JSON.
        try {
            info.put("id", adItem == null ? "" : adItem.getUniqueId());
            info.put("scene", scene);
            info.put("button", buttonText == null ? "" : buttonText);
            info.put("layout", layoutType);
            info.put("area", area == null ? "" : area);
            info.put("action", action);
            info.put("extra", extra == null ? "" : extra);
            // The flag is stored as 1 or 0 rather than as a JSON boolean.
            info.put("videoClicked", videoClicked ? 1 : 0);
        } catch (JSONException e) {
            return "";
        }
        return info.toString();
    }
}

package com.vivo.mobilead.util;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;

import org.json.JSONException;
import org.json.JSONObject;

public class AdViewUtils {

    // Reports how a material was shown: whether the app's name fits unshortened, and where the
    // button and the material's view are on the screen.
    public static void collectMaterialInfo(Context context, AdItem adItem, TextView nameView, String name,
                                           View btnView, View materialView, int materialCode, int scene) {
        JSONObject info = new JSONObject();
        try {
            Layout layout = nameView == null ? null : nameView.getLayout();
            boolean shortened = layout != null && layout.getLineCount() > 0 && layout.getEllipsisCount(0) > 0;
            info.put("material", materialCode);
            info.put("scene", scene);
            info.put("name", name);
            info.put("nameShortened", shortened);
            info.put("button", AdComponentInfoUtils.getComponentInfo(btnView));
            info.put("view", AdComponentInfoUtils.getComponentInfo(materialView));
        } catch (JSONException e) {
            return;
        }
        ReportUtil.report(adItem, info.toString(), materialCode);
    }

    // Reports that an ad's view was built.
    public static void onAdViewCreated(Context context, AdItem adItem) {
        ReportUtil.reportViewCreated(adItem);
    }
}

package com.vivo.mobilead.util;

import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.util.broadcast.MessageIdUtil;
import com.vivo.mobilead.util.viewinfo.ViewInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class AdComponentInfoUtils {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public static void validateAdType(int adType) {
        if (adType <= 0) {
            throw new IllegalArgumentException(String.valueOf(adType));
        }
    }

    // A number that grows with each ad request of this process.
    public static long getSequence() {
        return SEQUENCE.incrementAndGet();
    }

    // Gives the ad the unique id its components report under, where it needs one and has none.
    public static void prepare(AdItem adItem) {
        MessageIdUtil.fillMissingIds(adItem);
    }

    // Whether the text holds wide (East Asian) characters, which take twice a letter's room.
    public static boolean containsWideChars(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) >= 0x2E80) {
                return true;
            }
        }
        return false;
    }

    // 1 when at least half of the view is on the screen, else 0.
    public static int getViewState(View view) {
        return ViewIdUtils.isVisible(view, 50) ? 1 : 0;
    }

    // Puts on the click which view took it: its depth in the view tree and its class.
    public static void recordClickInfo(AdItem adItem, AdClickInfo clickInfo, View clickedView, View adView) {
        View view = clickedView != null ? clickedView : adView;
        if (clickInfo == null || view == null) {
            return;
        }
        clickInfo.viewDepth = ViewInfoUtil.getViewDepth(view);
        clickInfo.viewClass = ViewInfoUtil.getViewClassName(view);
        clickInfo.viewDepthText = String.valueOf(clickInfo.viewDepth);
        clickInfo.viewClassText = clickInfo.viewClass;
    }

    // Where a component of an ad's view is on the screen and how big it is, for the reports.
    public static JSONObject getComponentInfo(View view) {
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        JSONObject info = new JSONObject();
        try {
            info.put("x", location[0]);
            info.put("y", location[1]);
            info.put("width", view.getWidth());
            info.put("height", view.getHeight());
        } catch (JSONException e) {
            return null;
        }
        return info;
    }
}

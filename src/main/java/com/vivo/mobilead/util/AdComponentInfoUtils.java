package com.vivo.mobilead.util;

import android.view.View;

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

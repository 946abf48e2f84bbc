package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

public class ClickAreaChecker {

    // Whether a click fell in one of the ad's click areas: the clicked view carries an area code
    // (NativeManager.getArea, 0 for none), or a view without one counts too when allowed.
    public static boolean isInArea(AdItem adItem, int area, boolean allowNoArea) {
        return adItem != null && (area != 0 || allowNoArea);
    }
}

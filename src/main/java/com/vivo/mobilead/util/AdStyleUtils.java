package com.vivo.mobilead.util;

import com.vivo.ad.model.ActionViewInfo;
import com.vivo.ad.model.AdItem;

/**
 * The end styles of a video ad: it ends on its action view (ending style), and that view keeps the
 * overlay when it asks for a gesture (keep style).
 */
public class AdStyleUtils {

    public static boolean isEndingStyle(AdItem adItem) {
        return adItem != null && adItem.getActionViewInfo() != null;
    }

    public static boolean isKeepStyle(AdItem adItem) {
        ActionViewInfo info = adItem == null ? null : adItem.getActionViewInfo();
        return info != null && info.hasInteraction();
    }
}

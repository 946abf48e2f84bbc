package com.vivo.mobilead.util.broadcast;

import com.vivo.ad.model.AdItem;

public class BroadcastHelper {

    // The ad's screen closed with nothing left to wait for: nobody listens for its messages any more.
    public static void notifyAdClosed(AdItem adItem) {
        if (adItem != null) {
            BroadcastManager.getInstance().removeListener(adItem.getAdId());
        }
    }
}

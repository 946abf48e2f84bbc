package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdItem;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads whose click went to their app (download or open).
 */
public class AppAdManager {
    private static final AppAdManager INSTANCE = new AppAdManager();
    private final Set<String> ads = ConcurrentHashMap.newKeySet();

    public static AppAdManager getInstance() {
        return INSTANCE;
    }

    public void add(AdItem adItem) {
        if (adItem != null) {
            ads.add(adItem.getUniqueId());
        }
    }
}

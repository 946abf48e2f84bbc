/*
 * Keeps a thread-safe set of ad unique ids, so an ad added twice is kept once.
 */
package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdItem;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads whose click opened their web page.
 */
public class WebAdManager {
    private static final WebAdManager INSTANCE = new WebAdManager();
    private final Set<String> ads = ConcurrentHashMap.newKeySet();

    public static WebAdManager getInstance() {
        return INSTANCE;
    }

    public void add(AdItem adItem) {
        // A null ad is skipped, and only the id is stored, so the set holds no AdItem objects.
        if (adItem != null) {
            ads.add(adItem.getUniqueId());
        }
    }
}

package com.vivo.mobilead.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads whose click jumped out to another app through their deep link.
 */
public class JumpAdManager {
    private static final JumpAdManager INSTANCE = new JumpAdManager();
    private final Set<String> ads = ConcurrentHashMap.newKeySet();

    public static JumpAdManager getInstance() {
        return INSTANCE;
    }

    // Whether a click's target is another app: a link with a scheme other than a web page's.
    public boolean matches(String targetKey) {
        if (TextUtils.isEmpty(targetKey)) {
            return false;
        }
        String scheme = Uri.parse(targetKey).getScheme();
        return !TextUtils.isEmpty(scheme) && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }

    // Keeps the ad when it has a deep link of its own to jump through.
    public void add(AdItem adItem) {
        if (adItem != null && !TextUtils.isEmpty(adItem.getDeepLink())) {
            ads.add(adItem.getUniqueId());
        }
    }

    public boolean contains(AdItem adItem) {
        return adItem != null && ads.contains(adItem.getUniqueId());
    }
}

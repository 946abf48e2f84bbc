/*
 * Requests an ad's icon and each of its material images through the shared ImageLoader, so the
 * ad's views find them in the cache.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.mobilead.util.imageload.ImageLoader;

import java.util.List;

public class AdPreloader {

    // Loads the pictures the ad's later views show (app icon, material images) into the image cache.
    public static void preload(Context context, AdItem adItem) {
        if (context == null || adItem == null) {
            return;
        }
        // getIconUrl gives "" when the ad has no extra info, and an empty URL is not requested.
        String icon = AdTextUtils.getIconUrl(adItem);
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.getInstance().loadImage(icon);
        }
        AdMaterial material = adItem.getAdMaterial();
        List<String> images = material == null ? null : material.getImageUrls();
        if (images != null) {
            for (String url : images) {
                // Empty entries are skipped; a null material or image list loads nothing.
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.getInstance().loadImage(url);
                }
            }
        }
    }
}

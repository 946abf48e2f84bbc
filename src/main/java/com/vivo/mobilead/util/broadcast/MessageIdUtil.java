/*
 * Gives ad items a random identifier when they have none but their tracking settings or show type
 * call for one, either per item or over a list.
 */
package com.vivo.mobilead.util.broadcast;

import android.text.TextUtils;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdItem;

import java.util.List;
import java.util.UUID;

import app.codec.ByteStringDecoder;

public class MessageIdUtil {

    /**
     * Takes a random UUID string and removes every occurrence of one decoded substring from it.
     */
    public static String randomId() {
        final byte[] v1 = {};
        final int key1 = 0xA7;
        return UUID.randomUUID().toString().replace(ByteStringDecoder.decode(v1, key1), "");
    }

    /**
     * Three checks run in order, each only while the id is still empty: a nonzero tracking type or
     * subtype, show type 3, 4 or 5, or tracking mode 1. An existing id is never replaced. Items
     * with null extras are left unchanged.
     */
    public static void fillMissingIds(AdItem adItem) {
        if (adItem != null && adItem.getAdExtra() != null) {
            AdExtra adExtra = adItem.getAdExtra();
            if (TextUtils.isEmpty(adItem.getUniqueId()) && (adExtra.getTrackingType() != 0 || adExtra.getTrackingSubType() != 0)) {
                adItem.setUniqueId(randomId());
            }
            if (TextUtils.isEmpty(adItem.getUniqueId())) {
                int showType = adItem.getShowType();
                if (showType == 3 || showType == 4 || showType == 5) {
                    adItem.setUniqueId(randomId());
                }
            }
            if (TextUtils.isEmpty(adItem.getUniqueId()) && adExtra.getTrackingMode() == 1) {
                adItem.setUniqueId(randomId());
            }
        }
    }

    /**
     * Null or empty lists are ignored. Null elements are passed on and skipped inside
     * fillMissingIds.
     */
    public static void fillMissingIdsList(List<AdItem> adItemList) {
        if (adItemList == null || adItemList.isEmpty()) {
            return;
        }
        for (AdItem ad : adItemList) {
            fillMissingIds(ad);
        }
    }
}

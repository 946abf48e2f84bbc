/*
 * Receives an ad request's result: its ad items, or an error code and message.
 */
package com.vivo.mobilead.network;

import com.vivo.ad.model.AdItem;

import java.util.List;

public interface AdRequestListener {
    void onSuccess(List<AdItem> adItems);

    void onError(int errorCode, String errorMessage);
}

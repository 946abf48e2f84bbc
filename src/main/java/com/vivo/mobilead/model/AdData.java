package com.vivo.mobilead.model;

import com.vivo.ad.model.AdItem;

import org.json.JSONObject;

/**
 * The ad of a single-ad answer.
 */
public class AdData extends AdItem {
    public AdData(JSONObject json) {
        super(json);
    }
}

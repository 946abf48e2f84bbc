package com.vivo.mobilead.unified.base.view.dialog.listener;

import android.view.View;

import com.vivo.ad.model.ClickArea;
import com.vivo.mobilead.model.config.ClickConfig;

/**
 * Told which part of a reward screen's dialog was clicked: type 502 keep watching, 503 the ad
 * (with where it was clicked), 504 leave.
 */
public interface DialogClickListener {
    void onClick(View view, int type, ClickArea area, ClickConfig source);
}

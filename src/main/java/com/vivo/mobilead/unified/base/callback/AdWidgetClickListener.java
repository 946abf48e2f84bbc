/*
 * Receives a widget click with its view and click info; ActionLayer sends one on each tap of its
 * button.
 */
package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

public interface AdWidgetClickListener {
    void onWidgetClick(View view, AdClickInfo clickInfo);
}

package com.vivo.mobilead.unified.base.callback;

/**
 * An ad view that hands its clicks to an AdWidgetClickListener.
 */
public interface WidgetClickable {
    void setOnADWidgetClickListener(AdWidgetClickListener listener);
}

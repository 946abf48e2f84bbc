package com.vivo.mobilead.model.constant;

/**
 * Who made an ad click, under its code: the ad's button (1), its click area (2), a gesture (3, shake or
 * slide) or the ad's own view outside both (4, the exit dialog's ad).
 */
public enum ClickSource {
    CLICK_BUTTON(1),
    CLICK_AREA(2),
    GESTURE(3),
    CLICK_VIEW(4);

    private final int code;

    ClickSource(int code) {
        this.code = code;
    }

    // The source under its code, null for an unknown one.
    public static ClickSource of(int code) {
        for (ClickSource source : values()) {
            if (source.code == code) {
                return source;
            }
        }
        return null;
    }
}

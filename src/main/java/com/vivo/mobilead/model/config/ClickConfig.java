package com.vivo.mobilead.model.config;

/**
 * Which part of an ad a click came from; AdClickInfo.create carries it with the click.
 */
public enum ClickConfig {
    DEFAULT,
    WIDGET_CLICK,
    clickAreaConfig,
    clickType,
    // A click in the ad's area, on its button (BUTTON a button of the screen, BUTTON_CLICK the action
    // button's own click), and the clicks a JS card converts or its interaction makes.
    AREA_CLICK,
    BUTTON,
    BUTTON_CLICK,
    JS_CONVERT,
    JS_INTERACTION;

    public static final ClickConfig defaultSource = DEFAULT;
}

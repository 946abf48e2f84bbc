package com.vivo.mobilead.model.config;

/**
 * Which part of an ad a click came from; AdClickInfo.create carries it with the click.
 */
public enum ClickConfig {
    DEFAULT,
    WIDGET_CLICK,
    clickAreaConfig,
    clickType;

    public static final ClickConfig defaultSource = DEFAULT;
}

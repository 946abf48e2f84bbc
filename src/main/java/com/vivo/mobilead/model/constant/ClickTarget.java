package com.vivo.mobilead.model.constant;

/**
 * Where an ad click went: another app through a link, the ad's app, or its web page.
 */
public enum ClickTarget {
    JUMP,
    APP,
    WEB
}

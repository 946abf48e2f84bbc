package com.vivo.mobilead.model.click;

/**
 * The scene of a click made in a dialog that shows an ad's text in full (AdClickInfo.setScene).
 */
public class ClickScene {
    public static final int value = 3;
}

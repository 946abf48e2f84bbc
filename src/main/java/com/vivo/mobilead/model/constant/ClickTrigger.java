package com.vivo.mobilead.model.constant;

/**
 * How an ad click was triggered, as recorded in AdClickInfo.
 */
public final class ClickTrigger {
    public static final int SLIDE = 2;
}

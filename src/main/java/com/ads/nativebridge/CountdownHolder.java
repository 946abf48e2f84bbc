package com.ads.nativebridge;

/**
 * Holds an ad's countdown; CountdownTextTimer and ClickHandler2 work for it.
 */
public class CountdownHolder {
}

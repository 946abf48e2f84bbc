package com.ads.sdk.core;

/**
 * The pay SDK that PayCallbackImpl and PayRunnable are made for.
 */
public class PaySdk {
}

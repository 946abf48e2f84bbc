package com.ads.sdk.core;

/**
 * The state that each SdkManager creates for itself.
 */
public class SdkState {
}

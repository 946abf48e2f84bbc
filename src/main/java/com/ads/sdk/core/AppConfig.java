package com.ads.sdk.core;

/**
 * A result or config that SdkManager hands to its listeners and Runnables; its native methods fill
 * and read it.
 */
public class AppConfig {
}

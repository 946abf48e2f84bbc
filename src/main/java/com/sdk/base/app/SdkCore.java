package com.sdk.base.app;

/**
 * An SDK core in SdkManager's list sdkCores, which nothing in Java reads (not app.sdk.SdkCore).
 */
public class SdkCore {
}

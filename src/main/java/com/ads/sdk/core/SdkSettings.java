package com.ads.sdk.core;

/**
 * The settings that SdkManager.O0OoOO takes and getSettings hands back.
 */
public class SdkSettings {
}

package com.ads.nativebridge;

/**
 * Holds a banner ad of the native bridge; BannerAdListener reports to it.
 */
public class BannerAdHolder {
}

package com.ads.nativebridge;

/**
 * Hears a reward ad's pages; UrlDispatchTask hands it a URL to open.
 */
public class RewardAdListener {
}

package com.vivo.mobilead.proxy;

/**
 * The local proxy through which the ad videos would stream into the cache. Nothing in the app
 * starts one, so there is none and the player reads the video's own address.
 */
public class ProxyServer {
    private static volatile ProxyServer server;

    public static ProxyServer getServer() {
        return server;
    }
}

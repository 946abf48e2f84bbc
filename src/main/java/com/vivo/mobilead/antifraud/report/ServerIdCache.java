package com.vivo.mobilead.antifraud.report;

/**
 * The device id the anti-fraud server gave in this run.
 */
public class ServerIdCache {
    public static String serverId;
}

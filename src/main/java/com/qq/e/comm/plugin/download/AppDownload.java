package com.qq.e.comm.plugin.download;

import app.ad.AdContext;

/**
 * The download of the app that an ad offers.
 */
public class AppDownload {
    public final AdContext adContext;

    public AppDownload(AdContext adContext) {
        this.adContext = adContext;
    }
}

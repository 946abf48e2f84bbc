package com.qq.e.comm.plugin.download;

import app.ad.AdContext;

/**
 * The download of the app that an ad offers.
 */
public class o0o0O_2 {
    public final AdContext adContext;

    public o0o0O_2(AdContext adContext) {
        this.adContext = adContext;
    }
}

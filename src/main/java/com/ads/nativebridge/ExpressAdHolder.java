package com.ads.nativebridge;

/**
 * Holds an express native ad; ExpressAdRegistrar, ExpressViewTask, ViewRefreshTask and VideoMediaCallback work for it.
 */
public class ExpressAdHolder {
}

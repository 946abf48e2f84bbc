package com.vivo.mobilead.unified.nativead;

/**
 * An express (template-rendered) native ad's view, as ExpressAdRegistrar and ExpressViewTask hold it.
 */
public class VivoNativeExpressView {
}

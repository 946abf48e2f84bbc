package com.ads.sdk.core;

/**
 * The listener that SdkManager.openCertification and setCCertificationListener take for the
 * channel's real-name certification.
 */
public interface CertificationListener {
}

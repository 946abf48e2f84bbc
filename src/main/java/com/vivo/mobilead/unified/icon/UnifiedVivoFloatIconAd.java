package com.vivo.mobilead.unified.icon;

/**
 * A floating-icon ad, kept by FloatIconAdManager per ad id.
 */
public class UnifiedVivoFloatIconAd {
}

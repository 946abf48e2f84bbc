package com.ad.render;

/**
 * Which link of a native-ad card was tapped: the app's introduction, its privacy policy or its
 * permissions.
 */
public enum AdClickInfo {
    INTRODUCE,
    PRIVACY,
    PERMISSION
}

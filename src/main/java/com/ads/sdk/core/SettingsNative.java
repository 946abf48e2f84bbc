package com.ads.sdk.core;

/**
 * A class of the channel SDK manager, named only by the keep-list (com.prirovel.ClassIndex): no
 * code uses it, so it has no members.
 */
public final class SettingsNative {
}

package com.ads.nativebridge;

/**
 * A class of the native ad bridge, named only by the keep-list (com.prirovel.ClassIndex): no code
 * uses it, so it has no members.
 */
public final class ClickListener {
}

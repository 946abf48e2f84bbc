package com.ads.core;

/**
 * A class of the game-facing SDK API, named only by the keep-list (com.prirovel.ClassIndex): no
 * code uses it, so it has no members.
 */
public final class NativeCore {
}

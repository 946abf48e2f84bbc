package com.ads.core.ui;

/**
 * A class of the game-facing SDK API, named only by the keep-list (com.prirovel.ClassIndex): no
 * code uses it, so it has no members.
 */
public final class SlotInfo {
}

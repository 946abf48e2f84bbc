package com.ads.render.manager;

/**
 * A class of the native ad renderer, named only by the keep-list (com.prirovel.ClassIndex): no code
 * uses it, so it has no members.
 */
public final class AdEventListener {
}

package com.nativebridge;

/**
 * A class of the app's shell, named only by the keep-list (com.prirovel.ClassIndex): no code uses
 * it, so it has no members.
 */
public final class NativeBridge {
}

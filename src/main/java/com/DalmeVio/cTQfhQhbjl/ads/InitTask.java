package com.DalmeVio.cTQfhQhbjl.ads;

/**
 * A class of the native bridge's ads, named only by the keep-list (com.prirovel.ClassIndex): no
 * code uses it, so it has no members.
 */
public final class InitTask {
}

package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

/**
 * A class of the ad cards with their privacy and permission links, named only by the keep-list
 * (com.prirovel.ClassIndex): no code uses it, so it has no members.
 */
public final class ImageLoadCallback3 {
}

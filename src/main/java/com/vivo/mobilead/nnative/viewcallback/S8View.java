package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of view kind 8 for the SDK's view callbacks; it declares no members.
 */
public interface S8View {
}

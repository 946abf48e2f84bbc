package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of view kind 1 for the SDK's view callbacks; it declares no members.
 */
public interface S1View {
}

/*
 * Stand-in for the ad SDK's repackaged video player library, which no registry serves under
 * this name: the kinds of player it can play with.
 */
package com.vivo.google.android.exoplayer3.extend;

public class VideoConstant {
    public enum PlayerType {
        ANDROID
    }
}

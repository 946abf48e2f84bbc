/*
 * Stand-in for the ad SDK's repackaged video player library, which no registry serves under
 * this name: a playback error's kind, told from its type code as the player library numbers it
 * (1 is a renderer's failure).
 */
package com.vivo.google.android.exoplayer3.exception;

public class BaseException {
    public static final int TYPE_RENDERER = 1;

    public static boolean isRenderException(int type) {
        return type == TYPE_RENDERER;
    }
}

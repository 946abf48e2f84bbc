/*
 * Holds only the Listener contract that touch-taking elements implement, from a hit test and a
 * drag switch to down, move, up, scroll, cancel and end callbacks.
 */
package com.zk.adengine.lk_view;

/**
 * Touches that the layout hands to its elements.
 */
public final class TouchEvents {

    /**
     * Private, so no instance is ever made.
     */
    private TouchEvents() {
    }

    public interface Listener {
        boolean canTouchAt(float x, float y);

        boolean isDragEnabled();

        void onTouchDown(float x, float y);

        void onTouchMove(float x, float y);

        void onTouchUp(float x, float y);

        void onTouchScroll(float distanceX, float distanceY);

        void onTouchCancel();

        void onTouchEnd();
    }
}

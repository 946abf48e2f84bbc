/*
 * Holds whether a smart-screen area is on, with its size and top-left position, all fixed once
 * built. The getters hand the values back exactly as passed, with no check of range or sign.
 */
package com.vivo.ad.model;

/**
 * The on-screen area of a smart-screen ad, as the ad's data gives it.
 */
public class SmartScreenInfo {
    private final boolean enabled;
    private final int width;
    private final int height;
    private final int left;
    private final int top;

    public SmartScreenInfo(boolean enabled, int width, int height, int left, int top) {
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }
}

package com.vivo.ad.model;

/**
 * Where a click landed: the area it was in (null when unknown) and the point in it, as the click
 * reports carry them.
 */
public class ClickArea {
    private final AdRect area;
    private int x;
    private int y;

    public ClickArea(AdRect area) {
        this.area = area;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    // As the click reports log it: the area, then the point.
    @Override
    public String toString() {
        return area + " " + x + "," + y;
    }
}

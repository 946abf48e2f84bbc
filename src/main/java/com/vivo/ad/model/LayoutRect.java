package com.vivo.ad.model;

/**
 * A rectangle parsed from a template attribute: position, size and the unit they are given in.
 */
public class LayoutRect {
    private float x;
    private float y;
    private float width;
    private float height;
    private String unit;

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

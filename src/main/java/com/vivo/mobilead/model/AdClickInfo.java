package com.vivo.mobilead.model;

/**
 * Where and how an ad was clicked; the view metrics' native code reads it.
 */
public class AdClickInfo {
    private int direction;
    private double slideDistance;
    private int trigger;
    private int rawX;
    private int rawY;
    private int x;
    private int y;
    private com.vivo.ad.model.InteractionConfig interactionConfig;
    private int actionType;
    private String clickArea;
    private android.view.View view;
    private boolean clickFlag;
    private com.vivo.mobilead.model.config.ClickConfig clickConfig;
    private double startMetric;
    private double endMetric;
    private boolean jump;
    private int area;
    private int clickType;
    public int viewDepth;
    public String viewClass;
    public String viewDepthText;
    public String viewClassText;

    // A click at the raw (screen) and view points; clickFlag marks a click on the ad's button.
    public static AdClickInfo create(int rawX, int rawY, int x, int y, boolean clickFlag,
                                     com.vivo.mobilead.model.config.ClickConfig source) {
        return new AdClickInfo().setRawX(rawX).setRawY(rawY).setX(x).setY(y).setClickFlag(clickFlag).setSource(source);
    }

    public AdClickInfo setClickFlag(boolean clickFlag) {
        this.clickFlag = clickFlag;
        return this;
    }

    public AdClickInfo setSource(com.vivo.mobilead.model.config.ClickConfig clickConfig) {
        this.clickConfig = clickConfig;
        return this;
    }

    public AdClickInfo setStartMetric(double startMetric) {
        this.startMetric = startMetric;
        return this;
    }

    public AdClickInfo setEndMetric(double endMetric) {
        this.endMetric = endMetric;
        return this;
    }

    public AdClickInfo setJump(boolean jump) {
        this.jump = jump;
        return this;
    }

    public AdClickInfo setArea(int area) {
        this.area = area;
        return this;
    }

    public AdClickInfo setClickType(int clickType) {
        this.clickType = clickType;
        return this;
    }

    public AdClickInfo setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public AdClickInfo setSlideDistance(double slideDistance) {
        this.slideDistance = slideDistance;
        return this;
    }

    public AdClickInfo setTrigger(int trigger) {
        this.trigger = trigger;
        return this;
    }

    public AdClickInfo setRawX(int rawX) {
        this.rawX = rawX;
        return this;
    }

    public AdClickInfo setRawY(int rawY) {
        this.rawY = rawY;
        return this;
    }

    public AdClickInfo setX(int x) {
        this.x = x;
        return this;
    }

    public AdClickInfo setY(int y) {
        this.y = y;
        return this;
    }

    public AdClickInfo setInteractionConfig(com.vivo.ad.model.InteractionConfig interactionConfig) {
        this.interactionConfig = interactionConfig;
        return this;
    }

    public AdClickInfo setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public AdClickInfo setClickArea(String clickArea) {
        this.clickArea = clickArea;
        return this;
    }

    public AdClickInfo setView(android.view.View view) {
        this.view = view;
        return this;
    }
}

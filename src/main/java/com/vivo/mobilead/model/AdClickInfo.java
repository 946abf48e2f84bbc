package com.vivo.mobilead.model;

import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.model.constant.ClickSource;

/**
 * Where and how an ad was clicked; the view metrics' native code reads it.
 */
public class AdClickInfo {
    private int direction;
    private double slideDistance;
    // How the click was triggered (ClickTrigger: 2 a slide).
    public int triggerType;
    private int rawX;
    private int rawY;
    private int x;
    private int y;
    private com.vivo.ad.model.InteractionConfig interactionConfig;
    public int actionType;
    public String clickArea;
    private android.view.View view;
    // A click on the ad's button.
    public boolean isButtonClick;
    public com.vivo.mobilead.model.config.ClickConfig clickConfig;
    private double startMetric;
    private double endMetric;
    private boolean jump;
    private int area;
    private int clickType;
    public int viewDepth;
    public String viewClass;
    public String viewDepthText;
    public String viewClassText;
    // Who made the click and the tag it carries (ClickTagUtils).
    public ClickSource clickSource;
    public String clickTag;
    // The ad's style and the click's mode (2 opens outside the app, 3 a secondary jump) as the report gives them.
    public int adStyle;
    public int clickMode;
    // The point in the click area, the points the finger went down and up at, and the times (ms).
    public int areaX;
    public int areaY;
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public long clickTime;
    public long clickDelay;
    // The player's state at the click (1001 playing, 1002 paused), and the scene of the click.
    public int playStatus;
    public int sceneType;
    public boolean interactive;
    // Whether the click's download is still to be reported.
    public boolean reportDownload;
    private String targetKey;
    private int openType;
    private String posId;
    private String sourceTag;
    private String adToken;
    private BackUrlInfo backUrlInfo;
    private int scene;
    private int adPosition;
    private int adType;
    private int replayCount;
    private int playedTime;
    private int totalTime;
    private int materialType;
    private boolean inArea;
    private boolean external;
    private boolean jumpAllowed;
    private boolean canDeeplink;
    private boolean confirmed;
    private boolean autoClick;
    private boolean visible;
    private boolean followChanged;
    private double offsetX;
    private double offsetY;
    private long touchStartTime;
    private long touchEndTime;
    private android.view.View gestureView;

    // A click at the raw (screen) and view points; clickFlag marks a click on the ad's button.
    public static AdClickInfo create(int rawX, int rawY, int x, int y, boolean clickFlag,
                                     com.vivo.mobilead.model.config.ClickConfig source) {
        return new AdClickInfo().setRawX(rawX).setRawY(rawY).setX(x).setY(y).setClickFlag(clickFlag).setSource(source);
    }

    public AdClickInfo setClickFlag(boolean clickFlag) {
        this.isButtonClick = clickFlag;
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
        this.triggerType = trigger;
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

    public boolean isButtonClick() {
        return isButtonClick;
    }

    public boolean isAreaClick() {
        return clickConfig == ClickConfig.AREA_CLICK;
    }

    // The link the click goes to, which JumpAdManager tells apart from a web page's.
    public String getTargetKey() {
        return targetKey;
    }

    // Open type 1 opens the app, 2 the web page.
    public boolean isAppClick() {
        return openType == 1;
    }

    public boolean isWebClick() {
        return openType == 2;
    }

    public AdClickInfo setOpenType(int openType) {
        this.openType = openType;
        return this;
    }

    public AdClickInfo setClickSource(ClickSource clickSource) {
        this.clickSource = clickSource;
        return this;
    }

    // The source under its code (ClickSource).
    public AdClickInfo setClickSource(int code) {
        this.clickSource = ClickSource.of(code);
        return this;
    }

    public AdClickInfo setClickMode(int clickMode) {
        this.clickMode = clickMode;
        return this;
    }

    public AdClickInfo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public AdClickInfo setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        return this;
    }

    public AdClickInfo setAdToken(String adToken) {
        this.adToken = adToken;
        return this;
    }

    public AdClickInfo setBackUrlInfo(BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        return this;
    }

    public AdClickInfo setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public AdClickInfo setAdPosition(int adPosition) {
        this.adPosition = adPosition;
        return this;
    }

    public AdClickInfo setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdClickInfo setReplayCount(int replayCount) {
        this.replayCount = replayCount;
        return this;
    }

    // The seconds of the video played at the click, and its length.
    public AdClickInfo setPlayedTime(int playedTime) {
        this.playedTime = playedTime;
        return this;
    }

    public AdClickInfo setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        return this;
    }

    public AdClickInfo setMaterialType(int materialType) {
        this.materialType = materialType;
        return this;
    }

    public AdClickInfo setInArea(boolean inArea) {
        this.inArea = inArea;
        return this;
    }

    public AdClickInfo setExternal(boolean external) {
        this.external = external;
        return this;
    }

    public AdClickInfo setJumpAllowed(boolean jumpAllowed) {
        this.jumpAllowed = jumpAllowed;
        return this;
    }

    public AdClickInfo setCanDeeplink(boolean canDeeplink) {
        this.canDeeplink = canDeeplink;
        return this;
    }

    public AdClickInfo setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
        return this;
    }

    public AdClickInfo setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
        return this;
    }

    public AdClickInfo setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    // The follow state changed with the click (a slide).
    public AdClickInfo setFollowChanged(boolean followChanged) {
        this.followChanged = followChanged;
        return this;
    }

    public AdClickInfo setOffsetX(double offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public AdClickInfo setOffsetY(double offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public AdClickInfo setTouchStartTime(long touchStartTime) {
        this.touchStartTime = touchStartTime;
        return this;
    }

    public AdClickInfo setTouchEndTime(long touchEndTime) {
        this.touchEndTime = touchEndTime;
        return this;
    }

    // The shake or slide view that asked for the gesture.
    public AdClickInfo setShakeView(android.view.View shakeView) {
        this.gestureView = shakeView;
        return this;
    }

    public AdClickInfo setSlideView(android.view.View slideView) {
        this.gestureView = slideView;
        return this;
    }
}

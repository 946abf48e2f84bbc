package com.vivo.mobilead.unified.base.view;

/**
 * The reward screen's interaction part: told the screen's status (whether it may close), its events
 * and the end of the ad.
 */
public interface InteractionView {
    void setStatus(String status);

    void sendEvent(String event);

    void onComplete();
}

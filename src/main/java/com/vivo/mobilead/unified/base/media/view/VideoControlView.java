package com.vivo.mobilead.unified.base.media.view;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.template.action.ActionLayer;

/**
 * A template view that plays the ad's action video under its action layer: the screen starts it, covers it
 * with cards, tells it of the reward, the end of the play and the end card, follows the mute, and reads how much of it was
 * on screen (the view ratio, 0 to 1: last, largest and smallest seen) for its reports.
 */
public interface VideoControlView {
    ViewBase getButtonView();

    void setActionLayer(ActionLayer actionLayer);

    void setCovered(boolean covered);

    void setRewarded(boolean rewarded);

    void setMuted(boolean muted);

    void setProgress(int progress, boolean fromStart);

    void setEndPageVisible(boolean visible);

    void setVisibility(int visibility);

    boolean isVisible();

    void startPlay();

    void onPlayComplete();

    void onEndCardShown();

    double getViewRatio();

    double getMaxViewRatio();

    double getMinViewRatio();
}

package com.vivo.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.VideoInfo;

/**
 * An ad's video view. Its controller works while the view is active and resumed (mode 3: it observes
 * the phone being shaken, for a web ad's page).
 */
public class AdVideoView extends FrameLayout {
    private int mode;
    private VideoInfo videoInfo;
    private AdVideoController controller;
    private boolean active;

    public AdVideoView(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setController(AdVideoController controller) {
        this.controller = controller;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void resume() {
        if (active && controller != null) {
            controller.start(mode);
        }
    }

    public void pause() {
        if (controller != null) {
            controller.stop();
        }
    }
}

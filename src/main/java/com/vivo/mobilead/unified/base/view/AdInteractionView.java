package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.TextView;

/**
 * The reward screen's interaction view: shows the screen's status, announces its events and goes
 * away when the ad is complete.
 */
public class AdInteractionView extends TextView implements InteractionView {

    public AdInteractionView(Context context) {
        super(context);
    }

    @Override
    public void setStatus(String status) {
        setText(status);
    }

    @Override
    public void sendEvent(String event) {
        announceForAccessibility(event);
    }

    @Override
    public void onComplete() {
        setVisibility(GONE);
    }
}

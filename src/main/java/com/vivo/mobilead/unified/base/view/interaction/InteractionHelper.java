/*
 * Attaches a touch listener to an ad view that measures how far a finger moved between press and
 * release. When that distance reaches SLIDE_DP in the configured direction, the listener hears of
 * a slide-triggered click, with the release coordinates, the distance and the container id. bind
 * does nothing when the listener, the action view info or the view is null, or when neither config
 * is available.
 */
package com.vivo.mobilead.unified.base.view.interaction;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.ActionViewInfo;
import com.vivo.ad.model.InteractionConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.constant.ClickTrigger;
import com.vivo.mobilead.util.DensityUtils;

/**
 * Turns a slide over an ad's view into the gesture its action view asks for: a slide up or right
 * (as the interaction's type says) of at least SLIDE_DP is told to the listener.
 */
public class InteractionHelper {
    /**
     * Threshold in dp, converted to pixels for the given context each time bind runs.
     */
    static final float SLIDE_DP = 30f;

    public static void bind(final InteractionListener listener, final int containerId, final ActionViewInfo info,
                            Context context, View view, InteractionConfig interactionConfig) {
        if (listener == null || info == null || view == null) {
            return;
        }
        // A config passed in takes precedence over the one carried by the action view.
        final InteractionConfig config = interactionConfig != null ? interactionConfig : info.getInteraction();
        if (config == null) {
            return;
        }
        final int slide = DensityUtils.dip2px(context, SLIDE_DP);
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                    // Consuming the down event is what makes the view receive the rest of the
                    // gesture; every event is consumed, so the view gets no ordinary clicks.
                    return true;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return true;
                }
                float dx = event.getX() - downX;
                // Inverted so an upward slide is positive: a press at y 500 released at y 380
                // gives dy 120, which passes a 90px threshold.
                float dy = downY - event.getY();
                // Only one axis counts: for a right slide, vertical movement is ignored, and
                // otherwise only an upward slide can trigger.
                boolean triggered = config.isSlideRight() ? dx >= slide : dy >= slide;
                if (triggered) {
                    listener.onGestureTriggered(config.getType(), new AdClickInfo()
                            .setTrigger(ClickTrigger.SLIDE)
                            .setRawX((int) event.getRawX()).setRawY((int) event.getRawY())
                            .setX((int) event.getX()).setY((int) event.getY())
                            .setSlideDistance(config.isSlideRight() ? dx : dy)
                            .setInteractionConfig(config)
                            .setClickArea(String.valueOf(containerId))
                            .setView(v));
                }
                return true;
            }
        });
    }
}

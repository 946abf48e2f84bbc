/*
 * Builds a panel of InstallButtonView buttons in bind and attaches it once to the Activity content
 * when video progress allows. Along the way it keeps the state of the most recent press.
 * onButtonTouch writes the down and up points, the touch-size range, the longest slide and a
 * coordinate trace. createClickInfo and the getters read these back, and update clears the
 * coordinates. dismiss detaches the panel and reports which button caused it, while
 * setEndPageShown only toggles its visibility. bind must run first, because the other methods read
 * the panel and the ad it creates.
 */
package com.vivo.mobilead.unified.base.view.widget.helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdRect;
import com.vivo.ad.model.InteractionConfig;
import com.vivo.ad.model.TouchConfig;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.media.view.VideoControlView;
import com.vivo.mobilead.unified.base.view.InstallButtonView;
import com.vivo.mobilead.unified.base.view.h5.overlay.AdOverlayController;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;
import com.vivo.mobilead.unified.base.view.widget.AdStateListener;
import com.vivo.mobilead.unified.base.view.widget.ButtonClickListener;
import com.vivo.mobilead.util.DensityUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * The buttons of an ad's interaction config (one per interaction of its map: the name, reported as
 * the click area, and the button's text), laid over the Activity's content once the reward video
 * reaches the config's show time, and hidden while the end page shows. A button's click is a click
 * on the ad; a click beside the buttons is a click on the view. It records where a button was
 * pressed and let go and the smallest and largest touch of the press, for the click and the event
 * reports.
 */
public class AdButtonHelper {
    private final Context context;
    private final boolean alternateLayout;
    private AdItem adItem;
    private InteractionListener interactionListener;
    private AdWidgetClickListener widgetClickListener;
    private AdStateListener stateListener;
    private ButtonClickListener buttonClickListener;
    private LinearLayout panel;
    /**
     * The button of the latest down event, kept until another button is pressed; getArea measures
     * it.
     */
    private View pressedView;
    /**
     * Each touch event of the current press, stored as "x,y;" in whole raw pixels and cleared on
     * each down.
     */
    private final StringBuilder touchTrace = new StringBuilder();
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    /**
     * The range of MotionEvent touch-major sizes seen during the press.
     */
    private float minTouch;
    private float maxTouch;
    /**
     * The longest straight-line distance, in raw px, from the down point during the press.
     */
    private float slideDistance;
    private boolean pressed;
    /**
     * Set once the panel is added and never cleared, so this helper attaches the panel at most
     * once.
     */
    private boolean shown;
    private boolean endPageShown;

    public AdButtonHelper(AdParams adParams, Context context, boolean alternateLayout, AdOverlayController overlayController) {
        this.context = context;
        this.alternateLayout = alternateLayout;
    }

    /**
     * Each call builds a new panel. The ad must carry an interaction config, because its map is
     * read here without a null check.
     */
    public void bind(AdItem adItem, InteractionListener interactionListener, AdWidgetClickListener widgetClickListener,
                     AdStateListener stateListener) {
        this.adItem = adItem;
        this.interactionListener = interactionListener;
        this.widgetClickListener = widgetClickListener;
        this.stateListener = stateListener;
        panel = new LinearLayout(context);
        // The alternate layout puts landscape-style buttons in a row; otherwise portrait-style
        // buttons are stacked.
        panel.setOrientation(alternateLayout ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        // Only taps on the panel outside any button reach this handler, and they report no click
        // area.
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdButtonHelper.this.interactionListener != null) {
                    AdButtonHelper.this.interactionListener.onViewClick(v, createClickInfo(v, null));
                }
            }
        });
        // The TreeMap orders buttons by key as strings, so "10" comes before "2".
        Map<String, String> interactions = new TreeMap<>(adItem.getInteractionConfig().getInteractionMap());
        for (final Map.Entry<String, String> interaction : interactions.entrySet()) {
            final InstallButtonView button = new InstallButtonView(context);
            button.bindAd(adItem, 1);
            button.setInstallText(interaction.getValue());
            if (alternateLayout) {
                button.setLandscapeStyle();
            } else {
                button.setPortraitStyle();
            }
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets the button's own click handling still run after the
                    // press has been recorded.
                    onButtonTouch(v, event);
                    return false;
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AdButtonHelper.this.interactionListener != null) {
                        AdButtonHelper.this.interactionListener.onAdClick(createClickInfo(v, interaction.getKey()));
                    }
                    // The index is the button's position in the panel, read before dismiss removes
                    // the panel from its parent.
                    dismiss(panel.indexOfChild(v), true);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each button is spaced 8 dp below the one above it.
            params.setMargins(0, DensityUtils.dip2px(context, 8f), 0, 0);
            panel.addView(button, params);
        }
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    private void onButtonTouch(View v, MotionEvent event) {
        float touch = event.getTouchMajor();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                pressedView = v;
                downX = event.getRawX();
                // Raw coordinates are screen-based, so they stay comparable across moves and with
                // getLocationOnScreen.
                downY = event.getRawY();
                minTouch = touch;
                maxTouch = touch;
                slideDistance = 0;
                touchTrace.setLength(0);
                if (buttonClickListener != null) {
                    buttonClickListener.onTouchDown(v);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                minTouch = Math.min(minTouch, touch);
                maxTouch = Math.max(maxTouch, touch);
                // For example, a down at (100,200) and a move to (130,240) give a distance of 50.
                // Only the largest distance over the press is kept.
                slideDistance = Math.max(slideDistance,
                        (float) Math.hypot(event.getRawX() - downX, event.getRawY() - downY));
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                upX = event.getRawX();
                upY = event.getRawY();
                if (buttonClickListener != null) {
                    buttonClickListener.onTouchUp(v);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelPress();
                break;
            default:
                break;
        }
        // Appended for every action, including cancel and ones the switch ignores, with fractions
        // truncated.
        touchTrace.append((int) event.getRawX()).append(',').append((int) event.getRawY()).append(';');
        if (event.getActionMasked() == MotionEvent.ACTION_UP && stateListener != null) {
            // The report carries the button's index and the trace, which stays in place until the
            // next down.
            stateListener.onReportEvent(String.valueOf(panel.indexOfChild(v)), touchTrace.toString());
        }
    }

    private void cancelPress() {
        // Only an open press is cancelled, so a cancel after an up, or a repeated cancel, is not
        // reported.
        if (pressed) {
            pressed = false;
            if (buttonClickListener != null) {
                buttonClickListener.onTouchCancel();
            }
        }
    }

    /**
     * The click uses the last up point. For example, an up at (540,1800) on a view at (40,1700)
     * gives view coordinates (500,100). After update, or before any press, these values are 0.
     */
    private AdClickInfo createClickInfo(View view, String clickArea) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new AdClickInfo().setView(view)
                .setRawX((int) upX).setRawY((int) upY)
                .setX((int) upX - location[0]).setY((int) upY - location[1])
                .setClickArea(clickArea);
    }

    // A template's action on the buttons: taken as a click on the widget.
    public void performAction() {
        if (panel != null && widgetClickListener != null) {
            widgetClickListener.onWidgetClick(panel, createClickInfo(panel, null));
        }
    }

    public void onVideoProgress(long currentSecond, int stage, ViewBase closeButtonView, VideoControlView playerView,
                                ViewBase coverView, boolean endPageShown) {
        InteractionConfig config = adItem == null ? null : adItem.getInteractionConfig();
        // This returns unless the panel exists, it has not been shown, the passed end-page flag is
        // false, the config exists, the second has reached showTime and the context is an
        // Activity. With a showTime of 5, second 4 returns and second 5 shows the panel.
        if (panel == null || shown || endPageShown || config == null || currentSecond < config.getShowTime()
                || !(context instanceof Activity)) {
            return;
        }
        shown = true;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The panel sits at the bottom of the Activity content, 60 dp above the edge.
        params.bottomMargin = DensityUtils.dip2px(context, 60f);
        ((Activity) context).addContentView(panel, params);
        if (stateListener != null) {
            // The skip flag is "1" only when the close button view exists and is visible.
            boolean closeShown = closeButtonView != null && closeButtonView.getVisibility() == ViewBase.VISIBLE;
            stateListener.onShown((int) currentSecond, stage, closeShown ? "1" : "0");
        }
    }

    public void setEndPageShown(boolean endPageShown) {
        this.endPageShown = endPageShown;
        if (panel != null) {
            // The panel stays attached and is only hidden, so dismiss can still remove it later.
            panel.setVisibility(endPageShown ? View.GONE : View.VISIBLE);
        }
    }

    // The video stopped: shown buttons are told hidden.
    public void setPlaying(boolean playing) {
        // This reports only while the panel is attached; the status is 1 when the end page is
        // showing.
        if (!playing && panel != null && panel.getParent() != null && stateListener != null) {
            stateListener.onHidden(endPageShown ? 1 : 0);
        }
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!hasWindowFocus) {
            // Losing focus mid-press ends the press as a cancel.
            cancelPress();
        }
    }

    // A click was reported with the last press: the next press is recorded anew.
    public void update() {
        // Only the coordinates and measures are cleared; pressedView and the trace stay until the
        // next down.
        downX = 0;
        downY = 0;
        upX = 0;
        upY = 0;
        minTouch = 0;
        maxTouch = 0;
        slideDistance = 0;
    }

    public void dismiss() {
        // An index of -1 with false marks a dismissal that no button click caused.
        dismiss(-1, false);
    }

    private void dismiss(int index, boolean clicked) {
        // Once detached, the panel is not reported again, so each attach gives at most one
        // onDismiss.
        if (panel == null || panel.getParent() == null) {
            return;
        }
        ((ViewGroup) panel.getParent()).removeView(panel);
        if (stateListener != null) {
            stateListener.onDismiss(index, clicked);
        }
    }

    // Where the last pressed button is on the screen.
    public AdRect getArea() {
        int[] location = new int[2];
        // Before any press this returns an empty rectangle at the origin.
        if (pressedView == null) {
            return new AdRect(0, 0, 0, 0);
        }
        pressedView.getLocationOnScreen(location);
        return new AdRect(location[0], location[1], pressedView.getWidth(), pressedView.getHeight());
    }

    public double getDownX() {
        return downX;
    }

    public double getDownY() {
        return downY;
    }

    public double getUpX() {
        return upX;
    }

    public double getUpY() {
        return upY;
    }

    public double getMinTouch() {
        return minTouch;
    }

    // The largest touch of the last press; a press that slid past the config's threshold (dp) was a
    // slide, not a touch, and gives 0.
    public double getMaxTouch(TouchConfig touchConfig) {
        // The threshold is in dp and converted to px by dip2px. If 10 dp gives 30 px, a slide of
        // 40 px returns 0. A zero or missing threshold always returns maxTouch.
        if (touchConfig != null && touchConfig.getThreshold() > 0
                && slideDistance > DensityUtils.dip2px(context, touchConfig.getThreshold())) {
            return 0;
        }
        return maxTouch;
    }
}

/*
 * Puts small draggable icons at the left edge of an activity after a fixed delay, and each icon
 * appears only when the host's config gives a value for it. showFloatViews is the entry point: it
 * schedules either the privacy icon or the more-games icon in slot 1, and it always schedules the
 * feedback icon in slot 2. Every icon is a FloatButton whose tap goes to HostController or to a
 * TipHelper dialog. The config is read when the delayed task runs, not when it is scheduled.
 */
package com.galdavik.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ads.core.HostController;
import com.galdavik.views.FloatButton;
import com.galdavik.views.TipHelper;
import com.vivo.mobad.R;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import app.log2.HandlerHelper;

public class FloatViewManager {
    private static final String KEY_SHOW_MORE = ByteXorDecoder.decode(new byte[]{}, 49);
    private static final String KEY_SHOW_PRIVACY = ByteStringDecoder.decode(new byte[]{}, 145);
    /**
     * Delay passed with every scheduled icon task, so all icons appear together.
     */
    private static final Long SHOW_DELAY = 2500L;
    private static final String KEY_EMAIL = ByteStringDecoder.decode(new byte[]{}, 16);
    private static final String KEY_QQ = ByteXorDecoder.decode(new byte[]{}, 234);
    /**
     * Vertical distance per slot: slot 1 sits at y 200 and slot 2 at y 400, both at x 0.
     */
    private static final int ICON_SPACING = 200;

    // Shows the feedback icon once the config names an e-mail or a QQ; a tap shows them in a tip.
    private static void showFeedbackFloatIcon(final Activity activity) {
        HandlerHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                String email = HostController.getInstance().getConfigVigameValue(KEY_EMAIL);
                String qq = HostController.getInstance().getConfigVigameValue(KEY_QQ);
                // With neither contact set there is nothing to show, so no icon is added.
                if (TextUtils.isEmpty(email) && TextUtils.isEmpty(qq)) {
                    return;
                }
                // An unset contact is passed as an empty string so the formatted message never
                // shows the text null.
                final String message = activity.getString(R.string.float_feedback_message,
                        TextUtils.isEmpty(email) ? "" : email, TextUtils.isEmpty(qq) ? "" : qq);
                // Slot 2 keeps the feedback icon below whichever slot-1 icon is shown.
                showIcon(activity, 2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The message was built once, when the icon appeared, so later config
                        // changes are not reflected in the tip.
                        new TipHelper(activity).showTip2(activity.getString(R.string.float_feedback_title), message);
                    }
                });
            }
        }, SHOW_DELAY);
    }

    // A FloatButton with the project's icon at the left edge, in the given slot from the top.
    private static void showIcon(Activity activity, int slot, View.OnClickListener listener) {
        FloatButton button = new FloatButton(activity, R.layout.float_button, R.id.float_button_image);
        button.setOnClickListener(listener);
        // The position is slot times spacing, e.g. slot 2 gives (0, 400).
        button.show(0, slot * ICON_SPACING);
    }

    public static void showFloatViews(Activity activity, boolean z) {
        // Only one of the two slot-1 icons is scheduled per call, so they do not share the slot;
        // the feedback icon is scheduled in both cases.
        if (z) {
            showPrivacyIcon(activity);
        } else {
            showMoreGameFloatIcon(activity);
        }
        showFeedbackFloatIcon(activity);
    }

    // Each icon waits SHOW_DELAY, then shows if its config key is set, as the floating menu reads it.
    private static void showIconWhenSet(final Activity activity, final String key, final View.OnClickListener listener) {
        HandlerHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty or missing config value leaves the icon hidden.
                if (!TextUtils.isEmpty(HostController.getInstance().getConfigVigameValue(key))) {
                    showIcon(activity, 1, listener);
                }
            }
        }, SHOW_DELAY);
    }

    private static void showMoreGameFloatIcon(Activity activity) {
        showIconWhenSet(activity, KEY_SHOW_MORE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HostController.getInstance().openMoreGame();
            }
        });
    }

    private static void showPrivacyIcon(Activity activity) {
        showIconWhenSet(activity, KEY_SHOW_PRIVACY, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HostController.getInstance().openPrivacyPolicy();
            }
        });
    }
}

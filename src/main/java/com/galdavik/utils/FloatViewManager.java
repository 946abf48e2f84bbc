package com.galdavik.utils;

import android.app.Activity;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class FloatViewManager {
    private static final String KEY_SHOW_MORE = ByteXorDecoder.decode(new byte[]{}, 49);
    private static final String KEY_SHOW_PRIVACY = ByteStringDecoder.decode(new byte[]{}, 145);
    private static final Long SHOW_DELAY = 2500L;
    private static final String KEY_EMAIL = ByteStringDecoder.decode(new byte[]{}, 16);
    private static final String KEY_QQ = ByteXorDecoder.decode(new byte[]{}, 234);

    private static void showFeedbackFloatIcon(Activity activity) {
    }

    public static void showFloatViews(Activity activity, boolean z) {
        if (z) {
            showPrivacyIcon(activity);
        } else {
            showMoreGameFloatIcon(activity);
        }
        showFeedbackFloatIcon(activity);
    }

    private static void showMoreGameFloatIcon(Activity activity) {
    }

    private static void showPrivacyIcon(Activity activity) {
    }
}

package com.qq.e.comm.plugin.s0;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The skip-countdown label: an optional icon, then a text of prefix, seconds and suffix.
 */
public class SkipCountdownLabel extends LinearLayout {
    private final CountdownTextView textView;
    private ImageView iconView;
    private CharSequence prefix = "";
    private CharSequence suffix = "";

    public SkipCountdownLabel(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new CountdownTextView(context);
        addView(textView);
    }

    /**
     * The icon view, null until an icon is set.
     */
    public ImageView getIconView() {
        return iconView;
    }

    /**
     * Sets the icon shown before the text.
     */
    public void setIcon(Bitmap icon) {
        if (iconView == null) {
            iconView = new ImageView(getContext());
            addView(iconView, 0);
        }
        iconView.setImageBitmap(icon);
    }

    /**
     * Shows a whole text in place of the countdown.
     */
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * Shows prefix, seconds and suffix; a null prefix or suffix keeps the one shown before.
     */
    public void setCountdown(CharSequence prefix, String seconds, CharSequence suffix) {
        if (prefix != null) {
            this.prefix = prefix;
        }
        if (suffix != null) {
            this.suffix = suffix;
        }
        setSeconds(seconds);
    }

    /**
     * Shows a new number of seconds between the prefix and the suffix shown before.
     */
    public void setSeconds(String seconds) {
        textView.setText(new SpannableStringBuilder(prefix).append(seconds).append(suffix));
    }

    /**
     * The text part.
     */
    public CountdownTextView getTextView() {
        return textView;
    }

    /**
     * The label's width in pixels, which the opening animation changes.
     */
    public void setWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            setLayoutParams(params);
        }
    }
}

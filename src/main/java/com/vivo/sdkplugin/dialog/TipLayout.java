/*
 * Builds the dialog body in code as a white, 12dp-rounded, vertical stack: title, content text,
 * then a horizontal button row. Every size goes through dp(), so it scales with screen density.
 * Callers set the texts and click handling through the four getters. They size the view with
 * getDefaultLayoutParams.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tip dialogs' layout: a title, a text and a row of two buttons; an error tip has only the right one.
 */
public class TipLayout extends LinearLayout {
    /**
     * Chosen at construction and not kept, so a layout cannot switch type later.
     */
    public enum Type {
        NORMAL,
        ERROR
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public TipLayout(Context context) {
        this(context, Type.NORMAL);
    }

    public TipLayout(Context context, Type type) {
        super(context);
        setOrientation(VERTICAL);
        // 16dp is also reused as the content text's top and bottom padding, e.g. 48px each at
        // density 3.
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        setBackground(background);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(type == Type.ERROR ? Color.RED : Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = new TextView(context);
        contentView.setPadding(0, padding, 0, padding);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        leftButton = new TextView(context);
        rightButton = new TextView(context);
        leftButton.setGravity(Gravity.CENTER);
        rightButton.setGravity(Gravity.CENTER);
        // leftButton is created for both types, so getLeftButton never returns null, but an ERROR
        // layout never attaches it.
        if (type != Type.ERROR) {
            // Zero width with weight 1 splits the row evenly between two buttons, while a lone
            // right button fills it.
            buttons.addView(leftButton, new LayoutParams(0, dp(44), 1f));
        }
        buttons.addView(rightButton, new LayoutParams(0, dp(44), 1f));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // Converts dp to pixels for the current density and truncates, e.g. 44dp at density 2.625
        // gives 115.5, stored as 115.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 300dp wide, with the height following the content.
     */
    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}

/*
 * A text control pinned to the top right corner of its parent RelativeLayout, 15 dp from the right
 * edge. Callers set its top offset, its text and colours, or a background drawable after it is
 * created.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;

/**
 * The close control of a reward ad's layout, at its top right.
 */
public class CloseView extends TextView {

    public CloseView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Both sides wrap the text, so the control's size follows its label. The anchor rules only
        // take effect while the parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.rightMargin = DensityUtils.dip2px(context, 15f);
        setLayoutParams(params);
    }

    // Moves it down from the layout's top by the margin, in px.
    public void setCloseMargin(Context context, int topMargin) {
        // The cast relies on the params set in the constructor still being RelativeLayout ones.
        // Setting them again makes the new top margin apply on the next layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.topMargin = topMargin;
        setLayoutParams(params);
    }

    public void setRewardCloseBg(Drawable background) {
        setBackground(background);
    }

    public void setCloseStyle(String text, String textColor, String backgroundColor) {
        setText(text);
        // Colours come from strings through ColorUtils. Whichever of setCloseStyle and
        // setRewardCloseBg runs last decides the background.
        setTextColor(ColorUtils.parseColor(textColor));
        setBackgroundColor(ColorUtils.parseColor(backgroundColor));
    }
}

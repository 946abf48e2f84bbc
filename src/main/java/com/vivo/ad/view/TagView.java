/*
 * Builds a horizontal, vertically centred row that holds an icon view and then a text view.
 * setTagInfo fills both views, and the other setters style the row's background and the text's
 * size and colour, in any order after construction.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An ad's tag: the ad mark's icon and the app's name, with its developer's unless the tag is short.
 */
public class TagView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public TagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        textView = new TextView(context);
        addView(iconView);
        addView(textView);
    }

    public void setTagBackground(Drawable background) {
        setBackground(background);
    }

    public void setTextSizeAndColor(int sizeSp, int color) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
    }

    public void setTagInfo(Bitmap icon, String appName, String developerName, boolean isShort) {
        iconView.setImageBitmap(icon);
        // A null icon hides the icon view with GONE so it takes no room, and the text then starts
        // at the row's edge.
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        // A null app name counts as empty text.
        StringBuilder text = new StringBuilder(appName == null ? "" : appName);
        if (!isShort && developerName != null && developerName.length() > 0) {
            // A space goes in only when text is already there: app "A" with developer "B" gives "A
            // B", a null app gives "B", and isShort true gives "A".
            text.append(text.length() > 0 ? " " : "").append(developerName);
        }
        textView.setText(text);
    }
}

/*
 * AdLabelBuilder keeps three texts, and build() makes a new label and adds them in order first,
 * second, third. addText skips each null or empty text, so a label holds zero to three TextViews.
 * The label is a padded row on a see-through black background.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.util.DensityUtils;

/**
 * The "ad" label of an end card: up to three short texts in a row, built by AdLabelBuilder.
 */
public class AdLabel extends LinearLayout {

    private AdLabel(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // ARGB colour: black with alpha 0x4D, so what lies under the label shows through.
        setBackgroundColor(0x4D000000);
        // 4dp turned into pixels for the screen's density, used for the left and right padding.
        int padding = DensityUtils.dip2px(context, 4f);
        setPadding(padding, 0, padding, 0);
    }

    private void addText(String text) {
        // A null or empty text adds no view, so it leaves no gap either.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(getContext());
        view.setTextSize(10f);
        view.setTextColor(0xFFFFFFFF);
        view.setText(text);
        // Only texts after the first get a 4dp left gap. This spaces the texts apart while the
        // first one stays at the label's own padding.
        if (getChildCount() > 0) {
            view.setPadding(DensityUtils.dip2px(getContext(), 4f), 0, 0, 0);
        }
        addView(view);
    }

    public static class AdLabelBuilder {
        private final Context context;
        private final String first;
        private final String second;
        private final String third;

        public AdLabelBuilder(Context context, String first, String second, String third) {
            this.context = context;
            this.first = first;
            this.second = second;
            this.third = third;
        }

        public AdLabel build() {
            AdLabel label = new AdLabel(context);
            label.addText(first);
            label.addText(second);
            label.addText(third);
            return label;
        }
    }
}

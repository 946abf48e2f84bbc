/*
 * Sets an ad button's label from the ad's text interaction; the context and scene arguments are
 * not read.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdInteraction;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdTextInteraction;

public class AdInteractionBinder {

    // An enabled text interaction's button text replaces the button's text.
    public static void bindButton(Context context, int scene, AdItem adItem, TextView btnView) {
        AdInteraction interaction = adItem == null ? null : adItem.getInteraction();
        // A null ad, no interaction, a non-text interaction or a disabled one all leave the button
        // as it is.
        if (!(interaction instanceof AdTextInteraction) || !interaction.isEnabled()) {
            return;
        }
        String text = ((AdTextInteraction) interaction).getButtonText();
        // Empty button text is skipped too, so the label never goes blank.
        if (!TextUtils.isEmpty(text)) {
            btnView.setText(text);
        }
    }
}

/*
 * Labels are made only through AdLabelBuilder, which creates the label and passes itself in. On
 * each tap the label reads the builder's ad at that moment and shows an AlertDialog with an OK
 * button, attaching the builder's show and dismiss listeners.
 */
package com.vivo.ad.label;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;

/**
 * An ad's label: a tap on it opens a dialog with the ad's app (its name, developer and version);
 * the builder's listeners hear the dialog open and close.
 */
public class AdLabel extends TextView implements View.OnClickListener {
    private AdLabelBuilder builder;

    /**
     * Private, so build() is the only way to create a label.
     */
    private AdLabel(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void update(AdLabelBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        // With no ad or no extra info, the dialog shows an empty title and message. Otherwise the
        // message joins the developer and version with a space, as in "Dev 1.2".
        AdExtraInfo info = builder.adItem == null ? null : builder.adItem.getExtraInfo();
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(info == null ? "" : info.getAppName())
                .setMessage(info == null ? "" : info.getDeveloper() + " " + info.getVersionName())
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // The listeners are read from the builder at each tap. Listeners set on the builder after
        // build() therefore still apply, and a null one simply attaches nothing.
        dialog.setOnShowListener(builder.showListener);
        dialog.setOnDismissListener(builder.dismissListener);
        dialog.show();
    }

    public static class AdLabelBuilder {
        private final Context context;
        private final AdItem adItem;
        private final String placementId;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;

        public AdLabelBuilder(Context context, AdItem adItem, String placementId) {
            this.context = context;
            this.adItem = adItem;
            this.placementId = placementId;
        }

        public void setOnShowListener(DialogInterface.OnShowListener showListener) {
            this.showListener = showListener;
        }

        public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }

        /**
         * Every call makes a new label that holds this same builder, so later changes to the
         * builder's listeners reach all of those labels.
         */
        public AdLabel build() {
            AdLabel label = new AdLabel(context);
            label.update(this);
            return label;
        }
    }
}

/*
 * Shows an AlertDialog with the ad's title and description and one positive button. A tap on the
 * button is passed to the widget click listener, with the button as the clicked view.
 */
package com.vivo.mobilead.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

public class TextDialogHelper {

    // A dialog with the ad's whole description, which its view cut short; its button clicks the ad.
    public static void show(Context context, AdItem adItem, String buttonText, final AdWidgetClickListener listener) {
        // Only an Activity can host the dialog window; for any other context, or one where
        // ContextUtils.isAlive is false, the call does nothing.
        if (!(context instanceof Activity) || !ContextUtils.isAlive(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(AdTextUtils.getTitle(adItem))
                .setMessage(AdTextUtils.getDescription(adItem))
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // which is the positive-button constant here, so getButton returns the
                            // tapped button. That button is both the listener's view and the
                            // AdClickInfo's view, and AlertDialog dismisses itself after the tap.
                            View button = ((AlertDialog) dialog).getButton(which);
                            listener.onWidgetClick(button, new AdClickInfo().setView(button));
                        }
                    }
                })
                .show();
    }
}

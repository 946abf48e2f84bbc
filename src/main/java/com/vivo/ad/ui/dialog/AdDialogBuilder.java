/*
 * Builds and shows the ad's feedback dialog from values set through chained setters. Cancel is
 * always offered, and OK only when the option is on. Both buttons pass through onResult, which
 * gives the listener the source text and whether the user reported. Show and dismiss events go to
 * the caller's listener first, then to the state listener. The title, message and option are read
 * when show() runs. The listener fields are read only when their events fire.
 */
package com.vivo.ad.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.dialog.DialogStateListener;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.ContextUtils;
import com.vivo.mobilead.util.LogUtil;

/**
 * The ad's feedback dialog: it shows which ad it is about and, with the option on, lets the user
 * report the ad; the listener hears whether the user did.
 */
public class AdDialogBuilder {
    private static final String TAG = AdDialogBuilder.class.getSimpleName();
    private final Activity activity;
    private String sourceAppend;
    private AdItem adItem;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;
    private boolean option;
    private AdDialogListener dialogListener;
    private DialogStateListener stateListener;

    public AdDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public AdDialogBuilder setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdDialogBuilder setAd(AdItem adItem) {
        this.adItem = adItem;
        return this;
    }

    public AdDialogBuilder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public AdDialogBuilder setShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public AdDialogBuilder setOption(boolean option) {
        this.option = option;
        return this;
    }

    public AdDialogBuilder setDialogListener(AdDialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    public AdDialogBuilder setStateListener(DialogStateListener stateListener) {
        this.stateListener = stateListener;
        return this;
    }

    public void show() {
        // With a dead activity nothing is shown and no listener hears anything.
        if (!ContextUtils.isAlive(activity)) {
            return;
        }
        // The ad is read here once, so setAd must come before show(); a later setAd changes only
        // the logged id.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(AdTextUtils.getTitle(adItem))
                .setMessage(AdTextUtils.getDescription(adItem))
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onResult(false);
                    }
                });
        // Without the option, a button can only report false. Closing the dialog by other means
        // calls onResult not at all, only the dismiss callbacks.
        if (option) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logs the ad's unique id, or "" when no ad was set, followed by the source
                    // text.
                    LogUtil.d(TAG, "report " + (adItem == null ? "" : adItem.getUniqueId()) + " " + sourceAppend);
                    onResult(true);
                }
            });
        }
        AlertDialog dialog = builder.create();
        // Listeners set after show() still receive later events, because the fields are read only
        // when an event fires.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (showListener != null) {
                    showListener.onShow(dialogInterface);
                }
                if (stateListener != null) {
                    stateListener.onShow();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialogInterface);
                }
                if (stateListener != null) {
                    stateListener.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * The listener gets the source text, not the ad's text; with no listener the result is
     * dropped.
     */
    private void onResult(boolean reported) {
        if (dialogListener != null) {
            dialogListener.onResult(sourceAppend, reported);
        }
    }
}

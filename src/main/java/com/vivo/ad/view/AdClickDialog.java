package com.vivo.ad.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;

/**
 * The dialog behind an app ad's info links: show(type) opens the app's privacy policy (0), its
 * permissions (1) or its introduction (2), as the server gives them. The link's click is
 * reported by the view that has it (with the source).
 */
public class AdClickDialog {
    private final Context context;
    private final AdItem adItem;
    private DialogListener dialogListener;
    private AlertDialog dialog;

    public AdClickDialog(Context context, AdItem adItem, String source) {
        this.context = context;
        this.adItem = adItem;
    }

    public AlertDialog show(int type) {
        AdExtraInfo info = adItem.getExtraInfo();
        String message = info == null ? "" : info.getAppInfo(type);
        dialog = new AlertDialog.Builder(context)
                .setTitle(info == null ? "" : info.getAppName())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        if (dialogListener != null) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    dialogListener.onDialogShow();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    dialogListener.onDialogDismiss();
                }
            });
        }
        dialog.show();
        return dialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {
        void onDialogShow();

        void onDialogDismiss();
    }
}

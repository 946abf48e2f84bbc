package com.vivo.mobilead.unified.confirm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user to confirm an app's download: a dialog with the app's name and where it comes from. One
 * dialog at a time: a new one closes the one still open. The listener hears the confirm or the cancel
 * (a dismiss without confirming is a cancel).
 */
public class ConfirmDialogManager {
    private static final ConfirmDialogManager INSTANCE = new ConfirmDialogManager();

    private AlertDialog dialog;

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public static ConfirmDialogManager getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String source, String title, int clickResult, final Listener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        final boolean[] confirmed = new boolean[1];
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(source)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        confirmed[0] = true;
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (dialog == dialogInterface) {
                            dialog = null;
                        }
                        if (!confirmed[0]) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
    }
}

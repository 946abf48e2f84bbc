package com.vivo.mobilead.unified.base.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.vivo.ad.model.ClickArea;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.view.dialog.listener.DialogClickListener;

/**
 * The dialog a reward screen shows when the user asks to close it before the reward: its title says
 * what is lost, "leave" (504) or "keep watching" (502, not offered once the reward is earned), and a
 * preview of the ad of type T that the subclass makes, whose click is a click on the ad (503).
 */
public abstract class RewardExitDialog<T> {
    public static final int CLICK_CONTINUE = 502;
    public static final int CLICK_AD = 503;
    public static final int CLICK_LEAVE = 504;

    protected final Context context;
    protected T data;
    // 1 for the normal screen, 2 for the full-screen style
    protected int scene = 1;
    private DialogClickListener clickListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;
    private String title;
    private boolean rewarded;
    private AlertDialog dialog;

    protected RewardExitDialog(Context context) {
        this.context = context;
    }

    public void bind(T data) {
        this.data = data;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void markRewarded() {
        this.rewarded = true;
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(isCancelable())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        performClick(null, CLICK_LEAVE, null, null);
                    }
                });
        if (!rewarded) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    performClick(null, CLICK_CONTINUE, null, null);
                }
            });
        }
        View content = data == null ? null : createContent(data);
        if (content != null) {
            builder.setView(content);
        }
        dialog = builder.create();
        dialog.setOnShowListener(showListener);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    // The ad's preview shown in the dialog, or null for none.
    protected abstract View createContent(T data);

    protected boolean isCancelable() {
        return true;
    }

    protected void performClick(View view, int type, ClickArea area, ClickConfig source) {
        if (type == CLICK_AD && dialog != null) {
            dialog.dismiss();
        }
        if (clickListener != null) {
            clickListener.onClick(view, type, area, source);
        }
    }
}

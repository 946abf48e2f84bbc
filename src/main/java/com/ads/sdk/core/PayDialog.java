/*
 * A Dialog subclass that exposes its layout ids, child views and three click listeners as public
 * fields, with static getters that return one listener from a given dialog. The constructor hands
 * the content setup to the native OOOooOO, and three other native methods each take a listener.
 */
package com.ads.sdk.core;

import android.app.Dialog;
import android.content.Context;
import android.support.util._5IWMJ7;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PayDialog extends Dialog {
    public int layoutId;
    public View contentView;
    public int titleId;
    public LinearLayout buttonLayout;
    public LinearLayout titleLayout;
    public int iconId;
    public ImageView closeImage;
    public View dividerView;
    public LinearLayout contentLayout;
    public ImageView iconImage;
    public View.OnClickListener confirmListener = null;
    public View.OnClickListener cancelListener = null;
    public View.OnClickListener closeListener = null;

    static {
        _5IWMJ7.classesInit0(686);
    }

    public PayDialog(Context context) {
        super(context);
        // Field initializers have run once super returns, so OOOooOO sees all three listeners as
        // null, and anything it assigns is kept.
        OOOooOO(context);
    }

    /**
     * Returns the field without a check, so the result is null until something assigns it.
     */
    public static View.OnClickListener getConfirmListener(PayDialog dialog) {
        return dialog.confirmListener;
    }

    public static View.OnClickListener getCloseListener(PayDialog dialog) {
        return dialog.closeListener;
    }

    public static View.OnClickListener getCancelListener(PayDialog dialog) {
        return dialog.cancelListener;
    }

    public native void O0OO0oo(View.OnClickListener listener);

    public native void O0ooooO(View.OnClickListener listener);

    public native void OOOooOO(Context context);

    public native void oOo0O0(View.OnClickListener listener);
}

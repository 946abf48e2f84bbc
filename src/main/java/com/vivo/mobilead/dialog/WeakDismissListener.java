/*
 * Forwards a dialog's dismiss event to a listener held only by a WeakReference, so the dialog does
 * not keep that listener reachable. A collected listener is skipped, and any Throwable it throws
 * is logged instead of propagating.
 */
package com.vivo.mobilead.dialog;

import android.content.DialogInterface;

import com.vivo.mobilead.util.LogUtil;

import java.lang.ref.WeakReference;

import app.codec.oOo0O0_2;

public class WeakDismissListener<T extends DialogInterface.OnDismissListener> implements DialogInterface.OnDismissListener {
    protected WeakReference<T> listenerRef;

    public WeakDismissListener(T listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            DialogInterface.OnDismissListener listener = listenerRef.get();
            if (null != listener) {
                listener.onDismiss(dialogInterface);
            }
        } catch (Throwable t) {
            LogUtil.logError(oOo0O0_2.o0ooO0O(new byte[]{}, 20), oOo0O0_2.o0ooO0O(new byte[]{}, 219) + t.getMessage());
        }
    }
}

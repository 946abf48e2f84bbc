/*
 * A listener with one callback for a dialog being shown and one for it being dismissed.
 */
package com.vivo.ad.view.dialog;

public interface DialogStateListener {
    void onShow();

    void dismiss();
}

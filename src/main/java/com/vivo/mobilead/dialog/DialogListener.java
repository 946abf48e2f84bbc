/*
 * Called back when a dialog has been dismissed.
 */
package com.vivo.mobilead.dialog;

public interface DialogListener {
    void onDismiss();
}

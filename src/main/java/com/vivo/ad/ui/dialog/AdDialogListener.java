/*
 * Receives the feedback dialog's result: source text and whether reported.
 */
package com.vivo.ad.ui.dialog;

public interface AdDialogListener {
    void onResult(String message, boolean reported);
}

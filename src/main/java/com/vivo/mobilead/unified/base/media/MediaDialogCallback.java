package com.vivo.mobilead.unified.base.media;

/**
 * Told of the dialogs a rewarded video opens (the screen holds one, null until set).
 */
public interface MediaDialogCallback {
}

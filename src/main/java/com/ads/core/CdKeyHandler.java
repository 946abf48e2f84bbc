package com.ads.core;

/**
 * The callback that InputDialog.setCallback takes for the CD-key the user types in; the dialog's
 * native body decides what it hears.
 */
public interface CdKeyHandler {
}

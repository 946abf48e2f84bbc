/*
 * Declares a single callback, exit, that takes no arguments and returns nothing.
 */
package com.ads.core;

public interface ExitCallback {
    void exit();
}

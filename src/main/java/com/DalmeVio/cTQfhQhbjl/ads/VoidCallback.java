package com.DalmeVio.cTQfhQhbjl.ads;

/**
 * Told once a piece of ad work is done.
 */
public interface VoidCallback {
    void onDone();
}

package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.model.AdClickInfo;

/**
 * Told of a gesture on an ad: its start, the progress it makes, that it triggered (1: shake, else slide) and its end.
 */
public interface GestureActionListener {
    void onGestureTriggered(int type, AdClickInfo adClickInfo);

    void onGestureEnd();

    void onGestureStart();

    void onProgressChanged(int progress);
}

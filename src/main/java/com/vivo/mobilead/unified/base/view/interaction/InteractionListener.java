package com.vivo.mobilead.unified.base.view.interaction;

import com.vivo.mobilead.model.AdClickInfo;

/**
 * Told when the user makes the gesture an ad's view asks for; type is the interaction's type.
 */
public interface InteractionListener {
    void onGestureTriggered(int type, AdClickInfo adClickInfo);
}

/*
 * Wraps one AdContext so that an event can name the ad it is about; of does the same as the
 * constructor.
 */
package app.event;

import app.ad.AdContext;

/**
 * The ad an event is about.
 */
public class EventParams {
    private final AdContext adContext;

    public EventParams(AdContext adContext) {
        this.adContext = adContext;
    }

    public static EventParams of(AdContext adContext) {
        return new EventParams(adContext);
    }

    public AdContext getAdContext() {
        return adContext;
    }
}

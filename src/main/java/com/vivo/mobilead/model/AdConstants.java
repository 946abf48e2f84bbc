package com.vivo.mobilead.model;

/**
 * Constants of the ad reports.
 */
public class AdConstants {
    // The events EventReporter reports under their names.
    public static class EventType {
        public static final String PLAY_END = "playEnd";
    }
}

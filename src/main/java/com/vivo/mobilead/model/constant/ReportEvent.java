package com.vivo.mobilead.model.constant;

/**
 * The events EventReporter reports under their names.
 */
public class ReportEvent {
    public static final String VIDEO_START = "videoStart";
}

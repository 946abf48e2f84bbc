package com.vivo.mobilead.unified.base.view.widget;

/**
 * Told of an ad button helper's interaction button: shown (at the video's progress, in which stage,
 * with the skip flag), hidden, dismissed, and its touch events to report.
 */
public interface AdStateListener {
    void onShown(int progress, int stage, String skip);

    void onHidden(int status);

    void onReportEvent(String eventId, String eventTrace);

    void onDismiss(int index, boolean status);
}

package com.vivo.mobilead.unified.base.media.control;

/**
 * The media controls' action panel of a rewarded video (imported by the screen, not used by it).
 */
public class ActionPanel {
}

package com.vivo.mobilead.unified.base.touch.component;

/**
 * A template's video component (imported by the screen, not used by it).
 */
public class VideoComponent {
}

package com.vivo.mobilead.unified.base.touch.widget;

/**
 * A template's player widget (imported by the screen, not used by it).
 */
public class PlayerView {
}

package com.vivo.mobilead.model;

/**
 * A touch on an ad view; the views that create one keep nothing of it.
 */
public class TouchInfo {
}

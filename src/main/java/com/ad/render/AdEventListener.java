/*
 * Empty listener interface; AdFrameView has a field of this type and a method, oo0o0O0, that takes
 * one.
 */
package com.ad.render;

public interface AdEventListener {
}

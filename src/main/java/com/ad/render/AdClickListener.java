/*
 * Declares one callback with no arguments, so an implementer learns nothing about the click beyond
 * the fact that it happened.
 */
package com.ad.render;

public interface AdClickListener {
    void onAdClick();
}

package com.vivo.mobilead.model;

/**
 * Where and how an ad was clicked; the view metrics' native code reads it.
 */
public class AdClickInfo {
}

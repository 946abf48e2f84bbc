package com.vivo.advv.vaf.virtualview.core;

/**
 * Stand-in for the template engine's (com.vivo.advv) per-template cache, handed to views built in the same template.
 */
public class ViewCache {
}

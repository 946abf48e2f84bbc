package com.vivo.advv.vaf.framework;

/**
 * Stand-in for the template engine's (com.vivo.advv) view factory, handed to Layout.generateParams.
 * The stand-in inflates no templates, so it holds nothing.
 */
public class ViewFactory {
}

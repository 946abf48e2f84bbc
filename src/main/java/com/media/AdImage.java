package com.media;

/**
 * An ad's image (its URL and size) as the native-ad pages load and lay it out.
 */
public class AdImage {
}

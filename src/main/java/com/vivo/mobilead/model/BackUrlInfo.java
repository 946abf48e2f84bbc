package com.vivo.mobilead.model;

/**
 * The way back to the app that shows an ad, handed on with the ad to the pages and deep links it opens.
 * Its fields come with the app's request; no code here reads them.
 */
public class BackUrlInfo {
}

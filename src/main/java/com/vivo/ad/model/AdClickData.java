package com.vivo.ad.model;

/**
 * The click a dialog event is reported with; a dialog closed without a click reports none.
 */
public class AdClickData {
}

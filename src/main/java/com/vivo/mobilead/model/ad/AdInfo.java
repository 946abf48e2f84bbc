package com.vivo.mobilead.model.ad;

/**
 * The ad that a cached ad request belongs to; the request only holds it.
 */
public class AdInfo {
}

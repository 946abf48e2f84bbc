package com.vivo.ad.nativead;

/**
 * One native ad that a request brought back.
 */
public class NativeResponse {
}

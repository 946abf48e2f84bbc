package com.vivo.ad.model;

/**
 * Why a native ad request brought no ad.
 */
public class AdError {
}

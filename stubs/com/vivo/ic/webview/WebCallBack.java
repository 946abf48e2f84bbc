/*
 * Stand-in for the ad SDK maker's web view library (com.vivo.ic.webview), which no registry serves:
 * the callback a common web view hands its page's events to.
 */
package com.vivo.ic.webview;

public interface WebCallBack {
}

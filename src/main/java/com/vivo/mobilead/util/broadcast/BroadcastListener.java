/*
 * Receives one BroadcastMessage per call to onMessage.
 */
package com.vivo.mobilead.util.broadcast;

public interface BroadcastListener {
    void onMessage(BroadcastMessage message);
}

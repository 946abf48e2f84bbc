package com.vivo.unionsdk.open;

/**
 * The game's own start callback, handed through the SDK's start to the client.
 */
public interface InitCallback {
}

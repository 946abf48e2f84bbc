/*
 * Holds the parts shared by every request type: the method code, the URL, a listener, and cancel
 * and cache flags that other threads may set. Subclasses decide how a NetworkResponse is parsed
 * and which parameters are sent; deliver() passes a parsed value to the listener when one is set.
 */
package com.vivo.mobilead.network;

import java.util.Map;

import app.codec.ByteXorDecoder;

public abstract class BaseRequest<T> extends BaseUtils {

    protected ResponseListener listener;

    private final int method;

    /**
     * Volatile so a cancel set on one thread is seen by a thread that checks isCancelled().
     */
    private volatile boolean cancelled = false;

    private volatile boolean cacheable = false;

    private final String url;

    public BaseRequest(int method, String url, ResponseListener listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public abstract T parseResponse(NetworkResponse response) throws RequestException;

    public abstract Map<String, String> getParams2();

    public void deliver(T t) {
        // Reads the protected field once, so a change to it between the null check and the call
        // cannot leave the call on null.
        ResponseListener listener = this.listener;
        if (listener != null) {
            listener.onResponse(t);
        }
    }

    public int getMethod() {
        return method;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public String getContentType() {
        return ByteXorDecoder.decode(new byte[]{}, 244);
    }

    /**
     * Returns the URL given to the constructor, not a body.
     */
    public String getContent() {
        return url;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}

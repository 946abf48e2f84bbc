/*
 * Generic callback handed a request's parsed result, of the type T that the request produces.
 */
package com.vivo.mobilead.network;

public interface ResponseListener<T> {
    void onResponse(T response);
}

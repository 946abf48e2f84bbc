/*
 * Pairs a response's body stream with its headers for a parser such as RequestParams.parseResponse
 * to read.
 */
package com.vivo.mobilead.network;

import java.io.InputStream;
import java.util.Map;

public class NetworkResponse {
    public final InputStream inputStream;
    public final Map<String, String> headers;

    public NetworkResponse(InputStream inputStream, Map<String, String> headers) {
        this.inputStream = inputStream;
        this.headers = headers;
    }
}

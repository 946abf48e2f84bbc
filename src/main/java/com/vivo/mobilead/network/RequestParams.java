/*
 * A request of kind 1, as passed to BaseRequest, for the given URL. Its response stream is written
 * to the disk cache, and its result only says whether that write worked.
 */
package com.vivo.mobilead.network;

import com.vivo.mobilead.cache3.DiskCache;

import java.util.Map;

/**
 * Fetches an image into the image disk cache.
 */
public class RequestParams extends BaseRequest<RequestParams.RequestResult> {

    public RequestParams(String url, ResponseListener listener) {
        super(1, url, listener);
    }

    @Override
    public RequestResult parseResponse(NetworkResponse response) {
        // Success needs a response, a body stream and saveToImageCache returning true. A null
        // response or stream gives false without touching the cache.
        boolean success = response != null && response.inputStream != null
                && DiskCache.getInstance().saveToImageCache(getContent(), response.inputStream);
        return new RequestResult(success);
    }

    @Override
    public Map<String, String> getParams2() {
        // No parameters are sent with this request.
        return null;
    }

    public static class RequestResult {
        public final boolean success;

        public RequestResult(boolean success) {
            this.success = success;
        }
    }
}

/*
 * Runs a download request whose parsed result is only a content length, while the response stream
 * is passed to the disk cache under the request URL. parseResponse runs under a lock shared by all
 * instances, so responses are handled one at a time.
 */
package com.vivo.mobilead.network;

import android.text.TextUtils;

import com.vivo.mobilead.cache3.DiskCache;

import java.io.IOException;
import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class DownloadRequest extends BaseRequest<DownloadRequest.ResponseData> {

    /**
     * Static, so parsing and cache writes are serialized across every DownloadRequest, not only
     * within one instance.
     */
    private static byte[] LOCK = new byte[0];

    private String url;

    public DownloadRequest(String url, ResponseListener listener) {
        super(1, url, listener);
        this.url = url;
    }

    @Override
    public Map<String, String> getParams2() {
        // No extra request parameters are supplied.
        return null;
    }

    @Override
    public DownloadRequest.ResponseData parseResponse(NetworkResponse response) {
        DownloadRequest.ResponseData rsp;
        synchronized (LOCK) {
            rsp = new DownloadRequest.ResponseData();
            if (response != null) {
                try {
                    if (response.inputStream != null){
                        // available() gives the bytes readable without blocking, which may be less
                        // than the full body; an IOException leaves the length at 0.
                        rsp.contentLength = response.inputStream.available();
                    }
                } catch (IOException ignore) {

                }
            }
            // Falls back to the response header when the stream reports no bytes.
            try {
                // A zero length from the stream falls back to a header. A missing, empty or
                // non-numeric header leaves it at 0, since every exception here is swallowed.
                if (rsp.contentLength == 0
                        && response != null
                        && response.headers != null
                        && response.headers.containsKey(ByteXorDecoder.decode(new byte[]{},31))){
                    String len = response.headers.get(ByteStringDecoder.decode(new byte[]{},211));
                    if (!TextUtils.isEmpty(len)){
                        rsp.contentLength = Long.parseLong(len);
                    }
                }
            }catch (Exception e){

            }
            // The length is taken before the stream is passed to the disk cache.
            if (response != null && response.inputStream != null){
                DiskCache.getInstance().saveToPathIndex(url, response.inputStream);
            }
        }
        return rsp;
    }

    public static class ResponseData {
        public long contentLength;
    }
}

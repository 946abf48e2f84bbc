/*
 * Sends one HTTP request described by a BaseRequest over HttpURLConnection and turns each failure
 * it catches into a RequestException with a numeric code. sendWithRetry calls send up to the given
 * number of times and returns the first result. send checks connectivity and the request's
 * restriction flags, and builds a form-encoded body only for method 2. It then opens the
 * connection through openConnection, writes any body, and on status 200 hands the response stream
 * and headers to the request for parsing and delivery. Every exit path closes the streams still
 * open and disconnects, with closeAfterFailure covering errors thrown while another error is being
 * handled.
 */
package com.vivo.mobilead.network;

import android.net.Uri;

import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpRequester extends BaseUtils {
    /**
     * Supplies everything send needs: URL, method code, parameters, charset, restriction flags,
     * and the parse and delivery callbacks. It is read again on every attempt, so retries resend
     * the same request.
     */
    private BaseRequest request;

    public HttpRequester(BaseRequest baseRequest) {
        this.request = baseRequest;
    }

    /**
     * Makes at most i attempts and returns the first successful result, which may be null when
     * parsing yields null. Only RequestException leads to another attempt; an unchecked exception
     * escaping send leaves at once. With i of 0 or less the loop never runs and 40216 is thrown
     * without any request. With i of 3 and three failures, send runs three times, each failure is
     * logged, and 40216 is thrown, discarding the code of the last failure, e.g. 40213 for a
     * timeout.
     */
    public Object sendWithRetry(int i) throws RequestException {
        for (int attempt = 0; attempt < i; attempt++) {
            LogUtil.debug(ByteXorDecoder.decode(new byte[0], 246), ByteStringDecoder.decode(new byte[0], 187) + attempt);
            try {
                return send();
            } catch (RequestException e) {
                LogUtil.error(ByteXorDecoder.decode(new byte[0], 160), ByteStringDecoder.decode(new byte[0], 20));
            }
        }
        throw new RequestException(40216, ByteStringDecoder.decode(new byte[0], 170));
    }

    /**
     * Runs a single attempt with no retry. The codes it throws are 40216 for no network, a non-200
     * status and most I/O or other failures, 40213 for the two timeout types, and 402127 when the
     * request is restricted and not allowed.
     */
    public Object send() throws RequestException {
        // The request proceeds when no context is set, or when NetworkUtils.isNetworkUnavailable
        // returns false for that context. Otherwise the else branch at the end throws 40216
        // without opening a connection.
        if (AdManager2.getInstance().getContext() == null || !NetworkUtils.isNetworkUnavailable(AdManager2.getInstance().getContext())) {
            String url = this.request.getContent();
            // Checked before any connection, so a restricted request that is not allowed fails
            // with 402127 on every attempt, and sendWithRetry spends all its attempts on it.
            if (this.request.isRestricted() && !this.request.isAllowed()) {
                throw new RequestException(402127, ByteStringDecoder.decode(new byte[0], 61));
            }
            LogUtil.debug(ByteStringDecoder.decode(new byte[0], 85), ByteStringDecoder.decode(new byte[0], 208) + url + ByteXorDecoder.decode(new byte[0], 86));
            int method = this.request.getMethod();
            Uri.Builder builder = new Uri.Builder();
            // Parameters are encoded only for method 2. For any other method the query stays
            // empty, nothing is written to the connection, and getParams2 is not read.
            if (method == 2) {
                Map params = this.request.getParams2();
                if (params == null) {
                    params = new HashMap();
                }
                // Each entry is appended as key=value with percent-encoding by Uri.Builder, e.g.
                // {a: "x y"} gives the query a=x%20y. A key or value that is not a String throws
                // ClassCastException here, before the try below, so it leaves send unconverted and
                // sendWithRetry does not retry it.
                for (Object object : params.entrySet()) {
                    Map.Entry entry = (Map.Entry) object;
                    builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                }
            }
            // getEncodedQuery returns null when no parameter was appended, as with any method
            // other than 2 or an empty or null map. The empty string keeps the body length
            // computed below at 0.
            String encodedQuery = builder.build().getEncodedQuery();
            if (encodedQuery == null) {
                encodedQuery = "";
            }
            LogUtil.debug(ByteStringDecoder.decode(new byte[0], 56), ByteStringDecoder.decode(new byte[0], 24) + url);
            InputStream inputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            OutputStream outputStream = null;
            HttpURLConnection httpURLConnection = null;
            // These defaults are used by the non-200 path and by the EOF, IOException and generic
            // catches; only the two timeout catches replace them.
            String errorMessage = ByteStringDecoder.decode(new byte[0], 104);
            int errorCode = 40216;
            Object result = null;
            boolean received = false;
            try {
                // Both timeouts are 10000 ms, so one attempt can wait about 10 s to connect and up
                // to 10 s on each stalled read.
                httpURLConnection = openConnection(url);
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setReadTimeout(10000);
                // Method 1 sets its request method explicitly; any method other than 1 or 2 keeps
                // HttpURLConnection's default method.
                if (method != 2) {
                    if (method == 1) {
                        httpURLConnection.setRequestMethod(ByteXorDecoder.decode(new byte[0], 47));
                    }
                } else {
                    // The body length must be fixed before getOutputStream. Fixed-length streaming
                    // mode sends the body without buffering it in the connection and requires
                    // exactly that many bytes to be written. The count comes from the
                    // default-encoding bytes of the percent-encoded query, which is ASCII text,
                    // while the write below uses the request's charset.
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setFixedLengthStreamingMode(encodedQuery.getBytes().length);
                    httpURLConnection.setRequestMethod(ByteXorDecoder.decode(new byte[0], 255));
                    // Getting the output stream opens the connection, so for method 2 connection
                    // failures surface here; for other methods they surface at the header read
                    // below.
                    outputStream = httpURLConnection.getOutputStream();
                    BufferedOutputStream bufferedOutputStream2 = new BufferedOutputStream(outputStream);
                    try {
                        bufferedOutputStream2.write(encodedQuery.getBytes(this.request.getCharset()));
                        bufferedOutputStream2.flush();
                        // Closing the buffered stream also closes outputStream beneath it, so the
                        // close that follows acts on an already closed stream.
                        bufferedOutputStream2.close();
                    } catch (Throwable th) {
                        // the buffered stream is only closed again when writing the body failed
                        bufferedOutputStream = bufferedOutputStream2;
                        throw th;
                    }
                    outputStream.close();
                }
                // the request body stream is closed by now and is not closed again below
                outputStream = null;
                // Reading the header fields makes the request complete and the response headers
                // arrive. HttpUtils reduces the header map to one value per name before it is
                // handed to the parser.
                Map<String, String> headers = HttpUtils.toSingleValueMap(httpURLConnection.getHeaderFields());
                LogUtil.debug(ByteStringDecoder.decode(new byte[0], 239), ByteStringDecoder.decode(new byte[0], 224) + httpURLConnection.getResponseCode());
                // Only exactly 200 counts as success; 204, or a redirect status that was not
                // followed, falls to the else branch and ends in 40216.
                if (httpURLConnection.getResponseCode() == 200) {
                    inputStream = httpURLConnection.getInputStream();
                    // The request consumes the stream itself. deliver runs only for a non-null
                    // result, yet received is set either way, so a null parse still ends the
                    // attempt successfully and send returns null. An exception from parseResponse
                    // or deliver is caught below and becomes 40216, and under sendWithRetry the
                    // request, parse and delivery all run again.
                    result = this.request.parseResponse(new NetworkResponse(inputStream, headers));
                    if (result != null) {
                        this.request.deliver(result);
                    }
                    received = true;
                } else {
                    LogUtil.debug(ByteXorDecoder.decode(new byte[0], 242), ByteStringDecoder.decode(new byte[0], 91) + "false");
                }
            } catch (SocketTimeoutException e) {
                // If logging itself throws, closeAfterFailure releases the resources and that
                // throwable is passed on in place of the timeout.
                try {
                    LogUtil.error(ByteStringDecoder.decode(new byte[0], 224), ByteXorDecoder.decode(new byte[0], 20), e);
                } catch (Throwable th) {
                    closeAfterFailure(bufferedOutputStream, outputStream, inputStream, httpURLConnection);
                    throw th;
                }
                errorMessage = ByteXorDecoder.decode(new byte[0], 62);
                // bufferedOutputStream is set only when writing the body failed. outputStream is
                // still set only if the failure came after getOutputStream and before it was
                // cleared. inputStream is set once a 200 response began to be read. A close
                // failure is only logged, so the disconnect and the throw still run.
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteStringDecoder.decode(new byte[0], 149), ByteStringDecoder.decode(new byte[0], 62) + ex);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteStringDecoder.decode(new byte[0], 214), ByteStringDecoder.decode(new byte[0], 160) + ex);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteStringDecoder.decode(new byte[0], 37), ByteXorDecoder.decode(new byte[0], 229) + ex);
                    }
                }
                errorCode = 40213;
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw new RequestException(errorCode, errorMessage);
            } catch (ConnectTimeoutException e) {
                try {
                    LogUtil.error(ByteXorDecoder.decode(new byte[0], 49), ByteStringDecoder.decode(new byte[0], 62), e);
                } catch (Throwable th) {
                    closeAfterFailure(bufferedOutputStream, outputStream, inputStream, httpURLConnection);
                    throw th;
                }
                errorMessage = ByteStringDecoder.decode(new byte[0], 232);
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteXorDecoder.decode(new byte[0], 202), ByteXorDecoder.decode(new byte[0], 174) + ex);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteStringDecoder.decode(new byte[0], 22), ByteStringDecoder.decode(new byte[0], 24) + ex);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteXorDecoder.decode(new byte[0], 38), ByteXorDecoder.decode(new byte[0], 178) + ex);
                    }
                }
                errorCode = 40213;
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw new RequestException(errorCode, errorMessage);
            } catch (EOFException e) {
                try {
                    LogUtil.error(ByteXorDecoder.decode(new byte[0], 112), ByteStringDecoder.decode(new byte[0], 59), e);
                } catch (Throwable th) {
                    closeAfterFailure(bufferedOutputStream, outputStream, inputStream, httpURLConnection);
                    throw th;
                }
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteStringDecoder.decode(new byte[0], 234), ByteStringDecoder.decode(new byte[0], 208) + ex);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteXorDecoder.decode(new byte[0], 34), ByteStringDecoder.decode(new byte[0], 116) + ex);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteXorDecoder.decode(new byte[0], 150), ByteXorDecoder.decode(new byte[0], 38) + ex);
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw new RequestException(errorCode, errorMessage);
            } catch (IOException e) {
                try {
                    LogUtil.error(ByteStringDecoder.decode(new byte[0], 136), ByteStringDecoder.decode(new byte[0], 129), e);
                } catch (Throwable th) {
                    closeAfterFailure(bufferedOutputStream, outputStream, inputStream, httpURLConnection);
                    throw th;
                }
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteStringDecoder.decode(new byte[0], 131), ByteXorDecoder.decode(new byte[0], 230) + ex);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteXorDecoder.decode(new byte[0], 253), ByteXorDecoder.decode(new byte[0], 16) + ex);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteStringDecoder.decode(new byte[0], 45), ByteXorDecoder.decode(new byte[0], 186) + ex);
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw new RequestException(errorCode, errorMessage);
            } catch (Exception e) {
                try {
                    LogUtil.error(ByteStringDecoder.decode(new byte[0], 8), ByteStringDecoder.decode(new byte[0], 144), e);
                } catch (Throwable th) {
                    closeAfterFailure(bufferedOutputStream, outputStream, inputStream, httpURLConnection);
                    throw th;
                }
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteXorDecoder.decode(new byte[0], 108), ByteStringDecoder.decode(new byte[0], 75) + ex);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteXorDecoder.decode(new byte[0], 134), ByteStringDecoder.decode(new byte[0], 21) + ex);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ex) {
                        LogUtil.error(ByteXorDecoder.decode(new byte[0], 165), ByteStringDecoder.decode(new byte[0], 202) + ex);
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw new RequestException(errorCode, errorMessage);
            } catch (Throwable th) {
                closeAfterFailure(bufferedOutputStream, outputStream, inputStream, httpURLConnection);
                throw th;
            }
            // On success the response stream is closed before disconnecting; a close failure is
            // only logged and the parsed result is still returned. httpURLConnection is non-null
            // on both paths below, because reaching them requires openConnection to have returned.
            if (received) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        LogUtil.error(ByteStringDecoder.decode(new byte[0], 88), ByteStringDecoder.decode(new byte[0], 241) + e);
                    }
                }
                httpURLConnection.disconnect();
                return result;
            }
            // any status other than 200 fails with the default code and message
            httpURLConnection.disconnect();
            throw new RequestException(errorCode, errorMessage);
        } else {
            throw new RequestException(40216, ByteXorDecoder.decode(new byte[0], 254));
        }
    }

    // Releases whatever is still open before an unexpected error is passed on.
    private void closeAfterFailure(BufferedOutputStream bufferedOutputStream, OutputStream outputStream, InputStream inputStream, HttpURLConnection httpURLConnection) {
        // Each close is attempted even if an earlier one failed, in the same order as the catch
        // blocks: buffered stream, raw output stream, response stream, then disconnect.
        if (bufferedOutputStream != null) {
            try {
                bufferedOutputStream.close();
            } catch (Exception e) {
                LogUtil.error(ByteXorDecoder.decode(new byte[0], 133), ByteXorDecoder.decode(new byte[0], 81) + e);
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
                LogUtil.error(ByteXorDecoder.decode(new byte[0], 189), ByteXorDecoder.decode(new byte[0], 51) + e);
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                LogUtil.error(ByteXorDecoder.decode(new byte[0], 22), ByteXorDecoder.decode(new byte[0], 219) + e);
            }
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
    }

    /**
     * A malformed string makes the URL constructor throw MalformedURLException, an IOException. A
     * protocol that does not yield an HttpURLConnection fails the cast with ClassCastException,
     * which send reports as 40216. For HTTPS, HttpUtils.applyDefaultSslContext is applied before
     * send sets timeouts or connects.
     */
    private HttpURLConnection openConnection(String str) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        if (httpURLConnection instanceof HttpsURLConnection) {
            HttpUtils.applyDefaultSslContext((HttpsURLConnection) httpURLConnection);
        }
        return httpURLConnection;
    }
}

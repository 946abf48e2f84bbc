package app.http;

/**
 * A request to a plain URL.
 */
public class UrlRequest extends AdRequest {
    public UrlRequest(String url, HttpMethod method, byte[] body) {
        super(url, method, body);
    }
}

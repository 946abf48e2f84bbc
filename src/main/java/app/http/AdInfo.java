package app.http;

import java.nio.charset.StandardCharsets;

/**
 * The answer to an AdRequest: its status code and its body.
 */
public class AdInfo {
    private final int statusCode;
    private final byte[] body;

    public AdInfo(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }

    public String getContent() {
        return new String(body, StandardCharsets.UTF_8);
    }
}

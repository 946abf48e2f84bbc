package com.vivo.unionsdk.pay;

/**
 * The account that web payments are made for: open id, user id and auth token.
 */
public class OrderInfo {
    private final String openId;
    private final String userId;
    private final String authToken;

    public OrderInfo(String openId, String userId, String authToken) {
        this.openId = openId;
        this.userId = userId;
        this.authToken = authToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }
}

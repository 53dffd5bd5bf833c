package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK's session token (com.tencent.connect.auth.QQToken, not served by any
 * registry): open id, access token and its expiry time.
 */
public class QQToken {
    private String openId;
    private String accessToken;
    private long expiresAtMillis;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresInSeconds counts from now, as the sign-in response gives it ("expires_in"). */
    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresInSeconds.trim());
        } catch (RuntimeException e) {
            seconds = 0;
        }
        this.expiresAtMillis = System.currentTimeMillis() + seconds * 1000;
    }

    /** True while an open id and access token are set and the token has not expired. */
    public boolean isSessionValid() {
        return openId != null && !openId.isEmpty() && accessToken != null && !accessToken.isEmpty()
                && System.currentTimeMillis() < expiresAtMillis;
    }

    public void clear() {
        openId = null;
        accessToken = null;
        expiresAtMillis = 0;
    }
}

/*
 * Holds the answer to a login or token refresh: a suc code and, under data, an access token, a
 * refresh token and an expiry value. Every field is read-only here.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 统一登录/刷新令牌的应答。
 */
public class NewLoginBean implements Serializable {

    public static class DataBean implements Serializable {

        private String accessToken;
        private String refreshToken;
        /**
         * A long with no unit fixed in this class; 0 if the answer left it out.
         */
        private long expiresIn;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public long getExpiresIn() {
            return expiresIn;
        }
    }

    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }
}

package com.tj.tjbase.upfile.ben;

/**
 * data of the prepare-upload call: where and with what to send the file.
 */
public class PrepareUploadData {
    private String uploadUrl;
    private String token;
    private String key;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

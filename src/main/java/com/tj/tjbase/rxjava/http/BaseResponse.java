/*
 * Holds one decoded reply of a newer interface; callers check isSuccess before using data, which
 * stays null when the reply has no data field.
 */
package com.tj.tjbase.rxjava.http;

/**
 * The {"code":"200","text":"...","data":...} envelope of the newer interfaces. Code "200" means
 * success.
 */
public class BaseResponse<T> {
    private String code;
    private String text;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // Constant-first equals, so a missing (null) code counts as failure instead of throwing.
        return "200".equals(code);
    }
}

package com.mvp.library.net;

/**
 * Stand-in for the maker's MVP module (com.mvp.library, not in this repository): the server's
 * answer as Gson reads it, {"suc":1,"message":"...","data":{...}}. suc 1 means success.
 */
public class HttpResponse<T> {
    private int suc;
    private String message;
    private T data;

    public boolean isSuccess() {
        return suc == 1;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

package com.tj.tjbase.rxjava.http;

/**
 * The {"suc":1,"message":"...","data":...} envelope of the amc interfaces, read by Gson. suc 1
 * means success.
 */
public class BaseOldResponse<T> {
    private int suc;
    private String message;
    private T data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return suc == 1;
    }
}

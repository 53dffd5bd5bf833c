package com.tj.tjbase.bean;

/**
 * The {"suc":1,"message":"..."} envelope of the old amc interfaces. suc 1 means success.
 */
public class Result {
    private int suc;
    private String msg;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return suc == 1;
    }
}

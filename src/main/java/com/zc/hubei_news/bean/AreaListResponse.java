/*
 * Generic read-only envelope of an int status suc and a list datas of T, which are 0 and null
 * until filled.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 全国省市区列表的应答（自有信封：suc 与 datas）。
 */
public class AreaListResponse<T> implements Serializable {

    private int suc;
    private List<T> datas;

    public int getSuc() {
        return suc;
    }

    public List<T> getDatas() {
        return datas;
    }
}

/*
 * Stores one search history entry: the word and when it was searched.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 搜索历史关键词与搜索时间（毫秒）。
 */
public class KeyWord implements Serializable {

    private String word;
    /**
     * Written through setTime but has no getter here, so this class never reads it back.
     */
    private long time;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

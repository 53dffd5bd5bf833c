/*
 * Gson target for the signAndScore answer, of which only the nested totalScore is read.
 */
package com.tj.tjjifeng.bean;

import java.io.Serializable;

/**
 * The signAndScore answer (Gson): the member's points are data.totalScore.
 */
public class UserIntegralHomeBean implements Serializable {
    private DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Stays 0 when the answer lacks the key; data itself is null when "data" is missing.
         */
        private int totalScore;

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}

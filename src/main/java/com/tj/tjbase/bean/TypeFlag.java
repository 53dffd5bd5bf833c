package com.tj.tjbase.bean;

/**
 * Where a content was opened from; sent to the server as fromFlag / isSpecial.
 */
public enum TypeFlag {
    NORMAL(0),
    SPECIAL(1),
    MEDIA(2);

    private final int mFromFlag;

    TypeFlag(int fromFlag) {
        this.mFromFlag = fromFlag;
    }

    public int getmFromFlag() {
        return mFromFlag;
    }
}

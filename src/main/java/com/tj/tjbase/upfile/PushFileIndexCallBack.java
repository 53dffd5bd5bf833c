package com.tj.tjbase.upfile;

import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;

/**
 * A PushFileCallback that remembers which file of a list it belongs to and hands that index on
 * with each success.
 */
public abstract class PushFileIndexCallBack implements PushFileCallback {
    private final int index;

    public PushFileIndexCallBack(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void onSucess(int type, UpFileCallBean data) {
        onSucess(type, index, data);
    }

    public abstract void onSucess(int type, int currentIndex, UpFileCallBean data);
}

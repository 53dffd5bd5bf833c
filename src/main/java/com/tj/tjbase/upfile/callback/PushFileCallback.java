/*
 * Progress, success and failure hooks for one upload.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

/**
 * Outcome of one PushFileManager.pushFile.
 */
public interface PushFileCallback {
    /**
     * total is the file's size and current the bytes sent so far.
     */
    void onLoading(long total, long current);

    void onSucess(int type, UpFileCallBean data);

    void onFail(String msg);
}

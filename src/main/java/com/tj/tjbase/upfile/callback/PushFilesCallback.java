package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

import java.util.List;

/**
 * Outcome of PushFileManager.pushFileList: summed progress, then every file's result in the
 * order of the files, or a failure per failed file.
 */
public interface PushFilesCallback {
    void onLoading(long total, long current);

    void onSucess(List<UpFileCallBean> upFileCallBeans);

    void onFail(String msg);
}

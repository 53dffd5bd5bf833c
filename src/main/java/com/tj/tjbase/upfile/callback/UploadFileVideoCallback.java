/*
 * Progress and result hooks for a direct video upload; it has no failure hook.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileVideoData;

public interface UploadFileVideoCallback {
    void onLoading(long total, long current);

    void onSucess(UpFileVideoData data);
}

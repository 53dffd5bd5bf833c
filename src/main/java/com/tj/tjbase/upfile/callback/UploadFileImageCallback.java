/*
 * Progress and result hooks for a direct image upload; it has no failure hook.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileImageData;

public interface UploadFileImageCallback {
    void onLoading(long total, long current);

    void onSucess(UpFileImageData data);
}

/*
 * Callback that receives a file type together with the parsed prepare-upload data.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.PrepareUploadData;

public interface PrepareUploadCallback {
    void call(int type, PrepareUploadData data);
}

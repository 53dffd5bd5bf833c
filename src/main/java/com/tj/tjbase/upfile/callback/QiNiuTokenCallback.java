/*
 * Callback that delivers an upload token for a given file type.
 */
package com.tj.tjbase.upfile.callback;

public interface QiNiuTokenCallback {
    void onSucess(int type, String token);
}

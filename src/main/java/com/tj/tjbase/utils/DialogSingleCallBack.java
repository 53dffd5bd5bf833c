package com.tj.tjbase.utils;

/**
 * Answer of a DialogUtils confirm dialog: confirm with the button index, or cancle.
 */
public interface DialogSingleCallBack {
    void confirm(int which);

    void cancle();
}

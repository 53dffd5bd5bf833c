package com.tj.basesharelibrary;

/**
 * Result of a share to a platform.
 */
public interface ShareUtilCallBack {

    void shareSuccess();

    void shareFailed();

    void shareCancel();
}

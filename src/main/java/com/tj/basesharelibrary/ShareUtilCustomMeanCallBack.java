package com.tj.basesharelibrary;

/**
 * Share callback that also takes the dialog's own entries (news card, copy link, report):
 * DialogShare hands those to customMenu instead of sharing.
 */
public abstract class ShareUtilCustomMeanCallBack implements ShareUtilCallBack {

    public abstract void customMenu(ShareEnum shareEnum);
}

package com.zc.hubei_news.ui.liveroom.interfaces;

/**
 * The host of the live room's dialogs: a dialog hands it a message to show.
 */
public interface DialogFragmentDataImp {
    void showMessage(String message);
}

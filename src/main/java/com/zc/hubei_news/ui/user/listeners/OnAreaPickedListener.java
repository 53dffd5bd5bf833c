package com.zc.hubei_news.ui.user.listeners;

/**
 * Receives the province, city and district names picked in the address picker.
 */
public interface OnAreaPickedListener {
    void getPickedArea(String province, String city, String district);
}

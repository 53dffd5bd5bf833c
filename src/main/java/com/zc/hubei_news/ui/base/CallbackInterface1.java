package com.zc.hubei_news.ui.base;

/**
 * The app's name for tjbase's CallbackInterface1: a yes/no and a number (e.g. subscribe success and
 * the new subscribe state).
 */
public interface CallbackInterface1 extends com.tj.tjbase.http.CallbackInterface1 {
}

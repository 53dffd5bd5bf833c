package com.zc.hubei_news.ui.handler;

/**
 * The app's name for what follows a successful share: the share task score of tjbase's
 * {@link com.tj.tjbase.function.handler.ShareHandler#loadAddScoreByShareContent}.
 */
public class ShareHandler extends com.tj.tjbase.function.handler.ShareHandler {
}

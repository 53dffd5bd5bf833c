package com.zc.hubei_news.ui.subcribe_horn.listeners;

/**
 * Told when a self-media account is tapped. MediaRecommendTopBinder passes the tapped position
 * in its account strip, MultipleSelfMediaViewHolder takes the value as the account id.
 */
public interface OnClickMediaDetailListener {
    void onItemClickMediaDetail(int id);
}

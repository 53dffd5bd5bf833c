package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;

import com.zc.hubei_news.R;

/**
 * The pinned live rooms above a live column's list: the rows of TopViewHolder in the header's
 * live_top_container; a tap opens the room.
 */
public class LiveTopViewHolder extends TopViewHolder {

    public LiveTopViewHolder(View headerView, Context context) {
        super(context, headerView.findViewById(R.id.live_top_container));
    }
}

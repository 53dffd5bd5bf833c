/*
 * Fills a column header's LinearLayout with one live_list_item row per pinned Content, showing
 * cover, title and start time. A tap on a row opens that Content through OpenHandler. setup can
 * run again with a new list: it first clears the container, so rows from an earlier call never
 * pile up.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * The pinned contents above a column's list: one row (cover, title, time) per content in the
 * header's container; a tap opens the content.
 */
public class TopViewHolder {

    private final Context context;
    private final LinearLayout container;

    /** headerView is the container itself. */
    public TopViewHolder(View headerView, Context context) {
        // The cast throws ClassCastException unless headerView is a LinearLayout.
        this(context, (LinearLayout) headerView);
    }

    /**
     * For subclasses that look the container up inside a larger header themselves, as
     * LiveTopViewHolder does.
     */
    protected TopViewHolder(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
    }

    public void setup(List<Content> list) {
        // Clearing first keeps the container holding exactly the rows of the latest list. The list
        // must be non-null; an empty one leaves the container empty.
        container.removeAllViews();
        for (Content content : list) {
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // by addView below.
            View row = LayoutInflater.from(context).inflate(R.layout.live_list_item, container, false);
            GlideUtils.loaderImage(context, content.getImgUrl(), (ImageView) row.findViewById(R.id.live_item_cover));
            ((TextView) row.findViewById(R.id.live_item_title)).setText(content.getTitle());
            ((TextView) row.findViewById(R.id.live_item_time)).setText(content.getStartTime());
            // Each lambda captures its own Content, so every row opens the item it shows.
            row.setOnClickListener(v -> OpenHandler.openContent(context, content));
            container.addView(row);
        }
    }
}

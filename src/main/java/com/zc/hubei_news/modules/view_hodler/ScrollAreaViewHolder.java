/*
 * Builds a horizontal button row for a Content on each bind. setContent makes a new
 * ScrollRecommendListAdapter over the content's scroll list, then a click listener that maps the
 * clicked position back into that same list and opens the button's link in a web view.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.ScrollRecommendListAdapter;

import java.util.List;

/**
 * The scroll area of a column (content type 25): a horizontal row of the column's app buttons.
 * A tap opens the button's link.
 */
public class ScrollAreaViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView mRecycleView;

    public ScrollAreaViewHolder(View itemView) {
        super(itemView);
        mRecycleView = itemView.findViewById(R.id.recycleView);
    }

    public void setContent(Content content, Context context) {
        List<SrollAreaBean> buttons = content.getScrollRecommendList();
        // A new adapter and layout manager are set on every bind, so a recycled holder never shows
        // the previous item's buttons.
        ScrollRecommendListAdapter adapter = new ScrollRecommendListAdapter(buttons);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ScrollRecommendListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes buttons, the list the adapter was built from, so the clicked
                // row and the opened link stay in step.
                SrollAreaBean bean = buttons.get(position);
                OpenHandler.openWebView(context, bean.getLinkUrl(), 1, bean.getName(), "");
            }
        });
    }
}

/*
 * Shows a horizontal row of short videos for one list item. A tap opens the detail screen with the
 * whole list and the tapped position. The list comes from the bound Content, and a new adapter is
 * built on every bind.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.news.adapter.RecommendShortVideoListAdapter;
import com.zc.hubei_news.ui.shortVideo.ShortVideoDetailActivity;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendShortVideoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    public RecommendShortVideoViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void setContent(Content content, Context context){

        // The same list feeds the adapter and the click handler, so a click position matches an
        // index in it.
        List<ShortVideoBean> shortVideoBeans = content.getShortVideoBeans();

        // 初始化数据
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        RecommendShortVideoListAdapter adapter = new RecommendShortVideoListAdapter(shortVideoBeans);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecommendShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copied into an ArrayList on each tap, since the launcher takes that concrete
                // type. The copy also keeps the launched screen's list apart from the adapter's.
                ArrayList<ShortVideoBean> contentList = new ArrayList<ShortVideoBean>(shortVideoBeans);
                // The tapped position is passed on so the detail screen can start at that video.
                // The final argument is always 0 here.
                ShortVideoDetailActivity.launchShortVideoDetailActivity(context, contentList, position, 0);
            }
        });
    }
}

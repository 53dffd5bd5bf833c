/*
 * Gives the row's RecyclerView a horizontal LinearLayoutManager and fills it through
 * HomeMediaCategoryItemAdapter. setup() makes a new adapter on each call and passes its item and
 * "more" clicks on to this holder's OnItemClickListener. With no listener set, those clicks are
 * dropped.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;

import java.util.List;

/**
 * Header of the subscription feed: a horizontal row of recommended media whose last entry (id -1)
 * leads to all media.
 */
public class RecommendMediaSubViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;
    private final RecyclerView recyclerView;
    private OnItemClickListener mOnItemClickListener;

    public RecommendMediaSubViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        recyclerView = itemView.findViewById(R.id.recyclerView);
        // LinearLayoutManager lays out vertically by default, so the orientation must be set for
        // the row to scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Shows the list (held by reference); the listener is read at click time. */
    public void setup(List<MeidaListBean> list) {
        HomeMediaCategoryItemAdapter adapter = new HomeMediaCategoryItemAdapter(mContext, list);
        adapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The null check lets the holder work without a listener; a tap then has no
                // effect.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(view, position);
                }
            }

            @Override
            public void onClickMore(View view) {
                // A tap on the adapter's "more" entry arrives as onClickMore and goes out as
                // ontoSubMoreClick, which carries no position.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.ontoSubMoreClick(view);
                }
            }
        });
        // A new adapter on each setup drops the previous one, so rebinding the holder redraws the
        // row from the list it is given.
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void ontoSubMoreClick(View view);
    }
}

/*
 * Binds self-media content rows. onCreateViewHolder inflates the row layout into a
 * MediaContentListViewHolder. onBindViewHolder hands that holder the disposable container, the
 * item at that position and the context, then installs the row's click handler. The
 * CompositeDisposable comes from the caller and the adapter only passes it on, so its lifetime
 * stays with the caller.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Content rows of the subscribed media (avatar, media name, time, title, picture). Holds the
 * caller's list by reference; a click reports the position in that list.
 */
public class MediaContentListAdapter extends RecyclerView.Adapter<MediaContentListViewHolder> {

    private final CompositeDisposable mDisposables;
    private final Context mContext;
    private final List<ContentBean> mList;
    /**
     * Optional. It is read at tap time, so while it is null rows have no click action.
     */
    private MyOnItemClickListener mMyOnItemClickListener;

    public MediaContentListAdapter(CompositeDisposable disposables, Context context, List<ContentBean> list) {
        this.mDisposables = disposables;
        this.mContext = context;
        this.mList = list;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.mMyOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public MediaContentListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.media_content_list_item, parent, false);
        return new MediaContentListViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaContentListViewHolder holder, int position) {
        // All field binding happens in the holder. The adapter adds only the click handler, which
        // is replaced on each bind of a recycled holder, so the reported position always matches
        // the row now shown.
        holder.setContentBean(mDisposables, mList.get(position), mContext);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyOnItemClickListener != null) {
                    mMyOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero for a null list, so onBindViewHolder is never asked for a row.
        return mList == null ? 0 : mList.size();
    }

    public interface MyOnItemClickListener {
        void onItemClick(View view, int pos);
    }
}

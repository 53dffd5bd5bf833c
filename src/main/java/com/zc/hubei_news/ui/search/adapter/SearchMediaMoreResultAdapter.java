/*
 * A RecyclerView adapter over a list of MediaSubChannelBean, held as given. Each bind loads the
 * account icon into the row and sets the name as highlighted text, built by ViewUtils from the
 * name and the current search word. The search word is a separate field that is read only at bind
 * time.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Self-media accounts found by a search ("more" page): each account's icon and name, the searched
 * word marked in the name (row layout w4_news_item_search_media).
 */
public class SearchMediaMoreResultAdapter extends RecyclerView.Adapter<SearchMediaMoreResultAdapter.Holder> {

    private final Context context;
    private final List<MediaSubChannelBean> list;
    private final CompositeDisposable disposable;
    private String searchName;

    public SearchMediaMoreResultAdapter(Context context, List<MediaSubChannelBean> list, CompositeDisposable disposable) {
        this.context = context;
        this.list = list;
        this.disposable = disposable;
    }

    /**
     * Changing the word affects only rows bound afterwards, so the caller must rebind, for example
     * with notifyDataSetChanged, to update rows already shown.
     */
    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.w4_news_item_search_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MediaSubChannelBean bean = list.get(position);
        GlideUtils.loaderImage(context, bean.getLconImagePath(), holder.icon);
        // A null name becomes an empty string so the highlighter always gets text; searchName
        // itself can still be null if it was never set.
        String name = bean.getName() == null ? "" : bean.getName();
        holder.name.setText(ViewUtils.getHighLightText(context, name, searchName));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Views are looked up once per holder and kept in final fields.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.w4_news_media_icon);
            name = itemView.findViewById(R.id.w4_news_media_name);
        }
    }
}

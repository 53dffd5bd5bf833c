/*
 * Wraps a RecyclerView adapter so that positions run through the headers first, then the inner
 * adapter's rows, then the footers. getItemViewType encodes header and footer slots as offsets
 * from two base numbers, and onCreateViewHolder decodes them back to the stored views.
 * onBindViewHolder skips those fixed rows and shifts the other positions by the header count. The
 * two view lists are the only state and are read on every call, so adding or removing a view shows
 * only after the RecyclerView is told the data changed.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views above (and footer views below) the rows of the wrapped adapter. Header and
 * footer rows get view types of their own, so the inner adapter's types and positions stay as
 * they were; a view added twice is shown once.
 */
public class HeaderAndFooterWrapper<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header slot i gets type 100000 + i and footer slot j gets 200000 + j. An inner type that
     * falls in one of these ranges, within the list's size, would be taken for a header or footer.
     */
    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_FOOTER_BASE = 200000;

    private final T mInnerAdapter;
    private final Context mContext;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    public HeaderAndFooterWrapper(T adapter, Context context) {
        mInnerAdapter = adapter;
        mContext = context;
    }

    /**
     * Null and a view already in the list are ignored, so each view appears at most once.
     */
    public void addHeaderView(View view) {
        if (view != null && !mHeaderViews.contains(view)) {
            mHeaderViews.add(view);
        }
    }

    public void removeHeaderView(View view) {
        mHeaderViews.remove(view);
    }

    public void addFootView(View view) {
        if (view != null && !mFooterViews.contains(view)) {
            mFooterViews.add(view);
        }
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers and 5 inner rows, positions 0 and 1 give types 100000 and 100001.
        // Positions 2 to 6 ask the inner adapter about its rows 0 to 4, and position 7 gives
        // 200000 for the first footer.
        if (position < getHeadersCount()) {
            return TYPE_HEADER_BASE + position;
        }
        int inner = position - getHeadersCount();
        if (inner < getRealItemCount()) {
            return mInnerAdapter.getItemViewType(inner);
        }
        return TYPE_FOOTER_BASE + inner - getRealItemCount();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footers are checked first because their types also lie above the header base. The size
        // checks send any other type on to the inner adapter.
        if (viewType >= TYPE_FOOTER_BASE && viewType - TYPE_FOOTER_BASE < mFooterViews.size()) {
            return new FixedHolder(detach(mFooterViews.get(viewType - TYPE_FOOTER_BASE)));
        }
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_FOOTER_BASE && viewType - TYPE_HEADER_BASE < mHeaderViews.size()) {
            return new FixedHolder(detach(mHeaderViews.get(viewType - TYPE_HEADER_BASE)));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * A header or footer is one view instance. If it is still inside an earlier parent, for
     * example after its holder was dropped and a new one created, it is removed there first,
     * because an Android view cannot be added to a second parent.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are fixed content, so there is nothing to bind.
        if (holder instanceof FixedHolder) {
            return;
        }
        // The inner adapter is given its own position, which is the position minus the header
        // count.
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getRealItemCount() + getFootersCount();
    }

    /**
     * A plain holder around a header or footer view; its class is what onBindViewHolder checks to
     * skip binding.
     */
    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}

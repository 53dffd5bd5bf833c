/*
 * Wraps the caller's adapter in WrapAdapter, which lays positions out as an optional header at 0,
 * the inner items shifted by the header count, and one footer always last. A scroll listener
 * checks on each downward scroll whether the last inner item is visible. If so, it sets the
 * loading flag, asks the listener for a page and posts a footer refresh. notifyMoreFinish clears
 * the flag and records whether more pages exist; both flags decide what the footer shows and
 * whether the next check may fire. Inner adapter changes are relayed with positions shifted by the
 * header.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;

import java.util.List;

/**
 * RecyclerView that asks for the next page when the user scrolls to its end. The adapter given to
 * setAdapter is shown between an optional header view (setHeaderView) and a footer that says a
 * page is loading or that there is nothing more. After OnLoadMoreListener.onLoadMore the list waits
 * for notifyMoreFinish with the page that arrived: an empty or missing page means the end, and no
 * more pages are asked for until a page with items comes (e.g. after a refresh). Item clicks go to
 * OnItemClickListener with the position in the given adapter (the header not counted).
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Extreme values for the two wrapper-owned view types, set apart from the types the inner
     * adapter returns.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final WrapAdapter mWrapAdapter = new WrapAdapter();
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnItemClickListener mOnItemClickListener;
    private View mHeaderView;
    /**
     * mLoadingMore blocks new requests until notifyMoreFinish. mHasMore turns false after an empty
     * or null page, and only a later non-empty page sets it back.
     */
    private boolean mLoadingMore;
    private boolean mHasMore = true;

    public LoadMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls check; upward scrolls and layout passes (dy 0) never
                // request a page.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        mWrapAdapter.setInner(adapter);
        // The RecyclerView holds the wrapper, so its getAdapter returns the wrapper and the
        // positions it reports include the header. A null adapter still detaches the wrapper from
        // the previous inner adapter.
        super.setAdapter(adapter == null ? null : mWrapAdapter);
    }

    /**
     * Shows the view above the items; the same view again leaves it in place, null removes it.
     */
    public void setHeaderView(View headerView) {
        if (mHeaderView == headerView) {
            return;
        }
        // A view can have only one parent, so it is taken out of wherever it sits before the
        // header holder adds it.
        if (headerView != null && headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        mHeaderView = headerView;
        // A full refresh, because adding or removing the header shifts every position by one.
        mWrapAdapter.notifyDataSetChanged();
    }

    /**
     * The page asked for has arrived (or failed, with null): loading ends, and an empty page marks
     * the end of the list.
     */
    public void notifyMoreFinish(List<?> page) {
        mLoadingMore = false;
        // A page of 20 items keeps paging on; an empty list or null ends it, and the footer shows
        // the end text.
        mHasMore = page != null && !page.isEmpty();
        mWrapAdapter.notifyDataSetChanged();
    }

    private void checkLoadMore() {
        // With no items there is no footer and no request, so an empty list does not page on its
        // own.
        if (mLoadingMore || !mHasMore || mOnLoadMoreListener == null || mWrapAdapter.innerCount() == 0) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        // The footer takes no room until it has something to say, so the end is the last item.
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // With a header and 10 items the wrapper has positions 0 to 11, with 11 the footer; a last
        // visible position of 10 or more means the last item is on screen.
        if (last >= mWrapAdapter.headerCount() + mWrapAdapter.innerCount() - 1) {
            // Set before the listener is called, so further scroll steps while the page loads
            // return early.
            mLoadingMore = true;
            // The footer turns to "loading" after this scroll step; the adapter may not change
            // inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    mWrapAdapter.notifyItemChanged(mWrapAdapter.getItemCount() - 1);
                }
            });
            mOnLoadMoreListener.onLoadMore();
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private Adapter<ViewHolder> mInner;

        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions are shifted by the header count: inner item 0 becomes wrapper
                // position 1 when a header is shown.
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        @SuppressWarnings("unchecked")
        void setInner(Adapter<?> inner) {
            if (mInner != null) {
                mInner.unregisterAdapterDataObserver(mObserver);
            }
            mInner = (Adapter<ViewHolder>) inner;
            if (mInner != null) {
                mInner.registerAdapterDataObserver(mObserver);
            }
            notifyDataSetChanged();
        }

        int headerCount() {
            return mHeaderView == null ? 0 : 1;
        }

        int innerCount() {
            return mInner == null ? 0 : mInner.getItemCount();
        }

        @Override
        public int getItemCount() {
            // The extra 1 is the footer, which exists even when hidden, so an empty inner adapter
            // without a header still has one row.
            return headerCount() + innerCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            // With a header and 3 items, 0 is the header, 1 to 3 are inner items 0 to 2, and 4 is
            // the footer.
            return mInner.getItemViewType(position - headerCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The holder gets a fresh frame rather than the header itself, so setHeaderView
                // can swap headers and the frame picks up the current one when bound.
                FrameHeader frame = new FrameHeader(parent.getContext());
                return new FixedHolder(frame);
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ui_base_load_more_footer, parent, false));
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER) {
                ((FrameHeader) holder.itemView).show(mHeaderView);
                return;
            }
            if (type == TYPE_FOOTER) {
                bindFooter(holder.itemView);
                return;
            }
            final int innerPosition = position - headerCount();
            mInner.onBindViewHolder(holder, innerPosition);
            // The click listener is set only at bind time; items bound before
            // setOnItemClickListener have no listener until they are rebound.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, not at bind time, so inserts or removals since
                        // binding don't give a stale position. The header is subtracted to give
                        // the inner position.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != NO_POSITION && mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, adapterPosition - headerCount());
                        }
                    }
                });
            }
        }

        private void bindFooter(View footer) {
            TextView text = footer.findViewById(R.id.ui_base_load_more_text);
            View progress = footer.findViewById(R.id.ui_base_load_more_progress);
            // The footer has three states. While loading it shows the progress and the loading
            // text. Once no more pages remain it shows the end text alone. Otherwise, or when
            // there are no items, it is hidden and set to height 0.
            boolean shown = innerCount() > 0 && (mLoadingMore || !mHasMore);
            footer.setVisibility(shown ? VISIBLE : GONE);
            ViewGroup.LayoutParams lp = footer.getLayoutParams();
            if (lp != null) {
                lp.height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
                footer.setLayoutParams(lp);
            }
            progress.setVisibility(mLoadingMore ? VISIBLE : GONE);
            text.setText(mLoadingMore ? R.string.ui_base_load_more_loading : R.string.ui_base_load_more_end);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Wrapper-owned holders do not belong to the inner adapter, so only its own holders
            // are passed on.
            if (!(holder instanceof FixedHolder)) {
                mInner.onViewRecycled(holder);
            }
        }
    }

    /**
     * Holds the header view inside the list, taking it from any earlier holder first.
     */
    private static class FrameHeader extends android.widget.FrameLayout {
        FrameHeader(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void show(View header) {
            // Nothing to do when the header is already in this frame. Otherwise it is moved here
            // from any other frame, since addView fails on a view that still has a parent.
            if (header == null || header.getParent() == this) {
                return;
            }
            removeAllViews();
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}

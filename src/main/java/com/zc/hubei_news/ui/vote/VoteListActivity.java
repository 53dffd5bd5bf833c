/*
 * Shows a paged list of votes. Each page is loaded through Api.listBallot, and the parsed Vote
 * objects are appended to the inner adapter. A shared Page drives paging: onCreate and
 * pull-to-refresh reset it to the first page, and load-more advances it. Each response handler
 * clears the adapter only when the page is the first one. The style string that comes with each
 * response chooses the row layout and whether a divider is drawn. Tapping a row opens the detail
 * screen for that vote's id.
 */
package com.zc.hubei_news.ui.vote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.handler.CallbackHandle;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.viewholder.NewsViewTempleHolder;
import com.zc.hubei_news.ui.viewholder.VoteListItemViewHolder;
import com.zc.hubei_news.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.zc.hubei_news.view.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 投票列表页
 */
@ContentView(R.layout.activity_vote_list)
public class VoteListActivity extends BaseActivity {

    private static final String TAG = VoteListActivity.class.getSimpleName();

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    private VoteListAdapter adapter;

    /**
     * Shared by the request callback and both listeners. Its current position decides whether a
     * response replaces the list or extends it.
     */
    private Page page = new Page();
    /**
     * Created once, so the same instance can be removed before it is added again and is never
     * attached twice.
     */
    private ItemDivider itemDivider;//分隔线 基础

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHeaderText.setText("投票");
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        itemDivider = new ItemDivider(context,R.drawable.item_divider);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoteListAdapter();
        recyclerView.setAdapter(adapter);
        // Starting at the first page makes the first response clear the adapter before filling it.
        page.setFirstPage();
        requestData();
    }

    private void requestData() {

        // The handle receives the refresh layout, the list and the page, and super.onSuccess runs
        // before the result is parsed.
        CallbackHandle call = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                List<Vote> votes = JsonParser.listBallot(result);
                // Only a first-page response, from the initial load or a refresh, clears existing
                // rows; later pages append. For example, after two pages of ten rows, a refresh
                // followed by one response leaves ten rows, not thirty.
                if (page.isFirstPage()) {
                    adapter.clear();
                }
                String mstyle = JsonParser.getTemplateStyle(result, "style");
                if(!TextUtils.isEmpty(mstyle)){
                    // For theme 133 the divider is removed and then re-added, so exactly one copy
                    // is attached. Any other non-empty style removes it. An empty style leaves the
                    // decorations as they were.
                    if (StyleType.typeTheme(mstyle) == 133) {
                        recyclerView.removeItemDecoration(itemDivider);
                        recyclerView.addItemDecoration(itemDivider);
                    } else {
                        recyclerView.removeItemDecoration(itemDivider);
                    }
                }
                // The style is set before notifyDataSetChanged, so holders created for this
                // response use the layout it selects.
                adapter.setStyle(mstyle);
                adapter.addVotes(votes);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    // Handing over the parsed page lets the load-more view end its loading state
                    // after each request.
                    recyclerView.notifyMoreFinish(votes);
                }
            }
        };

        Api.listBallot(page, call);

    }


    /**
     * The list is created lazily: votes stays null until the first addVotes, which is why the
     * other methods check for null.
     */
    class VoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final String TAG = VoteListAdapter.class.getSimpleName();
        private List<Vote> votes;
        private  String style;

        public VoteListAdapter() {
        }

        public void addVotes(List<Vote> votes) {
            if (this.votes == null) {
                this.votes = new ArrayList<>();
            }
            // A null page result still creates the empty list but adds nothing to it.
            if (votes != null) {
                this.votes.addAll(votes);
            }
        }

        public void clear() {
            if (votes != null) {
                votes.clear();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder type follows the style shared by the whole adapter, not the individual
            // item. Theme 131 gets the time-showing holder, 133 the news template holder, and
            // anything else the default vote holder.
            if (StyleType.typeTheme(style) == 131) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vote_list_item_new, parent, false);
                return new VoteListItemViewHolderShowTime(view);
            } else if (StyleType.typeTheme(style) == 133) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vote_list_item, parent, false);
                return new VoteListItemViewHolder(view,context);
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder != null) {
                // Recycling is turned off for every bound holder. The code below then picks the
                // setData call that matches the holder's class.
                holder.setIsRecyclable(false);
            }
            Vote vote = getItem(position);
            if (holder instanceof VoteListItemViewHolder) {
                ((VoteListItemViewHolder) holder).setData(context, vote);
            } else if (holder instanceof VoteListItemViewHolderShowTime) {
                ((VoteListItemViewHolderShowTime) holder).setData(vote,context);
            } else if (holder instanceof NewsViewTempleHolder){
                ((NewsViewTempleHolder) holder).setVoteData(context,vote);
            }
        }

        public Vote getItem(int position) {
            if (votes != null) {
                // Returns null only before the first addVotes; after that, position must lie
                // within the list size.
                return votes.get(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            if (votes != null) {
                return votes.size();
            }
            return 0;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // A null vote is ignored. Otherwise the detail screen opens with the vote's id and 0
            // as the last argument.
            Vote vote = adapter.getItem(position);
            if (vote != null) {
                OpenHandler.openVoteDetailActivity(VoteListActivity.this, vote.getId(), 0);
            }
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            // The page advances before the request, so the response is appended rather than
            // clearing the list.
            page.nextPage();
            requestData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            // Resetting to the first page makes the next response clear the adapter before adding
            // rows.
            page.setFirstPage();
            requestData();
        }
    };

    @Event(R.id.ivBack)
    private void onBackClicked(View view) {
        finish();
    }
}

/*
 * Shows a column's home page: a title from the Column passed in the intent, a header with top
 * items and a grid of sub-columns, and a paged content list in a LoadMoreRecyclerView. init wires
 * the views, then getColumns fills the sub-column grid and requestData loads one page of content.
 * Pull-to-refresh resets the page and repeats both requests; load-more advances the page and
 * repeats only requestData. The requests share page, mContentList, columns and shareURL with the
 * click handlers and adapters. getColumns and requestData dereference column, so the "column"
 * extra is required.
 */
package com.zc.hubei_news.ui.composite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.handler.CallbackHandle;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.viewholder.TopViewHolder;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;
import com.zc.hubei_news.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 复合栏目首页
 */
@ContentView(R.layout.activity_mul_more_column)
public class MultipleColumnListActivity extends BaseActivity implements ImageLoaderInterface{
	/**
	 * Intent extra key under which the caller passes the serialized Column.
	 */
	public static final String EXTRA_COTLUMN="column";
	@ViewInject(R.id.loadmore_recycler_view)
	private LoadMoreRecyclerView recyclerView;
	@ViewInject(R.id.swipe_refresh_layout)
	private SwipeRefreshLayout swipeRefreshLayout;
	@ViewInject(R.id.title)
	private TextView title;
	/**
	 * Paging state shared with CallbackHandle; refresh resets it and load-more advances it before
	 * each request.
	 */
	private Page page = new Page();
	private NewsListAdapter adapter;
	private Column column;
	/**
	 * Replaced by every sub-column response; ColumnAdapter and GridItemClickListener read this
	 * field directly, so they see the new list as soon as it is assigned.
	 */
	private List<Column> columns = new ArrayList<Column>();
	private MyGridView column_grid;
	private ColumnAdapter colAdapter;
	private LayoutInflater inflater;
	private View headerView = null;
	private View topView;
	private TopViewHolder holder;
	/**
	 * The same list object is handed to NewsListAdapter, so it is cleared and appended in place
	 * rather than reassigned.
	 */
	List<Content> mContentList = new ArrayList<Content>();
	
	private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {

		@Override
		public void onItemClick(View view, int position) {
			Content content = adapter.getItem(position);
			if (content != null) {
				OpenHandler.openContent(context, content);
			}
		}
	};

	LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			// The page is advanced before the request, so requestData fetches the next page and
			// appends it.
			page.nextPage();
			requestData();
		}
	};
	/**
	 * Null until a first-page response carries a shareURL; the share button sends whatever value
	 * it holds.
	 */
	private String shareURL;

	SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh() {
			// A refresh reloads both the sub-column grid and the first page of content; either
			// callback ends the refresh spinner.
			page.setFirstPage();
			getColumns();
			requestData();
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		column = (Column) getIntent().getSerializableExtra(EXTRA_COTLUMN);
		if (column != null) {
			title.setText(column.getName());
		}
		// Kept for ColumnAdapter.getView, which inflates the grid cells.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
		recyclerView.setOnLoadMoreListener(onLoadMoreListener);
		recyclerView.setOnItemClickListener(onItemClickListener);
		recyclerView.setHasFixedSize(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new ItemDivider(context, R.drawable.item_divider));
		adapter = new NewsListAdapter(context, mContentList, getComPositeDisposable());
		adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {

            @Override
            public void onClick(View itemView, int position) {
                Content content = mContentList.get(position);
                OpenHandler.openContent(itemView.getContext(), content);
            }
        });
		ToastUtils.showToast("需要修改适配器");
		recyclerView.setAdapter(adapter);

		// Inflated without a parent; it becomes the list header only once a first page of content
		// arrives.
		topView = LayoutInflater.from(this).inflate(R.layout.include_mul_column_topview, null);
		headerView = (View)topView.findViewById(R.id.top_img_view);
		holder = new TopViewHolder(headerView, context);
		column_grid = (MyGridView)topView.findViewById(R.id.column_grid);
		colAdapter = new ColumnAdapter();
		column_grid.setAdapter(colAdapter);
		column_grid.setOnItemClickListener(new GridItemClickListener());
		getColumns();
		requestData();
		
	}
	
	/**
	 * One handler serves both buttons: back closes the activity, and share builds a Content from
	 * the column's name, image and the last shareURL.
	 */
	@Event({R.id.back,R.id.share})
	private void onClickBack(View v){
		if(v.getId()==R.id.back){
			finish();
		}else{
			if(column != null) {
			Content c = new Content();
			c.setTitle(column.getName());
			c.setImgUrl(column.getColumn_img());
			c.setShareUrl(shareURL);
			OpenHandler.openShareDialog(this, c, 0);
			}
		}
	}
	
	
	/**
	 * Clears the current sub-column list, parses the response into a new list, and sizes the grid
	 * to match it.
	 */
	private void getColumns(){
		Api.listChannelByParentId(column.getId(), new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				try {
					colAdapter.clearList();
					columns = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
					if(columns != null && columns.size() >0){
						column_grid.setVisibility(View.VISIBLE);
						// Caps a row at 4 cells. With 3 sub-columns the grid has 3 equal cells;
						// with 6 it has a row of 4 and a row of 2.
						if(columns.size() >= 4){
							column_grid.setNumColumns(4);
						}else{
							column_grid.setNumColumns(columns.size());
						}
					}else{
						column_grid.setVisibility(View.GONE);
					}
					colAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				
				
			}

			@Override
			public void onCancelled(CancelledException cex) {
				
				
			}

			@Override
			public void onFinished() {
				// onFinished runs after success, error or cancellation, so the spinner stops in
				// every case.
				if(swipeRefreshLayout == null){
					return ;
				}
				swipeRefreshLayout.setRefreshing(false);
			}
		});
	}
	
	private void requestData(){
		Api.listContentByColumn(column.getId(), page, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					List<Content> listTop;
					// Only the first page carries the header data: the top items, the shareURL and
					// the header view itself.
					if (page.isFirstPage()) {
						listTop = JsonParser.getColumnHomePageDataForTop(result);
						try {
							// A missing or invalid shareURL is only printed and leaves the
							// previous value in place.
							shareURL = JsonParser.filterData(result).getString("shareURL");
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (listTop != null && listTop.size() > 0) {
							holder.setup(listTop);
							headerView.setVisibility(View.VISIBLE);
						}else{
							headerView.setVisibility(View.GONE);
						}
						// The header is set again on every first-page load, including after a
						// refresh.
						recyclerView.setHeaderView(topView);
					}
					List<Content> list = JsonParser.getColumnHomePageData(result);
					// Clearing comes after parsing, so if parsing throws, the old items stay on
					// screen.
					if (page.isFirstPage()) {
						mContentList.clear();
					}
					if (list != null) {
						mContentList.addAll(list);
					}
					adapter.notifyDataSetChanged();
					if (recyclerView != null) {
						// Passes the parsed page to the view, which may be null; in the exception
						// path below an empty list is passed so the load-more state is always
						// settled.
						recyclerView.notifyMoreFinish(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (recyclerView != null) {
						recyclerView.notifyMoreFinish(new ArrayList<Content>());
					}
				}
			}

		});
	}
	
	
	class GridItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// The position indexes the current columns list, which the grid adapter also reads, so
			// clicks match the displayed cells.
			Column col = columns.get(position);
			if(col != null){
				OpenHandler.openMultipleContent(MultipleColumnListActivity.this, col);
			}
		}
		
	}
	
	/**
	 * Grid adapter over the activity's columns field. It inflates cells with the activity's
	 * inflater and reuses them through the ViewHoder stored in each view's tag.
	 */
	class ColumnAdapter extends BaseAdapter implements ImageLoaderInterface{

		@Override
		public int getCount() {
			if(columns != null){
				return columns.size();
			}
			return 0;
		}
		
		/**
		 * Empties the current list object in place; getColumns then assigns a fresh list to the
		 * field.
		 */
		public void clearList(){
			if(columns != null){
				columns.clear();
			}
		}

		@Override
		public Object getItem(int position) {
			if(columns == null){
				return null;
			}
			return columns.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHoder holder = null;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_weibolist, null);
				holder = new ViewHoder();
				holder.column_img = (ImageView)convertView.findViewById(R.id.iv_compereitem_icon);
				holder.column_name = (TextView)convertView.findViewById(R.id.tv_compereitem_name);
				convertView.setTag(holder);
			}else{
				holder = (ViewHoder)convertView.getTag();
			}
			Column col = columns.get(position);
			if(col != null){
				holder.column_name.setText(col.getName());
				imageLoader.displayImage(col.getColumn_img(), holder.column_img, options);
			}
			return convertView;
		}
		
		class ViewHoder{
			private ImageView column_img;
			private TextView column_name;
		}
		
	}
			
}

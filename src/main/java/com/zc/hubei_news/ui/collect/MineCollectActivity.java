/*
 * Shows the signed-in member's saved items as a paged list with pull-to-refresh, load-more and an
 * edit mode in which items can be removed, and opens an item when it is tapped. initEventAndData
 * wires the adapter and listeners and then loads page one. Every reload path (refresh, load more,
 * EventBus code 1 and the empty-view tap) first moves the shared Page and then calls requestData,
 * which builds the query and feeds the parsed result into mContentList. mContentList is the list
 * the adapter draws, and the delete and open callbacks index it by adapter position. EventBus
 * registration in init is paired with unregistering in onDestroy.
 */
package com.zc.hubei_news.ui.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.eventbus.EventCenter;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.view.LoadingView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏
 * */
public class MineCollectActivity extends BaseActivityByDust {
	@BindView(R.id.tv_back)
	ImageView tvBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_user_clear)
	TextView tvUserClear;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
	RefreshLayout mRefreshLayout;
	@BindView(R.id.layout_no_data)
	LinearLayout layout_no_data;
	@BindView(R.id.loading_layout)
	RelativeLayout progressBarMiddle;
	@BindView(R.id.tv_empty_imge)
	ImageView tvEmptyImge;
	@BindView(R.id.tv_empty_title)
	TextView tvEmptyTitle;
	@BindView(R.id.loading)
	LoadingView loading;
	@BindView(R.id.bar)
	ProgressBar bar;
	/**
	 * Shared paging cursor: each request path sets or advances it before requestData runs, and
	 * onError moves it back.
	 */
	private Page page = new Page();
	private MineCollectAdapter adapter;
	/**
	 * The same list instance is handed to the adapter, to CommonObserverSubscriber and to
	 * SmartRefreshHelp, so any change here shows on screen after a notify call.
	 */
	private List<Content> mContentList = new ArrayList<>();
	/**
	 * Passed to the adapter when it is built; after that it reaches the adapter only through
	 * setIsEdit in oneditClicked.
	 */
	private boolean isEditable = false; //是否可编辑

	@Override
	protected int getLayout() {
		return R.layout.activity_collect;
	}

	@Override
	protected boolean useButterKnife() {
		return true;
	}

	@Override
	protected void initEventAndData() {
		// Must stay paired with the unregister call in onDestroy; while registered,
		// onEventMainThread receives EventCenter posts.
		EventBus.getDefault().register(this);
		tvTitle.setText("我的收藏");
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new MineCollectAdapter(getContext(), mContentList,isEditable);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
		mRecyclerView.setAdapter(adapter);
		adapter.setmOnItemListener(new MineCollectAdapter.OnItemListener() {
			@Override
			public void onDeleteClick(View view, int position) {
				// The adapter position is used directly as an index into mContentList, so the list
				// must match what is displayed.
				Content content = mContentList.get(position);
				toDelMethond(content, position);
			}

			@Override
			public void onItemClick(View view, int position) {
				Content content = mContentList.get(position);
				OpenHandler.openContent(context, content);
			}
		});

		// The centre loading overlay is shown only for the first load and the empty-view retry;
		// onNext and onError both hide it.
		progressBarMiddle.setVisibility(View.VISIBLE);
		page.setFirstPage();
		requestData();
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				page.setFirstPage();
				requestData();
			}
		});
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				page.nextPage();
				requestData();
			}
		});
	}

	/**
	 * 取消收藏
	 *
	 * @param content 收藏的内容
	 */
	private void toDelMethond(Content content, int positon) {
		// The flag is taken from the item and passed unchanged to CollectHelper together with the
		// content.
		int isSpecial = content.isSpecialContent();
		CollectHelper.cancelMemberCollectByContent(getComPositeDisposable(), content, isSpecial, new CallbackInterface() {
			@Override
			public void onComplete(boolean success) {
				if (success) {
					// Removes the clicked content item itself, and only after the server
					// reports success.
					mContentList.remove(content);
					adapter.notifyDataSetChanged();
				}

			}
		});
	}

	@Subscribe
	public void onEventMainThread(EventCenter eventCenter) {
		// Only event code 1 reloads the list from page one; all other codes are ignored.
		if (eventCenter.getEventCode() == 1) {
			page.setFirstPage();
			requestData();
		}
	}

	private void requestData() {
		// The parameter map is built inside the emitter, so it reads page values at subscription
		// time; flatMap then turns it into the listMemberCollect network call.
		Disposable disposable = Observable.create((ObservableOnSubscribe<Map>) emitter -> {
			User user = User.getInstance();
			Map map = new HashMap<>();
			// With no User instance, memberId is left out of the query; deviceId, pageNo and
			// pageSize are always sent.
			if (user != null) {
				map.put("memberId", user.getUserId());
			}
			map.put("pageNo", page.getPageNo());
			map.put("pageSize", page.getPageSize());
			map.put("deviceId", DeviceUtils.getAndroidID());
			emitter.onNext(map);
			emitter.onComplete();
		}).flatMap(map -> BaseModel.instance().listMemberCollect(map))
				.compose(RxSchedulers.handleOtherObservableResult())
				.subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout,
						mRecyclerView,layout_no_data,mContentList,page) {
					@Override
					public void onNext(String s) {
						super.onNext(s);
						progressBarMiddle.setVisibility(View.GONE);
						// The response string is parsed into Content items, which go to
						// SmartRefreshHelp together with page, the adapter and the shared list, so
						// the helper can update what is shown.
						List<Content> contentList = JsonParser.getMineCollectList(s);
						SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page,adapter,contentList,mContentList);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (page != null) {
							// Undo the advance made before the request. If the failed request was
							// for the first page, the list is cleared so that stale items are not shown.
							boolean wasFirstPage = page.isFirstPage();
							page.rollBackPage();
							if (wasFirstPage) {
								mContentList.clear();
								adapter.notifyDataSetChanged();
							}
						}
						progressBarMiddle.setVisibility(View.GONE);
					}

					@Override
					public void onEmptyViewClick(View view) {
						// A tap on the empty view restarts from page one and shows the overlay
						// again, as on the first load.
						page.setFirstPage();
						progressBarMiddle.setVisibility(View.VISIBLE);
						requestData();
					}
				});
		// The subscription is added to the activity's composite container, so its lifetime is
		// tracked with the activity's other requests.
		getComPositeDisposable().add(disposable);
	}
	@OnClick({R.id.tv_back})
	public void onViewClicked() {
		finish();
	}
	/**
	 * 点击编辑按钮
	 */
	@OnClick(R.id.tv_user_clear)
	public void oneditClicked() {
		// The label shows the action the next tap performs: "完成" while editing, "编辑" otherwise.
		isEditable=!isEditable;
		if (isEditable){
			tvUserClear.setText("完成");
		}else{
			tvUserClear.setText("编辑");
		}
		adapter.setIsEdit(isEditable); //设置是否可编辑
		// A full notify is needed so that rows already on screen rebind with the new edit state.
		adapter.notifyDataSetChanged();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}

/*
 * Shows self-media categories in a four-column grid and opens the media list for the tapped
 * category. initEvent builds the grid and adapter over the shared myCategoryList and then starts
 * the only load. The adapter and the click handler both read that same list, so it is changed in
 * place rather than replaced. getSelfMediaCategory fetches the categories through BaseModel and
 * replaces the list when the result is non-empty. On completion it hands the list to
 * SmartRefreshHelp, which shows an empty view whose tap retries the load. Back and close both
 * finish the screen, and the search label opens SearchSubMediaActivity.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaCategoryItemAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryDataBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MediaCategoryActivity extends MvpBaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_search)
    TextView inputSearch;
    @BindView(R.id.search_close)
    TextView searchClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list shared with listAdapter; the click handler indexes it by adapter position, so
     * it must stay in step with what the adapter shows.
     */
    private List<CategoryBean> myCategoryList = new ArrayList<>();
    private MediaCategoryItemAdapter listAdapter;
    private Page page = new Page();


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_media_category;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        // Four columns: for example, 10 categories lay out as rows of 4, 4 and 2.
        GridLayoutManager mObjGridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(mObjGridLayoutManager);
        listAdapter = new MediaCategoryItemAdapter(getContext(), myCategoryList);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setmOnItemClickListener(new MediaCategoryItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                CategoryBean categoryBean = myCategoryList.get(position);
                String name = categoryBean.getCategoryName();
                // The numeric id is turned into a String by concatenation, so 12 becomes "12".
                String id = categoryBean.getId() + "";
                OpenHandler.openCategoryDownMediaListActivity(getContext(), name, id);
            }
        });

        // Besides the empty-view retry, this is the only place in the class that loads;
        // getDataForNet is left empty.
        getSelfMediaCategory();
    }

    @Override
    protected void getDataForNet(boolean isRefresh) {

    }

    public void getSelfMediaCategory() {
        showLoading();
        String cityId = "ecdc5307-888e-4322-8817-f04bd81a7e82";
        int paretnId = 0;
        getComPositeDisposable()
                .add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    emitter.onNext("");
                    emitter.onComplete();
                }).flatMap(s -> BaseModel.instance().getSelfMediaCategory(cityId, paretnId))
                        .compose(RxSchedulers.handleObservableOldResult())
                        .subscribeWith(new CommonObserverSubscriber<CategoryDataBean>() {
                            @Override
                            public void onNext(CategoryDataBean categoryDataBean) {
                                List<CategoryBean> list = categoryDataBean.getList();
                                // A null or empty result leaves the previous list and adapter
                                // untouched, so a retry that returns nothing keeps the old
                                // entries.
                                if (list != null && list.size() > 0) {
                                    myCategoryList.clear();
                                    myCategoryList.addAll(list);
                                    listAdapter.notifyDataSetChanged();
                                }


                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                                showNetError();
                            }

                            @Override
                            public void onComplete() {
                                // Runs only after a successful response; if myCategoryList is
                                // still empty, the empty view appears and tapping it calls
                                // getSelfMediaCategory again.
                                SmartRefreshHelp.showEmptyView(null, recyclerView, mEmptyLayout, myCategoryList, new EmptyViewClickListener() {
                                    @Override
                                    public void onViewClick(View view) {
                                        getSelfMediaCategory();
                                    }
                                });
                            }
                        }));
    }

    @OnClick({R.id.back, R.id.tv_search, R.id.search_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and the close label share one action: both close the screen.
            case R.id.back:
            case R.id.search_close:
                finish();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(getContext(), SearchSubMediaActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}

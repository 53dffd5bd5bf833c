/*
 * Shows the user's study score: a header with the total score and total study time, above a paged
 * list of score entries inside a pull-to-refresh layout. initEvent sets up the list and the
 * refresh and load-more listeners, which move the shared Page and then call getDataForNet. That
 * method sends the user id and page, fills the header, passes the rows to
 * SmartRefreshHelp.mvpShowListData, and rolls the page back on failure. The list, adapter and Page
 * are shared by every request.
 */
package com.zc.hubei_news.ui.study.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.mvp.library.helper.RxHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.AppRetrofitProxy;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.ui.study.adapter.StudyScoreListAdapter;
import com.zc.hubei_news.ui.study.bean.StudyScoreBean;
import com.zc.hubei_news.ui.study.bean.StudyScoreDataBean;
import com.zc.hubei_news.utils.BarUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyScoreActivity  extends MvpBaseActivity {

    /**
     * Current paging position. Refresh resets it to the first page and load-more advances it, each
     * just before the request reads it.
     */
    private Page page = new Page();
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list of the adapter created in initEvent; mvpShowListData receives it together with
     * the new rows and the page.
     */
    List<StudyScoreBean> mList = new ArrayList<>();
    private StudyScoreListAdapter adapter;

    @BindView(R.id.total_score)
    TextView totalScoreTV;

    @BindView(R.id.total_time)
    TextView totalTimeTV;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_study_score;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        BarUtils.setStatusBarColor(R.color.color_f18f64,true,getThis());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new StudyScoreListAdapter(getContext(),mList);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).build());
        mRecycleView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                getDataForNet(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getDataForNet(false);
            }
        });
    }

    /**
     * The showLoading flag only decides whether the loading view appears at subscription. Pull
     * refresh and load more pass false, leaving the layout's own indicator as the only feedback.
     */
    @Override
    public void getDataForNet(boolean showLoading) {
        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setUserId(params);
        ComParamsHelper.setPage(params, page);
        AppRetrofitProxy.getBaseApi().getMineStudyScorelist(params)
                .compose(RxHelper.io_main())
                .compose(bindToLife())
                .subscribe(new Observer<StudyScoreDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(showLoading){
                            showLoading();
                        }
                    }
                    @Override
                    public void onNext(StudyScoreDataBean dataBean) {
                        // Only suc equal to 1 counts as success. Any other value goes through the
                        // same onError path, so a rejected load-more also has its page step
                        // undone.
                        if(dataBean.getSuc() == 1){
                            int studyScore = dataBean.getStudyScore();
                            // Concatenating with an empty string turns the int into text. Passing
                            // the int directly would call TextView.setText(int), which treats it
                            // as a string resource id.
                            totalScoreTV.setText(""+studyScore);
                            String  totalTime = dataBean.getTotalTime();
                            totalTimeTV.setText("总学习时长" + totalTime);
                            List<StudyScoreBean> data = dataBean.getData();
                            SmartRefreshHelp.mvpShowListData(getThis(), mRefreshLayout,page,adapter, data,mList);
                        }else {
                            onError(new Throwable("请求失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Undo the load-more advance and stop the indicators; finishRefresh (not
                        // finishRefreshAndLoading) so the net-error view shown here stays.
                        page.rollBackPage();
                        showNetError();
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    }

                    // Reached only after a successful emission, so both the refresh and the
                    // load-more indicators stop here.
                    @Override
                    public void onComplete() {
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(), mRefreshLayout);
                    }
                });
    }

    /**
     * Binds the annotated views and the back-click handler to this activity's content view right
     * after the base onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public  void  clickView(View view){
        finish();
    }

}

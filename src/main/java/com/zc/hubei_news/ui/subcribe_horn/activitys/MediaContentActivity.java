/*
 * Shows the user's followed-media screen as a tab pager. It has a fixed "我的" (mine) tab, a fixed
 * "推荐" (recommended) tab, and then one tab per category the view model loads. onCreate styles the
 * status bar, finds the views, starts the category query and then registers LiveData observers.
 * The success observer rebuilds all columns and selects the start tab from the intent's index. The
 * error observer picks a network-error or no-data state by error code. gotoMediaContentActivity is
 * the entry point; it sends users who are not logged in to the login screen instead.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.libcustomkotlin.bean.ExceptionData;
import com.tj.libcustomkotlin.mvvm.BaseActivity;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.composite.adapter.ColumnPagerAdapter;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;
import com.zc.hubei_news.ui.subcribe_horn.viewmodel.MediaContentViewModel;
import com.zc.hubei_news.view.ImageTextSlidingTabLayout;
import com.zc.hubei_news.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的媒体类别页面
 */
public class MediaContentActivity extends BaseActivity implements SubscribeChange{

    /**
     * These two values are used as column ids for the fixed tabs and as values of KEY_INTENT_INDEX
     * to choose the start tab.
     */
    public final static int MY_MEDIA = -1; //我的关注
    public final static int RECOMMEND_MEDIA = -2; //关注的推荐
    public final static String KEY_INTENT_INDEX = "KEY_INTENT_INDEX";
    private ImageTextSlidingTabLayout tabColumnLayout = null;
    private MyViewPager mvbColumnViewPager = null;
    private MediaContentViewModel mMediaContentListViewModel = null;
    private ColumnPagerAdapter columnPagerAdapter = null;
    private View back = null;
    private TextView title = null;
    private boolean isMediaContentChange = false;
    /**
     * Overwritten in initData by the intent extra, which falls back to MY_MEDIA when absent, so
     * this initial value never decides the start tab.
     */
    private int mDefaultIndex = RECOMMEND_MEDIA;

    /**
     * Any int can be passed, but only MY_MEDIA and RECOMMEND_MEDIA move the pager; other values
     * leave it on whatever page it shows after binding.
     */
    public static void gotoMediaContentActivity(Context context,int defaultIndex){
        if (User.getInstance().isLogined()){
            Intent intent = new Intent(context,MediaContentActivity.class);
            intent.putExtra(KEY_INTENT_INDEX,defaultIndex);
            context.startActivity(intent);
        }else{
            OpenHandler.openUserLoginActivity(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with dark icons, so the icons stay readable on the light background.
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .init();
        initView();
        // The query starts before initListener registers the observers; LiveData gives a newly
        // active observer its latest value, so a result posted in between is still shown.
        initData();
        initListener();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_media_content_list;
    }

    @Override
    public void initViewModel(ViewModelProvider viewModelProvider) {
        mMediaContentListViewModel = viewModelProvider.get(MediaContentViewModel.class);
    }

    private void initView() {
        tabColumnLayout = (ImageTextSlidingTabLayout)findViewById(R.id.tabColumnLayout);
        mvbColumnViewPager = (MyViewPager) findViewById(R.id.mvbColumnViewPager);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
    }

    private void initData(){
        title.setText("关注列表");
        columnPagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(),this,new ArrayList<Column>());
        mDefaultIndex = getIntent().getIntExtra(KEY_INTENT_INDEX,MY_MEDIA);
        querySelfMediaCategory();
    }

    private void initListener(){
        mMediaContentListViewModel.getMediaContentTypeLiveData().observe(this, new Observer<List<CategoryBean>>() {
            @Override
            public void onChanged(List<CategoryBean> categoryBeans) {
                getLoadingControl().hideLoading();
                // Columns are rebuilt from scratch on every emission: three categories give five
                // tabs, 我的 and 推荐 followed by the three in list order.
                List<Column> columns = new ArrayList<>();
                Column myMediaColumn = new Column();
                myMediaColumn.setId(MY_MEDIA);
                // Every column, fixed or from a category, gets content type 19.
                myMediaColumn.setContentType(19);
                myMediaColumn.setName("我的");
                columns.add(myMediaColumn);

                Column recommondColumn = new Column();
                recommondColumn.setId(RECOMMEND_MEDIA);
                recommondColumn.setContentType(19);
                recommondColumn.setName("推荐");
                columns.add(recommondColumn);

                // A null list still yields the two fixed tabs.
                if (categoryBeans != null){
                    for (int i=0;i<categoryBeans.size();i++){
                        Column column = new Column();
                        column.setId(categoryBeans.get(i).getId());
                        column.setContentType(19);
                        column.setName(categoryBeans.get(i).getName());
                        columns.add(column);
                    }
                }

                // The tab strip is bound only after the adapter is attached and filled with the
                // columns.
                mvbColumnViewPager.setAdapter(columnPagerAdapter);
                columnPagerAdapter.setColumnsData(columns);
                tabColumnLayout.setViewPager(mvbColumnViewPager);
                // Page 0 is 我的 and page 1 is 推荐 because of the insertion order above.
                if (mDefaultIndex == MY_MEDIA) {
                    mvbColumnViewPager.setCurrentItem(0);
                }else if (mDefaultIndex == RECOMMEND_MEDIA){
                    mvbColumnViewPager.setCurrentItem(1);
                }
            }
        });

        mMediaContentListViewModel.getMediaContentTypeErrorLiveData().observe(this, new Observer<ExceptionData>() {
            @Override
            public void onChanged(ExceptionData failedData) {
                // Only the code "not_media_type_data_error" shows the network-error state; any
                // other code shows the no-data state.
                if ("not_media_type_data_error".equals(failedData.getCode())){
                    getLoadingControl().showNetError();
                }else {
                    getLoadingControl().showNoData();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取自媒体类别
     */
    private void querySelfMediaCategory(){
        getLoadingControl().showLoading();
        // If the view model is not set, no query is sent and the loading state stays visible.
        if (mMediaContentListViewModel != null) {
            mMediaContentListViewModel.querySelfMediaCategory();
        }
    }

    @Override
    public void onSubscribeChange(int type, int me_id, boolean isSubscribe) {

    }
}

/*
 * Shows search results for the keyword passed in the "key_word" extra as five fixed tabs. Each
 * tab's Column carries the keyword as its title and is handed to a SearchFragmentAdapter that
 * backs a ViewPager linked to the SlidingTabLayout. A new search, from either the edit view's
 * callback or the commit button, goes through handlerSearch, which hides the keyboard, rejects
 * empty input and stores the keyword with a timestamp through SearchHistoryDao. The caller then
 * starts a new instance of this activity with the keyword and finishes the current one, so the
 * tabs are built again from the new intent.
 */
package com.zc.hubei_news.ui.search.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.bean.PageOne;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.search.adapter.SearchFragmentAdapter;
import com.zc.hubei_news.utils.BarUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SearchResultActivity extends BaseActivityByDust {

    private SearchHistoryDao dao;
    @ViewInject(R.id.et_search)
    private SearchEditView et_search;

    /**
     * Reset to the first page by handlerSearch on each new search.
     */
    private PageOne page;
    private String search_word;

    @ViewInject(R.id.search_close)
    private TextView close;
    private List<Content> contents;
    private NewsListAdapter adapter;

    @ViewInject(R.id.search_commit)
    private TextView search;
    private SlidingTabLayout mSlidingTabLayout;
    private SearchFragmentAdapter columnAdpater;
    private ViewPager viewPager;
    private List<Column> columnList;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }
    @Override
    protected void initEventAndData() {
        init();
    }

    private void init(){
        BarUtils.setStatusBarBG(false, this);
        mSlidingTabLayout = findViewById(R.id.column_tab_layout);
        viewPager=findViewById(R.id.search_column_viewpager);
        dao = new SearchHistoryDao();
        page = new PageOne();
        Intent intent = getIntent();
        search_word = intent.getStringExtra("key_word");
        // The text must be set before initEvent, because loadColumnData uses et_search's current
        // text as each tab's title.
        et_search.setText(search_word);
        initEvent();
        getAppForceThemeConfig();
    }
    private void initEvent() {
        getSearchResultData();
        et_search.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String search) {
                // handlerSearch already shows a toast for empty input; the check after it only
                // keeps an empty search from opening a new result page.
                handlerSearch(search);
                if (TextUtils.isEmpty(search)) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("key_word",et_search.getText());
                // Finishing after the start keeps just one result page on the back stack for each
                // search chain.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void cleanAction() {
                search.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterHasTextChanged(String str) {
                // The two visibilities are always opposite: with text, commit is visible and close
                // is hidden, and when empty it is the reverse.
                search.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
                close.setVisibility(TextUtils.isEmpty(str) ? View.VISIBLE : View.GONE);
            }
        });
    }
    //使用APPTheme时修改颜色
    private void getAppForceThemeConfig() {
        int appThemeLightColor = AppThemeManager.getInstance().getAppThemeLightColor();
        // -1 is treated as no theme color, which leaves the tab layout's default colors in place.
        if (mSlidingTabLayout != null && appThemeLightColor != -1) {
            mSlidingTabLayout.setTextSelectColor(appThemeLightColor);
            mSlidingTabLayout.setIndicatorColor(appThemeLightColor);
        }
    }
    private void getSearchResultData() {
        // Any Throwable raised while building the tabs is printed and swallowed, so the activity
        // stays open with whatever was set up.
        try {
            initAllSearchFragment();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * back点击事件
     * @param view
     */
    @Event(value = R.id.search_close)
    private void onCloseClick(View view) {
        finish();
    }

    /**
     * 搜索点击事件
     * @param view
     */
    @Event(value = R.id.search_commit)
    private void onSearchClick(View view) {
        handlerSearch(et_search.getText());
        if (TextUtils.isEmpty(et_search.getText())) {
            return;
        }
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("key_word",et_search.getText());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 保存搜索关键词并刷新结果
     */
    private void handlerSearch(String search) {
        try {
            // The keyboard is hidden before validation, so it closes even when the input is
            // rejected.
            closeInputSort();
            if (TextUtils.isEmpty(search)) {
                showToast("输入关键词不能为空");
                return;
            }
            search_word = search;
            KeyWord keyWord = new KeyWord();
            keyWord.setWord(search);
            keyWord.setTime(System.currentTimeMillis());
            dao.addKeyWord(keyWord);

            mContentList.clear();
            adapter.notifyDataSetChanged();
            page.setFirstPage();
            getSearchResultData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeInputSort() {
        // The keyboard is hidden only when some view has focus and is attached to a window,
        // because the window token is needed for the call.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void initAllSearchFragment(){
        // A new adapter is created on each call, and loadColumnData fills it before setAdapter so
        // that the tab layout reads all five titles.
        columnAdpater= new SearchFragmentAdapter(getSupportFragmentManager());
        loadColumnData();
        viewPager.setAdapter(columnAdpater);
        // With five pages and a limit of 4 on each side, every page stays within range of
        // whichever page is selected, so all five fragments are kept in memory.
        viewPager.setOffscreenPageLimit(4);
        mSlidingTabLayout.setupWithViewPager(viewPager);
        columnAdpater.notifyDataSetChanged();
    }
    private void loadColumnData() {
        // Ids 122 to 126 go in tab order, and each column's title is the current search text.
        columnList = new ArrayList<>();
        Column column=new Column();
        column.setName("综合");
        column.setId(122);
        column.setTitle(et_search.getText());
        columnList.add(column);
        Column column1=new Column();
        column1.setName("资讯");
        column1.setId(123);
        column1.setTitle(et_search.getText());
        columnList.add(column1);
        Column column2=new Column();
        column2.setName("专题");
        column2.setId(124);
        column2.setTitle(et_search.getText());
        columnList.add(column2);
        Column column3=new Column();
        column3.setName("三农号");
        column3.setId(125);
        column3.setTitle(et_search.getText());
        columnList.add(column3);
        Column column4=new Column();
        column4.setName("视频");
        column4.setId(126);
        column4.setTitle(et_search.getText());
        columnList.add(column4);
        columnAdpater.setContentList(columnList);
    }
    List<Content> mContentList=new ArrayList<>();

}

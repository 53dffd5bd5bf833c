/*
 * Lets the user search services by keyword, keeps a local history of searched words, and shows
 * results in a four-column grid. The submit button, the keyboard search action and a history tap
 * all trim the field text into searchStr and call refreshData, which hides the history, stores the
 * word through SearchHistoryDao and then requests results with searchServiceList. The dao is
 * created in getHistoryList, which initEventAndData runs before any search can record a word.
 * Result taps open service details through ServiceDetailHelper using this activity's disposable
 * container.
 */
package com.zc.hubei_news.ui.servicehall;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.FloorServiceBean;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.servicehall.adapter.AppFindServiceSearchHistoryAdapter;
import com.zc.hubei_news.ui.servicehall.adapter.AppServiceSearchAdapter;
import com.zc.hubei_news.ui.servicehall.bean.ServiceKeyWord;
import com.zc.hubei_news.ui.servicehall.helper.ServiceDetailHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServiceSearchActivity extends JBaseActivity {
    private static final String TAG = "AppServiceSearchActivity";
    private TextView search_close;
    private EditText et_search;
    private List<FloorServiceBean.ListData> voList = new ArrayList<>();
    private List<ServiceKeyWord> historyList = new ArrayList<>();
    private SmartRefreshView mSmartRefreshView;
    private AppServiceSearchAdapter mAdapter;
    private TextView search_commit;
    private LinearLayout ll_history;
    private TextView tv_clear_history;
    private RecyclerView recyclerview_history;
    private SearchHistoryDao dao;
    /**
     * The last submitted query, trimmed; the retry listener reuses it, so a retry repeats that
     * search rather than reading the field's current text.
     */
    private String searchStr = "";

    public static void launchAppServiceSearchActivity(Context context) {
        context.startActivity(new Intent(context, AppServiceSearchActivity.class));
    }

    @Override
    protected void initEventAndData() {
        // initView comes first because getHistoryList binds an adapter and a click listener to
        // views it looks up.
        initView();
        getHistoryList();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(getResources().getColor(R.color.white)).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    protected void initView() {
        et_search = findViewById(R.id.et_search);
        //设置点击事件
        search_close = findViewById(R.id.search_close);
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_commit = findViewById(R.id.search_commit);
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast and starts no search.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                } else {
                    closeInputSort();

                    searchStr = et_search.getText().toString().trim();
                    refreshData();
                }
            }
        });
        ll_history = findViewById(R.id.ll_history);
        tv_clear_history = findViewById(R.id.tv_clear_history);
        recyclerview_history = findViewById(R.id.recyclerview_history);
        et_search = findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false also leaves the
                // default editor action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        ToastTools.showToast(mContext, "搜索内容不能为空");
                    } else {
                        closeInputSort();

                        searchStr = et_search.getText().toString().trim();
                        refreshData();
                    }
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    search_commit.setVisibility(View.GONE);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    search_commit.setVisibility(View.VISIBLE);
                    search_close.setVisibility(View.GONE);
                }
            }
        });

        mSmartRefreshView = findViewById(R.id.app_service_refresh_view);

        // Results are laid out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 4);
        mSmartRefreshView.setLayoutManager(layoutManager);
        mAdapter = new AppServiceSearchAdapter();
        mAdapter.setOnItemClickListener(new AppServiceSearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position, FloorServiceBean.ListData data) {
                ServiceDetailHelper.dealServiceClick(AppServiceSearchActivity.this, getComPositeDisposable(), data.getServiceId(), true);
            }
        });

        mSmartRefreshView.setAdapter(mAdapter);
        // Pull-to-refresh is off, so results change only through searchServiceList.
        mSmartRefreshView.setRefreshEnabled(false);
        mSmartRefreshView.setRefreshEnabled(false);

        // A retry reruns the request with the stored searchStr.
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                searchServiceList(searchStr);
            }
        });
    }

    /**
     * Loads saved keywords, treating a null result as an empty list, and shows them in a vertical
     * list; a tapped keyword is written into the field and searched like typed text. Any Throwable
     * while loading is printed, leaving the history list without an adapter.
     */
    private void getHistoryList() {

        dao = new SearchHistoryDao();
        try {
            historyList = dao.getServiceKeyWordHistories();
            if (historyList == null)
                historyList = new ArrayList<>();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview_history.setLayoutManager(linearLayoutManager);
            final AppFindServiceSearchHistoryAdapter adapter = new AppFindServiceSearchHistoryAdapter(mContext, historyList, new AppFindServiceSearchHistoryAdapter.OnItemClickListener() {
                @Override
                public void itemClick(String keyword) {
                    et_search.setText(keyword);
                    searchStr = et_search.getText().toString().trim();
                    closeInputSort();
                    refreshData();

                }
            });
            recyclerview_history.setAdapter(adapter);

            // The stored words are deleted first, then the in-memory list given to the adapter is
            // cleared; if the delete throws, the shown list stays as it was.
            tv_clear_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dao.deteleAllServiceKeyWord();
                        historyList.clear();
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void closeInputSort() {
        // The keyboard is hidden only when a focused view with a window token exists; otherwise
        // nothing happens.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Every submit stores a new keyword with the current time before searching; if storing throws,
     * the catch skips searchServiceList and no request is sent.
     */
    private void refreshData() {
        try {
            ll_history.setVisibility(View.GONE);
            mSmartRefreshView.setVisibility(View.VISIBLE);
            ServiceKeyWord serviceKeyWord = new ServiceKeyWord();
            serviceKeyWord.setWord(searchStr);
            serviceKeyWord.setTime(System.currentTimeMillis());
            dao.addServiceKeyWord(serviceKeyWord);
            searchServiceList(searchStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchServiceList(String searchStr) {
        // When offline the result view shows its net-error state and no request is sent.
        if (!Utils.isNetworkConnected(mContext)) {
            mSmartRefreshView.showNetError();
            return;
        }
        mSmartRefreshView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        // Every search targets the same fixed node and only page "0"; nothing here requests
        // further pages.
        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        map.put("currentPage", "0");
        // An empty query omits keywords from the request.
        if (!TextUtils.isEmpty(searchStr)) {
            map.put("keywords", searchStr);
        }
        getComPositeDisposable().add(BaseModel.instance().listServiceInfo(map)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceBean>>() {
                    @Override
                    public void onNext(BaseResponse<FloorServiceBean> response) {
                        // A null response, a non-200 code or null data leaves the adapter's
                        // previous results in place.
                        if (response != null && "200".equals(response.getCode())) {
                            if (response.getData() != null) {
                                mAdapter.setContent(response.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides loading after both successful and non-200 responses; on an error
                        // RxJava calls onError instead of onComplete, and that shows the net-error
                        // state.
                        mSmartRefreshView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSmartRefreshView.showNetError();
                    }
                }));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_app_service_search_layout;
    }
}

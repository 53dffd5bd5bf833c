/*
 * Lets the user search self-media accounts by keyword, open an account's detail page and toggle a
 * subscription from the results. A keyboard search action, or coming back to the screen, resets
 * the page and calls searchSelfMedia. That method sends the current text to BaseModel and passes
 * the results through SmartRefreshHelp into mContentList, a list the adapter also reads. Subscribe
 * taps need a signed-in user. They go through MediaSubHandler, then update the row and broadcast
 * the new state on both EventBus and LiveEventBus. EventBus registration starts in
 * initEventAndData and ends in onDestroy.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaListAdapterOld;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索自媒体
 */
public class SearchSubMediaActivity extends JBaseActivity {

    private LinearLayout searchTop;
    private ImageView back;
    private EditText editText_search;
    private JTextView searchClose;
    private SmartRefreshView smartRefreshView;
    private MediaListAdapterOld searchAdapter;
    /**
     * The adapter is built on this same list, and the click handlers read from it by adapter
     * position, so rows and entries must stay in step.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();
    /**
     * Paging cursor: every new search resets it to the first page, and searchSelfMedia copies its
     * number and size into the request.
     */
    private Page page = new Page();

    @Override
    protected void initEventAndData() {
        // The matching unregister is in onDestroy. EventBus only accepts the registration because
        // this class declares a @Subscribe method.
        EventBus.getDefault().register(this);
        searchTop = findViewById(R.id.search_top);
        back = findViewById(R.id.back);
        editText_search = findViewById(R.id.input_search);
        searchClose = findViewById(R.id.search_close);
        smartRefreshView = findViewById(R.id.smartRefreshView);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View voiew) {
                finish();
            }
        });

        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View voiew) {
                finish();
            }
        });

        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list reference, so filling mContentList and then notifying the
        // adapter is enough to update the screen.
        searchAdapter = new MediaListAdapterOld(getBaseContext(), mContentList);
        smartRefreshView.setAdapter(searchAdapter);
        searchAdapter.setmOnItemClickListener(new MediaListAdapterOld.OnItemClickListener() {
            @Override
            public void onClick(View voiew, int position) {
                MeidaListBean meidaListBean = mContentList.get(position);
                if (meidaListBean != null){
                    OpenHandler.openMediaDetail(getBaseContext(), meidaListBean.getId());
                }
            }
            @Override
            public void onSubClick(View voiew, int position) {

                // Without a signed-in user the login screen opens and no subscription state
                // changes.
                if (!User.isAlreadyLogined()) {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                } else {
                    MeidaListBean meidaListBean = mContentList.get(position);
                    if (meidaListBean != null) {
                        MediaSubHandler.isSubscribe(getComPositeDisposable(), meidaListBean.getId(), new CallbackInterface1() {
                            @Override
                            public void onComplete(boolean result, int code) {
                                // Only a successful call changes state: code 1 marks the item
                                // subscribed, and any other code, such as 0, marks it
                                // unsubscribed. Only that row is redrawn. Then the code and id are
                                // broadcast so other listeners can update.
                                if (result) {
                                    if (code == 1) {
                                        meidaListBean.setIsSubscribe(1);
                                    } else {
                                        meidaListBean.setIsSubscribe(0);
                                    }
                                    searchAdapter.notifyItemChanged(position);
                                    EventBus.getDefault().post(new MediaSubEvent(code));

                                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(meidaListBean.getId(),code));
                                }

                            }
                        });
                    }
                }
            }
        });

        editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action runs a query. Returning true consumes it, and
                // any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page.setFirstPage();
                    searchSelfMedia();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen, such as the login or detail screens opened here, reruns
        // the current keyword from page one so that subscription flags are reloaded.
        page.setFirstPage();
        searchSelfMedia();
    }

    private void searchSelfMedia() {
        // The keyword is read here, before the stream is built, so the request uses the text as it
        // was when the search started.
        String keyword = editText_search.getEditableText().toString();
        // The stream emits one request map and completes. flatMap turns that map into the network
        // call. Adding the stream to the composite disposable ties its lifetime to the activity's
        // disposables.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map>) emitter -> {
            User userInfo = User.getInstance();
            Map map = new HashMap<>();
            map.put("keyWord", keyword);

            // userId is sent only when a User instance exists; otherwise it is left out of the
            // map.
            if (userInfo != null) {
                map.put("userId", userInfo.getUserId());
            }
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().searchSelfMedia(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {

                    @Override
                    public void onNext(MediaListDataBean result) {
                        SmartRefreshHelp.finishRefresh(smartRefreshView);
                        List<MeidaListBean> list = result.getList();
                        // A null list shows a notice, but the null is still passed to showListData
                        // along with the current page.
                        if (list == null) {
                            ToastUtils.showToast("暂无数据");
                        }
                        SmartRefreshHelp.showListData(smartRefreshView, page, searchAdapter, list, mContentList);


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure, after the base handling, switches the view to its network
                        // error state.
                        smartRefreshView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // Stops both the pull-to-refresh and the load-more indicators once the
                        // response stream finishes.
                        smartRefreshView.finishRefreshAndLoadMore();
                    }
                }));

    }

    @Subscribe
    public void onEventMainThread(MediaSubEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_searchsub_media;
    }

    /**
     * Another subscribe handler that reads the item as a Content from the tapped view's tag
     * instead of from a list position. Because it has no position, it redraws the whole list after
     * success, then posts the same two events.
     */
    public class SubClickListener implements View.OnClickListener {

        @Override
        public void onClick(View voiew) {

            if (!User.isAlreadyLogined()) {
                startActivity(new Intent(getBaseContext(), UserLoginActivity.class));
            } else {

                Content content = (Content) voiew.getTag();
                if (content != null) {
                    MediaSubHandler.isSubscribe(getComPositeDisposable(), content.getId(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean result, int code) {
                            if (result) {
                                searchAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new MediaSubEvent(code));
                                LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(content.getId(),code));
                            }

                        }
                    });
                }
            }

        }
    }

}

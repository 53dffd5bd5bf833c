/*
 * Shows a sorted, searchable, paged list of sign-up entries for one activity and lets the user
 * vote for entries, either one at a time or by picking several and submitting them together.
 * onViewCreated reads the fragment arguments: activity id, sort order, display type and vote
 * limits. initView then wires the search box, refresh layout and submit button, and initData
 * fetches a page whose parsed response goes to setContentData, which rebuilds the adapter on page
 * one and updates the counts and vote state. The page, searchText and the selected-id set are
 * shared between the listeners and the loaders. Both vote paths clear the selection and reload
 * from page one when the server reports success. The host must be a HuodongJoinlistActivity,
 * because the loaded count is pushed to it by a cast.
 */
package com.tj.huodong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.L;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.R;
import com.tj.huodong.activity.HuodongJoinItemDetailActivity;
import com.tj.huodong.activity.HuodongJoinlistActivity;
import com.tj.huodong.adapter.HuodongJoinlistAdapter;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.bean.HuodongJoinListObj;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.listener.OnActivityResultListener;
import com.tj.huodong.utils.ViewUtils;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class HuodongJoinListSortFragment extends JBaseFragment implements OnActivityResultListener {

    private static final String TAG = HuodongJoinListSortFragment.class.getSimpleName();
    /**
     * Request code for the detail screen; onActivityResult only acts on results that carry this
     * code.
     */
    private static int REQUESTCODE_CONTENTDETAIL = 3;


    /**
     * Zero, the argument default, makes initData skip the request entirely, so nothing loads
     * without a real activity id.
     */
    private int activityId;
    /**
     * 当前页码显示列表
     */
    private List<ApplyFormListItem> currentApplyFormList = new ArrayList<>();
    /**
     * 已有页码显示列表
     */
    private List<ApplyFormListItem> applyFormList = new ArrayList<>();

    /**
     * 1、报名展示类型是text（按展示类型布局）
     * 2、报名展示类型是image （按展示类型布局）
     */
    private int applyFormType;

    private SmartRefreshView mSmartRefreshView;
    private Page page;
    /**
     * Sent to the server as sortType; the value 2 also switches the adapter to numbered order and
     * forces a linear layout for text entries.
     */
    private int sortByWhat;
    /**
     * Null or empty means no keyword filter; only the editor search action sets a non-empty value.
     */
    private String searchText = null;

    private View mSearchDelete;
    private EditText mSearchText;

    private ImageView ivHuodongJoinImageleft;
    private JTextView huodongJoinlistJoincount;
    /**
     * Recreated on every first-page load by refreshApplyFormType, so outside references obtained
     * through getAdapter can go stale after a refresh.
     */
    public HuodongJoinlistAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Must be set before initData runs, because the request lambda reads its user id; initView
     * assigns it before any load starts.
     */
    private User user;

    private boolean isMultiselect;
    /**
     * Upper bound on how many entries can be selected at once; the checkbox listeners refuse or
     * ignore selections past it.
     */
    private int multiselectNumber;
    //已有动态数据
    private HuodongJoinListObj huodongJoinListObj;
    //选中的记录id集合
    private HashSet<Integer> selectedItemIdsSet;
    private JTextView tvSubmitVote;
    private JTextView tvMulNumInfoShow;
    /**
     * Only shown in the multiselect hint text; nothing in this class counts votes against it.
     */
    private int voteTimes;


    @Override
    protected void initEventAndData() {

    }

    public HuodongJoinlistAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must be non-null here; the fragment is expected to be created with these
        // extras.
        this.activityId = getArguments().getInt("activityId", 0);
        this.applyFormType = getArguments().getInt("applyFormType", 0);
        this.sortByWhat = getArguments().getInt("sortByWhat");
        isMultiselect = getArguments().getBoolean("isMultiselect", false);
        multiselectNumber = getArguments().getInt("multiselectNumber", 0);
        voteTimes = getArguments().getInt("voteTimes", 0);

        // A fresh Page per view creation, so a recreated view always starts loading from page one.
        this.page = new Page();
        // initView runs first because the load callbacks touch views and the user object that it
        // sets up.
        initView();
        if (page.isFirstPage()) {
            initData();
        } else {
            initData();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.huodong_fragment_huodong_joinlist;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 刷新&加载更多
     */
    public void Swipe() {
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets to page one; setContentData then rebuilds the layout and
                // adapter because the page is first.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before loading; if the request fails, onError rolls it back so
                // the same page is retried next time.
                page.nextPage();
                initData();
            }
        });

    }

    private void initView() {

        mSearchText = (EditText) findViewById(R.id.input_search);
        mSearchDelete = findViewById(R.id.iv_del);
        ivHuodongJoinImageleft = (ImageView) findViewById(R.id.iv_huodong_join_imageleft);
        huodongJoinlistJoincount = (JTextView) findViewById(R.id.huodong_joinlist_joincount);
        tvMulNumInfoShow = (JTextView) findViewById(R.id.tv_mul_num_info_show);

        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.refreshLayout);

        tvSubmitVote = (JTextView) findViewById(R.id.tv_submit);
        tvSubmitVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on each tap so a login completed after the fragment opened is picked up.
                user = User.getInstance();
                if (User.isAlreadyLogined()) {

                    // An empty selection does nothing and shows no message.
                    if (selectedItemIdsSet == null || selectedItemIdsSet.size() <= 0) {

                    } else if (selectedItemIdsSet.size() <= multiselectNumber) {
                        // The ids are sent as one comma-separated string, for example a selection
                        // of 3 and 7 becomes "3,7".
                        String votedItemIdsString = getSelectedVoteItemIds();
                        loadGoVote(votedItemIdsString);
                    } else {
                        ToastUtils.showToast("至少选择" + multiselectNumber + "个呦");

                    }
                } else {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                }
            }
        });
        user = User.getInstance();
        // The same set instance is later handed to the adapter, so both sides see the same
        // selection.
        selectedItemIdsSet = new HashSet<>();
        Swipe();
        if (isMultiselect) {
            tvSubmitVote.setVisibility(View.VISIBLE);
            // The submit button is only shown and themed when multiselect voting is enabled.
            ViewUtils.setDrawableThemeColor(mContext, tvSubmitVote, 3, 0);
        } else {
            tvSubmitVote.setVisibility(View.GONE);
        }
        mSearchDelete.setVisibility(View.GONE);
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // count is the number of characters just inserted, so the delete icon visibility
                // here follows the size of each edit rather than the total text length.
                if (count > 1) {
                    mSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    mSearchDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (TextUtils.isEmpty(s)) {
                    // Reloads only when a previous search was active; searchText is then set to
                    // the empty text, so further empty edits do not trigger more loads.
                    if (!TextUtils.isEmpty(searchText)) {

                        searchText = s;
                        page.setFirstPage();
                        initData();
                    }
                } else {
                    mSearchDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The typed text is committed as the filter only when the keyboard's search
                    // action fires, and the list restarts from page one.
                    searchText = mSearchText.getEditableText().toString();
                    page.setFirstPage();
                    initData();
                    return true;
                }
                return false;
            }
        });
        mSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text goes through afterTextChanged, which drops the filter and
                // reloads if a search was active.
                mSearchText.setText("");
            }
        });

    }

    /**
     * 按展示类型重建布局和adapter
     */
    private void refreshApplyFormType() {

        // Type 2 always uses a single-column list; any type other than 1 or 2 leaves the current
        // layout manager and adapter in place.
        if (2 == applyFormType) {
            linearLayoutManager = new LinearLayoutManager(mContext);
            mSmartRefreshView.getRecyclerView().setLayoutManager(linearLayoutManager);
            adapter = new HuodongJoinlistAdapter(mContext, applyFormType);
            adapter.setNumberOrder(sortByWhat == 2);
            mSmartRefreshView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemClickListener);

        } else if (1 == applyFormType) {
            //如果按照投票数据排序，用行的模式排序，如果按照参与順序排序，用网格
            if (sortByWhat == 2) {
                linearLayoutManager = new LinearLayoutManager(mContext);
                mSmartRefreshView.getRecyclerView().setLayoutManager(linearLayoutManager);
            } else {
                // Two columns are used for text entries unless sorting is 2, in which case the
                // linear branch above is taken.
                gridLayoutManager = new GridLayoutManager(mContext, 2);
                mSmartRefreshView.getRecyclerView().setLayoutManager(gridLayoutManager);
            }

            adapter = new HuodongJoinlistAdapter(mContext, applyFormType);
            adapter.setNumberOrder(sortByWhat == 2);
            mSmartRefreshView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemClickListener);
        }
        // Checkbox listeners are attached only in multiselect mode; the adapter is otherwise left
        // in its default single-vote mode.
        if (isMultiselect) {
            adapter.setIsMultiselect(isMultiselect);
            adapter.setOnClickSelect(new ClickSelectListener());
            adapter.setOnTouchCheckbox(new OnCheckBoxTouch());
        }

    }

    /**
     * Positions index applyFormList, the list accumulated across pages, which is also the list
     * handed to the adapter, so adapter positions and list indexes line up.
     */
    private HuodongJoinlistAdapter.OnItemClickListener itemClickListener = new HuodongJoinlistAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int postion) {
            //item点击事件
            ApplyFormListItem applyFormListItem = applyFormList.get(postion);
            if (applyFormListItem != null) {
                Intent intent = new Intent(getLifecycleActivity(), HuodongJoinItemDetailActivity.class);
                intent.putExtra("applyFormId", applyFormListItem.getApplyFormId());
                intent.putExtra("applyFormStatus", 1);
                intent.putExtra("applyFormTitle", applyFormListItem.getApplyFormTitle());
                intent.putExtra("position", postion);
                intent.putExtra("comeFromSearch", false);
                intent.putExtra("isMultiselect", isMultiselect);
                // The detail screen is expected to send back the same position and a new support
                // count, which onActivityResult applies to that item.
                startActivityForResult(intent, REQUESTCODE_CONTENTDETAIL);
            }
        }

        @Override
        public void onItemVoteClick(int postion) {
            //按钮的点击事件
            ApplyFormListItem applyFormListItem = applyFormList.get(postion);
            // The id is sent as a string to the single-vote request.
            loadGoSingleVote(applyFormListItem.getApplyFormId() + "");
        }
    };


    private void setContentData() {

        // The display type comes from the server response, which is why the layout is only rebuilt
        // after data arrives.
        applyFormType = huodongJoinListObj.getApplyFormType();

        // Only the first page rebuilds the layout and adapter; later pages reuse the adapter and
        // append to it.
        if (page.isFirstPage()) {
            refreshApplyFormType();
        }
        if (huodongJoinListObj.getApplyFormList() != null) {
            //更新参与人数
            ((HuodongJoinlistActivity) getContext()).initJionCount(huodongJoinListObj.getCount() + "", isMultiselect);
            initJionCount(huodongJoinListObj.getCount() + "", isMultiselect);
            currentApplyFormList = huodongJoinListObj.getApplyFormList();
            // The adapter holds the accumulated list by reference, and showListData receives that
            // same list together with the freshly loaded page.
            adapter.setApplyFormList(applyFormList);
            adapter.setSelectedItemIdsSet(selectedItemIdsSet);
            // The adapter gets the server's isVote flag and the ids already voted for;
            // voteApplyFormIds is also what OnCheckBoxTouch checks before allowing a selection.
            adapter.setIsVote(huodongJoinListObj.isVote());
            adapter.setVoteApplyFormIds(huodongJoinListObj.getVoteApplyFormIds());
            SmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, currentApplyFormList, applyFormList);
            adapter.notifyDataSetChanged();

            // When voting is still allowed, the button shows the current selection size; otherwise
            // it turns grey and reports that today's vote is used.
            if (huodongJoinListObj.isVote()) {
                ViewUtils.setDrawableThemeColor(mContext, tvSubmitVote, 3, 0);
                tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
            } else {
                tvSubmitVote.setBackgroundResource(R.drawable.common_round_shape_order_huodong_grey);
                tvSubmitVote.setText("今日已投票");
            }
        } else {
            ((HuodongJoinlistActivity) getContext()).initJionCount("0", isMultiselect);
        }
    }

    public void initJionCount(String string, boolean isMultiselect) {
        // Multiselect mode hides the join count and shows the vote limits instead, built from
        // voteTimes and multiselectNumber.
        if (isMultiselect) {
            ivHuodongJoinImageleft.setVisibility(View.GONE);
            huodongJoinlistJoincount.setVisibility(View.GONE);
            tvMulNumInfoShow.setVisibility(View.VISIBLE);
            tvMulNumInfoShow.setText("注：每人每天限" + voteTimes + "次投票,一次限对" + multiselectNumber + "人投票");
        } else {
            ivHuodongJoinImageleft.setVisibility(View.VISIBLE);
            huodongJoinlistJoincount.setVisibility(View.VISIBLE);
            tvMulNumInfoShow.setVisibility(View.GONE);
            String applyTypeType;
            // Display type 1 counts people and any other type counts works, which picks the unit
            // word in the sentence.
            if (applyFormType == 1) {
                applyTypeType = "人";
            } else {
                applyTypeType = "作品";
            }
            String newString = "已有" + string + applyTypeType + "参加";
            // The red span covers only the number. For example "已有25人参加" gives a start just after
            // "有" at 2 and an end at the index of "人", which is 4, so "25" is colored.
            int poistionLeft = newString.indexOf("有") + 1;
            int poistionRight = newString.indexOf(applyTypeType);
            SpannableStringBuilder ssb = new SpannableStringBuilder(newString);
            int color = Color.RED;
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            ssb.setSpan(span, poistionLeft, poistionRight, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            huodongJoinlistJoincount.setText(ssb);
        }

    }

    /**
     * 获得数据
     */
    private void initData() {
        if (activityId != 0) {
            getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
                Map<String, Object> map = new HashMap<>();
                map.put("activityId", activityId);
                map.put("sortType", sortByWhat);
                map.put("pageNo", page.getPageNo());
                map.put("pageSize", page.getPageSize());
                // The user id is sent as a string, while the vote requests send it unconverted.
                map.put("memberId", user.getUserId() + "");

                if (!TextUtils.isEmpty(searchText)) {
                    map.put("keywords", searchText);
                }
                emitter.onNext(map);
                emitter.onComplete();
            }).flatMap(map -> BaseModel.instance().listApplyFormByActivityId(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String s) {
                            super.onNext(s);

                            Gson gson = new Gson();
                            JSONObject object = null;
                            try {
                                // A parse failure is swallowed and leaves object null, so the
                                // response is silently ignored and the list keeps its old content.
                                object = HuodongPaser.filterData(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (object == null) {
                                return;
                            }
                            // The filtered JSON is mapped onto HuodongJoinListObj and kept in the
                            // field, where the checkbox touch listener later reads the voted ids.
                            huodongJoinListObj = gson.fromJson(object.toString(), HuodongJoinListObj.class);
                            setContentData();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (page != null) {
                                // Undoes the page advance from load-more so a failed page is
                                // requested again rather than skipped.
                                page.rollBackPage();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (page == null) {
                                return;
                            }
                            if (mSmartRefreshView == null) {
                                return;
                            }
                            // Stops the refresh or load-more animation once the stream completes;
                            // the null checks cover a view that has not been set up.
                            SmartRefreshHelp.finishRefresh(mSmartRefreshView);

                        }

                    }));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_CONTENTDETAIL) {
                // Falls back to position 0 and a count of 0 when the extras are missing.
                int postion = data.getIntExtra("position", 0);
                int intExtra = data.getIntExtra("zanCount", 0);
                if (adapter.getItem(postion) != null) {
                    adapter.getItem(postion).setSupportCount(intExtra);
                } else {
                    // Logged instead of thrown when the position no longer has an item, for
                    // example after the list reloaded while the detail screen was open.
                    L.w(TAG, "onActivityResult item = null ");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 多选投票,需要选中一人以上
     *
     * @param applyFormIds
     */
    private void loadGoVote(String applyFormIds) {

        getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
            User instance = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("activityId", activityId);
            map.put("applyFormIds", applyFormIds);
            // The member id is added only for a logged-in user.
            if (instance != null && instance.isLogined()) {
                map.put("memberId", instance.getUserId());
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().multiselectTopApplyForm(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The outcome is read through HuodongPaser.getResult; on failure the
                        // server message is shown and the selection is kept.
                        Result result = HuodongPaser.getResult(s);

                        // On success the selection is cleared and the list is reloaded from
                        // page one.
                        if (result.isSuccess()) {
                            ToastUtils.showToast("投票成功呦！");
                            if (selectedItemIdsSet != null) {
                                selectedItemIdsSet.clear();
                            }
                            page.setFirstPage();
                            initData();
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );


    }

    /**
     * 单独投票
     *
     * @param applyFormId
     */
    private void loadGoSingleVote(String applyFormId) {

        getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("applyFormId", applyFormId);
            // Uses the user object stored on the fragment rather than a fresh instance.
            map.put("memberId", user.getUserId());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().topApplyForm(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            // The raw response is parsed here; "suc" equal to 1 means success, and
                            // a missing key throws JSONException, which is only printed, so no
                            // toast is shown.
                            JSONObject jsonObject = new JSONObject(s);
                            int suc = jsonObject.getInt("suc");
                            String message = jsonObject.getString("message");

                            if (1 == suc) {
                                ToastUtils.showToast("投票成功呦！");
                                if (selectedItemIdsSet != null) {
                                    selectedItemIdsSet.clear();
                                }
                                page.setFirstPage();
                                initData();
                            } else {
                                ToastUtils.showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );

    }

    /**
     * Clears the shared selection, which the adapter also holds, and resets the submit label to a
     * count of zero.
     */
    public void setIfNoCleanEdite() {
        if (selectedItemIdsSet != null) {
            selectedItemIdsSet.clear();
        }
        tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
    }

    //禁用，投过票不在让投票了

    class OnCheckBoxTouch implements View.OnTouchListener {

        /**
         * Returning true on ACTION_DOWN consumes the touch so the checkbox never toggles;
         * returning false lets the normal check change reach ClickSelectListener.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The item is read from the view tag, which the adapter must set to the row's
                // ApplyFormListItem.
                int applyFormId = ((ApplyFormListItem) v.getTag()).getApplyFormId();
                //进行判断,是否可以选中,true表示可以选中,false不能选咧
                if (!TextUtils.isEmpty(huodongJoinListObj.getVoteApplyFormIds()) && !iFSelect(huodongJoinListObj.getVoteApplyFormIds(), applyFormId)) {
                    //表示已经投过票了,不要在选了
                    ToastUtils.showToast("作品已经投过票，请选择其他作品呦");
                    return true;
                } else {
                    //表示没有投过票先选了吧
                }
                // When the selection is already full, only ids already in it can be touched, which
                // lets the user uncheck them but blocks new picks.
                if (selectedItemIdsSet.size() == multiselectNumber && !selectedItemIdsSet.contains(applyFormId)) {
                    ToastUtils.showToast("已选中" + multiselectNumber + "个,快来投票吧~");
                    tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
                    return true;
                }

            }
            return false;
        }
    }


    /**
     * Keeps selectedItemIdsSet in step with checkbox changes and refreshes the submit label with
     * the current size.
     */
    class ClickSelectListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            int applyFormId = ((ApplyFormListItem) buttonView.getTag()).getApplyFormId();

            // Adds the id only while under the cap. For example, with a cap of 3 and two picks,
            // the third pick is added, the set reaches 3, the label updates and the method returns
            // before the adapter is touched.
            if (isChecked) {
                if (!selectedItemIdsSet.contains(applyFormId)) {
                    if (selectedItemIdsSet.size() < multiselectNumber) {
                        selectedItemIdsSet.add(applyFormId);

                    }
                    if (selectedItemIdsSet.size() == multiselectNumber) {
                        tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
                        return;
                    }
                }
                if (selectedItemIdsSet.size() < multiselectNumber) {
                    adapter.setSelectedItemIdsSet(selectedItemIdsSet);
                }

            } else {
                // Removing an id frees a slot, so the set is pushed back to the adapter and the
                // list redrawn.
                if (selectedItemIdsSet.contains(applyFormId)) {
                    selectedItemIdsSet.remove(applyFormId);
                    if (selectedItemIdsSet != null) {
                        if (selectedItemIdsSet.size() < multiselectNumber) {
                            adapter.setSelectedItemIdsSet(selectedItemIdsSet);
                            //刷新列表
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        adapter.setSelectedItemIdsSet(selectedItemIdsSet);
                        //刷新列表
                        adapter.notifyDataSetChanged();
                    }

                }

            }

            tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");

        }

    }

    /**
     * Joins the selected ids with commas and drops the trailing comma. For example {3, 7} gives
     * "3,7," and then "3,7", and an empty set gives an empty string. Order follows HashSet
     * iteration, not selection order.
     */
    public String getSelectedVoteItemIds() {
        if (selectedItemIdsSet == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (selectedItemIdsSet != null) {
            for (Iterator<Integer> it = selectedItemIdsSet.iterator(); it.hasNext(); ) {
                builder.append(String.valueOf(it.next())).append(",");
            }
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        }
        return builder.toString();
    }

    /**
     * Uses String.split, so trailing empty parts are dropped and a null argument throws; callers
     * check for emptiness first.
     */
    public static String[] convertStrToArray(String str) {
        String[] strArray = null;
        strArray = str.split(",");
        return strArray;
    }

    /**
     * Returns true when the id is absent from the comma list, meaning it can still be selected.
     * For example "12,15" with id 15 returns false. Entries are compared as exact strings with no
     * trimming.
     */
    public static boolean iFSelect(String voteApplyFormIds, int applyFormId) {
        String[] strings = convertStrToArray(voteApplyFormIds);
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals(String.valueOf(applyFormId))) {
                return false;
            }
        }
        return true;
    }
}

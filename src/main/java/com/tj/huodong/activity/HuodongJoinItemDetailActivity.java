/*
 * Shows one join-list entry. The title from the extra is shown first; if applyFormId is positive,
 * getApplyFormDetails loads the entry and fills the fields. Each custom item then adds a name line
 * and, for type 5, one picture row per file, appended to layoutCustom in server order. The loading
 * view is hidden when the request ends either way.
 */
package com.tj.huodong.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.bean.ContentDetailBean;
import com.tj.huodong.bean.CustomeItem;
import com.tj.huodong.bean.CustomeItemFile;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.net.RetrofitManager;
import com.tj.tjbase.net.service.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * One entry of an activity's join list (extra "applyFormId"): its title, the member who sent it,
 * when, its votes, its description and what the entrant filled in (custom: texts with their names,
 * pictures), from getApplyFormDetail.
 */
public class HuodongJoinItemDetailActivity extends JBaseActivity {

    private TextView tvTitle;
    private TextView tvMember;
    private TextView tvTime;
    private TextView tvVotes;
    private TextView tvProfile;
    private ViewGroup layoutCustom;
    private View loadingLayout;
    /**
     * Holds the last parsed answer, or null if it could not be parsed.
     */
    ContentDetailBean detail;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_join_item_detail;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("作品详情");
        tvTitle = findViewById(R.id.tv_join_item_title);
        tvMember = findViewById(R.id.tv_join_item_member);
        tvTime = findViewById(R.id.tv_join_item_time);
        tvVotes = findViewById(R.id.tv_join_item_votes);
        tvProfile = findViewById(R.id.tv_join_item_profile);
        layoutCustom = findViewById(R.id.layout_join_item_custom);
        loadingLayout = findViewById(R.id.loading_layout);
        String applyFormTitle = getIntent().getStringExtra("applyFormTitle");
        // The title from the extra is shown only if it is not empty; the server's title replaces
        // it once the detail loads.
        if (!TextUtils.isEmpty(applyFormTitle)) {
            tvTitle.setText(applyFormTitle);
        }
        int applyFormId = getIntent().getIntExtra("applyFormId", 0);
        // A missing or zero id makes no request; the loading view is hidden and only the title
        // from the extra remains.
        if (applyFormId > 0) {
            loadData(applyFormId);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void loadData(int applyFormId) {
        getComPositeDisposable().add(Observable.just(applyFormId)
                .flatMap(id -> RetrofitManager.getInstance().getNetReq(BaseApi.class).getApplyFormDetails(id)
                        .compose(RxSchedulers.<String>applyObservableAsync()))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        detail = HuodongPaser.getHuodongJoinlistItemDetail(s);
                        if (detail != null) {
                            tvTitle.setText(detail.getTitle());
                            tvMember.setText(detail.getMemberNickName());
                            tvTime.setText(detail.getApplyTime());
                            // Shows the vote count with the suffix 票; for example, 12 gives "12票".
                            tvVotes.setText(detail.getTopTimes() + "票");
                            // The profile is rendered as HTML; a null profile becomes empty text.
                            tvProfile.setText(detail.getProfile() == null ? "" : Html.fromHtml(detail.getProfile()));
                            for (CustomeItem item : detail.getCustom()) {
                                TextView name = new TextView(mContext);
                                // Name lines copy the profile's text colour, so added rows match
                                // the screen's text style.
                                name.setTextColor(tvProfile.getCurrentTextColor());
                                layoutCustom.addView(name);
                                // Type 5 is handled as pictures: its value is cast to a list of
                                // CustomeItemFile, and each file adds a full-width row 120 dp
                                // high, loaded through Glide.
                                if (item.getCustomType() == 5) {
                                    name.setText(item.getDisplayName());
                                    for (CustomeItemFile file : (List<CustomeItemFile>) item.getValue()) {
                                        ImageView picture = new ImageView(mContext);
                                        layoutCustom.addView(picture, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(mContext, 120));
                                        GlideUtils.loadImage(picture, file.getUrl());
                                    }
                                } else {
                                    // A list value is joined with 、 and any other value is used as
                                    // it is; for example, a display name of Hobby with ["a","b"]
                                    // shows "Hobby：a、b", and a null value shows "Hobby：".
                                    Object value = item.getValue() instanceof List ? TextUtils.join("、", (List<?>) item.getValue()) : item.getValue();
                                    name.setText(item.getDisplayName() + "：" + (value == null ? "" : value));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onError and onComplete exclude each other in RxJava, so each of them
                        // hides the loading view.
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }
}

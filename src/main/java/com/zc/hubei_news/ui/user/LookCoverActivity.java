/*
 * Shows a swipeable pager of cover images fetched from the server and lets the user share the one
 * in view. loadData parses the response string into lookCoverBean and hands its item list to
 * imgData. imgData builds the URL list, the pager adapter and a page listener that records the
 * current index in sharePosition. diaLogShare later reads lookCoverBean and sharePosition to build
 * the share data, so sharing does nothing until a response has been parsed.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.utils.Log;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.LookCoverBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.adapter.ViewPagerAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class LookCoverActivity extends BaseActivityByDust implements View.OnClickListener {
    private ViewPager vp;
    /**
     * Filled by imgData in the same order as the items, so index i in the pager matches item i.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private ImageView userHeaderBackIcon;
    private ImageView userHeaderShareIcon;
    private TextView tv_sum;
    private LookCoverBean lookCoverBean;
    /**
     * Index of the page last reported by onPageScrolled; 0 until the pager scrolls.
     */
    private int sharePosition;
    private String url;
    private List<LookCoverBean.DataBean.ArrJsonBean> arrJsonBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_look_cover;
    }

    @Override
    protected void initEventAndData() {
        initView();
        loadData();
    }

    private void loadData() {
        // Emits one empty string and flatMaps it into the request, so the request is made only
        // when subscribed; handleOtherObservableResult applies the shared scheduling and result
        // handling.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<String> emitter) -> {
            emitter.onNext("");
            emitter.onComplete();
        })
                .flatMap(o -> BaseModel.instance().findAllAtlasPictureListHb())
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {


                    @Override
                    public void onNext(String s) {
                        // A logged-in user is credited the score action each time a response
                        // arrives, before the response is parsed, so it happens even when parsing
                        // fails.
                        if (User.getInstance().isLogined()){
                            BaseApi.addUnifiedScore(getComPositeDisposable(),"xsgg",0,0,"","欣赏广告");
                        }
                        Gson gson = new Gson();
                        try {
                            // Any exception, including an unparsable string or a null bean, is
                            // caught and printed, and the pager then stays empty.
                            lookCoverBean = gson.fromJson(s, LookCoverBean.class);
                            Log.e("启动封面数据 ", lookCoverBean.toString());
                            // Items are shown only when suc == 1 and data is present.
                            if (lookCoverBean.getSuc() == 1) {
                                if (lookCoverBean.getData() != null) {
                                    List<LookCoverBean.DataBean.ArrJsonBean> arrJson = lookCoverBean.getData().getArrJson();
                                    imgData(arrJson);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

    /**
     * Items with resourceType 2 use their video picture URL; every other type uses the start
     * picture URL.
     */
    public void imgData(List<LookCoverBean.DataBean.ArrJsonBean> contents) {
        for (int i = 0; i < contents.size(); i++) {
            LookCoverBean.DataBean.ArrJsonBean arrJsonBean = contents.get(i);
            if (arrJsonBean.getResourceType() == 2) {
                imgList.add(arrJsonBean.getVideoPictureUrl());
            } else {
                imgList.add(arrJsonBean.getStartPictureUrl());
            }

        }
        ViewPagerAdapter mviewPagerAdapter = new ViewPagerAdapter(this, imgList, (ArrayList<LookCoverBean.DataBean.ArrJsonBean>) contents);
        vp.setAdapter(mviewPagerAdapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The counter is 1-based: with i = 0 and 5 items it reads "1/5". The text turns
                // black when the page's URL is empty and white otherwise.
                tv_sum.setText(i + 1 + "/" + contents.size() + "");

                if (TextUtils.isEmpty(imgList.get(i))) {
                    tv_sum.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tv_sum.setTextColor(getResources().getColor(R.color.white));
                }
                // Updated from onPageScrolled rather than onPageSelected, so it follows the page
                // reported while scrolling.
                sharePosition = i;


            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
            }
        });

    }

    private void initView() {
        vp = findViewById(R.id.vp);
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderShareIcon = findViewById(R.id.userHeaderShareIcon);
        userHeaderShareIcon.setOnClickListener(this);
        userHeaderBackIcon.setOnClickListener(this);
        tv_sum = findViewById(R.id.tv_sum);
    }

    /**
     * The guard makes this a no-op until data has loaded and while sharePosition is outside the
     * list. The shared URL follows the same resourceType rule as imgData.
     */
    public void diaLogShare() {
        if (lookCoverBean != null && lookCoverBean.getData() != null && lookCoverBean.getData().getArrJson() != null
                && sharePosition < lookCoverBean.getData().getArrJson().size()) {
            arrJsonBean = new ArrayList<>();
            arrJsonBean = lookCoverBean.getData().getArrJson();
            if (arrJsonBean.get(sharePosition).getResourceType() == 2) {
                url = arrJsonBean.get(sharePosition).getVideoPictureUrl();
            } else {
                url = arrJsonBean.get(sharePosition).getStartPictureUrl();
            }
            NewBaoLiaoShare share = new NewBaoLiaoShare();
            LookCoverBean.DataBean.ArrJsonBean.ResultContentBean resultContent = arrJsonBean.get(sharePosition).getResultContent();
            // When the item has no result content, the share id is left unset.
            if (resultContent != null) {
                share.setId(resultContent.getContentId());
            }
            share.setContentType(16);
            share.setShareUrl(url);
            // The title number is 1-based, so sharePosition 0 gives "封面 1".
            share.setShareTitle("封面 " + (sharePosition + 1));
            share.setShareSubTitle("晨光新闻");
            share.setShareImg(url);
            OpenHandler.openShareDialog(context, share, 2);
        }


    }

    @Override
    public void onClick(View v) {
        // Back closes the screen and the share icon shares the current cover; clicks from any
        // other view are ignored.
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.userHeaderShareIcon:
                diaLogShare();
                break;
            default:
                break;
        }
    }
}

/*
 * Lists the user's own disclosures with the shared row layout and click handling; it only fixes
 * the row type to the common list bean.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;

import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The member's own disclosures ("我的爆料").
 */
public class MyTabBaoliaoListAdapter extends BaoliaoListAdapter<NewBaoLiaoContent.DataBean.ListBean> {

    public MyTabBaoliaoListAdapter(Context context, List<NewBaoLiaoContent.DataBean.ListBean> list, CompositeDisposable disposable) {
        super(context, list, disposable);
    }
}

/*
 * Lists published disclosures; it fixes the row type to the published-list bean, which adds no
 * fields to the common one.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;

import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The published disclosures of a channel.
 */
public class NewBaoliaoListAdapter extends BaoliaoListAdapter<BaoLiaoListResponse.DataBean.ListBean> {

    public NewBaoliaoListAdapter(Context context, List<BaoLiaoListResponse.DataBean.ListBean> list, CompositeDisposable disposable) {
        super(context, list, disposable);
    }
}

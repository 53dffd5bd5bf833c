/*
 * Supplies the two texts StudyTextListAdapter shows for each score record. Binding, clicks and the
 * row layout stay in the base class.
 */
package com.zc.hubei_news.ui.study.adapter;

import android.content.Context;

import com.zc.hubei_news.ui.study.bean.StudyScoreBean;

import java.util.List;

/**
 * Score records: what was studied, then the points earned and when, e.g. "+5分  2020-05-01".
 */
public class StudyScoreListAdapter extends StudyTextListAdapter<StudyScoreBean> {

    public StudyScoreListAdapter(Context context, List<StudyScoreBean> list) {
        super(context, list);
    }

    @Override
    protected String titleOf(StudyScoreBean item) {
        return item.getTitle();
    }

    @Override
    protected String infoOf(StudyScoreBean item) {
        // A null createTime leaves the text ending after the two spaces. For example, a score of 3
        // gives "+3分  ".
        return "+" + item.getScore() + "分  " + (item.getCreateTime() == null ? "" : item.getCreateTime());
    }
}

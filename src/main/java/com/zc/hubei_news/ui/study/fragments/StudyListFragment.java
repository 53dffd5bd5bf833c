/*
 * Feeds pages of listStudyContent to StudyPagedListFragment, with rows showing title and creation
 * time. No click listener is set, so a tap on a row does nothing.
 */
package com.zc.hubei_news.ui.study.fragments;

import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.study.adapter.StudyTextListAdapter;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * The "学习" tab: the member's study material (listStudyContent).
 */
public class StudyListFragment extends StudyPagedListFragment<MineStudyBean> {

    @Override
    protected Observable<List<MineStudyBean>> requestPage(HashMap<String, Object> params) {
        return BaseModel.instance().listStudyContent(params).map(response -> {
            // Only suc is checked. A null data list returned from map still ends in onError, since
            // RxJava 2 rejects null mapper results.
            if (response.getSuc() != 1) {
                throw new IllegalStateException(response.getMessage());
            }
            return response.getData();
        });
    }

    @Override
    protected StudyTextListAdapter<MineStudyBean> createAdapter(List<MineStudyBean> list) {
        return new StudyTextListAdapter<MineStudyBean>(getContext(), list) {
            @Override
            protected String titleOf(MineStudyBean item) {
                return item.getTitle();
            }

            @Override
            protected String infoOf(MineStudyBean item) {
                return item.getCreateTime();
            }
        };
    }
}

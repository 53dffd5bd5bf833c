/*
 * Plugs the member's asked questions into StudyPagedListFragment. requestPage turns each
 * getProfessorAnswerList reply into one page's items. createAdapter shows each item's title and
 * creation time and opens the answer detail on a tap.
 */
package com.zc.hubei_news.ui.study.fragments;

import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.answer.bean.ProfessorDataBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.study.adapter.StudyTextListAdapter;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * The "答题" tab: the questions the member asked, with the experts' answers
 * (listDiscloseMaterialByPublish for the member); a tap opens the answer.
 */
public class AskListFragment extends StudyPagedListFragment<ProfessorDataBean.ListBean> {

    @Override
    protected Observable<List<ProfessorDataBean.ListBean>> requestPage(HashMap<String, Object> params) {
        return BaseModel.instance().getProfessorAnswerList(params).map(response -> {
            // Throwing inside map turns the stream into an error. The base class then rolls the
            // page back and shows the error view if the list is empty.
            if (response.getSuc() != 1 || response.getData() == null) {
                throw new IllegalStateException(response.getMessage());
            }
            return response.getData().getList();
        });
    }

    @Override
    protected StudyTextListAdapter<ProfessorDataBean.ListBean> createAdapter(List<ProfessorDataBean.ListBean> list) {
        StudyTextListAdapter<ProfessorDataBean.ListBean> adapter = new StudyTextListAdapter<ProfessorDataBean.ListBean>(getContext(), list) {
            @Override
            protected String titleOf(ProfessorDataBean.ListBean item) {
                return item.getTitle();
            }

            @Override
            protected String infoOf(ProfessorDataBean.ListBean item) {
                return item.getCreateTime();
            }
        };
        // The tapped item's id picks which answer opens.
        adapter.setOnItemClickListener(item -> OpenHandler.openAnswerDetialActivity(getContext(), item.getId()));
        return adapter;
    }
}

/*
 * initEventAndData wires the list first and then starts two independent requests. loadProfessor
 * scans the channel list for the channelId taken from the intent and sets the header from it.
 * loadAnswers replaces the contents of mList with the expert's answers and refreshes the adapter.
 * A row tap opens that question's detail, and the ask button posts the box text under the same
 * channel.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.ui.answer.bean.AnswerListDataBean;
import com.zc.hubei_news.ui.answer.bean.ProfessorDataBean;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.study.adapter.StudyTextListAdapter;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专家详情: the expert of the channel it is handed ("channelId"), named from the channel list
 * (listDiscloseChannelByCategoryCode), with the questions the expert answered
 * (getProfessorAnswerList; a tap opens the answer) and a box to put a question to the expert
 * (addQuestionAnswer, as the signed-in member).
 */
public class ProfessorDetialActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.answer_list)
    private RecyclerView answerList;
    @ViewInject(R.id.et_question)
    private EditText questionText;

    /**
     * 0 when the intent carries no channelId.
     */
    private int channelId;
    /**
     * This same list object is rendered by the adapter; it is final so the adapter never points at
     * a stale list.
     */
    private final List<ProfessorDataBean.ListBean> mList = new ArrayList<>();
    private StudyTextListAdapter<ProfessorDataBean.ListBean> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_professor_detail;
    }

    @Override
    protected void initEventAndData() {
        channelId = getIntent().getIntExtra("channelId", 0);
        userHeaderText.setText("专家详情");
        // The anonymous subclass supplies the row text: the title as the main line and the
        // creation time as the info line.
        adapter = new StudyTextListAdapter<ProfessorDataBean.ListBean>(this, mList) {
            @Override
            protected String titleOf(ProfessorDataBean.ListBean item) {
                return item.getTitle();
            }

            @Override
            protected String infoOf(ProfessorDataBean.ListBean item) {
                return item.getCreateTime();
            }
        };
        adapter.setOnItemClickListener(item -> OpenHandler.openAnswerDetialActivity(this, item.getId()));
        answerList.setLayoutManager(new LinearLayoutManager(this));
        answerList.setAdapter(adapter);
        // The two loads run concurrently. The header stays 专家详情 until the channel list answers,
        // and it changes only if a channel with channelId is found.
        loadProfessor();
        loadAnswers();
    }

    private void loadProfessor() {
        HashMap<String, Object> params = new HashMap<>();
        // Only one page with Page's defaults is searched, so an expert whose channel falls on a
        // later page keeps the default header.
        ComParamsHelper.setPage(params, new Page());
        getComPositeDisposable().add(BaseModel.instance().listDiscloseChannelByCategoryCode(params).subscribe(response -> {
            if (response.getSuc() != 1 || response.getData() == null || response.getData().getList() == null) {
                return;
            }
            for (AnswerListDataBean.ListBean channel : response.getData().getList()) {
                // The loop does not stop at a match; if an id repeats, the name of the last match
                // is the one shown.
                if (channel.getId() == channelId) {
                    userHeaderText.setText(channel.getName());
                }
            }
        }, Throwable::printStackTrace));
    }

    private void loadAnswers() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelId", channelId);
        ComParamsHelper.setPage(params, new Page());
        getComPositeDisposable().add(BaseModel.instance().getProfessorAnswerList(params).subscribe(response -> {
            if (response.getSuc() != 1 || response.getData() == null || response.getData().getList() == null) {
                // On failure the toast shows the message and the list keeps its previous rows.
                showToast(response.getMessage());
                return;
            }
            // clear then addAll replaces the contents while keeping the list object the adapter
            // holds.
            mList.clear();
            mList.addAll(response.getData().getList());
            adapter.notifyDataSetChanged();
        }, Throwable::printStackTrace));
    }

    @Event(R.id.tv_ask)
    private void onAskClicked(View view) {
        HashMap<String, Object> params = new HashMap<>();
        // With nobody signed in, setMemberId adds nothing, so the question goes out without a
        // memberId.
        ComParamsHelper.setMemberId(params);
        params.put("channelId", channelId);
        params.put("title", questionText.getText().toString());
        getComPositeDisposable().add(BaseModel.instance().addQuestionAnswer(params).subscribe(response -> {
            if (response.getSuc() == 1) {
                // The box is cleared only on success, so the text of a failed question stays
                // available to resend.
                questionText.setText("");
                showToast("提问成功，专家回复后可查看");
            } else {
                showToast(response.getMessage());
            }
        }, Throwable::printStackTrace));
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }
}

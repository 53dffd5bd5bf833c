/*
 * Sends two requests with the same id at once, one for the header and one for the questions. Each
 * answer stores its own part and redraws the body. show() always writes head followed by
 * questions, so the text comes out right whichever answer arrives first, and a part not yet loaded
 * is an empty string.
 */
package com.zc.hubei_news.ui.survey;

import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问卷调查: the questionnaire the caller hands ("id"): its title and introduction
 * (getQuestionnaireDetail), then its questions, numbered, each with its lettered options
 * (getQuestionnaireSubjects).
 */
public class SurveyDetailActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.agreement_content)
    private TextView content;

    /**
     * Both parts start empty so that the first answer can be shown alone before the other arrives.
     */
    private String head = "";
    private String questions = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("问卷调查");
        // Without an "id" extra, both requests go out with 0.
        int id = getIntent().getIntExtra("id", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        getComPositeDisposable().add(BaseModel.instance().getQuestionnaireDetail(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        Content detail = JsonParser.getQuestionnaireDetail(json);
                        head = detail.getTitle() + "\n" + detail.getSummary();
                        show();
                    }
                }));
        Map<String, Object> subjectParams = new HashMap<>();
        subjectParams.put("questionnaireId", id);
        getComPositeDisposable().add(BaseModel.instance().getQuestionnaireSubjectssString(subjectParams)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        List<Content> subjects = JsonParser.getQuestionnaireSubjects(json);
                        StringBuilder text = new StringBuilder();
                        // A null list leaves questions empty, so only the header is shown.
                        for (int i = 0; subjects != null && i < subjects.size(); i++) {
                            // Numbering starts at 1, and each question follows a blank line, so
                            // the first one reads "\n\n1. " plus its title.
                            text.append("\n\n").append(i + 1).append(". ").append(subjects.get(i).getTitle());
                            for (Content option : subjects.get(i).getClassifyContents()) {
                                // Each option line is its letter from getQuestChar followed by its
                                // title, for example "\nA. " plus the title.
                                text.append('\n').append(option.getQuestChar()).append(". ").append(option.getTitle());
                            }
                        }
                        questions = text.toString();
                        show();
                    }
                }));
    }

    private void show() {
        content.setText(head + questions);
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }
}

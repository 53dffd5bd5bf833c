/*
 * Shows one question with its reply. initEventAndData reads "answerId" from the intent (0 when
 * absent), requests the detail, and writes the result as one text block into the content view of
 * the reused agreement layout. The request goes into the base activity's composite disposable.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.answer.bean.AnswerDetialDataBean;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;

/**
 * 问答详情: the question it is handed ("answerId") with the expert's answer (getAnswerDetial).
 */
public class AnswerDetialActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.agreement_content)
    private TextView content;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("问答详情");
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getIntExtra("answerId", 0));
        getComPositeDisposable().add(BaseModel.instance().getAnswerDetial(params).subscribe(response -> {
            AnswerDetialDataBean answer = response.getData();
            // A failed response or missing data shows the server message in place of the answer.
            if (response.getSuc() != 1 || answer == null) {
                content.setText(response.getMessage());
                return;
            }
            // The text is laid out as 问：title, description, time asked, a blank line, then 答：reply
            // and reply time; nonNull turns a missing field into an empty line.
            content.setText("问：" + answer.getTitle() + "\n" + nonNull(answer.getDescription()) + "\n" + nonNull(answer.getCreateTime())
                    + "\n\n答：" + nonNull(answer.getReply()) + "\n" + nonNull(answer.getReplyTime()));
        }, Throwable::printStackTrace));
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }
}

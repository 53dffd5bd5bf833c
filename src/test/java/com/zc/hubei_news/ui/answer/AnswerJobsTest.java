/*
 * Robolectric test of the ask-an-expert flow against an in-process server, shared by the whole
 * class, whose URL reaches the app through App.PROPERTY_HOST. The test opens expert 31's page,
 * waits for the answered list and name, taps the first row to open its answer, then asks a
 * question signed out and again signed in. It checks the "questions" store on the server each
 * time.
 */
package com.zc.hubei_news.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.study.StudyJobsTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.AppServer;

/** Ask an expert: the expert's page lists the answered questions, a tap shows the answer, a member's question is stored. */
@RunWith(RobolectricTestRunner.class)
public class AnswerJobsTest {
    static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        // Port 0 lets the server pick a free port, and the host property is set before any
        // activity is built.
        System.setProperty(App.PROPERTY_HOST, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property keeps later tests from reaching a stopped server.
        System.clearProperty(App.PROPERTY_HOST);
        server.stop();
    }

    @After
    public void signOut() {
        // User is a shared singleton, so sign-in state would otherwise carry into the next test.
        User.getInstance().clearUserInfo();
    }

    @Test
    public void anExpertsAnswersShowAndAMembersQuestionIsStored() throws Exception {
        // Starting signed out makes the first ask below be refused whatever ran before.
        User.getInstance().clearUserInfo();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openProfessorDetail(from, 31);
        // OpenHandler only records the intent on the plain activity, so the test builds the
        // started activity from it.
        ProfessorDetialActivity expert = Robolectric.buildActivity(ProfessorDetialActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView answers = expert.findViewById(R.id.answer_list);
        TextView name = expert.findViewById(R.id.userHeaderText);
        // the unanswered question of this expert is not listed
        StudyJobsTest.settleUntil(() -> answers.getAdapter().getItemCount() == 2 && name.getText().toString().equals("农技专家 郑春禾"));
        assertEquals("柑橘裂果是缺什么？", StudyJobsTest.rowTitle(answers, 0));

        // The RecyclerView creates no child views until it is measured and laid out, and
        // getChildAt(0) would be null.
        answers.measure(0, 0);
        answers.layout(0, 0, 480, 800);
        answers.getChildAt(0).performClick();
        AnswerDetialActivity answer = Robolectric.buildActivity(AnswerDetialActivity.class,
                shadowOf(expert).getNextStartedActivity()).setup().get();
        TextView text = answer.findViewById(R.id.agreement_content);
        StudyJobsTest.settleUntil(() -> text.getText().toString().contains("答：多为水分忽多忽少"));

        // signed out the question is refused; signed in it is stored for the expert
        EditText question = expert.findViewById(R.id.et_question);
        question.setText("油菜什么时候追肥？");
        expert.findViewById(R.id.tv_ask).performClick();
        StudyJobsTest.settleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Four is the count the store holds before this test, so the refused ask stored nothing.
        assertEquals(4, server.store().list("questions").size());
        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
        Thread.sleep(400); // xUtils drops a second click within 300 ms
        expert.findViewById(R.id.tv_ask).performClick();
        StudyJobsTest.settleUntil(() -> server.store().list("questions").size() == 5);
        List<JsonObject> stored = server.store().list("questions");
        // Index 4 is the fifth entry, the one just added.
        JsonObject asked = stored.get(4);
        assertEquals("油菜什么时候追肥？", asked.get("title").getAsString());
        // The channel id is the expert id passed to openProfessorDetail.
        assertEquals(31, asked.get("channelId").getAsInt());
        assertEquals(1, asked.get("memberId").getAsInt());
        // An empty input field shows the page handled the successful post.
        StudyJobsTest.settleUntil(() -> question.getText().toString().isEmpty());
    }
}

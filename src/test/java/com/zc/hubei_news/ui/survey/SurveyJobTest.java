/*
 * Checks that OpenHandler routes a content of type SURVEY to SurveyDetailActivity. It also checks
 * that the screen renders the questionnaire it fetches from a local AppServer as one text block.
 * The server is started once for the class, and its host is published through App.PROPERTY_HOST.
 * Both are undone after all tests.
 */
package com.zc.hubei_news.ui.survey;

import static com.tj.huodong.HuodongSignUpJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SurveyJobTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        System.setProperty(App.PROPERTY_HOST, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(App.PROPERTY_HOST);
        server.stop();
    }

    /** A survey item (not a link) opens the questionnaire: title, introduction, numbered questions, lettered options. */
    @Test
    public void aSurveyItemShowsItsQuestions() throws Exception {
        Content survey = new Content();
        survey.setType(Content.Type.SURVEY);
        survey.setId(41);
        // A plain Activity is enough as the caller, because only the intent it records is
        // inspected.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openContent(host, survey);
        // Robolectric records started intents instead of launching them, so the next one is read
        // from the host's shadow.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SurveyDetailActivity.class.getName(), open.getComponent().getClassName());
        SurveyDetailActivity detail = Robolectric.buildActivity(SurveyDetailActivity.class, open).setup().get();
        TextView text = detail.findViewById(R.id.agreement_content);
        // Waiting for both the title prefix and "3. " makes the exact comparison run only once the
        // whole questionnaire is in place.
        waitFor(() -> text.getText().toString().startsWith("乡村") && text.getText().toString().contains("3. "));
        // Layout rule: title, then introduction, then each question after a blank line, numbered
        // "N. ", with options lettered "A. ", "B. " on their own lines. A question without
        // options, like the third, ends after its text.
        assertEquals("乡村广播收听情况调查\n了解大家每天什么时候听广播。"
                + "\n\n1. 您一般什么时候听广播？\nA. 早饭时\nB. 田间干活时\nC. 睡前"
                + "\n\n2. 您爱听哪些节目？\nA. 农技讲座\nB. 天气预报\n\n3. 还想听到什么？", text.getText().toString());
    }
}

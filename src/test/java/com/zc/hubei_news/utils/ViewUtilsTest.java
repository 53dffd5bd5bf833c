package com.zc.hubei_news.utils;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zc.hubei_news.bean.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void highLightMarksEveryOccurrence() {
        // In abxab the key ab occurs at 0 and 3, giving spans from 0 to 2 and from 3 to 5.
        Spanned text = (Spanned) ViewUtils.getHighLightText(RuntimeEnvironment.getApplication(), "abxab", "ab");
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(3, text.getSpanStart(spans[1]));
        assertEquals(5, text.getSpanEnd(spans[1]));
    }

    @Test
    public void subtitleWinsOverTitle() {
        // With no subtitle set, the title is returned.
        Content content = new Content();
        content.setTitle("title");
        assertEquals("title", ViewUtils.getTitleWithSubTitle(content));
        content.setSubtitle("sub");
        assertEquals("sub", ViewUtils.getTitleWithSubTitle(content));
    }

    @Test
    public void commentAmountHiddenForSpecialColumnsAndZeroReadsAsLabel() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        Content content = new Content();
        content.setContentType(7);
        // Type 7 hides the view but still sets its text to the plain label 评论.
        ViewUtils.ShowCommentAmount(content, tv);
        assertEquals(View.GONE, tv.getVisibility());
        assertEquals("评论", tv.getText().toString());
        content.setContentType(1);
        content.setCommentCount(12);
        // The same view is reused, so this call must set it visible again; the helper sets
        // visibility both ways.
        ViewUtils.ShowCommentAmount(content, tv);
        assertEquals(View.VISIBLE, tv.getVisibility());
        assertEquals("12评", tv.getText().toString());
    }
}

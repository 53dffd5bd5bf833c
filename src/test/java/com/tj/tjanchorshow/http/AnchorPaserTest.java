/*
 * Checks that AnchorPaser reads a comment page's list and its total from one answer, and what it
 * gives on failure.
 */
package com.tj.tjanchorshow.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tj.tjanchorshow.push.bean.CommentBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnchorPaserTest {

    @Test
    public void commentPageAndTotalFailureGivesNullAndZero() {
        String page = "{\"suc\":1,\"data\":{\"total\":31,\"list\":[{\"id\":1,\"memberId\":2,\"memberNickName\":\"Li\","
                + "\"portraitUrl\":\"p.png\",\"content\":\"Hello\",\"createTime\":\"2024-05-01 10:00:00\"}]}}";
        List<CommentBean> comments = AnchorPaser.getTextBarrageLogList(page);
        assertEquals("Hello", comments.get(0).getContent());
        // The total comes from data.total, apart from the list.
        assertEquals(31, AnchorPaser.getTextBarrageTotal(page));

        String failed = "{\"suc\":0,\"message\":\"error\"}";
        // A failed envelope gives a null list and a total of 0. An item with only an id also nulls
        // the whole list.
        assertNull(AnchorPaser.getTextBarrageLogList(failed));
        assertNull(AnchorPaser.getTextBarrageLogList("{\"suc\":1,\"data\":{\"list\":[{\"id\":1}]}}"));
        assertEquals(0, AnchorPaser.getTextBarrageTotal(failed));
    }
}

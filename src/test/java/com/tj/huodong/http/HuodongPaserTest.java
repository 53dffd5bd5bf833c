/*
 * Checks that HuodongPaser turns server answers for activities into beans: detail, paged lists,
 * user-centre lists, vote results and entry details. A few extra checks read the form and
 * join-list beans straight through Gson. Each test passes in a JSON string with a "suc" flag and a
 * "data" body. It then asserts the mapped fields, and also what comes back when the envelope fails
 * or an item lacks fields. Tests share no state; DETAIL is the only shared fixture.
 */
package com.tj.huodong.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.tj.huodong.bean.ContentDetailBean;
import com.tj.huodong.bean.GetCansaiFormData;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.bean.HuodongJoinListObj;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.bean.Vote;
import com.tj.tjbase.utils.GsonTool;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuodongPaserTest {

    /**
     * One full detail answer. pictureUrl and bigPicUrl differ, sponsors use the
     * sponsorName/sponsorURL keys, and the second of three tabPages entries has no tabType.
     */
    private static final String DETAIL = "{\"suc\":1,\"data\":{\"id\":7,\"activityName\":\"Run\",\"applyCount\":2,"
            + "\"participantsNumber\":40,\"startTime\":\"2024-05-01 09:00:00\",\"endTime\":\"2024-05-02 18:00:00\","
            + "\"subject\":\"s\",\"form\":\"f\",\"address\":\"Park\",\"longitude\":114.3,\"latitude\":30.5,"
            + "\"pictureUrl\":\"small.png\",\"bigPicUrl\":\"big.png\",\"shareUrl\":\"u\",\"status\":\"1\",\"description\":\"d\","
            + "\"editor\":\"e\",\"editorId\":\"3\",\"sharePictureUrl\":\"\",\"isSupportApply\":true,\"isSupportSignUp\":false,"
            + "\"supportVote\":true,\"isApplyValid\":true,\"isVoteValid\":false,\"applyType\":3,\"liveRoomId\":\"12,34\","
            + "\"signUpRaffleId\":0,\"applyRaffleId\":5,\"applyRaffleTimes\":2,\"activityDetail\":\"<p>x</p>\","
            + "\"relatedSignedRaffleId\":0,\"raffleId\":9,\"raffleForm\":1,\"isMultiselect\":1,\"multiselectNumber\":3,"
            + "\"voteTimes\":2,\"sponsorUrlList\":[{\"id\":1,\"sponsorName\":\"A\",\"sponsorURL\":\"http://a\","
            + "\"sponsorThumbnail\":\"t\",\"sponsorResourceId\":4}],\"backers\":[],\"organizers\":[],"
            + "\"adVideo\":[{\"resourceId\":1,\"url\":\"v.mp4\",\"transcodeStatus\":1,\"coverUrl\":\"c\"}],"
            + "\"tabPages\":[{\"tabType\":1,\"label\":\"Time\",\"category\":\"comment\"},{\"label\":\"bad\"},"
            + "{\"tabType\":2,\"label\":\"Hot\",\"category\":\"live\"}],\"vote\":{\"voteId\":11,\"voteRaffleId\":12}}}";

    @Test
    public void detailReadsEveryPartAndFailureEnvelopeGivesAnEmptyBean() {
        HuodongDetail detail = HuodongPaser.getHuodongDetailData(DETAIL);
        // The detail picture comes from bigPicUrl ("big.png") here, not from pictureUrl
        // ("small.png").
        assertEquals("big.png", detail.getPictureUrl());
        // isLiveSignUp and isNeedApply are derived flags; this input, with isSupportSignUp false
        // and isSupportApply true, must yield both as true.
        assertTrue(detail.isLiveSignUp());
        assertTrue(detail.isNeedApply());
        // The integer isMultiselect 1 reads back as true.
        assertTrue(detail.IsMultiselect());
        // The sponsorName and sponsorURL keys come back through getSponsor and getLinkAddress.
        assertEquals("A", detail.getSponsorUrlList().get(0).getSponsor());
        assertEquals("http://a", detail.getSponsorUrlList().get(0).getLinkAddress());
        assertEquals("v.mp4", detail.getAdVideo().get(0).getUrl());
        // Tabs stop at the first one without tabType.
        assertEquals(1, detail.getTabPages().size());
        assertEquals(11, detail.getVote().getVoteId());

        // A failed envelope still yields a bean, with its fields left null, whereas an empty
        // string yields null. Callers must handle both outcomes.
        HuodongDetail failed = HuodongPaser.getHuodongDetailData("{\"suc\":0,\"message\":\"no such activity\"}");
        assertNotNull(failed);
        assertNull(failed.getActivityName());
        assertNull(failed.getVote());
        assertNull(HuodongPaser.getHuodongDetailData(""));
    }

    @Test
    public void listPagingKeepsCountsButDropsTheListWhenAnItemFails() {
        // This item carries every field the list parser reads; compare the item at the second
        // call, which has only an id.
        String item = "{\"id\":1,\"activityName\":\"A\",\"activityTime\":\"a~b\",\"startTime\":\"a\",\"endTime\":\"b\","
                + "\"subject\":\"\",\"form\":\"\",\"pictureUrl\":\"p\",\"bigPicUrl\":\"\",\"status\":\"2\",\"description\":\"\","
                + "\"address\":\"\",\"city\":\"\",\"participantsNumber\":3,\"shareUrl\":\"\",\"whetherToLink\":0,"
                + "\"externalLinkURL\":\"\",\"isLinkShare\":0,\"channelId\":\"1\",\"channelName\":\"c\","
                + "\"contentCreationTime\":\"t\",\"sponsorUrlList\":[{\"sponsor\":\"S\",\"linkAddress\":\"L\"}]}";
        // Paging values come from data: total 21, page 2, page size 10.
        Huodong page = HuodongPaser.getHuodongData("{\"suc\":1,\"data\":{\"total\":21,\"pageNo\":2,\"count\":10,"
                + "\"activityList\":[" + item + "]}}");
        assertEquals(21, page.getTotal());
        assertEquals(2, page.getPageNo());
        assertEquals("p", page.getActivityList().get(0).getPictureUrl());
        assertEquals("L", page.getActivityList().get(0).getSponsorUrlList().get(0).getLinkAddress());

        Huodong broken = HuodongPaser.getHuodongData("{\"suc\":1,\"data\":{\"total\":21,\"pageNo\":2,\"count\":10,"
                + "\"activityList\":[{\"id\":1}]}}");
        assertEquals(21, broken.getTotal());
        // One incomplete item nulls the whole list, not just that item, while total and pageNo
        // survive.
        assertNull(broken.getActivityList());
    }

    @Test
    public void myActivitiesTakeATimeWithoutATildeAsTheStart() {
        // activityTime has no "~", unlike the "a~b" form used in the list test.
        List<HuodongListItem> mine = HuodongPaser.getHuodongDataFromUserCenter("{\"suc\":1,\"data\":{\"list\":[{\"id\":3,"
                + "\"activityName\":\"A\",\"activityTime\":\"2024-05-01\",\"status\":\"1\",\"checkStatus\":1,"
                + "\"pictureUrl\":\"p\",\"bigPicUrl\":\"\",\"channelId\":\"1\",\"channelName\":\"c\","
                + "\"contentCreationTime\":\"t\"}]}}");
        // With no "~" to split on, the whole time becomes the start and the end is the empty
        // string.
        assertEquals("2024-05-01", mine.get(0).getStartTime());
        assertEquals("", mine.get(0).getEndTime());
    }

    @Test
    public void votesTruncatePercentAndDivideByTheOverallCount() {
        // Vote fields sit one level deeper, under data.data. The single item has amount 3 out of
        // an overall count of 8.
        Vote vote = HuodongPaser.ballotDetailed("{\"suc\":1,\"data\":{\"data\":{\"id\":4,\"title\":\"T\","
                + "\"ballotImagePath\":\"i\",\"description\":\"d\",\"subtopicTitle\":\"q\",\"status\":2,\"sum\":8,\"count\":8,"
                + "\"multipleChoise\":1,\"multiselectNumber\":2,\"drawRaffleId\":0,\"isBalloted\":true,"
                + "\"itemList\":[{\"itemId\":1,\"itemTitle\":\"x\",\"imagePath\":\"\",\"amount\":3,\"isDefault\":1}]}}}");
        // multipleChoise 1 maps to Type.multiple.
        assertEquals(Vote.Type.multiple, vote.getType());
        // For this input (status 2, isBalloted true) voting is not allowed.
        assertFalse(vote.isAllowVote());
        // Percent is 3 / 8 = 37.5, truncated to 37.
        assertEquals(37, vote.getVoteItems().get(0).getPercent());
        // getCount on the item gives the overall count 8, not the item's own amount 3.
        assertEquals(8, vote.getVoteItems().get(0).getCount());

        // The answer after casting a vote has a different shape: data.count 3, vote.total 5, and
        // the item's count 1.
        Vote after = HuodongPaser.addBallotDataSucc("{\"suc\":1,\"data\":{\"count\":3,\"vote\":{\"total\":5,"
                + "\"itemList\":[{\"itemId\":1,\"title\":\"x\",\"resourceUrl\":\"\",\"count\":1}]}}}");
        assertEquals(5, after.getTotal());
        // The divisor is data.count, not total: 1 / 3 = 33.3 truncates to 33, whereas dividing by
        // 5 would give 20.
        assertEquals(33, after.getVoteItems().get(0).getPercent());
        assertEquals(1, after.getVoteItems().get(0).getCount());
    }

    @Test
    public void entryValuesTakeTheShapeOfTheirTypeAndFormsReadWithGson() {
        // Each custom entry's value takes a shape set by its customType: type 1 is a string, type
        // 4 a list of strings, type 5 a list of file objects.
        ContentDetailBean entry = HuodongPaser.getHuodongJoinlistItemDetail("{\"suc\":1,\"data\":{\"id\":1,"
                + "\"memberId\":2,\"topTimes\":3,\"title\":\"t\",\"profile\":\"p\",\"applyTime\":\"a\",\"memberNickName\":\"n\","
                + "\"memberProfile\":\"m\",\"shareUrl\":\"s\",\"custom\":[{\"customType\":1,\"customUUID\":\"u1\","
                + "\"displayName\":\"Name\",\"value\":\"Li\"},{\"customType\":4,\"customUUID\":\"u4\",\"displayName\":\"Pick\","
                + "\"value\":[\"a\",\"b\"]},{\"customType\":5,\"customUUID\":\"u5\",\"displayName\":\"File\","
                + "\"value\":[{\"resourceId\":9,\"transcodeStatus\":1,\"url\":\"f.mp4\",\"videoWidth\":2,\"videoHeight\":1}]}]}}");
        assertEquals("Li", entry.getCustom().get(0).getValue());
        assertEquals(2, ((List<?>) entry.getCustom().get(1).getValue()).size());
        // All three entries are kept whatever their type.
        assertEquals(3, entry.getCustom().size());
        // An entry with only an id makes the whole result null.
        assertNull(HuodongPaser.getHuodongJoinlistItemDetail("{\"suc\":1,\"data\":{\"id\":1}}"));

        // A boolean "default": true becomes the integer isDefault 1.
        assertEquals(1, (int) HuodongPaser.getHuodongSignData("[{\"label\":\"A\",\"default\":true}]").get(0).getIsDefault());
        // An empty array yields null, not an empty list.
        assertNull(HuodongPaser.getHuodongSignData("[]"));

        // options is itself a JSON string held inside the form, so it is read in two steps: Gson
        // for the form, then GsonTool.fromJsonList for the options.
        GetCansaiFormData form = new Gson().fromJson("{\"targetType\":1,\"custom\":[{\"customType\":3,\"customUUID\":\"u\","
                + "\"displayName\":\"Size\",\"allowNull\":0,\"options\":\"[{\\\"label\\\":\\\"L\\\",\\\"default\\\":true}]\"}]}",
                GetCansaiFormData.class);
        List<GetCansaiFormData.OptionItem> options = GsonTool.fromJsonList(form.getCustom().get(0).getOptions(),
                GetCansaiFormData.OptionItem.class);
        assertEquals("L", options.get(0).getLabel());
        assertEquals(1, options.get(0).getIsDefault());

        // The join-list bean is read directly by Gson, with no envelope.
        HuodongJoinListObj joinList = new Gson().fromJson("{\"applyFormType\":1,\"count\":2,\"isVote\":true,"
                + "\"voteApplyFormIds\":\"3,4\",\"applyFormList\":[{\"applyFormId\":3,\"supportCount\":5,"
                + "\"pictures\":[{\"url\":\"p\"}]}]}", HuodongJoinListObj.class);
        assertTrue(joinList.isVote());
        assertEquals(5, joinList.getApplyFormList().get(0).getSupportCount());
    }
}

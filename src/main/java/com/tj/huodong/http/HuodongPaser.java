/*
 * Turns server JSON text for activities, votes, sign-up options and template styles into bean
 * objects. Most methods pass the text through the inherited filterData and then read named keys
 * with the project's JSONObject and JSONArray wrappers. getHuodongSignData is the exception: it
 * parses its argument directly as an array. The methods keep no state and can be called in any
 * order. On bad input they differ: some return null, some return a partly filled bean, and some
 * return a fallback such as 0 or an empty string.
 */
package com.tj.huodong.http;

import android.text.TextUtils;

import com.tj.huodong.bean.AdVideoItem;
import com.tj.huodong.bean.BackerItem;
import com.tj.huodong.bean.ContentDetailBean;
import com.tj.huodong.bean.CustomeItem;
import com.tj.huodong.bean.CustomeItemFile;
import com.tj.huodong.bean.GetBaomingFormData;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.bean.HuodongVote;
import com.tj.huodong.bean.Organizers;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.huodong.bean.Vote;
import com.tj.huodong.bean.VoteItem;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TemplateStyle;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Holds only static methods. Each call takes one response string and builds new result objects, so
 * results are never shared between calls.
 */
public class HuodongPaser extends BaseJsonParser {

    /**
     * Builds activity list items from the response's list array. Returns null for null or empty
     * input, and also when any key read throws JSONException. A single bad entry therefore
     * discards the whole list rather than returning the items parsed so far. An empty list array
     * gives an empty, non-null list.
     */
    public static List<HuodongListItem> getHuodongDataFromUserCenter(String jsonData) {
        List<HuodongListItem> huodongsList = null;
        try {
            if (TextUtils.isEmpty(jsonData)) {
                return null;
            }

            // The parent's filterData turns the raw text into the object whose keys are read
            // below.
            JSONObject jsData = filterData(jsonData);

            JSONArray activityList = jsData.getJSONArray("list");
            huodongsList = new ArrayList<HuodongListItem>();

            for (int i = 0; i < activityList.length(); i++) {
                HuodongListItem listItem = new HuodongListItem();
                JSONObject actItem = activityList.getJSONObject(i);
                int id = actItem.getInt("id");
                String activityName = actItem.getString("activityName");
                String activityTime = actItem.getString("activityTime");
                // activityTime is split at '~'. Only the first one splits it, so "a~b~c" gives
                // start "a" and end "b~c". Without a '~', the whole string is the start and the
                // end is empty.
                int tide = activityTime.indexOf('~');
                String startTime = tide < 0 ? activityTime : activityTime.substring(0, tide);
                String endTime = tide < 0 ? "" : activityTime.substring(tide + 1);
                String status = actItem.getString("status");
                int checkStatus = actItem.getInt("checkStatus");

                String pictureUrl = actItem.getString("pictureUrl");
                String bigPictureUrl = actItem.getString("bigPicUrl");
                String channelId = actItem.getString("channelId");
                String channelName = actItem.getString("channelName");
                String contentCreationTime = actItem.getString("contentCreationTime");
                listItem.setChannelId(channelId);
                listItem.setChannelName(channelName);
                listItem.setContentCreationTime(contentCreationTime);
                listItem.setActivityName(activityName);
                listItem.setActivityTime(activityTime);
                listItem.setId(id);
                listItem.setStartTime(startTime);
                listItem.setEndTime(endTime);
                // Prefers the large picture. A non-empty bigPicUrl becomes the item's picture URL;
                // otherwise pictureUrl is used. For example, bigPicUrl "" and pictureUrl "p.jpg"
                // store "p.jpg".
                if (!StringUtil.isEmpty(bigPictureUrl)) {
                    listItem.setPictureUrl(bigPictureUrl);
                } else {
                    listItem.setPictureUrl(pictureUrl);
                }
                listItem.setStatus(status);
                listItem.setCheckStatus(checkStatus);
                huodongsList.add(listItem);
            }

        } catch (JSONException e) {
            // Drops the items already parsed, so callers see null for any parse failure, just as
            // for empty input.
            huodongsList = null;
            e.printStackTrace();
        }

        return huodongsList;
    }

    /**
     * Parses a page of activities: paging counters plus an activityList whose entries carry their
     * own sponsor lists. Null or empty input returns null. A JSONException after that returns the
     * Huodong built so far, and activityList is attached only once every entry has parsed. A
     * failure inside the loop therefore leaves the activity list unset.
     */
    public static Huodong getHuodongData(String jsonData) {
        // Created before the emptiness check, so the empty-input branch discards it and returns
        // null instead.
        Huodong huodong = new Huodong();

        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }

        try {
            JSONObject jsData = filterData(jsonData);
            // All three counters are read before any is stored. If one of them fails, none of them
            // is set on the returned Huodong.
            int total = jsData.getInt("total");
            int pageNo = jsData.getInt("pageNo");
            int count = jsData.getInt("count");
            huodong.setTotal(total);
            huodong.setPageNo(pageNo);
            huodong.setCount(count);
            JSONArray activityList = jsData.getJSONArray("activityList");
            List<HuodongListItem> huodongsList = new ArrayList<HuodongListItem>();

            for (int i = 0; i < activityList.length(); i++) {
                HuodongListItem listItem = new HuodongListItem();
                JSONObject hdItem = activityList.getJSONObject(i);
                int id = hdItem.getInt("id");
                String activityName = hdItem.getString("activityName");
                String activityTime = hdItem.getString("activityTime");
                // Unlike getHuodongDataFromUserCenter, start and end times come from their own
                // keys here rather than from splitting activityTime.
                String startTime = hdItem.getString("startTime");
                String endTime = hdItem.getString("endTime");
                String subject = hdItem.getString("subject");
                String form = hdItem.getString("form");
                String pictureUrl = hdItem.getString("pictureUrl");
                String bigPicUrl = hdItem.getString("bigPicUrl");
                String status = hdItem.getString("status");
                String description = hdItem.getString("description");
                String address = hdItem.getString("address");
                String city = hdItem.getString("city");
                int participantsNumber = hdItem.getInt("participantsNumber");

                String shareUrl = hdItem.getString("shareUrl");

                // whetherToLink and isLinkShare are copied as raw integers; this parser gives
                // their values no meaning.
                int whetherToLink = hdItem.getInt("whetherToLink");
                String externalLinkURL = hdItem.getString("externalLinkURL");

                int isLinkShare = hdItem.getInt("isLinkShare");

                String channelId = hdItem.getString("channelId");
                String channelName = hdItem.getString("channelName");
                String contentCreationTime = hdItem.getString("contentCreationTime");
                listItem.setChannelId(channelId);
                listItem.setChannelName(channelName);
                listItem.setContentCreationTime(contentCreationTime);

                listItem.setActivityName(activityName);
                listItem.setActivityTime(activityTime);
                listItem.setId(id);
                listItem.setStartTime(startTime);
                listItem.setEndTime(endTime);
                listItem.setSubject(subject);
                listItem.setForm(form);
                // Same picture rule as getHuodongDataFromUserCenter with the test inverted: an
                // empty bigPicUrl falls back to pictureUrl.
                if (StringUtil.isEmpty(bigPicUrl)) {
                    listItem.setPictureUrl(pictureUrl);
                } else {
                    listItem.setPictureUrl(bigPicUrl);
                }
                listItem.setStatus(status);
                listItem.setDescription(description);
                listItem.setAddress(address);
                listItem.setCity(city);
                listItem.setParticipantsNumber(participantsNumber);
                listItem.setShareUrl(shareUrl);
                listItem.setWhetherToLink(whetherToLink);
                listItem.setExternalLinkURL(externalLinkURL);

                listItem.setIsLinkShare(isLinkShare);

                // Sponsors in list entries use the keys sponsor and linkAddress.
                // getHuodongDetailData reads differently named keys into the same
                // SponsorUrlListItem fields.
                JSONArray sponsorUrlList = hdItem.getJSONArray("sponsorUrlList");
                List<SponsorUrlListItem> sponsorUrlListItemList = new ArrayList<SponsorUrlListItem>();

                for (int j = 0; j < sponsorUrlList.length(); j++) {
                    SponsorUrlListItem suItem = new SponsorUrlListItem();
                    JSONObject suiTem = sponsorUrlList.getJSONObject(j);
                    String sponsor = suiTem.getString("sponsor");
                    String linkAddress = suiTem.getString("linkAddress");
                    suItem.setSponsor(sponsor);
                    suItem.setLinkAddress(linkAddress);
                    sponsorUrlListItemList.add(suItem);
                }
                listItem.setSponsorUrlList(sponsorUrlListItemList);
                huodongsList.add(listItem);
            }
            huodong.setActivityList(huodongsList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return huodong;
    }

    /**
     * Parses one activity's detail in this order: flat flags and ids, then the sponsor, backer,
     * organizer and ad-video lists, then optional tab pages and a nested vote object. Null or
     * empty input returns null. A JSONException returns the partly filled detail, holding whatever
     * was stored before the failing read.
     */
    public static HuodongDetail getHuodongDetailData(String jsonData) {
        HuodongDetail huodongDetail = new HuodongDetail();
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }

        try {
            JSONObject jsData = filterData(jsonData);

            // Every scalar up to voteTimes is read before any setter runs. A failure on any of
            // them therefore leaves all scalar fields of the result unset. A failure in a later
            // array keeps the scalars but loses that list and everything after it.
            int id = jsData.getInt("id");
            String activityName = jsData.getString("activityName");
            int applyCount = jsData.getInt("applyCount");
            int participantsNumber = jsData.getInt("participantsNumber");
            String startTime = jsData.getString("startTime");
            String endTime = jsData.getString("endTime");
            String subject = jsData.getString("subject");
            String form = jsData.getString("form");
            String address = jsData.getString("address");
            double longitude = jsData.getDouble("longitude");
            double latitude = jsData.getDouble("latitude");
            String pictureUrl = jsData.getString("pictureUrl");
            String bigPicUrl = jsData.getString("bigPicUrl");
            String shareUrl = jsData.getString("shareUrl");
            String status = jsData.getString("status");
            String description = jsData.getString("description");
            String editor = jsData.getString("editor");
            String editorId = jsData.getString("editorId");

            String sharePictureUrl = jsData.getString("sharePictureUrl");

            // The JSON key isSupportApply is stored through setIsNeedApply, so the key and the
            // bean property carry different names.
            boolean isNeedApply = jsData.getBoolean("isSupportApply");

            boolean isSupportSignUp = jsData.getBoolean("isSupportSignUp");

            boolean isSupportVote = jsData.getBoolean("supportVote");

            boolean isApplyValid = jsData.getBoolean("isApplyValid");

            boolean isVoteValid = jsData.getBoolean("isVoteValid");

            int applyType = jsData.getInt("applyType");
            // Only this integer read passes a default, 2, to the two-argument getInt.
            int applyFormType = jsData.getInt("applyFormType", 2);

            String liveRoomId = jsData.getString("liveRoomId");
            int signUpRaffleId = jsData.getInt("signUpRaffleId");
            int applyRaffleId = jsData.getInt("applyRaffleId");
            int applyRaffleTimes = jsData.getInt("applyRaffleTimes");
            String activityDetail = jsData.getString("activityDetail");
            int relatedSignedRaffleId = jsData.getInt("relatedSignedRaffleId");

            int raffleId = jsData.getInt("raffleId");
            int raffleForm = jsData.getInt("raffleForm");

            int isMultiselect = jsData.getInt("isMultiselect");
            int multiselectNumber = jsData.getInt("multiselectNumber");

            int voteTimes = jsData.getInt("voteTimes");

            huodongDetail.setEditor(editor);
            huodongDetail.setEditorId(editorId);
            huodongDetail.setId(id);
            huodongDetail.setActivityName(activityName);
            huodongDetail.setApplyCount(applyCount);
            huodongDetail.setParticipantsNumber(participantsNumber);
            huodongDetail.setStartTime(startTime);
            huodongDetail.setEndTime(endTime);
            huodongDetail.setSubject(subject);
            huodongDetail.setForm(form);
            huodongDetail.setAddress(address);
            huodongDetail.setLongitude(longitude);
            huodongDetail.setLatitude(latitude);
            if (StringUtil.isEmpty(bigPicUrl)) {
                huodongDetail.setPictureUrl(pictureUrl);
            } else {
                huodongDetail.setPictureUrl(bigPicUrl);
            }
            huodongDetail.setShareUrl(shareUrl);
            huodongDetail.setStatus(status);
            huodongDetail.setDescription(description);
            huodongDetail.setSharePictureUrl(sharePictureUrl);
            huodongDetail.setIsNeedApply(isNeedApply);

            huodongDetail.setIsSupportSignUp(isSupportSignUp);

            huodongDetail.setIsApplyValid(isApplyValid);
            huodongDetail.setIsVoteValid(isVoteValid);
            huodongDetail.setApplyFormType(applyFormType);
            huodongDetail.setSupportVote(isSupportVote);
            // applyType 1 or 3 marks the activity as live sign-up; every other value, 0 and 2
            // included, clears it. The raw applyType itself is not stored on the detail.
            if (applyType == 1 || applyType == 3) {
                huodongDetail.setIsLiveSignUp(true);
            } else {
                huodongDetail.setIsLiveSignUp(false);
            }
            huodongDetail.setApplyFormType(applyFormType);

            huodongDetail.setLiveRoomId(liveRoomId);
            huodongDetail.setRelatedSignedRaffleId(relatedSignedRaffleId);
            huodongDetail.setRaffleId(raffleId);
            huodongDetail.setRaffleForm(raffleForm);

            huodongDetail.setSignUpRaffleId(signUpRaffleId);
            huodongDetail.setApplyRaffleId(applyRaffleId);
            huodongDetail.setApplyRaffleTimes(applyRaffleTimes);

            // 活动详情字段activityDetail
            huodongDetail.setActivityDetail(activityDetail);
            // 多选投票的参数
            huodongDetail.setIsMultiselect(isMultiselect);
            huodongDetail.setMultiselectNumber(multiselectNumber);
            huodongDetail.setVoteTimes(voteTimes);

            // Detail sponsors use the keys id, sponsorName, sponsorURL, sponsorThumbnail and
            // sponsorResourceId. Name and URL land in the same sponsor and linkAddress fields that
            // the list parser fills.
            JSONArray sponsorUrlList = jsData.getJSONArray("sponsorUrlList");
            List<SponsorUrlListItem> sponsorUrlListItemList = new ArrayList<SponsorUrlListItem>();

            for (int j = 0; j < sponsorUrlList.length(); j++) {
                SponsorUrlListItem suItem = new SponsorUrlListItem();
                JSONObject suiTem = sponsorUrlList.getJSONObject(j);
                int suItemId = suiTem.getInt("id");
                String sponsorName = suiTem.getString("sponsorName");
                String sponsorURL = suiTem.getString("sponsorURL");
                String sponsorThumbnail = suiTem.getString("sponsorThumbnail");
                int sponsorResourceId = suiTem.getInt("sponsorResourceId");

                suItem.setId(suItemId);
                suItem.setSponsor(sponsorName);
                suItem.setLinkAddress(sponsorURL);
                suItem.setSponsorResourceId(sponsorResourceId);
                suItem.setSponsorThumbnail(sponsorThumbnail);
                sponsorUrlListItemList.add(suItem);
            }
            huodongDetail.setSponsorUrlList(sponsorUrlListItemList);

            // Backers, organizers and ad videos follow one pattern. Each array is read in full
            // into a new list, and the list is attached only after its loop ends. A failure inside
            // one loop leaves that list, and every list after it, unset.
            JSONArray backers = jsData.getJSONArray("backers");
            List<BackerItem> backersList = new ArrayList<BackerItem>();

            for (int k = 0; k < backers.length(); k++) {
                BackerItem backerItem = new BackerItem();
                JSONObject bkItem = backers.getJSONObject(k);
                int backerItemid = bkItem.getInt("id");
                String backerName = bkItem.getString("backerName");
                String backerURL = bkItem.getString("backerURL");
                int backerResourceId = bkItem.getInt("backerResourceId");
                String backerThumbnail = bkItem.getString("backerThumbnail");

                backerItem.setId(backerItemid);
                backerItem.setBackerName(backerName);
                backerItem.setBackerURL(backerURL);
                backerItem.setBackerResourceId(backerResourceId);
                backerItem.setBackerThumbnail(backerThumbnail);
                backersList.add(backerItem);
            }
            huodongDetail.setBackers(backersList);

            JSONArray organizers = jsData.getJSONArray("organizers");
            List<Organizers> organizersList = new ArrayList<Organizers>();
            for (int k = 0; k < organizers.length(); k++) {
                Organizers organizersItem = new Organizers();
                JSONObject bkItem = organizers.getJSONObject(k);
                int organizerId = bkItem.getInt("id");
                String organizerName = bkItem.getString("organizerName");
                String organizerURL = bkItem.getString("organizerURL");
                int organizerResourceId = bkItem.getInt("organizerResourceId");
                String organizerThumbnail = bkItem.getString("organizerThumbnail");
                organizersItem.setId(organizerId);
                organizersItem.setOrganizerName(organizerName);
                organizersItem.setOrganizerURL(organizerURL);
                organizersItem.setOrganizerResourceId(organizerResourceId);
                organizersItem.setOrganizerThumbnail(organizerThumbnail);

                organizersList.add(organizersItem);
            }
            huodongDetail.setOrganizers(organizersList);

            JSONArray adVideo = jsData.getJSONArray("adVideo");
            List<AdVideoItem> adVideoList = new ArrayList<AdVideoItem>();

            for (int k = 0; k < adVideo.length(); k++) {
                AdVideoItem item = new AdVideoItem();
                JSONObject advItem = adVideo.getJSONObject(k);
                int resourceId = advItem.getInt("resourceId");
                String url = advItem.getString("url");
                int transcodeStatus = advItem.getInt("transcodeStatus");
                String coverUrl = advItem.getString("coverUrl");

                item.setResourceId(resourceId);
                item.setUrl(url);
                item.setTranscodeStatus(transcodeStatus);
                item.setCoverUrl(coverUrl);
                adVideoList.add(item);
            }

            huodongDetail.setAdVideo(adVideoList);

            // This is the only array here that is checked for null before use.
            JSONArray tabPages = jsData.getJSONArray("tabPages");
            if (tabPages != null) {
                List<HuodongDetail.VoteTabPage> voteTabPageList = new ArrayList<HuodongDetail.VoteTabPage>();
                for (int k = 0; k < tabPages.length(); k++) {
                    HuodongDetail.VoteTabPage item = new HuodongDetail.VoteTabPage();
                    JSONObject advItem = tabPages.getJSONObject(k);
                    // The first page without a tabType key ends the loop, so that page and every
                    // later one are dropped. For example, three pages where the second lacks
                    // tabType give a list holding only the first.
                    if (!advItem.has("tabType")) {
                        break;
                    }
                    int tabType = advItem.getInt("tabType");
                    String label = advItem.getString("label");
                    String category = advItem.getString("category");

                    item.setTabType(tabType);
                    item.setLabel(label);
                    item.setCategory(category);
                    voteTabPageList.add(item);
                }
                // An empty result, from an empty array or a first page lacking tabType, leaves the
                // detail's tabPages untouched rather than setting an empty list.
                if (voteTabPageList.size() > 0) {
                    huodongDetail.setTabPages(voteTabPageList);
                }
            }
            // The vote is read last. If it, voteId or voteRaffleId fails, every other field is
            // already stored and only the vote stays unset.
            JSONObject vote = jsData.getJSONObject("vote");
            HuodongVote v = new HuodongVote();
            int voteId = vote.getInt("voteId");
            int voteRaffleId = vote.getInt("voteRaffleId");
            v.setVoteId(voteId);
            v.setVoteRaffleId(voteRaffleId);
            huodongDetail.setVote(v);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return huodongDetail;
    }

    /**
     * Parses one join-list entry into a ContentDetailBean, including its custom form answers.
     * Unlike the activity parsers, it returns null both for null or empty input and on any
     * JSONException, never a partial bean.
     */
    public static ContentDetailBean getHuodongJoinlistItemDetail(String jsonData) {
        ContentDetailBean contentDetailBean = new ContentDetailBean();
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }

        try {
            JSONObject jsData = filterData(jsonData);
            // Scalars are stored before the custom array is read. Because any failure returns
            // null, this order does not change what the caller receives.
            int id = jsData.getInt("id");
            int memberId = jsData.getInt("memberId");
            int topTimes = jsData.getInt("topTimes");
            String title = jsData.getString("title");
            String profile = jsData.getString("profile");
            String applyTime = jsData.getString("applyTime");
            String memberNickName = jsData.getString("memberNickName");
            String memberProfile = jsData.getString("memberProfile");
            String shareUrl = jsData.getString("shareUrl");
            contentDetailBean.setId(id);

            contentDetailBean.setMemberId(memberId);
            contentDetailBean.setTopTimes(topTimes);
            contentDetailBean.setTitle(title);
            contentDetailBean.setProfile(profile);
            contentDetailBean.setShareUrl(shareUrl);

            contentDetailBean.setApplyTime(applyTime);
            contentDetailBean.setMemberNickName(memberNickName);
            contentDetailBean.setMemberProfile(memberProfile);
            JSONArray custom = jsData.getJSONArray("custom");
            List<CustomeItem> customeItemList = new ArrayList<CustomeItem>();
            for (int i = 0; i < custom.length(); i++) {
                JSONObject customItem = custom.getJSONObject(i);
                CustomeItem item = new CustomeItem();

                int customType = customItem.getInt("customType");
                String customUUID = customItem.getString("customUUID");
                String displayName = customItem.getString("displayName");
                // Both lists are created for every answer, but depending on customType only one of
                // them, or neither, is attached.
                List<String> value = new ArrayList<String>();
                List<CustomeItemFile> valueFile = new ArrayList<CustomeItemFile>();

                // customType decides how value is read: types 1, 2 and 3 as one string, type 4 as
                // an array of strings, and type 5 as an array of file objects. Any other type
                // leaves value unset, but the item still keeps its UUID, display name and type and
                // is still added.
                if (1 == customType || 2 == customType || 3 == customType) {
                    item.setValue(customItem.getString("value"));
                } else if (4 == customType) {
                    JSONArray typeFour = customItem.getJSONArray("value");
                    for (int j = 0; j < typeFour.length(); j++) {
                        value.add(typeFour.getString(j));
                    }
                    item.setValue(value);
                } else if (5 == customType) {
                    JSONArray typeFive = customItem.getJSONArray("value");

                    for (int k = 0; k < typeFive.length(); k++) {
                        CustomeItemFile typeFiveItem = new CustomeItemFile();
                        JSONObject typeFiveObj = typeFive.getJSONObject(k);
                        int resourceId = typeFiveObj.getInt("resourceId");
                        int transcodeStatus = typeFiveObj.getInt("transcodeStatus");
                        String url = typeFiveObj.getString("url");
                        String coverUrl = typeFiveObj.getStringHuodong("coverUrl");
                        int videoWidth = typeFiveObj.getInt("videoWidth");
                        int videoHeight = typeFiveObj.getInt("videoHeight");
                        typeFiveItem.setVideoWidth(videoWidth);
                        typeFiveItem.setVideoHeight(videoHeight);
                        typeFiveItem.setResourceId(resourceId);
                        typeFiveItem.setTranscodeStatus(transcodeStatus);
                        typeFiveItem.setUrl(url);
                        typeFiveItem.setCoverUrl(coverUrl);
                        valueFile.add(typeFiveItem);
                    }
                    item.setValue(valueFile);
                }
                item.setCustomUUID(customUUID);
                item.setDisplayName(displayName);

                item.setCustomType(customType);
                customeItemList.add(item);
            }
            contentDetailBean.setCustom(customeItemList);
            return contentDetailBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses a ballot from the object under the data key of the filtered response. There is no
     * emptiness check, and any Exception is caught, not just JSONException. If anything fails
     * before the Vote is created, the result is null. Otherwise it is a Vote holding what was
     * parsed up to the failure.
     */
    public static Vote ballotDetailed(String jsonData) {
        Vote vote = null;
        try {
            JSONObject jsDatas = filterData(jsonData);
            // The ballot sits one level deeper than in the other parsers, under data inside the
            // filtered object.
            JSONObject jsData = jsDatas.getJSONObject("data");
            int id = jsData.getInt("id");
            String title = jsData.getString("title");
            String image = jsData.getString("ballotImagePath");
            String desc = jsData.getString("description");
            String subjectTitle = jsData.getString("subtopicTitle");

            // status is read with a default of 1, and only the value 1 allows voting. 0, 2 or any
            // other number turns isAllowVote off.
            int status = jsData.getInt("status", 1);
            boolean isStatus = (status == 1) ? true : false;

            int sum = jsData.getInt("sum");
            // 总数
            int count = jsData.getInt("count");
            // 是否多选，1 为多选
            int multipleChoise = jsData.getInt("multipleChoise");
            // 投票多选数量
            int multiselectNumber = jsData.getInt("multiselectNumber");
            // 抽奖ID
            int drawRaffleId = jsData.getInt("drawRaffleId");

            boolean isBalloted = jsData.getBoolean("isBalloted");

            // Created only after every scalar read has succeeded, which is why an early failure
            // returns null rather than an empty Vote.
            vote = new Vote();

            vote.setId(id);

            vote.setTitle(title);
            vote.setImage(image);
            vote.setDesc(desc);
            vote.setTotal(sum);
            vote.setCount(count);
            vote.setIsAllowVote(isStatus);
            vote.setIsUserVoted(isBalloted);
            vote.setQuestion(subjectTitle);
            // multipleChoise equal to 1 selects Vote.Type.multiple; every other value, 0 and 2
            // included, selects single.
            vote.setType(multipleChoise == 1 ? Vote.Type.multiple : Vote.Type.single);
            vote.setDrawRaffleId(drawRaffleId);
            vote.setMultiselectNumber(multiselectNumber);

            JSONArray itemList = jsData.getJSONArray("itemList");
            // isEmptyJSONArray comes from the parent. When it reports the array as empty,
            // voteItems is never set on the vote.
            if (!isEmptyJSONArray(itemList)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                // The list is attached before the loop. If an item fails to parse, the returned
                // vote still holds the items added before it.
                vote.setVoteItems(voteItems);
                for (int i = 0; i < itemList.length(); i++) {
                    JSONObject voteObj = itemList.getJSONObject(i);
                    int itemId = voteObj.getInt("itemId");
                    String itemTitle = voteObj.getString("itemTitle");
                    String imagePath = voteObj.getString("imagePath");
                    int amount = voteObj.getInt("amount");
                    int isDefault = voteObj.getInt("isDefault");
                    boolean isDefaults = (isDefault == 1) ? true : false;

                    VoteItem item = new VoteItem();
                    item.setItemId(itemId);
                    item.setTitle(itemTitle);
                    item.setImage(imagePath);
                    item.setCount(count);
                    item.setIsDefault(isDefaults);
                    // Percent is amount divided by the ballot-wide count, times 100, truncated
                    // toward zero. For example, amount 3 with count 8 gives 0.375 * 100 = 37.5,
                    // stored as 37. The division is done in float, so count 0 does not throw. A
                    // positive amount gives Infinity, which the cast turns into Integer.MAX_VALUE,
                    // and amount 0 gives NaN, which becomes 0.
                    int percent = (int) ((float) amount / count * 100);
                    item.setPercent(percent);
                    voteItems.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return vote;
    }

    /**
     * Parses a response holding a top-level count and a nested vote object with a total and an
     * item list. The Vote is created before the try block, so this method never returns null. On
     * failure it returns whatever was filled, possibly nothing but defaults.
     */
    public static Vote addBallotDataSucc(String jsonData) {
        Vote vote = new Vote();
        try {
            JSONObject jsData = filterData(jsonData);
            // The top-level count, not vote.total, is the divisor for every item's percent. The
            // two come from different keys and are not checked against each other.
            int count = jsData.getInt("count");
            JSONObject voteData = jsData.getJSONObject("vote");
            // Only the total is copied from the vote object. The id, title and flags are not in
            // this response, so they stay at the new Vote's defaults.
            int sums = voteData.getInt("total");

            vote.setTotal(sums);
            JSONArray itemList = voteData.getJSONArray("itemList");
            if (!isEmptyJSONArray(itemList)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                vote.setVoteItems(voteItems);
                for (int i = 0; i < itemList.length(); i++) {
                    JSONObject voteObj = itemList.getJSONObject(i);
                    int itemId = voteObj.getInt("itemId");
                    String itemTitle = voteObj.getString("title");
                    String imagePath = voteObj.getString("resourceUrl");
                    int amount = voteObj.getInt("count");

                    VoteItem item = new VoteItem();
                    item.setItemId(itemId);
                    item.setTitle(itemTitle);
                    item.setImage(imagePath);
                    // Here an item's count is its own amount, read from the item's count key.
                    item.setCount(amount);
                    // Same truncating percent as ballotDetailed. For example, amount 1 with count
                    // 3 gives about 33.33, stored as 33. Count 0 behaves the same way as there.
                    int percent = (int) ((float) amount / count * 100);
                    item.setPercent(percent);
                    voteItems.add(item);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return vote;
    }

    /**
     * Returns the suc value from the filtered response. It returns 0 for null or empty input and
     * for any caught exception, so a caller cannot tell a returned 0 from a failure.
     */
    public static int addBallotData(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return 0;
        }

        try {
            JSONObject jsData = filterData(jsonData);
            int suc = jsData.getInt("suc");
            return suc;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Reads templateStyle.theme into a TemplateStyle. Null or empty input returns a new default
     * TemplateStyle, but a failure during parsing returns null, so callers must handle both
     * outcomes.
     */
    public static TemplateStyle getTemplateTheme(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return new TemplateStyle();
        }
        try {
            TemplateStyle style = new TemplateStyle();
            JSONObject dataJsObject = filterData(jsonData);
            JSONObject jsTempObj = dataJsObject.getJSONObject("templateStyle");
            style.setStyle(jsTempObj.getString("theme"));

            return style;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads one named key from the templateStyle object as a string. Only JSONException is caught,
     * and it yields the empty string. There is no emptiness check, so null or empty input goes
     * straight to filterData.
     */
    public static String getTemplateStyle(String jsonData, String key) {
        String value = "";

        try {
            JSONObject dataJsObject = filterData(jsonData);
            JSONObject jsTempObj = dataJsObject.getJSONObject("templateStyle");
            value = jsTempObj.getString(key);

            return value;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Parses the argument directly as a JSON array of option objects, without filterData, so it
     * expects bare array text. An empty array and a JSONException both give null rather than an
     * empty list.
     */
    public static List<GetBaomingFormData.OptionItem> getHuodongSignData(String data) {
        List<GetBaomingFormData.OptionItem> option = null;
        try {
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length() > 0) {
                option = new ArrayList<GetBaomingFormData.OptionItem>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    GetBaomingFormData.OptionItem optionItem = new GetBaomingFormData.OptionItem();
                    // label and default are each optional. An entry lacking them is still added,
                    // keeping whatever defaults a new OptionItem has.
                    if (jsonObject.has("label")) {
                        optionItem.setLabel(jsonObject.getString("label"));
                    }
                    if (jsonObject.has("default")) {
                        boolean isDefault = jsonObject.getBoolean("default");
                        // The boolean default is stored as an int: 1 for true, 0 for false.
                        optionItem.setIsDefault(isDefault ? 1 : 0);
                    }
                    option.add(optionItem);
                }
            }
        } catch (JSONException e) {
            // 解析失败时返回 null
            option = null;
        }
        return option;
    }

}

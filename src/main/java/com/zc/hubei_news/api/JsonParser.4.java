package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Survey;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 新闻列表json解析
 */
public class JsonParser {

	/**
	 * Returns null for an empty string, an empty array, or a top-level parse failure.
	 */
	public static List<Image> parseImgListBYBaoLIao(String jsonStr) {
		if (StringUtil.isEmpty(jsonStr))
			return null;

		// imgList stays null until the array is known to be non-empty.
		List<Image> imgList = null;
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);

			if (isEmptyJSONArray(jsonArray))
				return imgList;

			imgList = new ArrayList<Image>();
			
			for (int i = 0, size = jsonArray.length(); i < size; i++) {
				JSONObject imgBean = jsonArray.getJSONObject(i);
				String o = imgBean.getString("url");
				// For 报料 items the "url" field is itself a JSON array string, so it is parsed a
				// second time and every entry becomes its own Image. Example: two elements holding
				// 2 and 3 urls give 5 images, and which element an image came from is lost.
				JSONArray jsonArray1 = new JSONArray(o);
				for (int j = 0; j < jsonArray1.length(); j++) {
					String url = jsonArray1.get(j).toString();
					Image photoBean = new Image();
					photoBean.setImgUrl(url.toString());
					imgList.add(photoBean);
				}
			}
		} catch (JSONException e) {
			// On a failure part way through, the images collected so far are returned rather than
			// null.
			e.printStackTrace();
		}
		return imgList;
	}

	/**
	 * 图集url和清晰度变量地址
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static ArrayList<String> parsePictureUrlsList(String jsonStr) {
		// Each array element is returned as a string. Null for empty input or an empty array.
		// Every Exception is caught, so a failure part way through returns the strings read so
		// far.
		if (StringUtil.isEmpty(jsonStr)) {
			return null;
		}
		ArrayList<String> list = null;
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);
			if (isEmptyJSONArray(jsonArray)) {
				return null;
			}
			list = new ArrayList<String>();
			for (int i = 0, size = jsonArray.length(); i < size; i++) {
				list.add(jsonArray.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<Content> parseCompositeByDust(JSONArray jsonArray,
			int categoryId) throws JSONException {
		// Empty input gives an empty list, not null, unlike the string parsers in this class. A
		// JSONException on any single item is thrown to the caller, so the whole list is lost.
		List<Content> data = new ArrayList<Content>();
		if (isEmptyJSONArray(jsonArray))
			return data;

		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			JSONObject itemMap = jsonArray.getJSONObject(i);
			int contentType = itemMap.getInt("contentType");
			int specialType = itemMap.getInt("specialType");
			int styleType = itemMap.getInt("styleType");
			int id = itemMap.getInt("id");
			int contentId = itemMap.getInt("contentId");
			String source = itemMap.getString("source");
			String contentTitle = itemMap.getString("contentTitle");
			String summary = itemMap.getString("summary");
			int commentCount = itemMap.getInt("commentCount");
			int participantsNumber = itemMap.getInt("participantsNumber");
			int playCount = itemMap.getInt("playCount");
			int imgCount = itemMap.getInt("imgCount");
			String publishTime = itemMap.getString("appPublishTime");
			String startDate = itemMap.getString("startDate");
			String endDate = itemMap.getString("endDate");
			String startTime = itemMap.getString("startTime");
			String endTime = itemMap.getString("endTime");
			String imgUrl = itemMap.getString("imgUrl");
			String introduction = itemMap.getString("introduction");
			String address = itemMap.getString("address");
			String memberNickname = itemMap.getString("memberNickname");
			String memberResourceUrl = itemMap.getString("memberResourceUrl");
			// description is read from "introduction", so it always holds the same value as
			// introduction.
			String description = itemMap.getString("introduction");
			// isExistStream falls back to false when the key is absent.
			Boolean existStream = itemMap.getBoolean("isExistStream", false);
			int stickStatus = itemMap.getInt("stickStatus");
			int contentTag = itemMap.getInt("contentTag");
			int status = itemMap.getInt("status");

			String singleStyle = itemMap.getString("style");

			Content content = new Content();
			content.setId(id);
			// Items from this method always get a top view, special-content flag 1 and
			// FromFlag.SPECIAL. parsePoliticalByHuiXin takes the top-view flag from its caller and
			// sets neither of the other two.
			content.setIsHasTopView(true);
			content.setContentId(contentId);
			content.setTitle(contentTitle);
			content.setSource(source);
			content.setImgCount(imgCount);
			content.setContentType(contentType);
			content.setSpecialType(specialType);
			content.setStyleType(styleType);
			content.setSummary(summary);
			content.setPublishTime(publishTime);
			content.setPlayCount(playCount);
			content.setCommentCount(commentCount);
			content.setSingleStyle(singleStyle);
			content.setIntroduction(introduction);
			content.setAddress(address);
			content.setMemberNickname(memberNickname);
			content.setMemberResourceUrl(memberResourceUrl);
			content.setIsSpecialContent(1);
			content.setFromFlag(FromFlag.SPECIAL);
			content.setContentTag(contentTag);
			content.setStickStatus(stickStatus);
			content.setDescription(description);
			content.setSubtitle(itemMap.getString("subtitle"));
			content.setDuration(itemMap.getString("duration"));
			content.setPlayCount(itemMap.getInt("playCount"));
			content.setTopCount(itemMap.getInt("topCount"));
			content.setCommentCount(itemMap.getInt("commentCount"));
			content.setShareUrl(itemMap.getString("shareUrl"));
			content.setImgUrl(imgUrl);
			content.setImgCount(imgCount);
			content.setCity(itemMap.getString("city"));
			content.setStartTime(startTime);
			content.setEndTime(endTime);
			content.setStatus(status);
			content.setStartDate(startDate);
			content.setEndDate(endDate);
			content.setParticipantsNumber(participantsNumber);
			content.setExistStream(existStream);
			content.setPartCount(participantsNumber);
			// contentType 16 selects the nested-url parser. Every other type goes through
			// parseImgList, which reads url and bigUrl from each element.
			String contentStr = itemMap.getJSONArray("imgList").toString();
			// 报料的imgList中url本身是一个数组
			if (contentType == 16) {
				List<Image> images = parseImgListBYBaoLIao(contentStr);
				content.setImages(images);
			} else {
				content.setImages(parseImgList(contentStr));
			}
			data.add(content);
		}
		return data;
	}

	public static List<Content> parsePoliticalByHuiXin(JSONArray jsonArray,
			boolean hasTopView) throws JSONException {
		// As in parseCompositeByDust, empty input yields an empty list, and a JSONException on any
		// item propagates and drops the whole list.
		List<Content> data = new ArrayList<Content>();
		if (isEmptyJSONArray(jsonArray))
			return data;

		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			JSONObject itemMap = jsonArray.getJSONObject(i);
			int contentType = itemMap.getInt("contentType");
			int specialType = itemMap.getInt("specialType");
			int id = itemMap.getInt("id");
			int contentId = itemMap.getInt("contentId");
			String title = itemMap.getString("contentTitle");
			String summary = itemMap.getString("summary");
			int commentCount = itemMap.getInt("commentCount");
			int participantsNumber = itemMap.getInt("participantsNumber");
			int playCount = itemMap.getInt("playCount");
			String publishTime = itemMap.getString("appPublishTime");
			String startDate = itemMap.getString("startDate");
			String endDate = itemMap.getString("endDate");
			String startTime = itemMap.getString("startTime");
			String endTime = itemMap.getString("endTime");
			String imgUrl = itemMap.getString("imgUrl");
			String introduction = itemMap.getString("introduction");
			String address = itemMap.getString("address");
			String memberNickname = itemMap.getString("memberNickname");
			String memberResourceUrl = itemMap.getString("memberResourceUrl");
			String description = itemMap.getString("introduction");
			Boolean existStream = itemMap.getBoolean("isExistStream", false);
			int stickStatus = itemMap.getInt("stickStatus");
			int contentTag = itemMap.getInt("contentTag");
			int imgCount = itemMap.getInt("imgCount");
			int status = itemMap.getInt("status");

			String singleStyle = itemMap.getString("style");

			Content content = new Content();
			content.setId(id);
			content.setIsHasTopView(hasTopView);
			content.setContentId(contentId);
			content.setTitle(title);
			content.setContentType(contentType);
			content.setSpecialType(specialType);
			content.setSummary(summary);
			content.setPublishTime(publishTime);
			content.setPlayCount(playCount);
			content.setCommentCount(commentCount);
			content.setSingleStyle(singleStyle);
			content.setIntroduction(introduction);
			content.setAddress(address);
			content.setMemberNickname(memberNickname);
			content.setMemberResourceUrl(memberResourceUrl);
			content.setContentTag(contentTag);
			content.setStickStatus(stickStatus);
			content.setDescription(description);
			content.setSubtitle(itemMap.getString("subtitle"));
			content.setDuration(itemMap.getString("duration"));
			content.setPlayCount(itemMap.getInt("playCount"));
			content.setTopCount(itemMap.getInt("topCount"));
			content.setCommentCount(itemMap.getInt("commentCount"));
			content.setShareUrl(itemMap.getString("shareUrl"));
			content.setImgUrl(imgUrl);
			content.setImgCount(imgCount);
			content.setCity(itemMap.getString("city"));
			content.setStartTime(startTime);
			content.setEndTime(endTime);
			content.setStatus(status);
			content.setStartDate(startDate);
			content.setEndDate(endDate);
			content.setParticipantsNumber(participantsNumber);
			content.setExistStream(existStream);
			content.setPartCount(participantsNumber);
			String imgList = itemMap.getJSONArray("imgList").toString();
			if (contentType == 16)// 报料的imgList中url本身是一个数组
			{
				List<Image> images = parseImgListBYBaoLIao(imgList);
				content.setImages(images);
			} else {
				content.setImages(parseImgList(imgList));
			}
			data.add(content);
		}
		return data;
	}

	/**
	 * 获取栏目首页数据
	 * 
	 * @param response
	 * @return
	 */
	public static List<Content> getColumnHomePageData(String response) {
		// Returns null for empty input, for an empty contentList, and for any style other than 1,
		// 2 or 3.
		if (StringUtil.isEmpty(response))
			return null;

		List<Content> data = null;
		int style;
		JSONArray contentList;
		try {
			JSONObject dataStr = filterData(response);
			style = dataStr.getInt("style");
			contentList = dataStr.getJSONArray("contentList");

			// style decides which fields each item is read with. 3 reads a reduced set plus
			// imgList, 2 reads video items with playInfo, and 1 reads the full record.
			if (style == 3) {
				if (isEmptyJSONArray(contentList))
					return null;

				data = new ArrayList<Content>();
				for (int i = 0, size = contentList.length(); i < size; i++) {
					JSONObject itemMap = contentList.getJSONObject(i);

					int contentType = itemMap.getInt("contentType");
					int id = itemMap.getInt("id");
					int contentId = itemMap.getInt("contentId");
					String title = itemMap.getString("title");
					String imgUrl = itemMap.getString("imgUrl");
					int imgCount = itemMap.getInt("imgCount");
					int commentCount = itemMap.getInt("commentCount");
					int playCount = itemMap.getInt("playCount");
					String duration = itemMap.getString("duration");
					Content content = new Content();
					content.setDuration(duration);
					content.setId(id);
					content.setContentId(contentId);
					content.setTitle(title);
					content.setContentType(contentType);
					content.setImgUrl(imgUrl);
					content.setImgCount(imgCount);
					content.setPlayCount(playCount);
					content.setCommentCount(commentCount);
					content.setImages(parseImgList(itemMap
							.getJSONArray("imgList").toString()));

					data.add(content);
				}

				return data;
			}

			// 视频
			if (style == 2) {
				if (isEmptyJSONArray(contentList))
					return null;

				data = new ArrayList<Content>();
				for (int i = 0, size = contentList.length(); i < size; i++) {
					JSONObject itemMap = contentList.getJSONObject(i);

					Content content = new Content();
					content.setContentType(itemMap.getInt("contentType"));
					content.setId(itemMap.getInt("id"));
					content.setContentId(itemMap.getInt("contentId"));
					content.setTitle(itemMap.getString("title"));
					content.setSubtitle(itemMap.getString("subtitle"));
					content.setDuration(itemMap.getString("duration"));
					content.setImgUrl(itemMap.getString("imgUrl"));
					content.setPublishTime(itemMap.getString("publishTime"));
					content.setPlayCount(itemMap.getInt("playCount"));
					content.setTopCount(itemMap.getInt("topCount"));
					content.setCommentCount(itemMap.getInt("commentCount"));
					content.setShareUrl(itemMap.getString("shareUrl"));
					content.setDuration(itemMap.getString("duration"));

					// playInfo arrives as a JSON string inside the item, so it is parsed again.
					// Its playUrl, videoHeight and videoWidth fill the PlayInfoBean.
					String playInfoString = itemMap.getString("playInfo");
					JSONObject playInfoJson = new JSONObject(playInfoString);
					PlayInfoBean bean = new PlayInfoBean();
					String playUrl = playInfoJson.getString("playUrl");
					int video_height = playInfoJson.getInt("videoHeight");
					int video_width = playInfoJson.getInt("videoWidth");
					bean.setPlayUrl(playUrl);
					bean.setVideoHeight(video_height);
					bean.setVideoWidth(video_width);
					content.setPlayInfoBean(bean);
					data.add(content);
				}
				return data;
			}

			if (style == 1) {
				if (isEmptyJSONArray(contentList))
					return null;

				data = new ArrayList<Content>();
				for (int i = 0, size = contentList.length(); i < size; i++) {
					JSONObject itemMap = contentList.getJSONObject(i);
					int contentType = itemMap.getInt("contentType");
					int id = itemMap.getInt("id");
					int contentId = itemMap.getInt("contentId");
					String title = itemMap.getString("title");
					String summary = itemMap.getString("summary");
					int commentCount = itemMap.getInt("commentCount");
					int participantsNumber = itemMap
							.getInt("participantsNumber");
					int playCount = itemMap.getInt("playCount");
					// This style reads "publishTime", while parseCompositeByDust and
					// parsePoliticalByHuiXin read "appPublishTime".
					String publishTime = itemMap.getString("publishTime");
					String startDate = itemMap.getString("startDate");
					String endDate = itemMap.getString("endDate");
					String startTime = itemMap.getString("startTime");
					String endTime = itemMap.getString("endTime");
					String imgUrl = itemMap.getString("imgUrl");
					int imgCount = itemMap.getInt("imgCount");
					int status = itemMap.getInt("status");

					String singleStyle = itemMap.getString("style");

					Content content = new Content();
					content.setId(id);
					content.setContentId(contentId);
					content.setTitle(title);
					content.setContentType(contentType);
					content.setSummary(summary);
					content.setPublishTime(publishTime);
					content.setPlayCount(playCount);
					content.setCommentCount(commentCount);
					content.setSingleStyle(singleStyle);
					content.setSubtitle(itemMap.getString("subtitle"));
					content.setDuration(itemMap.getString("duration"));
					content.setPlayCount(itemMap.getInt("playCount"));
					content.setTopCount(itemMap.getInt("topCount"));
					content.setCommentCount(itemMap.getInt("commentCount"));
					content.setShareUrl(itemMap.getString("shareUrl"));
					content.setDuration(itemMap.getString("duration"));
					content.setImgUrl(imgUrl);
					content.setImgCount(imgCount);
					content.setCity(itemMap.getString("city"));
					content.setStartTime(startTime);
					content.setEndTime(endTime);
					content.setStatus(status);
					content.setStartDate(startDate);
					content.setEndDate(endDate);
					content.setParticipantsNumber(participantsNumber);
					content.setPartCount(participantsNumber);
					content.setImages(parseImgList(itemMap
							.getJSONArray("imgList").toString()));
					data.add(content);
				}

			}
		} catch (JSONException e) {
			// data is assigned before each loop starts. A failure part way through therefore
			// returns the items already parsed, so the caller gets a shorter list rather than
			// null.
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 图集照片详情
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static List<Image> parseImgList(String jsonStr) {
		if (StringUtil.isEmpty(jsonStr))
			return null;

		// Null for empty input, an empty array or a failed top-level parse. Otherwise a list is
		// returned, and it may be empty.
		List<Image> imgList = null;
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(jsonStr);

			if (isEmptyJSONArray(jsonArray))
				return imgList;

			imgList = new ArrayList<Image>();
			for (int i = 0, size = jsonArray.length(); i < size; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String url = jsonObject.getString("url");

				String bigUrl = jsonObject.getString("bigUrl");
				Image photoBean = new Image();
				photoBean.setImgUrl(url);
				photoBean.setImgUrlBig(bigUrl);

				// An element is kept when either url or bigUrl is non-empty. Example: url "" with
				// bigUrl "b.jpg" is kept, while both empty is dropped. The result can be shorter
				// than the array, or empty.
				if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)) {
					imgList.add(photoBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return imgList;
	}

	public static ArrayList<String> parseImgsArray(String jsonStr) {
		// Same contract as parsePictureUrlsList: null on empty input or an empty array, and the
		// strings read so far if any Exception occurs part way through.
		if (StringUtil.isEmpty(jsonStr))
			return null;

		ArrayList<String> imgArray = null;
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);

			if (isEmptyJSONArray(jsonArray))
				return imgArray;

			imgArray = new ArrayList<String>();
			for (int i = 0, size = jsonArray.length(); i < size; i++) {
				imgArray.add(jsonArray.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgArray;
	}

	/**
	 * 获取图文详情新闻的Bean(带投票的)
	 * 
	 * @param response
	 * @return
	 */
	public static Content getImageTextContentById(String response) {
		if (StringUtil.isEmpty(response))
			return null;

		Content con = null;
		JSONObject jsonMap = null;
		try {
			jsonMap = filterData(response);
			int id = jsonMap.getInt("id");
			int contentId = jsonMap.getInt("contentId");
			String code = jsonMap.getString("code");
			String title = jsonMap.getString("title");
			String imgUrl = jsonMap.getString("imgUrl");
			String source = jsonMap.getString("source");
			String publishTime = jsonMap.getString("publishTime");
			String text = jsonMap.getString("text");
			int topCount = jsonMap.getInt("topCount");
			String shareUrl = jsonMap.getString("shareUrl");
			String sharePictureUrl = jsonMap.getString("sharePictureUrl");
			String subtitle = jsonMap.getString("subtitle");
			int points = jsonMap.getInt("points");
			boolean allowComment = jsonMap.getBoolean("allowComment");// 是否允许评论
			int commentCount = jsonMap.getInt("commentCount");
			int isCollect = jsonMap.getInt("isCollect");
			String channelId = jsonMap.getString("channelId");
			String channelName = jsonMap.getString("channelName");
			String contentCreationTime = jsonMap
					.getString("contentCreationTime");
			boolean LikesSupport;// 是否支持点赞 1：支持，0：不支持
			// A missing allowLikes key means likes are off. The flag is stored below as 1 or 0.
			if (jsonMap.has("allowLikes")) {
				LikesSupport = jsonMap.getBoolean("allowLikes");
			} else {
				LikesSupport = false;
			}

			JSONObject channelJson = jsonMap.getJSONObject("channelJson");
			String mediaId = channelJson.getString("id");
			String mediaName = channelJson.getString("name");
			String mediaHeadUrl = channelJson.getString("lconImagePath");
			// Content is created here. A JSONException from any later line returns a partly filled
			// Content. One from an earlier line returns null.
			con = new Content();
			con.setChannelId(channelId);
			con.setChannelName(channelName);
			con.setContentCreationTime(contentCreationTime);
			con.setIsCollect(isCollect);
			con.setLikesSupport(LikesSupport ? 1 : 0);
			// recommendChannelJson is added before the root JSON is turned into a string, so the
			// stored root JSON always carries that key. Moving this after setRootJson would leave
			// the key out of the stored string.
			if (!jsonMap.has("recommendChannelJson"))
				jsonMap.put("recommendChannelJson", "{}");
			con.setRootJson(jsonMap.toString());
			Log.e("详情页", "setRootJson时间：" + System.currentTimeMillis());
			con.setId(id);
			con.setContentId(contentId);
			con.setCode(code);
			con.setTitle(title);
			con.setSubtitle(subtitle);
			con.setImgUrl(imgUrl);
			con.setSource(source);
			con.setPublishTime(publishTime);
			con.setText(text);
			con.setTopCount(topCount);
			con.setCommentCount(commentCount);
			con.setShareUrl(shareUrl);
			con.setSharePictureUrl(sharePictureUrl);
			con.setPoints(points);
			con.setType(Content.Type.NEWS);
			con.setIsAllowComment(allowComment);

			String subtitle2 = jsonMap.getString("subtitle");
			String introduction = jsonMap.getString("introduction");
			// introduction takes precedence. subtitle becomes the summary only when introduction
			// is empty.
			con.setSummary(StringUtil.isEmpty(introduction) ? subtitle2
					: introduction);

			con.setMediaId(mediaId);
			con.setMediaHeadUrl(mediaHeadUrl);
			con.setMediaName(mediaName);
			// An empty media id gives frechannelId 0. Otherwise the id string has to hold an
			// integer.
			con.setFrechannelId(TextUtils.isEmpty(mediaId) ? 0 : Integer
					.parseInt(mediaId));

			String editor = jsonMap.getString("editor");
			con.setEditorName(editor);
			String editorId = jsonMap.getString("editorId");
			con.setEditorId(editorId);

			// 新闻的广告
			JSONArray as = jsonMap.getJSONArray("ads");

			List<Ad> ads = new ArrayList<Ad>();
			if (!isEmptyJSONArray(as)) {
				for (int i = 0; i < as.length(); i++) {
					JSONObject map = as.getJSONObject(i);

					int adId = map.getInt("adId");
					String adTitle = map.getString("title");
					String adImgUrl = map.getString("imgUrl");
					String adLink = map.getString("link");
					String adText = map.getString("adText");
					// Ads with an adId of zero or less are skipped. The ads list is set on the
					// Content even when it ends up empty.
					if (adId > 0) {
						Ad ad = new Ad();
						ad.setId(adId);
						ad.setTitle(adTitle);
						ad.setImgUrl(adImgUrl);
						ad.setLink(adLink);
						ad.setAdText(adText);
						ads.add(ad);
					}
				}
			}
			con.setAds(ads);

			// 图文新闻中的 投票
			JSONObject votes = jsonMap.getJSONObject("vote");

			if (votes != null) {
				int surveyId = votes.getInt("voteId");// 问卷id
				String title2 = votes.getString("title");// 问卷标题

				Survey surveys = new Survey();
				surveys.setId(surveyId);
				surveys.setTitle(title2);
				// The survey is attached before its questions are read, so it stays on the Content
				// even when subtopicList is empty. In that case setVotes is never called.
				con.setSurvey(surveys);

				JSONArray voteArray = votes.getJSONArray("subtopicList");// 所有问题

				if (!isEmptyJSONArray(voteArray)) {
					List<Vote> votess = new ArrayList<Vote>();
					// The list is attached first and filled afterwards, so questions parsed before
					// a failure remain on the survey.
					surveys.setVotes(votess);
					for (int i = 0, size = voteArray.length(); i < size; i++) {
						JSONObject voteMap = voteArray.getJSONObject(i);

						int voteId = voteMap.getInt("");// 问题id
						String voteTitle = voteMap.getString("subtopicTitle");// 问题标题
						int isMultiple = voteMap.getInt("multiselect");
						Vote vote = new Vote();
						vote.setId(voteId);
						vote.setTitle(voteTitle);
						votess.add(vote);
						boolean isMore = isMultiple == 1;// 1为多选，其他为单选
						if (isMore) {
							vote.setType(Vote.Type.multiple);
						} else {
							vote.setType(Vote.Type.single);
						}

						JSONArray optionArray = voteMap.getJSONArray("itemList");
						if (!isEmptyJSONArray(optionArray)) {
							List<VoteItem> voteItemList = new ArrayList<VoteItem>();
							// An empty itemList leaves voteItems unset on that question, rather
							// than set to an empty list.
							vote.setVoteItems(voteItemList);
							for (int j = 0, count = optionArray.length(); j < count; j++) {
								JSONObject voteItemMap = optionArray
										.getJSONObject(j);
								int optionId = voteItemMap.getInt("itemId");// 选项id
								String optionTitle = voteItemMap
										.getString("title");
								int optionCount = voteItemMap.getInt("count");
								VoteItem voteItem = new VoteItem();
								voteItem.setItemId(optionId);
								voteItem.setTitle(optionTitle);
								voteItem.setCount(optionCount);
								voteItemList.add(voteItem);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return con;
	}
}

package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Huodong;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.Integral;
import com.zc.hubei_news.bean.Program;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.SponsorUrlListItem;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.bean.UserBookInData;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * <p>
 * Json解析类
 * </p>
 */
public class JsonParser {

	/**
	 * 解析视频内容详情
	 * 
	 * @param json
	 * @return
	 */
	public static Content getVideoContentById(String json) {
		Content content = new Content();
		if (StringUtil.isEmpty(json)) {
			return content;
		}
		// Any exception ends parsing at that point. Setters that already ran stay on the returned
		// Content, so callers can get a partly filled object instead of an exception. Empty input
		// returns a blank Content, never null.
		try {
			JSONObject rootObject = filterData(json);
			String channelId = rootObject.getString("channelId");
			String channelName = rootObject.getString("channelName");
			String contentCreationTime = rootObject
					.getString("contentCreationTime");
			content.setChannelId(channelId);
			content.setChannelName(channelName);
			content.setContentCreationTime(contentCreationTime);

			String editor = rootObject.getString("editor");
			String editorId = rootObject.getString("editorId");
			content.setEditorName(editor);
			content.setEditorId(editorId);
			// 日志中不输出访问令牌
			Log.e("详情页", "object json：" + rootObject.toString());
			// The log call above must stay before this put. Moved below it, the logged JSON would
			// carry the token. The token string is stored inside rootJson, so whatever reads
			// rootJson receives it.
			String token = "bearer "
					+ SPUtils
							.getString(TJBase.getInstance().getContext(),
									"user_access_token_news_integration", "");
			rootObject.put("token", token);
			// rootJson is serialized after the token is added and before the remaining fields are
			// read, so it is kept even if a later read fails.
			content.setRootJson(rootObject.toString());
			int id = rootObject.getInt("id");
			content.setId(id);
			int contentId = rootObject.getInt("contentId");
			content.setContentId(contentId);
			String code = rootObject.getString("code");
			content.setCode(code);
			String title = rootObject.getString("title");
			content.setTitle(title);
			String subtitle = rootObject.getString("subtitle");
			content.setSubtitle(subtitle);
			String imgUrl = rootObject.getString("imgUrl");
			content.setImgUrl(imgUrl);
			String publishTime = rootObject.getString("publishTime");
			content.setPublishTime(publishTime);
			String text = rootObject.getString("text");
			content.setText(text);
			String summary = rootObject.getString("summary");
			content.setSummary(summary);
			int topCount = rootObject.getInt("topCount");
			content.setTopCount(topCount);
			String shareUrl = rootObject.getString("shareUrl");
			content.setShareUrl(shareUrl);
			String sharePictureUrl = rootObject.getString("sharePictureUrl");
			content.setSharePictureUrl(sharePictureUrl);
			int commentCount = rootObject.getInt("commentCount");
			content.setCommentCount(commentCount);
			boolean allowComment = rootObject.getBoolean("allowComment");
			content.setIsAllowComment(allowComment);
			int likesSupport = rootObject.getInt("likesSupport");
			content.setLikesSupport(likesSupport);

			String source = rootObject.getString("source");
			content.setSource(source);
			int userLikes = rootObject.getInt("userLikes");
			content.setIsTop(userLikes);
			String likeType = rootObject.getString("likeType");
			likeType = StringUtil.isEmpty(likeType) ? "09"
					: likeType;
			content.setLikeType(likeType);
			int contentType = rootObject.getInt("contentType");
			int isCollect = rootObject.getInt("isCollect");
			JSONObject rootObject2 = rootObject.getJSONObject("channelJson");
			String id2 = rootObject2.getString("id");
			String name = rootObject2.getString("name");
			String lconImagePath = rootObject2.getString("lconImagePath");

			content.setMediaId(id2);
			// An empty channelJson id maps to 0. A non-numeric id throws, and through the catch
			// below this stops all parsing after this point.
			int frechannelId = TextUtils.isEmpty(id2) ? 0 : Integer
					.parseInt(id2);
			content.setFrechannelId(frechannelId);
			content.setIsCollect(isCollect);

			content.setType(Content.Type.VIDEO);
			content.setPoints(rootObject.getInt("points"));

			JSONArray array = rootObject.getJSONArray("videoList");
			// An empty videoList yields an empty segment list, and a segment with no playUrls gets
			// an empty stream list. Neither is null.
			List<Segment> segmentList = new ArrayList<Segment>();
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					Segment segment = new Segment();
					JSONObject segmentObject = array.getJSONObject(i);
					String segmentTitle = segmentObject.getString("title");

					JSONArray streamArray = segmentObject
							.getJSONArray("playUrls");
					List<Stream> streamList = new ArrayList<Stream>();

					if (!isEmptyJSONArray(streamArray)) {
						for (int j = 0; j < streamArray.length(); j++) {
							Stream stream = new Stream();
							JSONObject streamObject = streamArray
									.getJSONObject(j);
							String bitStreamName = streamObject
									.getString("bitStreamName");
							String playUrl = streamObject.getString("playUrl");
							String coverUrl = streamObject.getString("coverUrl");
							stream.setBitStreamName(bitStreamName);
							stream.setPlayUrl(playUrl);
							stream.setCoverUrl(coverUrl);
							streamList.add(stream);
						}

					}
					segment.setTitle(segmentTitle);
					segment.setStreamList(streamList);
					segmentList.add(segment);

				}
			}
			// Segments are attached only after the whole loop, so a failure inside it leaves them
			// unset even for segments already built. Related contents below follow the same rule.
			content.setSegments(segmentList);

			JSONArray relateAarray = rootObject.getJSONArray("relatedList");
			List<Content> relateContentList = new ArrayList<Content>();
			if (!isEmptyJSONArray(relateAarray)) {
				for (int i = 0; i < relateAarray.length(); i++) {
					Content relateContent = new Content();
					JSONObject relateObject = relateAarray.getJSONObject(i);
					int _contentType = relateObject.getInt("contentType");
					int _id = relateObject.getInt("id");
					int _contentId = relateObject.getInt("contentId");
					String _title = relateObject.getString("title");
					String duration = relateObject.getString("duration");
					String _publishTime = relateObject
							.getString("publishTime");
					int _playCount = relateObject.getInt("playCount");
					String _imgUrl = relateObject.getString("imgUrl");
					int _fromFlag = relateObject.getInt("fromFlag");

					relateContent.setContentType(_contentType);
					relateContent.setId(_id);
					relateContent.setContentId(_contentId);
					relateContent.setTitle(_title);
					relateContent.setDuration(duration);
					relateContent.setPublishTime(_publishTime);
					relateContent.setPlayCount(_playCount);
					relateContent.setImgUrl(_imgUrl);
					relateContent.setFromFlag(_fromFlag);
					relateContentList.add(relateContent);
				}
			}
			content.setRelatedContents(relateContentList);

			JSONObject templateStyleJsonObject = rootObject
					.getJSONObject("templateStyle");
			if (!TextUtils.isEmpty(templateStyleJsonObject.toString())) {
				TemplateStyle templateStyle = new TemplateStyle();
				templateStyle
						.setIsDisplayCollection(templateStyleJsonObject
								.getBoolean("isDisplayCollection"));
				templateStyle.setIsDisplayShare(templateStyleJsonObject
						.getBoolean("isDisplayShare"));
				templateStyle.setIsSupportComment(templateStyleJsonObject
						.getBoolean("isSupportComment"));
				templateStyle.setIsSupportRelatedVideo(templateStyleJsonObject
						.getBoolean("isSupportRelatedVideo"));
				templateStyle
						.setIsSupportDescription(templateStyleJsonObject
								.getBoolean("isSupportDescription"));
				content.setTemplateStyle(templateStyle);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}

	

	/**
	 * Video channels are appended before audio ones and tagged type 1 and type 2. An error in
	 * either array keeps whatever was already added.
	 */
	public static ArrayList<Channel> listChannel(String json) {
		ArrayList<Channel> channelList = new ArrayList<Channel>();
		if (StringUtil.isEmpty(json)) {
			return channelList;
		}
		try {
			JSONObject rootObject = new JSONObject(json);
			JSONArray videoArray = rootObject.getJSONArray("videoList");
			JSONArray audioArray = rootObject.getJSONArray("audioList");
			channelList = parserChannelList(videoArray, channelList, 1);
			channelList = parserChannelList(audioArray, channelList, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channelList;
	}

	/**
	 * Appends to dataList and returns that same list. On a failure midway, the channels added so
	 * far stay in it.
	 */
	public static ArrayList<Channel> parserChannelList(JSONArray array,
			ArrayList<Channel> dataList, int channeType) {
		try {
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {

					Channel channel = new Channel();
					JSONObject object = array.getJSONObject(i);
					int id = object.getInt("id");
					String name = object.getString("name");
					String imageUrl = object.getString("imageUrl");
					String currentProgramString = object
							.getString("currentProgram");
					String nextProgramString = object.getString("nextProgram");
					String nextTime = object.getString("nextTime");
					channel.setChannel_id(id);
					channel.setChannel_name(name);
					channel.setChanne_img(imageUrl);
					channel.setPlay_name(currentProgramString);
					Program nextProgram = new Program();
					nextProgram.setName(nextProgramString);
					nextProgram.setStartTime(nextTime);
					channel.setNext_program(nextProgram);
					channel.setChanneType(channeType);
					dataList.add(channel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * All setters run after every field is read, so a failure leaves the Channel blank instead of
	 * half filled. Empty input also gives a blank Channel.
	 */
	public static Channel getChannelInfo(String json) {
		Channel channel = new Channel();
		if (StringUtil.isEmpty(json)) {
			return channel;
		}

		try {
			JSONObject rootObject = new JSONObject(json);
			int id = rootObject.getInt("id");
			String name = rootObject.getString("name");
			String currentProgram = rootObject.getString("currentProgram");
			String amcShareUrl = rootObject.getString("amcShareUrl");
			JSONArray strArray = rootObject.getJSONArray("streamList");

			List<Stream> streamList = new ArrayList<Stream>();
			if (!isEmptyJSONArray(strArray)) {
				for (int i = 0; i < strArray.length(); i++) {
					JSONObject object = strArray.getJSONObject(i);
					Stream stream = new Stream();
					String name2 = object.getString("displayName");
					boolean isdefault = object.getBoolean("isdefault");
					String playUrl = object.getString("streamURL");
					stream.setBitStreamName(name2);
					stream.setIsdefault(isdefault);
					stream.setPlayUrl(playUrl);
					streamList.add(stream);
				}
			}
			int commentCount = rootObject.getInt("commentCount");
			channel.setCommentCount(commentCount);
			channel.setPlay_name(currentProgram);
			channel.setChannel_id(id);
			channel.setChannel_name(name);
			channel.setChannel_share(amcShareUrl);
			channel.setBitStreams(streamList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return channel;

	}

	/**
	 * Returns null for empty input, but an empty or partial list otherwise. Every program shares
	 * one Channel that holds only the id.
	 */
	public static List<Program> getOneDayScheduleByChannelid(String json) {
		List<Program> programs = new ArrayList<Program>();
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject rootObject = new JSONObject(json);
			int id = rootObject.getInt("id");
			String dateString = rootObject.getString("date");
			Channel channel = new Channel();
			channel.setChannel_id(id);
			JSONArray programArray = rootObject.getJSONArray("programList");
			if (!isEmptyJSONArray(programArray)) {
				for (int i = 0; i < programArray.length(); i++) {
					Program program = new Program();
					JSONObject object = programArray.getJSONObject(i);
					String startTime = object.getString("startTime");
					String name = object.getString("name");
					String programid = object.getString("programid");
					String mams_programId = object.getString("localProgramID");
					String params = object.getString("params");
					String mobileParams = object.getString("mobileParams");
					TextUtils.isEmpty(mobileParams);
					String countParams = object.getString("countParams");
					String duration = object.getString("duration");
					program.setStartTime(startTime);
					program.setName(name);
					program.setProgramid(programid);
					program.setLocalProgramID(mams_programId);
					program.setMobileParams(mobileParams);
					program.setCountParams(countParams);
					program.setParams(params);
					program.setDuration(duration);
					program.setChannel(channel);
					programs.add(program);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return programs;
	}

	/**
	 * Empty input gives a blank Program. Name and streams are set only after the whole stream list
	 * parses.
	 */
	public static Program getProgramInfo(String json) {
		Program program = new Program();
		if (StringUtil.isEmpty(json)) {
			return program;
		}
		try {
			JSONObject rootObject = new JSONObject(json);
			String name = rootObject.getString("name");
			JSONArray segmentArray = rootObject.getJSONArray("streamList");
			List<Stream> streamList = new ArrayList<Stream>();
			if (!isEmptyJSONArray(segmentArray)) {
				for (int i = 0; i < segmentArray.length(); i++) {
					JSONObject object = segmentArray.getJSONObject(i);
					Stream stream = new Stream();
					String displayName = object.getString("displayName");
					// This response spells the key "streamUrl", while getChannelInfo reads
					// "streamURL". Keys are matched exactly.
					String streamUrl = object.getString("streamUrl");
					stream.setBitStreamName(displayName);
					stream.setPlayUrl(streamUrl);
					streamList.add(stream);
				}
			}
			program.setName(name);
			program.setStreamList(streamList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return program;
	}

	/**
	 * Returns null for empty input. On a JSON error, the items parsed so far are returned. Only
	 * JSONException is caught here.
	 */
	public static List<Integral> getIntegralData(String jsonString) {
		List<Integral> ls = new ArrayList<Integral>();
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		try {
			JSONObject rootObject = filterData(jsonString);
			JSONArray array = rootObject.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					Integral in = new Integral();
					JSONObject object = array.getJSONObject(i);
					String content = object.getString("content");
					String _score = object.getString("score");
					String createdTime = object.getString("createdTime");
					in.setContent(content);
					in.setCreation_time(createdTime);
					in.setScore(_score);
					ls.add(in);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ls;
	}

	/**
	 * Returns null for empty input. On a JSON error, the entries parsed so far are returned.
	 */
	public static List<UserBookInData> getUserBookInData(String json) {
		List<UserBookInData> dataList = new ArrayList<UserBookInData>();
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject rootObject = filterData(json);

			JSONArray array = rootObject.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {

					JSONObject temp = array.getJSONObject(i);
					UserBookInData bean = new UserBookInData();
					String singTime = temp.getString("signtime");
					bean.setSigntime(singTime);
					dataList.add(bean);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Returns null for empty input. On a JSON error, the paging fields already read are kept.
	 * activityList stays unset, because the list is attached only after all items parse.
	 */
	public static Huodong getHuodongData(String jsonString) {
		Huodong huodong = new Huodong();
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		try {
			// filterData过滤了一些数据
			JSONObject rootObject = filterData(jsonString);
			int total = rootObject.getInt("total");
			int pageNo = rootObject.getInt("pageNo");
			int count = rootObject.getInt("count");
			huodong.setTotal(total);
			huodong.setPageNo(pageNo);
			huodong.setCount(count);
			// 包含所有活动的Activity
			JSONArray Activity = rootObject.getJSONArray("activityList");
			List<HuodongListItem> ls = new ArrayList<HuodongListItem>();
			for (int i = 0; i < Activity.length(); i++) {
				HuodongListItem ac = new HuodongListItem();
				JSONObject ActObject = Activity.getJSONObject(i);
				int id = ActObject.getInt("id");
				String activityName = ActObject.getString("activityName");
				String creationTime = ActObject.getString("creationTime");
				String startTime = ActObject.getString("startTime");
				String endTime = ActObject.getString("endTime");
				String subject = ActObject.getString("subject");
				String form = ActObject.getString("form");
				String pictureUrl = ActObject.getString("pictureUrl");
				String bigPicUrl = ActObject.getString("bigPicUrl");
				String status = ActObject.getString("status");
				String description = ActObject.getString("description");
				String address = ActObject.getString("address");
				String city = ActObject.getString("city");
				int participantsNumber = ActObject.getInt("participantsNumber");
				String shareUrl = ActObject.getString("shareUrl");
				int whetherToLink = ActObject.getInt("whetherToLink");
				String externalLinkURL = ActObject.getString("externalLinkURL");
				int isLinkShare = ActObject.getInt("isLinkShare");
				
				String channelId = ActObject.getString("channelId");
				String channelName = ActObject.getString("channelName");
				String contentCreationTime = ActObject.getString("contentCreationTime");
				ac.setChannelId(channelId);
				ac.setChannelName(channelName);
				ac.setContentCreationTime(contentCreationTime);
				
				
				ac.setActivityName(activityName);
				ac.setActivityTime(creationTime);
				ac.setId(id);
				ac.setStartTime(startTime);
				ac.setEndTime(endTime);
				ac.setSubject(subject);
				ac.setForm(form);
				ac.setPictureUrl(pictureUrl);
				ac.setStatus(status);
				ac.setDescription(description);
				ac.setAddress(address);
				ac.setCity(city);
				ac.setParticipantsNumber(participantsNumber);
				ac.setShareUrl(shareUrl);
				ac.setBigPicUrl(bigPicUrl);
				// 设置活动类型
				ac.setWhetherToLink(whetherToLink);
				ac.setExternalLinkURL(externalLinkURL);
				ac.setIsLinkShare(isLinkShare);
				// 添加主办方
				JSONArray urlList = ActObject.getJSONArray("sponsorUrlList");
				List<SponsorUrlListItem> sb = new ArrayList<SponsorUrlListItem>();
				for (int j = 0; j < urlList.length(); j++) {
					SponsorUrlListItem sp = new SponsorUrlListItem();
					JSONObject urlObj = urlList.getJSONObject(j);
					String sponsor = urlObj.getString("sponsor");
					String linkAddress = urlObj.getString("linkAddress");
					sp.setSponsor(sponsor);
					sp.setLinkAddress(linkAddress);
					sb.add(sp);
				}
				ac.setSponsorUrlList(sb);
				ls.add(ac);
			}
			huodong.setActivityList(ls);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return huodong;
	}

	/**
	 * 获取我参与和我发布的活动数据
	 * 
	 * @param content
	 * @return
	 */
	public static List<HuodongListItem> getHuodongDataFromUserCenter(
			String content) {
		// Returns null for empty input or on a JSON error. A list is returned only when every item
		// parsed, never a partial one.
		try {
			if (StringUtil.isEmpty(content)) {
				return null;
			}
			JSONObject rootObject = filterData(content);
			JSONArray Array = rootObject.getJSONArray("list");
			List<HuodongListItem> hd = new ArrayList<HuodongListItem>();
			for (int i = 0; i < Array.length(); i++) {
				HuodongListItem ac = new HuodongListItem();
				JSONObject ActObject = Array.getJSONObject(i);
				int id = ActObject.getInt("id");
				String activityName = ActObject.getString("activityName");
				String activityTime = ActObject.getString("activityTime");
				// Expects the form "start~end". The text before the first '~' becomes the start
				// time and the rest becomes the end time. For example, "9:00~17:00" gives "9:00"
				// and "17:00", and any later '~' stays in the end time.
				int start = activityTime.indexOf('~');
				String startTime = activityTime.substring(0, start);
				String endTime = activityTime.substring(start + 1);
				String status = ActObject.getString("status");
				int checkStatus = ActObject.getInt("checkStatus");
				String pictureUrl = ActObject.getString("pictureUrl");
				ac.setActivityName(activityName);
				ac.setActivityTime(activityTime);
				ac.setId(id);
				ac.setStartTime(startTime);
				ac.setEndTime(endTime);
				ac.setPictureUrl(pictureUrl);
				ac.setStatus(status);
				ac.setCheckStatus(checkStatus);
				hd.add(ac);
			}
			return hd;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null for empty input. Each element is cast to String, so the array must hold only
	 * JSON strings.
	 */
	public static List<String> listKeyword(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<String> keywords = new ArrayList<String>();
		try {
			JSONObject object = new JSONObject(json);
			JSONArray array = object.getJSONArray("keywords");
			for (int i = 0; i < array.length(); i++) {
				keywords.add((String) array.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return keywords;
	}

	/**
	 * Returns null for empty input. A category missing its id gets 0, and one missing its name
	 * gets null.
	 */
	public static List<Column> listCategoryByParentId(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Column> columns = new ArrayList<Column>();
		try {
			JSONObject rootJsonObject = new JSONObject(json);
			JSONArray array = rootJsonObject.getJSONArray("category");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				int cateid = 0;
				if (object.has("id")) {
					cateid = object.getInt("id");
				}
				String cateName = null;
				if (object.has("name")) {
					cateName = object.getString("name");
				}
				Column column = new Column();
				column.setName(cateName);
				column.setId(cateid);
				columns.add(column);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return columns;
	}

	/**
	 * Null or empty input gives an empty list, but a JSON error gives null, so callers must handle
	 * both. Optional fields fall back to 0 or an empty string, and picUrl falls back to null.
	 */
	public static List<BaoliaoContent> listApprovedProgramByCategoryId(
			String json) {
		List<BaoliaoContent> baoliaoContents = new ArrayList<BaoliaoContent>();
		if (null == json || json.equals("")) {
			return baoliaoContents;
		}
		try {
			JSONObject rootJsonObject = new JSONObject(json);
			JSONArray array = rootJsonObject.getJSONArray("programList");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				int ids = 0;
				if (object.has("id")) {
					ids = object.getInt("id");
				}
				String title = "";
				if (object.has("title")) {
					title = object.getString("title");
				}

				String tags = "";
				if (object.has("keyWord")) {
					tags = object.getString("keyWord");
				}

				String address = "";
				if (object.has("site")) {
					address = object.getString("site");
				}

				String username = "";
				if (object.has("discloseMember")) {
					username = object.getString("discloseMember");
				}

				String message = "";
				if (object.has("description")) {
					message = object.getString("description");
				}

				String videoId = "";
				if (object.has("videoStreamId")) {
					videoId = object.getString("videoStreamId");
				}

				int audioId = 0;
				if (object.has("audioStreamId")) {
					audioId = object.getInt("audioStreamId");
				}

				String picFileId = "";
				if (object.has("picFileId")) {
					picFileId = object.getString("picFileId");
				}

				// Unlike the fields around it, createTime has no has() check. The same value feeds
				// both the raw time and the humanized time below.
				String createTime = object.getString("createTime");

				String picUrl = null;
				if (object.has("picUrl")) {
					picUrl = object.getString("picUrl");
				}

				String userphoto = "";
				if (object.has("userphoto")) {
					userphoto = object.getString("userphoto");
				}

				int status = 0;
				if (object.has("status")) {
					status = object.getInt("status");
				}

                int stickStatus = 0;
                if (object.has("stickStatus")) {
                    stickStatus = object.getInt("stickStatus");
                }

                BaoliaoContent baoliaoContent = new BaoliaoContent();
                baoliaoContent.setId(ids);
                baoliaoContent.setTitle(title);
                baoliaoContent.setTags(tags);
                baoliaoContent.setAddress(address);
                baoliaoContent.setUsername(username);
                baoliaoContent.setTimeInssue(createTime);
                baoliaoContent.setTime(Utils.getHumanizationTimeBL(createTime));
                baoliaoContent.setImgUrl(picUrl);
                baoliaoContent.setMessage(message);
                baoliaoContent.setVideoId(videoId);
                baoliaoContent.setAudioId(audioId);
                baoliaoContent.setPicFileId(picFileId);
                baoliaoContent.setStatus(status);
                baoliaoContent.setUserPhoto(userphoto);
                baoliaoContent.setStickStatus(stickStatus);
				// picUrlList is parsed only when its text contains "[", so a value that is not an
				// array leaves imgUrlList unset. Each element must be an object that carries a
				// picUrl.
				if(object.has("picUrlList") && object.getString("picUrlList").contains("[")){
					JSONArray picArray = object.getJSONArray("picUrlList");
					List<String> picUrlList = new ArrayList<>();
					for (int j = 0; j < picArray.length(); j++) {
						JSONObject urlObject = picArray.getJSONObject(j);
						String url = urlObject.getString("picUrl");
						picUrlList.add(url);
					}
					baoliaoContent.setImgUrlList(picUrlList);
				}

				baoliaoContents.add(baoliaoContent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return baoliaoContents;
	}

}

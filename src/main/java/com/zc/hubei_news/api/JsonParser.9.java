package com.zc.hubei_news.api;

import android.text.TextUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.integral.bean.Order;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

	/**
	 * Empty input gives a blank Order. If a read fails partway, the fields set before it stay
	 * filled and the rest keep their defaults.
	 */
	public static Order getOrderFormDetailed(String json) {
		if (StringUtil.isEmpty(json)) {
			return new Order();
		}

		Order order = new Order();
		try {
			JSONObject data = filterData(json);
			order.setId(data.getInt("id"));
			order.setSerialNumber(data.getString("serialNumber"));
			order.setAuthenticationCode(data.getString("authenticationCode"));
			order.setCommodityName(data.getString("commodityName"));
			order.setCommodityId(data.getInt("commodityId"));
			order.setCommodityDetail(data.getString("commodityDetail"));
			order.setPicUrl(data.getString("picUrl"));
			order.setDeliveryType(data.getInt("deliveryType"));
			order.setCommodityType(data.getInt("commodityType"));
			order.setDeliveryAddress(data.getString("deliveryAddress"));
			order.setPickUpAddress(data.getString("pickUpAddress"));
			order.setLinkMan(data.getString("linkMan"));
			order.setPhoneNumber(data.getString("phoneNumber"));
			order.setExpressName(data.getString("expressName"));
			order.setExpressSerialNumber(data.getString("expressSerialNumber"));
			order.setStatus(data.getInt("status"));
			order.setOrderFormTime(data.getString("orderFormTime"));
			order.setDeliveryTime(data.getString("deliveryTime"));
			order.setExchangeTime(data.getString("exchangeTime"));
			order.setPrice(data.getInt("price"));
			order.setCommodityNumber(data.getInt("commodityNumber"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return order;
	}

	/**
	 * 鲜花排行榜列表
	 */
	public static List<Content> listFlowersLog(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Content> contents = new ArrayList<Content>();
		try {
			JSONObject data = filterData(json);
			JSONArray list = data.getJSONArray("list");
			if (list != null) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject obj = list.getJSONObject(i);
					Content c = new Content();
					c.setId(obj.getInt("memberId"));
					c.setTitle(obj.getString("memberNickname"));
					c.setImgUrl(obj.getString("portraitUrl"));
					JSONObject jsonFlower = obj.getJSONObject("flowerJson");
					Flower flower = new Flower();
					// type is read as an int only when its text is non-empty, so a blank type
					// keeps the Flower default.
					if (!TextUtils.isEmpty(jsonFlower.getString("type"))) {
						flower.setType(jsonFlower.getInt("type"));
					}
					flower.setTitle(jsonFlower.getString("name"));
					flower.setImageUrl(jsonFlower.getString("picUrl"));
					contents.add(c);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * 打赏排行榜列表
	 */
	public static List<Content> listDonationLog(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Content> contents = new ArrayList<Content>();
		try {
			JSONObject data = filterData(json);
			JSONArray list = data.getJSONArray("list");
			if (list != null) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject obj = list.getJSONObject(i);
					Content c = new Content();
					c.setId(obj.getInt("memberId"));
					c.setTitle(obj.getString("memberNickname"));
					c.setImgUrl(obj.getString("portraitUrl"));
					Reward reward = new Reward();
					reward.setName(obj.getString("title"));
					reward.setAmount(obj.getString("amount"));
					contents.add(c);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * 得到模板风格
	 */
	public static TemplateStyle getTemplateStyle(String json) {
		if (StringUtil.isEmpty(json)) {
			return new TemplateStyle();
		}
		try {
			TemplateStyle style = new TemplateStyle();
			JSONObject data = filterData(json);
			JSONObject obj = data.getJSONObject("templateStyle");
			String styleStr = obj.getString("style");
			style.setStyle(styleStr);
			return style;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 得到模板主题
	 */
	public static TemplateStyle getTemplateTheme(String json) {
		if (StringUtil.isEmpty(json)) {
			return new TemplateStyle();
		}
		try {
			TemplateStyle style = new TemplateStyle();
			JSONObject data = filterData(json);
			JSONObject obj = data.getJSONObject("templateStyle");
			String styleStr = obj.getString("theme");
			style.setStyle(styleStr);
			return style;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 直播间顶部TabBtn
	 */
	public static List<LiveRoomTabBean> getLiveTable(String json) {
		List<LiveRoomTabBean> list = new ArrayList<LiveRoomTabBean>();
		if (StringUtil.isEmpty(json)) {
			return list;
		}
		try {
			JSONObject data = filterData(json);
			JSONArray array = data.getJSONArray("tabPages");
			for (int i = 0; i < array.length(); i++) {
				JSONObject tabsJson = array.getJSONObject(i);
				String className = tabsJson.getString("name");
				// Tabs without a name fall back to their label.
				if (StringUtil.isEmpty(className)) {
					className = tabsJson.getString("label");
				}
				int type = tabsJson.getInt("tabType");
				String categoryId = tabsJson.getString("category");
				LiveRoomTabBean liveRoom = new LiveRoomTabBean(className, categoryId, type);
				list.add(liveRoom);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据 专题id 获取专题下得内容分类
	 */
	public static Special listContentClassifyBySpecialId(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		Special special = new Special();
		List<Column> columns = new ArrayList<Column>();
		try {
			JSONObject data = filterData(json);
			String imgUrl = data.getString("bigResouceUrl");
			String title = data.getString("title");
			String introduction = data.getString("introduction");
			String myShareUrl = data.getString("shareUrl");
			JSONArray list = data.getJSONArray("list");
			if (!isEmptyJSONArray(list)) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject temp = list.getJSONObject(i);
					Column c = new Column();
					c.setId(temp.getInt("id"));
					c.setName(temp.getString("name"));
					columns.add(c);
				}
			}
			special.setImgUrl(imgUrl);
			special.setTitle(title);
			special.setSummary(introduction);
			special.setShareUrl(myShareUrl);
			special.setColumns(columns);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return special;
	}

	/**
	 * 根据内容分类id 获取文章列表
	 */
	public static List<Content> listSpecialContentsByContentClassifyId(String json, int id) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}

		List<Content> contents = null;

		try {
			JSONObject dataObj = filterData(json);
			JSONArray dataList = dataObj.getJSONArray("list");
			if (isEmptyJSONArray(dataList)) {
				return contents;
			}
			contents = new ArrayList<Content>();

			for (int i = 0; i < dataList.length(); i++) {
				JSONObject data = dataList.getJSONObject(i);

				int originalId = data.getInt("originalId");
				int appPublishedId = data.getInt("id");
				String appPublishedTime = data.getString("appPublishedTime");
				String title = data.getString("title");
				int contentType = data.getInt("contentType");
				int hits = data.getInt("hits");
				String source = data.getString("source");
				// Keys checked with has() get the defaults below when absent. Every other key read
				// in this loop is taken as present.
				String tagName = "";
				if (data.has("tagName")) {
					tagName = data.getString("tagName");
				}
				String city = "";
				if (data.has("city")) {
					city = data.getString("city");
				}

				// 分享 url 和 图片 url
				String shareUrl = "";
				if (data.has("shareUrl")) {
					shareUrl = data.getString("shareUrl");
				}

				String sharePictureUrl = "";
				if (data.has("sharePictureUrl")) {
					sharePictureUrl = data.getString("sharePictureUrl");
				}

				// 状态
				int status = 0;
				if (data.has("status")) {
					status = data.getInt("status");
				}

				// 参与人数
				int participantsNumber = 0;
				if (data.has("participantsNumber")) {
					participantsNumber = data.getInt("participantsNumber");
				}
				
				if(data.has("createdTime")){
					String createdTime = data.getString("createdTime");
				}

				// 开始日期
				String startDate = "";
				if (data.has("startDate")) {
					startDate = data.getString("startDate");
				}
				// 开始时间
				String startTime = "";
				if (data.has("startTime")) {
					startTime = data.getString("startTime");
				}
				// 结束时间
				String endTime = "";
				if (data.has("endTime")) {
					endTime = data.getString("endTime");
				}
				// 结束日期
				String endDate = "";
				if (data.has("endDate")) {
					endDate = data.getString("endDate");
				}
				// 时长
				String duration = "";
				if (data.has("duration")) {
					duration = data.getString("duration");
				}
				// 置顶
				int topCount = 0;
				if (data.has("topCount")) {
					topCount = data.getInt("topCount");
				}

				// 专题参加文章显示图片等信息
				int imgCount = 0;
				if (data.has("imgCount")) {
					imgCount = data.getInt("imgCount");
				}
				String subhead = data.getString("subhead");
				JSONArray imgList = data.getJSONArray("imgList");
				String imgUrls = imgList.toString();

				if (data.has("imageTextPictureList")) {
					String imageTextPictureList = data.getJSONArray("imageTextPictureList").toString();
				}

				String style = data.getString("style");
				int styleType = data.getInt("styleType");
				int specialType = data.getInt("specialType");

				if (data.has("pictureUrls")) {
					String pictureUrls = data.getJSONArray("pictureUrls").toString();
				}

				String pictureIds = "";
				if (data.has("pictureIds")) {
					pictureIds = data.getJSONArray("pictureIds").toString();
				}

				JSONObject playInfo = data.getJSONObject("playInfo");

				PlayInfoBean playInfoBean = new PlayInfoBean();
				String cicCoverUrl = playInfo.getString("coverUrl");
				String playUrl = playInfo.getString("playUrl");
				int videoHeight = playInfo.getInt("videoHeight");
				int videoWidth = playInfo.getInt("videoWidth");

				playInfoBean.setPlayUrl(playUrl);
				playInfoBean.setCoverUrl(cicCoverUrl);
				playInfoBean.setVideoHeight(videoHeight);
				playInfoBean.setVideoWidth(videoWidth);

				Content content = new Content();
				content.setPictureUrls(parsePictureUrlsList(pictureIds));
				content.setId(originalId);
				content.setContentId(appPublishedId);
				content.setTitle(title);
				content.setTagName(tagName);
				content.setCountId(id);
				content.setSingleStyle(style);
				content.setPublishTime(appPublishedTime);
				content.setPlayCount(hits);
				content.setContentType(contentType);
				// Marks each item as coming from a special topic, together with
				// setIsSpecialContent(1).
				content.setFromFlag(1);
				content.setPlayInfoBean(playInfoBean);
				content.setStyleType(styleType);
				content.setSpecialType(specialType);
				content.setIsSpecialContent(1);
				content.setSource(source);
				// The subhead fills both summary and subtitle.
				content.setSummary(subhead);
				content.setSubtitle(subhead);
				content.setImgCount(imgCount);
				content.setCity(city);
				content.setStartDate(startDate);
				content.setEndDate(endDate);
				content.setStartTime(startTime);
				content.setEndTime(endTime);

				content.setStatus(status);
				content.setParticipantsNumber(participantsNumber);

				content.setShareUrl(shareUrl);
				content.setSharePictureUrl(sharePictureUrl);
				// 时长
				content.setDuration(duration);

				// 置顶
				content.setTopCount(topCount);

				// 是否点赞
				String likeType = data.getString("likeType");
				// A missing or empty likeType is replaced with "09".
				if (StringUtil.isEmpty(likeType)) {
					likeType = "09";
				}

				content.setLikeType(likeType);
				content.setLikesSupport(data.getInt("likesSupport"));
				// 是否可评论
				content.setIsAllowComment(data.getInt("allowComment") == 1);

				String pic = data.getString("listThumbnail");


				int type = data.getInt("type");
				content.setVideo_type(type);

				String picBig = data.getString("bigUrl");

				// An image entry is built when either the thumbnail or the big URL is non-empty.
				// When both are empty, setImages is never called.
				if (!TextUtils.isEmpty(pic) || !TextUtils.isEmpty(picBig)) {
					List<Image> images = new ArrayList<Image>();
					Image image = new Image();
					image.setImgUrl(pic);
					image.setImgUrlBig(picBig);
					images.add(image);
					content.setImages(images);
				}

				// 参与人数
				content.setPartCount(participantsNumber);

				contents.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * Returns null for empty input, for an empty array, or when the text fails to parse as an
	 * array.
	 */
	private static List<Image> parseImageTextPictureList(String imageTextPictureList) {
		if (StringUtil.isEmpty(imageTextPictureList)) {
			return null;
		}
		List<Image> imgUrls = null;
		try {
			JSONArray jsonArray = new JSONArray(imageTextPictureList);
			if (!isEmptyJSONArray(jsonArray)) {
				imgUrls = new ArrayList<Image>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					String url = obj.getString("imageTextPictureUrl");
					String bigUrl = obj.getString("bigUrl");
					Image image = new Image();
					image.setImgUrl(url);
					image.setImgUrlBig(bigUrl);
					imgUrls.add(image);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return imgUrls;
	}

	/**
	 * 根据问卷编码获取问卷列表
	 */
	public static List<Content> listQuestionnaireByCode(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}

		List<Content> contents = null;

		try {
			JSONObject dataObj = filterData(json);
			JSONArray dataList = dataObj.getJSONArray("list");
			if (isEmptyJSONArray(dataList)) {
				return contents;
			}
			contents = new ArrayList<Content>();

			for (int i = 0; i < dataList.length(); i++) {
				JSONObject data = dataList.getJSONObject(i);

				int id = data.getInt("id");
				// 标题
				String title = data.getString("title");

				String startTime = data.getString("startTime");
				String endTime = data.getString("endTime");
				// 焦点图
				String focusThumbnail = data.getString("focusThumbnail");
				// 状态
				int status = data.getInt("status");
				// 是否已经参与
				boolean isDraw = data.getBoolean("isDraw");

				Content content = new Content();
				// The questionnaire id serves as both id and content id.
				content.setId(id);
				content.setContentId(id);
				content.setTitle(title);
				content.setImgUrl(focusThumbnail);
				content.setStatus(status);
				content.setStartTime(startTime);
				content.setEndTime(endTime);

				content.setIsDraw(isDraw);

				// Every entry is typed as a survey regardless of the data.
				content.setType(Content.Type.SURVEY);
				contents.add(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contents;
	}

}

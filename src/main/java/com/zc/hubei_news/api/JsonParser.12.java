package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.bean.SaveTheme;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.db.ThemeDao;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

	/**
	 * Shared by the parsers below that use the static field. Date fields must match this pattern,
	 * for example "HH:mm:ss" times after the date part.
	 */
	public static Gson gson = new GsonBuilder()
			.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	
	/**
	 * 搜索结果集合
	 * @param jsonStr
	 * @return
	 */
	public static List<Content> getSreachResultData(String jsonStr) {

		// Empty input returns null, not an empty list. Only this case gives null.
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		}

		List<Content> contents = new ArrayList<Content>();
		try {

			JSONObject jsonObjects = JsonParser.filterData(jsonStr);

			// 01.scrollRecommendList解析
			String listAppButton = jsonObjects.getString("listAppButton");
			// The length check also rejects "[]" on its own, since that string has length 2. Any
			// non-empty array text is at least 3 characters long.
			if (!TextUtils.isEmpty(listAppButton) && !"[]".equals(listAppButton)) {
				if (listAppButton.length() > 2) {
					Type recommendList = new TypeToken<List<SrollAreaBean>>() {
					}.getType();
					ArrayList<SrollAreaBean> srollAreaBeans = gson
							.fromJson(listAppButton, recommendList);
					// This synthetic entry is always added first, ahead of every item from "list",
					// and is marked only by content type 25.
					Content scrollRecommendList = new Content();
					scrollRecommendList.setContentType(25);
					scrollRecommendList.setScrollRecommendList(srollAreaBeans);
					
					contents.add(scrollRecommendList);
				}
			}

			JSONArray jsonArray = jsonObjects.getJSONArray("list");
			// An empty "list" still returns the scroll recommend item if one was added above, so
			// the result can hold only that entry.
			if (isEmptyJSONArray(jsonArray)) {
				return contents;
			}
			
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				int contentType = jsonObject.getInt("contentType");
				int specialType = jsonObject.getInt("specialType");
				int isStudy = jsonObject.getInt("isStudy");
				int styleType = jsonObject.getInt("styleType");
				int id = jsonObject.getInt("id");
				int contentId = jsonObject.getInt("contentId");
				String title = jsonObject.getString("title");
				String summary = jsonObject.getString("summary");
				int commentCount = jsonObject.getInt("commentCount");
				int participantsNumber = jsonObject
						.getInt("participantsNumber");
				int playCount = jsonObject.getInt("playCount");
				String publishTime = jsonObject.getString("publishTime");
				String startDate = jsonObject.getString("startDate");
				String endDate = jsonObject.getString("endDate");
				String startTime = jsonObject.getString("startTime");
				String endTime = jsonObject.getString("endTime");
				String imgUrl = jsonObject.getString("imgUrl");
				String introduction = jsonObject.getString("introduction");
				String address = jsonObject.getString("address");
				String memberNickname = jsonObject.getString("memberNickname");
				String memberResourceUrl = jsonObject
						.getString("memberResourceUrl");
				String description = jsonObject.getString("description");
				boolean isExistStream = false;
				// isExistStream is read only when present. Otherwise it stays false.
				if (jsonObject.has("isExistStream")) {
					isExistStream = jsonObject.getBoolean("isExistStream",
							false);
				}
				int stickStatus = jsonObject.getInt("stickStatus");// 置顶标记属性
				int contentTag = jsonObject.getInt("contentTag");
				int imgCount = jsonObject.getInt("imgCount");
				int status = jsonObject.getInt("status");

				String style = jsonObject.getString("style");
				String source = jsonObject.getString("source");
				int whetherToLink = jsonObject.getInt("whetherToLink");
				int isLinkShare = jsonObject.getInt("isLinkShare");
				String externalLinkURL = jsonObject
						.getString("externalLinkURL");
				String url = jsonObject.getString("url");
				int isSourceShow = jsonObject.getInt("isSourceShow");
				int height = jsonObject.getInt("height");
				String redirectLabelText = jsonObject
						.getString("redirectLabelText");
				int fromFlag = jsonObject.getInt("fromFlag");

				// img数据源
				// 滚动
				JSONArray styleRollArray = jsonObject
						.getJSONArray("styleRollArray");
				// 快闪
				JSONArray styleFlashArray = jsonObject
						.getJSONArray("styleFlashArray");
				// 切片
				JSONArray styleSliceArray = jsonObject
						.getJSONArray("styleSliceArray");

				// 频道数据
				JSONObject channelJson = jsonObject
						.getJSONObject("channelJson");
				String channelImagePath = channelJson.getString("lconImagePath");
				String channelName = channelJson.getString("name");
				
				Content content = new Content();
				content.setFromFlag(fromFlag);
				// The same fromFlag value drives both properties.
				content.setIsSpecialContent(fromFlag);
				content.setMediaName(channelName);
				content.setMediaHeadUrl(channelImagePath);

				content.setId(id);
				content.setSource(source);
				content.setContentId(contentId);
				content.setTitle(title);
				content.setContentType(contentType);
				content.setStyleType(styleType);
				content.setSpecialType(specialType);
				content.setSummary(summary);
				content.setPublishTime(publishTime);
				content.setPlayCount(playCount);
				content.setCommentCount(commentCount);
				content.setSingleStyle(style);
				content.setIntroduction(introduction);
				content.setAddress(address);
				content.setMemberNickname(memberNickname);
				content.setMemberResourceUrl(memberResourceUrl);
				content.setIsStudy(isStudy);
				content.setContentTag(contentTag);
				content.setStickStatus(stickStatus);
				content.setDescription(description);

				content.setSubtitle(jsonObject.getString("subtitle"));
				content.setDuration(jsonObject.getString("duration"));
				content.setPlayCount(jsonObject.getInt("playCount"));
				content.setTopCount(jsonObject.getInt("topCount"));
				content.setCommentCount(jsonObject.getInt("commentCount"));
				content.setShareUrl(jsonObject.getString("shareUrl"));
				JSONObject playInfo = jsonObject.getJSONObject("playInfo");
				// playInfo may be absent. The bean is only set when the object exists.
				if (playInfo != null) {
					String playInfoJson = playInfo.toString();
					content.setPlayInfoBean(gson.fromJson(playInfoJson,
							PlayInfoBean.class));
				}

				content.setImgUrl(imgUrl);
				content.setImgCount(imgCount);
				content.setCity(jsonObject.getString("city"));
				content.setStartTime(startTime);
				content.setEndTime(endTime);
				content.setStatus(status);
				content.setStartDate(startDate);
				content.setEndDate(endDate);
				content.setParticipantsNumber(participantsNumber);
				content.setWhetherToLink(whetherToLink);
				content.setExternalLinkURL(externalLinkURL);
				content.setIsLinkShare(isLinkShare);
				content.setIsSourceShow(isSourceShow);
				content.setHeight(height);
				content.setRedirectLabelText(redirectLabelText);
				content.setLink(url);
				content.setExistStream(isExistStream);
				content.setPartCount(participantsNumber);
				// 图集
				String imgList = jsonObject.getJSONArray("imgList").toString();
				if (contentType == 16) {
					content.setImages(parseImgListBYBaoLIao(imgList));// 报料图片解析与图集不一样
				} else {
					content.setImages(parseImgList(imgList));
				}
				
				
				// =========图片地址列表=========
				List<String> pictureUrls = new ArrayList<String>();
				// imgList is read a second time. Each element is re-parsed from its string form to
				// collect just its "url" values, in list order.
				JSONArray imgArray = jsonObject.getJSONArray("imgList");
				for (int t = 0; t < imgArray.length(); t++) {
					JSONObject object = new JSONObject(imgArray.getString(t));
					pictureUrls.add(object.optString("url"));
				}
				content.setPictureUrls(pictureUrls);
				
				// 滚动新闻 list
				if (contentType == 7 && styleType == 5) {
					Type type = new TypeToken<List<StyleRollArray>>() {
					}.getType();
					ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(
							styleRollArray.toString(), type);
					content.setStyleRollArrays(styleRollArrays);
				}
				// 快闪新闻 list
				else if (contentType == 7 && styleType == 6) {
					Type type = new TypeToken<List<StyleFlashArray>>() {
					}.getType();
					ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(
							styleFlashArray.toString(), type);
					content.setStyleFlashArrays(styleFlashArrays);
				}
				// 切片新闻 list
				else if (contentType == 7 && styleType == 8) {
					Type type = new TypeToken<List<StyleSliceArray>>() {
					}.getType();
					ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(
							styleSliceArray.toString(), type);
					content.setStyleSliceArrays(styleSliceArrays);
				}

				contents.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return contents;
	}
	
	/**
	 * 搜索返回获取的 总数量
	 */
	public static int getSearchCount(String str) {
		// Returns 0 both for empty input and when parsing fails.
		if (TextUtils.isEmpty(str)) {
			return 0;
		}
		int total = 0;
		try {
			JSONObject jsonObjects = JsonParser.filterData(str);
			total = jsonObjects.getInt("total");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return total;
	}
	
	/**
	 * 获取 为你推荐的数据
	 * @param jsonStr
	 * @return
	 */
	public static RecommendServiceData parseRecommendService(String jsonStr) {
		JSONObject jsonObject = null;
		RecommendServiceData data = null;
		try {
			// There is no empty check here. Any JSONException yields null.
			jsonObject = JsonParser.filterData(jsonStr);
			String resultJson = jsonObject.getString("serviceJson");
			// This local Gson shadows the static one, so the shared date format is not applied
			// here.
			Gson gson = new Gson();
			data = gson.fromJson(resultJson,
					RecommendServiceData.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	

	/**
	 * 关联媒体列表
	 * 
	 * mediaJson为空或mediaJsonArray为空时返回null
	 */
	public static Content getRelatedMediaJson(String str) {
		Content content = null;
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		try {
			JSONObject filterData = JsonParser.filterData(str);
			String jsonStr = filterData.getString("mediaJson");
			// An empty mediaJson means no related media, so null is returned without parsing.
			if (StringUtil.isEmpty(jsonStr)) {
				return null;
			}
			JSONObject mediaJsonArray = new JSONObject(jsonStr);
			// The array is only used to decide whether data exists. The bean is built from the
			// whole mediaJson text, not from this array.
			JSONArray array = mediaJsonArray.getJSONArray("mediaJsonArray");
			// Content is created only when the array has entries. Otherwise null is returned.
			if (array.length() > 0) { // 数组长度大于0才有数据，否则不处理
				content = new Content();
				// This also uses a plain Gson without the shared date format.
				Gson gson = new Gson();
				SelfMediaJsonBean bean = gson.fromJson(jsonStr,
						SelfMediaJsonBean.class);
				content.setSelfMediaJsonBean(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * 多列表接口 
	 * @param str
	 */
	public static List<Column> getMultiHomeColumnList(String str) {
		List<Column> columns = new ArrayList<Column>();
		try {
			// 处理传入的参数
			if (StringUtil.isEmpty(str)) {
				// A fresh empty list is returned for empty input.
				return new ArrayList<Column>();
			}
			JSONObject jsonObjects = JsonParser.filterData(str);
			jsonObjects.getBoolean("isEdit");
			JSONArray jsonArray = jsonObjects.getJSONArray("list");
			if (isEmptyJSONArray(jsonArray)) {
				// An empty "list" returns null, but empty input and parse failures return an empty
				// list. Callers must handle both.
				return null;
			}
			List<SaveTheme> saveThemeList = new ArrayList<>();
			ThemeDao themeDao = new ThemeDao();

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				int columnId = jsonObject.getInt("columnId");// 栏目id
				String columnName = jsonObject.getString("columnName");// 栏目名
				int contentType = jsonObject.getInt("channelContentType");
				int channeltype = jsonObject.getInt("channelType");
				String imageUrl = jsonObject.getString("imageUrl");// 图片地址
				int isShowImageResource = jsonObject.getInt("isShowImageResource");
				boolean isExistSubColumn = jsonObject.getBoolean("existSubcolumn");// 是否有子栏目
				JSONObject theme = jsonObject.getJSONObject("theme");
				String columnTheme = theme.toString();
				Log.e("AppTheme ", "栏目主题" + columnTheme);
				int tag = jsonObject.getInt("tag");


				Column c = new Column();
				SaveTheme saveTheme = new SaveTheme();

				c.setId(columnId);
				c.setContentType(contentType);
				c.setChannelType(channeltype);
				c.setName(columnName);
				c.setColumn_img(imageUrl);
				c.setIsShowImageResource(isShowImageResource);
				c.setExistSubcolumn(isExistSubColumn);

				saveTheme.setChannelId(columnId);
				saveTheme.setTheme(columnTheme);
				c.setTag(tag);

				columns.add(c);
				saveThemeList.add(saveTheme);
			}
			// Themes are written only after every column has parsed. A JSONException in any item
			// skips the save entirely, and the method returns an empty list.
			themeDao.saveOrUpdate(saveThemeList);
		} catch (JSONException e) {
			e.printStackTrace();
			columns = new ArrayList<Column>();
		}

		return columns;
	}
}

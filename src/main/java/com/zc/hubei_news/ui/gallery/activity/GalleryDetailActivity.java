/*
 * Shows one photo-gallery content item full screen in a ViewPager and wires the reader actions
 * around it. Startup reads the content id and flags from the intent, builds request parameters
 * inside an Rx chain and fetches the gallery JSON. The response is parsed into a Content that
 * fills the title, caption, counters and like/collect state, and its images are copied into the
 * list the pager adapter shares. It also records a history entry and starts a 5-second timer that
 * reports a browse score. Page changes update the caption and index, a photo tap toggles the
 * surrounding controls, and pulling past the last page opens GalleryRelatedActivity.
 */
package com.zc.hubei_news.ui.gallery.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.AddHistoryParams;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.manager.AppBuryingManager;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.gallery.adapter.GalleryDetailViewPagerAdapter;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryDetailActivity extends BaseActivityByDust {

	private static final String TAG = GalleryDetailActivity.class.getSimpleName();
	/**
	 * Read by initIntent; a missing extra becomes 0, and requestData sends nothing for an id of 0
	 * or below.
	 */
	public static final String EXTRA_CONTENTID = "contentId";
	public static final String EXTRA_COUNTID = "countID";
	public static final String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";
	public static final String INTENT_KEY_FROM_FLAG = "from_flag";
	public static final String INTENT_KEY_IS_MEDIA_CONTENT = "key_is_media_content";

	/**
	 * Views are injected from the layout by the xUtils annotation before initEventAndData runs.
	 */
	@ViewInject(R.id.kg_head)
	private LinearLayout kg_head;
	@ViewInject(R.id.gallery_detail_back_btn)
	private ImageView backBtn;
	@ViewInject(R.id.gallery_detail_bottom_layout)
	private RelativeLayout bottomlayout;
	@ViewInject(R.id.gallery_detail_img_detail_title)
	private TextView titleTextView;
	@ViewInject(R.id.gallery_detail_img_content_layout)
	private LinearLayout contentLayout;
	@ViewInject(R.id.gallery_detail_img_description)
	private TextView introduceView;
	@ViewInject(R.id.gallery_detail_img_index)
	private TextView picIndexText;
	@ViewInject(R.id.gallery_detail_img_nums)
	private TextView picAllNumText;
	@ViewInject(R.id.to_comment_tv)
	private TextView btn_comment_publish;
	@ViewInject(R.id.comment_count)
	private TextView commentNumText;
	@ViewInject(R.id.gallery_detail_collect_btn)
	private ImageView favoriteBtn;
	@ViewInject(R.id.gallery_detail_share_btn)
	private ImageView gallery_detail_share_btn;
	@ViewInject(R.id.gallery_detail_viewpager)
	private ViewPager viewPager;
	@ViewInject(R.id.gallery_detail_praise_btn)
	private ImageView gallery_detail_praise_btn;
	@ViewInject(R.id.praise_number)
	private TextView praise_number;
	@ViewInject(R.id.loading_layout)
	private RelativeLayout loading;
	@ViewInject(R.id.re_praise)
	private RelativeLayout re_praise;
	@ViewInject(R.id.re_comment)
	private RelativeLayout re_comment;
	@ViewInject(R.id.re_comment)
	private RelativeLayout reComment;

	private GalleryDetailViewPagerAdapter adapter;
	/**
	 * Null until the first response is parsed; onClick ignores every button while it is null.
	 */
	private Content content;
	private int id;
	/**
	 * Raw text of the last response, kept so onComplete can read the points from it after onNext
	 * has finished.
	 */
	private String json;
	/**
	 * Sent to the server, passed to the collect helper, stored on the content and used as the
	 * history typeId; only the value 1 adds cId to the request.
	 */
	private int fromFlag;
	private int countId;
	private boolean isSpecialContent = false;
	/**
	 * Taken from the pager by reflection in init; if that fails it stays null and the jump to
	 * related galleries is disabled.
	 */
	private EdgeEffect rightEdge;
	/**
	 * Overwritten from templateStyle.isSupportRelatedAtlas in each response; stays true if the
	 * response carries no such value.
	 */
	private boolean isSupportRelative = true;
	int currentPosition = 0;
	/**
	 * This same list instance is handed to the adapter, so it is cleared and refilled in place
	 * rather than replaced.
	 */
	List<Image> mImageList = new ArrayList();
	private boolean isMediaContent = false;

	@Override
	protected void initEventAndData() {
		// init must come first: requestData's response handler uses the adapter and listeners it
		// creates.
		init();
		initIntent(getIntent());
		requestData();
		setStatusBarColor(this);
	}

	@Override
	public void setStatusBarColor(Activity activity) {
		// Window.setStatusBarColor exists only from API 21, so older devices keep the default bar.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = activity.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(activity.getResources().getColor(R.color.black));
		}
	}

	private void initIntent(Intent intent) {
		id = intent.getIntExtra(EXTRA_CONTENTID, 0);
		countId = intent.getIntExtra(EXTRA_COUNTID, 0);
		fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
		isMediaContent = intent.getBooleanExtra(INTENT_KEY_IS_MEDIA_CONTENT, false);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initIntent(intent);
		// The activity is reused, so the old content stays on screen until the new response
		// replaces it.
		requestData();
	}
	@Override
	protected int getLayout() {
		return R.layout.activity_gallery_detail;
	}
	public void init() {
		ViewUtils.setDrawableThemeColor(context,commentNumText, 2, 0);
		introduceView.setMovementMethod(ScrollingMovementMethod.getInstance());
		viewPager.addOnPageChangeListener(new OnPageChangeListeners());
		adapter = new GalleryDetailViewPagerAdapter(context, mImageList,  new OnViewPagerListener());
		viewPager.setAdapter(adapter);
		// Keeps three pages on each side of the current one alive, so nearby photos are not
		// reloaded when swiping back.
		viewPager.setOffscreenPageLimit(3);
		try {
			// Reads ViewPager's private mRightEdge overscroll effect; getDeclaredField throws
			// rather than returning null when the field is absent, and the catch leaves rightEdge
			// null.
			Class<?> clz = viewPager.getClass();
			Field field = clz.getDeclaredField("mRightEdge");
			if (field != null) {
				field.setAccessible(true);
				rightEdge = (EdgeEffect) field.get(viewPager);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Event(R.id.gallery_detail_back_btn)
	private void onClickBack(View v) {
		finish();
	}

	@Event(value = {R.id.gallery_detail_share_btn,// 分享
					R.id.gallery_detail_collect_btn,// 收藏
					R.id.btn_bottom_share,// 分享
					R.id.re_comment,
					R.id.re_praise,
					R.id.to_comment_tv
	}, type = View.OnClickListener.class)
	private void onClick(View v) {
		if (content == null) {
			return;
		}
		switch (v.getId()) {
			case R.id.btn_bottom_share:
			case R.id.gallery_detail_share_btn:
				if (content != null) {
					// Marks the item as media content before sharing, so the share dialog sees the
					// flag from the intent.
					content.setMediaContent(isMediaContent);
				}
				OpenHandler.openShareDialog(context, content, 0);
				break;
			case R.id.gallery_detail_collect_btn:
				if (content == null) {
					return;
				}
				// The collect request uses the id from the intent, not whatever id the parsed
				// content carried.
				content.setContentId(id);
				CollectHelper.collecteHandler(getComPositeDisposable(), content, fromFlag,
						new CollectCallback() {
							@Override
							public void onAdd(boolean result) {
								// Model and icon change only when the server reports success, so a
								// failed request leaves the old state shown.
								if (result) {
									content.setIsCollect(1);
									initCollectState(1);
								}
							}

							@Override
							public void oncancel(boolean result) {
								if (result) {
									content.setIsCollect(0);
									initCollectState(0);
								}
							}
						});
				break;
			case R.id.re_comment:
				OpenHandler.openCommentActivity(context, content);
				break;
			case R.id.re_praise:
				TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(), gallery_detail_praise_btn, praise_number, null);
				break;
			case R.id.to_comment_tv:
				if (content == null) {
					return;
				}
				OpenHandler.openCommentPublish(this, content, false);
				break;

		}
	}

	private void initCollectState(int isCollect) {
		// Only 1 shows the collected icon; any other value shows the uncollected one.
		if (isCollect == 1) {
			favoriteBtn.setImageResource(R.drawable.grarlly_collect);
		} else {
			favoriteBtn.setImageResource(R.drawable.news_collect);
		}
	}

	/**
	 * 图集详情
	 */
	private void requestData() {
		try {
			// Without a valid id nothing is fetched and the loading layer is never shown.
			if (id <= 0) {
				return;
			}
			loading.setVisibility(View.VISIBLE);
			User user = User.getInstance();
			// The map is built on subscription. Example: fromFlag 1 and countId 7 send contentId,
			// fromFlag, cId=7, deviceId and memberId when a user exists; with fromFlag 0 cId is
			// left out even if countId is set.
			getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
				Map<String, Object> map = new HashMap<>();
				map.put("contentId", id);
				map.put("fromFlag", fromFlag);
				if (fromFlag == 1) {
					if (countId != 0) {
						map.put("cId", countId);
					}
				}
				if (user != null) {
					map.put("memberId", user.getUserId());
				}
				map.put("deviceId", DeviceUtils.getAndroidID());
				e.onNext(map);
				e.onComplete();
			}).flatMap(map -> {
				return BaseModel.instance().getAtlasContentById(map);
			}).compose(RxSchedulers.handleOtherObservableResult())
					.subscribeWith(new CommonObserverSubscriber<String>() {
						@Override
						public void onNext(String json) {// 处理返回的json数据
							// Stored before parsing so onComplete can still read points even when
							// parsing throws.
							GalleryDetailActivity.this.json = json;
							if (!TextUtils.isEmpty(json)) {
								try {
									JSONObject result = JsonParser.filterData(json);
									// If templateStyle is absent, getJSONObject throws
									// JSONException and the catch skips the whole update below,
									// image list included.
									JSONObject templateStyle = result.getJSONObject("templateStyle");
									if (!TextUtils.isEmpty(templateStyle.toString())) {
										isSupportRelative = templateStyle.getBoolean("isSupportRelatedAtlas");
									}
									content = JsonParser.getAtlasContentById(json);
									AppBuryingManager.getInstance().buryDraftContent(getContext(),content);
									if (content != null) {
										// A refetch from onNewIntent cancels the running timer
										// first, so only one 5-second browse report can be
										// pending.
										if (mDownTimer != null) {
											mDownTimer.cancel();
										}
										mDownTimer = new DownTimer(5000, 1000);
										mDownTimer.start();
										String contentCreationTime = content.getContentCreationTime();
										// Uses the creation time when present, otherwise falls
										// back to the publish time.
										BaseApi.clickPlayCount(getComPositeDisposable(), content.getChannelId(),
												content.getChannelName(),
												StringUtil.isEmpty(contentCreationTime) ? content.getPublishTime() : contentCreationTime,
												content.getRealId(), content.getTitle(), content.getContentType(), content.getEditorName(), content.getEditorId()
										);
										content.setIsSpecialContent(fromFlag);
										titleTextView.setText(content.getTitle());
										if (content.isAllowComment()) {
											btn_comment_publish.setVisibility(View.VISIBLE);
											reComment.setVisibility(View.VISIBLE);
										} else {
											btn_comment_publish.setVisibility(View.GONE);
											reComment.setVisibility(View.GONE);
										}
										int commentCount = content.getCommentCount();
										// A zero count hides the badge instead of showing "0".
										if (commentCount == 0) {
											commentNumText.setVisibility(View.GONE);
										} else {
											commentNumText.setText(String.valueOf(commentCount));
											commentNumText.setVisibility(View.VISIBLE);
										}
										int likesSupport = content.getLikesSupport();
										// The like area is shown only when likesSupport is exactly
										// 1.
										re_praise.setVisibility(likesSupport == 1 ? View.VISIBLE : View.GONE);
										praise_number.setText(content.getTopCount() + "");
										TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(), gallery_detail_praise_btn, praise_number, null);
										if (content.getImages() != null && content.getImages().size() > 0) {
											// The caption and counter start at the first image:
											// with 8 images the index reads "1" and the total
											// "/8".
											introduceView.setText("  " + Html.fromHtml((content.getImages().get(0).getDesc())));
											picIndexText.setText(1 + "");
											picAllNumText.setText("/" + content.getImages().size());
										} else {
											showToast("该图集内没有图片");
										}
										// This second pass sets the final state of the comment
										// button: INVISIBLE keeps its space in the layout, unlike
										// the GONE set above.
										if (content.isAllowComment()) {
											btn_comment_publish.setVisibility(View.VISIBLE);
										} else {
											btn_comment_publish.setVisibility(View.INVISIBLE);
										}
										addHistory(content);
										int isCollect = content.getIsCollect();
										initCollectState(isCollect);
									}
									// The list is replaced only when images exist; the adapter is
									// notified either way so the pager redraws.
									List<Image> images = content != null ? content.getImages() : null;
									if (images != null) {
										mImageList.clear();
										mImageList.addAll(images);
									}
									adapter.notifyDataSetChanged();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

						@Override
						public void onError(Throwable e) {
							super.onError(e);
							// After an error onComplete is not called, so the loading layer is
							// hidden here and no points toast appears.
							loading.setVisibility(View.GONE);
						}

						@Override
						public void onComplete() {
							loading.setVisibility(View.GONE);
							// Shown after every successful stream, using the points parsed from
							// the stored response.
							ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
						}
					}));
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}

	}

	/**
	 * At most one timer at a time; cancelled on refetch and in onDestroy.
	 */
	private DownTimer mDownTimer;

	private void addHistory(Content entity) {
		addHistoryRecord(entity);
	}

	private void addHistoryRecord(Content entity) {
		AddHistoryParams param = new AddHistoryParams();
		param.setContentType(entity.getContentType());
		param.setContentID(entity.getContentId());
		param.setImageUrl(entity.getImgUrl());
		param.setDeviceId(DeviceUtils.getAndroidID());
		param.setSourceType(2);
		param.setTitle(entity.getTitle());
		param.setTypeId(fromFlag);
		param.setVideoUrl("");
		// The device brand is added only when READ_PHONE_STATE is granted.
		if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
			param.setDeviceType(DeviceUtils.getBrand());
		}

		User user = User.getInstance();
		// Anonymous readers are recorded with user id -1.
		param.setUserId(user.isLogined() ? user.getUserId() : -1);
		Map<String, Object> map = new HashMap<>();
		// The whole parameter object is serialized to one JSON string under the "data" key.
		map.put("data", JSON.toJSONString(param));
		getComPositeDisposable().add(BaseModel.instance().addHistoryRecord(map).subscribeWith(new CommonObserverSubscriber<String>() {
			@Override
			public void onNext(String s) {
				Log.d("BaseApi ", "Success : 添加历史访问成功！");
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				Log.d("BaseApi ", "Error : 添加历史访问失败！");
			}
		}));
	}

	/**
	 * Only onFinish does work: if content is loaded and a user is logged in when the 5 seconds
	 * end, a browse score is reported. Leaving earlier cancels it in onDestroy, so no report is
	 * sent.
	 */
	private class DownTimer extends CountDownTimer {
		public DownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if (content != null
					&& User.getInstance() != null && User.getInstance().isLogined()) {//停留5秒后上报浏览积分
				BaseApi.addUnifiedScore(getComPositeDisposable(), "lnr", content.getContentType(), content.getRealId(), content.getTitle(), "浏览内容");
			}
		}

		@Override
		public void onTick(long times) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mDownTimer != null) {
			mDownTimer.cancel();
		}
	}

	/**
	 * A tap toggles the caption, bottom bar, back and share buttons together, keyed on the caption
	 * layout's visibility; the header background is black in both states.
	 */
	class OnViewPagerListener implements PhotoViewAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {
			if (contentLayout.getVisibility() == View.VISIBLE) {
				contentLayout.setVisibility(View.GONE);
				bottomlayout.setVisibility(View.GONE);
				backBtn.setVisibility(View.GONE);
				gallery_detail_share_btn.setVisibility(View.GONE);
				kg_head.setBackgroundColor(getResources().getColor(R.color.black));
			} else {
				contentLayout.setVisibility(View.VISIBLE);
				bottomlayout.setVisibility(View.VISIBLE);
				backBtn.setVisibility(View.VISIBLE);
				gallery_detail_share_btn.setVisibility(View.VISIBLE);
				kg_head.setBackgroundColor(getResources().getColor(R.color.black));
			}
		}

	}

	class OnPageChangeListeners extends SimplePageChangeListener {

		@Override
		public void onPageSelected(final int position) {
			currentPosition = position;
			try {
				Image item = adapter.getItem(position);
				introduceView.setText("  " + item.getDesc());
				// The index is 1-based, so position 2 shows "3".
				picIndexText.setText("" + (position + 1));
				picAllNumText.setText("/" + adapter.getCount());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			try {
				L.i(TAG, "onPageScrollStateChanged  state " + state);
				// An unfinished right-edge effect means the user pulled past the last page. The
				// server flag must allow related galleries, and finish() resets the effect so the
				// next scroll-state change does not open the screen again.
				if (rightEdge != null && !rightEdge.isFinished() && isSupportRelative) {
					Intent intent = new Intent(context, GalleryRelatedActivity.class);
					intent.putExtra("related_contents", (ArrayList) content.getRelatedContents());
					context.startActivity(intent);
					rightEdge.finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Turns content records, columns, channels and URLs into Intents or dialogs for the detail, web,
 * comment, lottery and player screens. openContent is the main entry: it stops any playing video,
 * reports a click through BaseApi.clickPlayCount, then picks a helper from the content type and
 * its sub-fields. The short-video, lottery-by-id and ad routes first fetch details through
 * BaseModel on an Rx chain. Each of those subscribers joins the shared static CompositeDisposable
 * and removes itself when it completes or fails. Comment, raffle and activity screens are guarded
 * by openUserVoteZan or User.isAlreadyLogined, which send the user to login first.
 */
package com.zc.hubei_news.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.cling.screen.ui.VideoScreenActivity;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Content.Type;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.cisapi.CisApi;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.answer.AnswerDetialActivity;
import com.zc.hubei_news.ui.answer.ProfessorDetialActivity;
import com.zc.hubei_news.ui.audio.AudioDetailVerticalActivity;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoDetailActivity;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoHomeActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.ui.bianmin.activity.BianMinMainActivity;
import com.zc.hubei_news.ui.bus.BusMainActivity;
import com.zc.hubei_news.ui.comment.CommentActivity;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.comment.CommentPublishDialog;
import com.zc.hubei_news.ui.comment.HtmlCommentActivity;
import com.zc.hubei_news.ui.comment.HtmlCommentReplyActivity;
import com.zc.hubei_news.ui.composite.MultipleColumnListActivity;
import com.zc.hubei_news.ui.composite.MultipleContentListActivity;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;
import com.zc.hubei_news.ui.gallery.activity.GalleryDetailActivity;
import com.zc.hubei_news.ui.gallery.activity.ImagesActivity;
import com.zc.hubei_news.ui.huodong.NewHuodongH5Activity;
import com.zc.hubei_news.ui.integral.activity.IntegralMainActivity;
import com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.payment.activity.PaymentMainActivity;
import com.zc.hubei_news.ui.player.VideoAutoPlayActivity;
import com.zc.hubei_news.ui.player.VideoPlayerActivity;
import com.zc.hubei_news.ui.politics.activity.PoliticsDetailsActivity;
import com.zc.hubei_news.ui.search.activity.SearchMediaMoreActivity;
import com.zc.hubei_news.ui.search.activity.SearchResultActivity;
import com.zc.hubei_news.ui.setting.TextSizeSetupDialog;
import com.zc.hubei_news.ui.shake.ShakeActivity;
import com.zc.hubei_news.ui.shake.ShakeListActivity;
import com.zc.hubei_news.ui.shake.WebShakeActivity;
import com.zc.hubei_news.ui.share.ShareDialogFragment;
import com.zc.hubei_news.ui.shortVideo.ShortVideoDetailActivity;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.special.SpecialActivity;
import com.zc.hubei_news.ui.special.SpecialColumnDetailsActivity;
import com.zc.hubei_news.ui.special.SpecialFlyCardActivity;
import com.zc.hubei_news.ui.special.SpecialTabActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.CategoryDownMediaListActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.zc.hubei_news.ui.survey.SurveyDetailActivity;
import com.zc.hubei_news.ui.survey.SurveyListActivity;
import com.zc.hubei_news.ui.television.activity.TVDetailActivity;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.zc.hubei_news.ui.video.activity.VideoTransActivity;
import com.zc.hubei_news.ui.vote.VoteDetailActivity;
import com.zc.hubei_news.ui.vote.VoteListActivity;
import com.zc.hubei_news.ui.weather.activity.WeatherActivity;
import com.zc.hubei_news.ui.web.WebActivity;
import com.zc.hubei_news.ui.web.WebBoxActivity;
import com.zc.hubei_news.ui.web.WebLinkActivity;
import com.zc.hubei_news.ui.weibo.SinaWeiboActivity;
import com.zc.hubei_news.ui.yuedu.activity.YueDuMainActivity;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OpenHandler {
    public final static String TAG = OpenHandler.class.getSimpleName();
    /**
     * Set at the end of openContent for every content whose type is non-null, including
     * unsupported types that only show a toast. It stays NEWS until the first such dispatch.
     */
    public static Type lastType=Type.NEWS;
    /**
     * Shared by every Rx subscription started in this class and handed to BaseApi,
     * CommentPublishDialog and ShareDialogFragment. Nothing here clears or disposes it, so the
     * subscribers below delete themselves on completion or error to keep it from growing with each
     * tap.
     */
    private static CompositeDisposable disposable=new CompositeDisposable();

    /**
     * Reports the click, then routes by content type. Video, lottery and ad types may open their
     * screen later, after a network fetch, rather than during this call.
     */
    public static void openContent(Context context, Content content) {
        // Runs before the null checks, so any playing list or ad video stops even when nothing
        // ends up being opened.
        GSYVideoADManager.releaseAllVideos();
        if (context == null || content==null) {
            return;
        }

        // Only content with a positive media category id uses the overload that also sends that
        // id. In both overloads the time sent is the creation time, or the publish time when the
        // creation time is empty.
        if(content.getMediaCategoryId() > 0){
            BaseApi.clickPlayCount(disposable,content.getChannelId(),content.getChannelName(),
                    StringUtil.isEmpty(content.getContentCreationTime()) ?content.getPublishTime():content.getContentCreationTime(), content.getRealId(), content.getTitle(),content.getContentType(),content.getEditorName(),
                    content.getEditorId(),content.getMediaCategoryId());
        }else{
            BaseApi.clickPlayCount(disposable,content.getChannelId(),content.getChannelName(),
                    StringUtil.isEmpty(content.getContentCreationTime()) ?content.getPublishTime():content.getContentCreationTime() , content.getRealId(), content.getTitle(),content.getContentType(),content.getEditorName(),content.getEditorId());
        }

        // The click was already reported above, so content with no type is counted but opens
        // nothing and leaves lastType unchanged.
        if(content.getType() == null) {
            return;
        }
        LogUtil.i(TAG,"openContent "+content.getType().label()+" id:"+ content.getId());

        if(content.getType() == Type.NEWS) {
            openNewsDetailActivity(context, content);
        }else if(content.getType() == Type.GALLERY){
            openGalleryActivity(context, content);
        }else if(content.getType() == Type.VIDEO){
            // video_type 1 takes the short-video route: the full record is fetched by content id
            // before the screen opens. Any other value opens the up/down video detail page at once
            // with the content as it is.
            if(content.getVideo_type()==1) {
                disposable.add(
                Observable.create((ObservableOnSubscribe<Map<String,Object>>)emitter->{
                    Map<String,Object> maps = new HashMap<>();
                    maps.put("contentId",content.getContentId());
                    maps.put("fromFlag",content.getFromFlag());
                    // cId is sent only for content that came from a special and has a non-zero
                    // real id. For example, a special item with realId 57 adds cId=57, while one
                    // with realId 0 does not.
                    if(FromFlag.SPECIAL == content.getFromFlag() && content.getRealId() != 0){
                        maps.put("cId",content.getRealId());
                    }
                    User user = User.getInstance();
                    if(user!= null) {
                        maps.put("memberId",user.getUserId());
                    }
                    maps.put("deviceId",DeviceUtils.getAndroidID());
                    emitter.onNext(maps);
                    emitter.onComplete();
                }).flatMap((Function<Map<String, Object>, Observable<String>>)data->BaseModel.instance().getVideoContentById(data))
                        .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>(){

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        LogUtil.e(TAG,"openContent launchShortVideoDetailActivity bean is null");
                        // If parsing yields a bean, it is wrapped in a one-element list and opened
                        // at position 0. A null bean is only logged, so the tap then has no
                        // visible effect.
                        ShortVideoBean bean = JsonParser.getShortVideoDetail(s);
                        if(bean!=null) {
                            ArrayList<ShortVideoBean> data=new ArrayList<>();
                            data.add(bean);
                            ShortVideoDetailActivity.launchShortVideoDetailActivity(context,data,0,0);
                        }else{
                            LogUtil.e(TAG,"openContent launchShortVideoDetailActivity bean is null");
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // delete takes the finished subscriber out of the shared container without
                        // disposing it; it has already terminated.
                        disposable.delete(this);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        disposable.delete(this);
                    }
                }));
            }else
                openVideoDetailActivity(context, content, -1);
        }else if(content.getType() == Type.SPECIAL){
            // specialType 2 opens the column-details page keyed only by id. Every other value goes
            // through openSpecialActivity, which chooses a layout by index mode and reports a
            // second click with type 7.
            if(content.getSpecialType() == 2){
                opeSpecialColumnDetailsActivity(context,content.getId());
            }else {
                openSpecialActivity(context, content);
            }
        }else if(content.getType()== Type.VOTE){
            // 0 opens the in-app vote page and 1 opens the external link in the activity web page.
            // Any other value opens nothing, yet lastType is still updated below.
            switch (content.getWhetherToLink()){
                case 0:
                    openVoteDetailActivity(context,content.getId(),content.getCountID());
                    break;
                case 1:
                    TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context,content.getExternalLinkURL(),content.getImgUrl(),content.getTitle(),content.getDescription());
                    break;
            }
        }else if(content.getType()== Type.AD){
            // Ads are resolved asynchronously by id in loadData. An id of 0 is ignored.
            openAd(context,content.getId());
        }else if(content.getType()== Type.SURVEY){
            switch (content.getWhetherToLink()){
                case 0:
                    openSurveyDetailActivity(context,content);
                    break;
                case 1:
                    TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context,content.getExternalLinkURL(),content.getImgUrl(),content.getTitle(),content.getDescription());
                    break;
            }
        }else if(content.getType() == Type.AUDIO){
            openAudioDetailActivity(context,content,-1);
        }else if(content.getType() == Type.EXPLICIKLINK){
            // isSpecialContent is passed as openWebLink's fromFlag; a non-zero value makes it add
            // the count id to the intent.
            openWebLink(context,content,content.isSpecialContent());
        }else if(content.getType() == Type.LIVEROOM){
            openLiveRoomActivity(context,content,-1);
        }else if(content.getType() == Type.ACTIVITY){
            // 0 opens the built-in activity page, which requires login; 1 opens the activity's
            // external link through openHuodongDetailActivity, which reports one more click with
            // type 1.
            switch (content.getWhetherToLink()){
                case 0:
                    // When not logged in, only the toast and the login screen appear. The user
                    // must tap the item again after logging in.
                    if(!User.isAlreadyLogined()){
                        ToastUtils.showToast("请先登录");
                        TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                    }else{
                        NewHuodongH5Activity.launchMediaSettledWebActivity(context,content.getId(),content.getTitle());
                    }
                    break;
                case 1:
                    openHuodongDetailActivity(context,content);
                    break;
            }
        }else if(content.getType() == Type.LOTTERY){
            openByIdShakeActivity(context, content);

        }else if(content.getType() == Type.BAO_LIAO){
            int id = content.getId();
            // An id of 0 falls back to contentId. The number is turned into a string here and
            // parsed back into an Integer by openBaoliaoNewDetailActivity.
            openBaoliaoNewDetailActivity(context,"" + (id == 0 ? content.getContentId() : id));
        }else{
            // Unsupported types show their label and id in a toast instead of failing silently.
            com.zc.hubei_news.utils.ToastUtils.showToast("暂不支持打开["+content.getType().label()+"]类型 id:"+ content.getId());
        }
        lastType = content.getType();

    }

    /**
     * Skips type dispatch and click reporting. The content and the raw push body go to
     * VideoTransActivity, which works out what to open.
     */
    public static void openPushContent(Context context, Content content,String body) {
        if (context == null || content==null) {
            return;
        }
        openVideoTrans(context,content,body);
    }

    /**
     * CLEAR_TOP with NEW_TASK lets an existing instance of the news page be reused, with the
     * activities above it popped. from_flag here carries isSpecialContent rather than getFromFlag.
     */
    private static void openNewsDetailActivity(Context context, Content content) {
        Intent intent = new Intent(context, NewsDetailTemplateActivity.class);
        intent.putExtra("cid", content.getId());
        intent.putExtra("countID",content.getRealId());
        intent.putExtra("from_flag",content.isSpecialContent());
        intent.putExtra("key_is_media_content",content.isMediaContent());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same target as openNewsDetailActivity, but from_flag carries getFromFlag and the
     * media-content extra is not set.
     */
    private static void openMediaNewsDetailActivity(Context context, Content content) {
        Intent intent = new Intent(context, NewsDetailTemplateActivity.class);
        intent.putExtra("cid", content.getId());
        intent.putExtra("countID",content.getRealId());
        intent.putExtra("from_flag",content.getFromFlag());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The receiving page reads the id under the key "ID", unlike the lowercase keys used
     * elsewhere.
     */
    public static void opeSpecialColumnDetailsActivity(Context context, int id) {
        Intent intent = new Intent(context, SpecialColumnDetailsActivity.class);
        intent.putExtra("ID", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * indexMode 1 opens SpecialActivity when classfyStyleMode is 2 and SpecialTabActivity
     * otherwise. indexMode 2 opens SpecialFlyCardActivity, and any other value opens
     * SpecialTabActivity. All branches pass the same specialId and specialType extras.
     */
    public static void openSpecialActivity(Context context, Content content) {
        
        int  specialType=content.getIndexMode();
        int colmodel = content.getSpecialType();
        int mode = content.getClassfyStyleMode();
        Intent intent;
        if(specialType==1){
            if(mode == 2){
                intent = new Intent(context, SpecialActivity.class);
            }else{
                intent = new Intent(context, SpecialTabActivity.class);
            }
            intent.putExtra("specialId", content.getId());
            intent.putExtra("specialType", colmodel);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }else if(specialType==2){
            intent = new Intent(context, SpecialFlyCardActivity.class);
            intent.putExtra("specialId", content.getId());
            intent.putExtra("specialType", colmodel);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }else {
            intent = new Intent(context, SpecialTabActivity.class);
            intent.putExtra("specialId", content.getId());
            intent.putExtra("specialType", colmodel);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Reports the click with type 7 and the raw creation time, without the publish-time
        // fallback used in openContent. Reached from openContent, this is a second report for the
        // same tap.
        BaseApi.clickPlayCount(disposable,content.getChannelId(),content.getChannelName(),content.getContentCreationTime(),content.getRealId(), content.getTitle(),7,content.getEditorName(),content.getEditorId());
        context.startActivity(intent);
    }
    /**
     * The Content goes in whole as an extra, so Content must be Parcelable or Serializable for
     * putExtra to accept it.
     */
    public static void openVideoTrans(Context context,Content content,String body) {
        Intent intent = new Intent(context, VideoTransActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("content",content);
        intent.putExtra("extras",body);
        context.startActivity(intent);
    }

    /**
     * The id goes under "id" and realId under "countID". from_flag carries getFromFlag here, not
     * isSpecialContent as in the news path.
     */
    public static void openVideoDetailActivity(Context context, Content content,int theme_style) {
        Intent intent = new Intent(context, NewsVideoDetailUpDownActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", content.getId());
        intent.putExtra("countID",content.getRealId());
        // content是否是特殊内容（撰稿，专题）
        intent.putExtra("from_flag",content.getFromFlag());
        intent.putExtra("key_is_media_content",content.isMediaContent());
        context.startActivity(intent);
    }

    /**
     * Unlike video and gallery, audio sends getCountID rather than getRealId as countID, and the
     * from-flag value travels under is_special_content.
     */
    public static void openAudioDetailActivity(Context context, Content content,int theme_style) {
        Intent intent = new Intent(context, AudioDetailVerticalActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id",content.getId());
        intent.putExtra("countID",content.getCountID());
        intent.putExtra("is_special_content",content.getFromFlag());
        context.startActivity(intent);
    }

    /**
     * Both the numeric channel id and the whole Channel object are sent.
     */
    public static void openLiveDetailActivity(Context context, Channel channel) {
        Intent intent = new Intent(context, TVDetailActivity.class);
        intent.putExtra("channel_id",channel.getChannel_id());
        intent.putExtra("channel",channel);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The room id falls back to contentId when id is 0. The full Content and its status are also
     * passed so the room can render before loading.
     */
    public static void openLiveRoomActivity(Context context, Content content,int theme_style) {
        Intent intent = new Intent(context, LiveRoomTemplateActivity.class);
        int id = content.getId();
        intent.putExtra("roomId",id==0?content.getContentId():id);
        intent.putExtra("countID",content.getCountID());
        intent.putExtra("title",content.getTitle());
        intent.putExtra("theme_style",theme_style);
        intent.putExtra("status",content.getStatus());
        intent.putExtra("content",content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The gallery page reads the id under "contentId", not "id" or "cid".
     */
    private static void openGalleryActivity(Context context, Content content) {
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra("contentId", content.getId());
        intent.putExtra("countID",content.getRealId());
        intent.putExtra("from_flag",content.getFromFlag());
        intent.putExtra("key_is_media_content",content.isMediaContent());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * columnId is an Integer and is unboxed by the == 0 test and the switch, so a null value
     * throws NullPointerException. Ids not listed in the switch, such as 1, 7 or 10, do nothing,
     * while 5 and 6 only show a toast.
     */
    public static void openFindItemActivity(Context context,Integer columnId){
        if(columnId == 0){
            return;
        }
        switch (columnId){
            case 2: // event signup
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            case 3:{ // lottery
                Intent intent = new Intent(context, ShakeListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            case 4:
                context.startActivity(new Intent(context, IntegralMainActivity.class));
                break;
            case 5:
            case 6:
                com.zc.hubei_news.utils.ToastUtils.showToast("敬请期待");
                break;
            case 8:
                context.startActivity(new Intent(context, VoteListActivity.class));
                break;
            case 9:
                context.startActivity(new Intent(context, SurveyListActivity.class));
                break;
        }
    }

    /**
     * Null or empty lists open nothing. Only the upper bound is checked: with 3 URLs, position 5
     * becomes 0, while a negative position passes through unchanged.
     */
    public static void openImagesActivity(Context context,ArrayList<String> imgUrls,int currentPosition){
        if(imgUrls == null || imgUrls.size() == 0){
            return;
        }
        currentPosition=currentPosition>=imgUrls.size()?0:currentPosition;
        Intent intent=new Intent(context,ImagesActivity.class);
        intent.putExtra("img_urls_array",imgUrls);
        intent.putExtra("current_img_position",currentPosition);
        context.startActivity(intent);

    }

    /**
     * Uses ActivityUtils to start the screen, and the context only supplies the target class; a
     * null context opens nothing.
     */
    public static void openMyShakeActivity(Context context){
        if (context != null){
            ActivityUtils.startActivity(new Intent(context, MyLotteryRecordActivity.class));
        }
    }

    /**
     * A logged-out user is sent to login, and the lottery does not reopen afterwards. A logged-in
     * user triggers a fetch of the draw by real id, and the fetched record decides between the
     * native and web shake screens.
     */
    public static void openByIdShakeActivity(Context context,Content content) {
        if(content == null){
            return;
        }
        if(!User.isAlreadyLogined()){
            com.zc.hubei_news.utils.ToastUtils.showToast("请先登录");
            Intent intent = new Intent(context, UserLoginActivity.class);
            // From an Activity, login starts with request code 10021, the same code
            // openUserLoginActivity uses, so the caller can react on return.
            if (context instanceof Activity){
                ((Activity)context).startActivityForResult(intent,10021);
            }else{
                context.startActivity(intent);
            }
        }else {
            disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                User user = User.getInstance();
                Map<String, Object> params = new HashMap<>();
                // The draw is looked up by real id. cId is added only when the count id is
                // non-zero, and memberId only when a user instance exists.
                params.put("id",content.getRealId());
                if(content.getCountId() != 0){
                    params.put("cId",content.getCountId());
                }
                if(user != null) {
                    params.put("memberId",user.getUserId());
                }
                emitter.onNext(params);
                emitter.onComplete();
            }).flatMap((Function<Map<String, Object>, Observable<String>>) map ->
                    BaseModel.instance().findOneDrawRaffleById(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String> () {
                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull String s) {
                            super.onNext(s);
                            Content detailContent = JsonParser.getDrawRaffleItem(s);
                            int raffleform = detailContent.getRaffleForm();
                            // Raffle forms 0 and 1 use the native ShakeActivity with title and
                            // details. Any other form opens WebShakeActivity and passes the form
                            // so the page can pick its layout. Both read the lottery type under
                            // the key "lotteyr_type", spelled as written.
                            if((raffleform == 1) || (raffleform == 0)){
                                Intent intent = new Intent(context, ShakeActivity.class);
                                intent.putExtra("id", detailContent.getId());
                                intent.putExtra("title", detailContent.getTitle());
                                intent.putExtra("countID", detailContent.getCountID());
                                intent.putExtra("detail", detailContent.getDetails());
                                intent.putExtra("lotteyr_type", detailContent.getLottery_type());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }else{
                                Intent intent = new Intent(context, WebShakeActivity.class);
                                intent.putExtra("id", detailContent.getId());
                                intent.putExtra("countID",  detailContent.getCountID());
                                intent.putExtra("raffleform", raffleform);
                                intent.putExtra("lotteyr_type", detailContent.getLottery_type());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            super.onError(e);
                            // Same self-removal from the shared container as in the short-video
                            // chain.
                            disposable.delete(this);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            disposable.delete(this);
                        }
                    }));

        }

    }


    /**
     * A null content opens nothing.
     */
    public static void openCommentActivity(Context context,Content content){
        if (content == null)
            return;
        Intent intent=new Intent(context, HtmlCommentActivity.class);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }

    /**
     * The id is passed as a string, unchanged, under "id".
     */
    public static void openHtmlCommentReplyActivity(Context context,Content content,String id){
        Intent intent=new Intent(context, HtmlCommentReplyActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    public static void openAnswerDetialActivity(Context context,int answerId){
        Intent intent=new Intent(context, AnswerDetialActivity.class);
        intent.putExtra("answerId",answerId);
        context.startActivity(intent);
    }

    public static void openBaoliaoCommentActivity(Context context,int baoliaoId){
        Intent intent=new Intent(context, CommentActivity.class);
        intent.putExtra("isBaoliao",true);
        intent.putExtra("baoliao_id",baoliaoId);
        context.startActivity(intent);
    }

    /**
     * Goes through openUserVoteZan first, so a logged-out user or one without a bound phone is
     * redirected and the editor does not open.
     */
    public static void openCommentPublish(Context context,Content content,boolean args){
        if(!openUserVoteZan(context))
            return;
        Intent intent=new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("emojo",args);
        context.startActivity(intent);
    }

    /**
     * Uses the login and phone check as the comment editors, unlike openBaoliaoNewDetailActivity,
     * which opens the same page without any check.
     */
    public static void openNewBaoliaoDetailActivity(Context context,int bid){
        if(!openUserVoteZan(context))
            return;
        Intent intent = new Intent(context,NewBaoliaoDetailActivity.class);
        intent.putExtra("BID",bid);
        context.startActivity(intent);
    }

    /**
     * Same editor as openCommentPublish; the parent id makes the text a reply to that comment.
     */
    public static void openCommentToReply(Context context,Content content ,String parentId,boolean args){
        if(!openUserVoteZan(context))
            return;
        Intent intent=new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("parentId",parentId);
        intent.putExtra("emojo",args);
        context.startActivity(intent);
    }
    /**
     * Marks the editor as an added comment and passes type and guestSpeechId; no emoji flag is set
     * in this variant.
     */
    public static void openCommentPublish(Context context,Content content ,String parentId,int type,int guestSpeechId){
        if(!openUserVoteZan(context))
            return;
        Intent intent=new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("parentId",parentId);
        intent.putExtra("type",type);
        intent.putExtra("guestSpeechId",guestSpeechId);
        intent.putExtra("isAddComment",true);
        context.startActivity(intent);
    }

    /**
     * The dialog receives the shared disposable, so its requests are tracked with the ones started
     * here.
     */
    public static void openBaoCommentPublish(Context context,int baoliaoId){
        if(!openUserVoteZan(context))
            return;
        CommentPublishDialog dialog=new CommentPublishDialog(context,disposable);
        dialog.setBaoliao_id(baoliaoId);
        dialog.setBaoliao();
        dialog.show();
    }


    /**
     * Same dialog as openBaoCommentPublish, switched into channel mode for the given Channel.
     */
    public static void openTVCommentPublish(Context context,Channel channel){
        if(!openUserVoteZan(context))
            return;
        CommentPublishDialog dialog=new CommentPublishDialog(context,disposable);
        dialog.setChannel(channel);
        dialog.setIsChanel(true);
        dialog.show();
    }

    public static void openObtainRaffleDialog(Context context,ObtainRaffleDialog.OnClickPositiveListener positiveListener) {

        final ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        dialog.setOnClickPositiveListener(positiveListener);
        dialog.show();
    }

    /**
     * Same dialog as the two-argument version with a close listener added. Both listeners are set
     * before show so the first click is handled.
     */
    public static void openObtainRaffleDialog(Context context,ObtainRaffleDialog.OnClickPositiveListener positiveListener,ObtainRaffleDialog.OnClickCloseListener closeListener) {

        final ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        dialog.setOnClickCloseListener(closeListener);
        dialog.setOnClickPositiveListener(positiveListener);
        dialog.show();
    }

    /**
     * Adds a cancel listener and a custom message to the raffle dialog, for the event-signup flow.
     */
    public static void openObtainRaffleDialogFromHuodongSignup(Context context,String uriMsg,DialogInterface.OnCancelListener onCancelListener,ObtainRaffleDialog.OnClickPositiveListener positiveListener,ObtainRaffleDialog.OnClickCloseListener closeListener){
        final ObtainRaffleDialog dialog=new ObtainRaffleDialog(context);
        dialog.setOnClickPositiveListener(positiveListener);
        dialog.setOnClickCloseListener(closeListener);
        dialog.setOnCancelListener(onCancelListener);
        dialog.setMessage(uriMsg);
        dialog.show();
    }

    /**
     * countId goes under "countID", the key the other detail pages use for the statistics id.
     */
    public static void openVoteDetailActivity(Context context,int id, int countId){
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("countID",countId);
        context.startActivity(intent);
    }

    /**
     * Sends raffleId instead of countID, so the vote page is tied to a raffle.
     */
    public static void openBindVoteDetailActivity(Context context,int id, int raffleId){
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("raffleId",raffleId);
        context.startActivity(intent);
    }

    /**
     * Same as openBindVoteDetailActivity plus isFromHD=true, which lets the vote page know it was
     * opened from an activity.
     */
    public static void openVoteDetailActivityFromHuodong(Context context,int id, int raffleId){
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("raffleId",raffleId);
        intent.putExtra("isFromHD",true);
        context.startActivity(intent);
    }


    /**
     * Id 0 is ignored; any other id is fetched and opened by loadData.
     */
    private static void openAd(final Context context, int id){
        if(id == 0){
            return;
        }
        loadData(id , context);
    }

    /**
     * Fetches ad details by ad id, with memberId when a user exists. The ad is opened from the
     * result in onNext, so the screen appears only after the response arrives.
     */
    public static void loadData(int id , final Context context){
        disposable.add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("adId",id);
                    if(user != null) {
                        params.put("memberId",user.getUserId());
                    }
                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap((Function<Map<String, Object>, Observable<String>>) map ->
                        BaseModel.instance().getPlAdInfo(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String> () {
                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull String s) {
                                super.onNext(s);
                                // Any exception while parsing or opening, such as a missing field,
                                // is caught and printed, and the tap then opens nothing.
                                try {
                                    User.getInstance();
                                    if(!TextUtils.isEmpty(s)){
                                        // The response is read twice: filterData supplies the
                                        // resultContent field and getPlAdInfo supplies the Ad. If
                                        // resultContent is empty, nothing opens, although the
                                        // click below has already been reported.
                                        JSONObject jsonObject = JsonParser.filterData(s);
                                        Ad ad = JsonParser.getPlAdInfo(s);
                                        String resultContent = jsonObject.getString("resultContent");
                                        // Ads are reported with content type 8 and empty channel
                                        // name, id and time.
                                        BaseApi.clickPlayCount(disposable,"","","", ad.getId(), ad.getTitle(), 8, ad.getEditor(), ad.getEditorId());
                                        if(!TextUtils.isEmpty(resultContent)){
                                            // A Link ad opens its URL in WebActivity, and an
                                            // INNER_LINK ad goes back through openContent with its
                                            // embedded content. Any other ad shows its title and
                                            // rich text in WebBoxActivity.
                                            if(ad.getType() == Ad.Type.Link){
                                                Intent intent1 = new Intent(context,WebActivity.class);
                                                intent1.setData(Uri.parse(ad.getLink()));
                                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(intent1);
                                            }else if(ad.getType() == Ad.Type.INNER_LINK){
                                                openContent(context,ad.getContent());
                                            }else{
                                                //富文本
                                                openWebBox(context,ad.getTitle(),ad.getAdText());
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                super.onError(e);
                                disposable.delete(this);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                disposable.delete(this);
                            }
                        }));
    }

    /**
     * From an Activity, login starts for result with request code 10021; any other context starts
     * it plainly.
     */
    public static void openUserLoginActivity(Context context) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, 10021);
        else
            context.startActivity(intent);

    }
    /**
     * The title and rich text are logged in full before the web box opens.
     */
    public static void openWebBox(Context context, String title, String richText){
        LogUtil.i(TAG,"openWebBox title:"+title+" richText:"+richText);
        Intent intent = new Intent(context, WebBoxActivity.class);
        intent.putExtra(WebBoxActivity.EXTRA_TITLE, title);
        intent.putExtra(WebBoxActivity.EXTRA_RICH_TEXT, richText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * An empty URL only shows a toast. The URL is passed both as the "uri" extra and as the intent
     * data.
     */
    public static void openVideoPlayer(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            com.zc.hubei_news.utils.ToastUtils.showToast("没有视频播放地址");
            return;
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uri", url);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Both branches send contentId as the link id; a non-zero fromFlag adds the count id. fromFlag
     * is always passed on so the page knows which case applies.
     */
    public static void openWebLink(Context context, Content content,int fromFlag){
        if(content == null){
            com.zc.hubei_news.utils.ToastUtils.showToast("没有可供打开的链接");
            return;
        }
        LogUtil.i(TAG,"openWebLink Id:"+ content.getId());
        LogUtil.i(TAG,"openWebLink fromFlag:"+ fromFlag);
        LogUtil.i(TAG,"openWebLink ContentId:"+ content.getContentId());
        Intent intent = new Intent(context,WebLinkActivity.class);
        if(fromFlag!=0){
            intent.putExtra(WebLinkActivity.EXTRA_ID,content.getContentId());
            intent.putExtra(WebLinkActivity.EXTRA_cId,content.getCountID());
        }else{
            intent.putExtra(WebLinkActivity.EXTRA_ID,content.getContentId());
        }

        intent.putExtra(WebLinkActivity.EXTRA_fromFlag,fromFlag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Passes -1 as the request code, so openWeb uses plain startActivity with no result.
     */
    public static void openWeb(Activity activity, String url) {
        openWeb(activity,url,-1);
    }

    /**
     * Context variant with share extras and no result. An empty URL shows a toast and opens
     * nothing.
     */
    public static void openWebView(Context context, String url,int isLinkShare,String shareTitle,String shareContent) {
        LogUtil.i(TAG,"openWeb url:"+url);
        if(TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有可供打开的链接");
            return;
        }
        Intent webIntent=new Intent(context, WebActivity.class);
        webIntent.putExtra("isLinkShare",isLinkShare);
        webIntent.putExtra("shareTitle",shareTitle);
        webIntent.putExtra("shareContent",shareContent);
        webIntent.setData(Uri.parse(url));
        context.startActivity(webIntent);
    }

    /**
     * Returns false, without starting anything, when the activity is null or the URL is empty.
     * Request codes of 0 or more start for result, and negative codes start plainly.
     */
    public static boolean openWebView(Activity activity, String url,int requestCode,int isLinkShare,String shareTitle,String shareContent) {
        LogUtil.i(TAG,"openWeb url:"+url);
        if (activity==null) {
            return false;
        }
        if(TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent webIntent=new Intent(activity, WebActivity.class);
        webIntent.putExtra("isLinkShare",isLinkShare);
        webIntent.putExtra("shareTitle",shareTitle);
        webIntent.putExtra("shareContent",shareContent);
        webIntent.setData(Uri.parse(url));
        if (requestCode>=0) {
            activity.startActivityForResult(webIntent, requestCode);
        }else {
            activity.startActivity(webIntent);
        }
        return true;
    }

    /**
     * Same rules as the Activity openWebView without the share extras. For example, openWeb(a,
     * url, 3) starts for result with code 3, while -1 does not.
     */
    public static boolean openWeb(Activity activity, String url,int requestCode) {
        LogUtil.i(TAG,"openWeb url:"+url);
        if (activity==null) {
            return false;
        }
        if(TextUtils.isEmpty(url)) {
            com.zc.hubei_news.utils.ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent webIntent=new Intent(activity, WebActivity.class);
        webIntent.setData(Uri.parse(url));
        if (requestCode>=0) {
            activity.startActivityForResult(webIntent, requestCode);
        }else {
            activity.startActivity(webIntent);
        }
        return true;
    }

    /**
     * Gravity is set before show. The padding and full-width layout params are applied after show,
     * once the window has its decor view, so the sheet spans the screen width at the bottom.
     */
    public static void openTextSizeSetupDialog(Context context, TextSizeSetupDialog.onTextSizeSetupChangeListener listener) {
        TextSizeSetupDialog dialog = new TextSizeSetupDialog(context);
        dialog.setOnTextSizeSetupChangeListener(listener);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        //清掉可能有的dialog对start end属性的影响
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * For a Content, the summary is copied into the subtitle of the object passed in before the
     * dialog reads it; the caller's object is changed. Layout handling matches
     * openTextSizeSetupDialog.
     */
    public static void openShareDialog(Context context, Shareable shareable,int column_style) {
        if(shareable instanceof  Content)
            ((Content) shareable).setSubtitle(((Content) shareable).getSummary());
        ShareDialogFragment dialog = new ShareDialogFragment(disposable,context,shareable,column_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        //清掉可能有的dialog对start end属性的影响
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Uses the three-argument ShareDialogFragment constructor and leaves the shareable unchanged;
     * the bottom full-width layout is the same as openShareDialog.
     */
    public static void openShareActivity(Context context, Shareable shareable,int column_style) {

        ShareDialogFragment dialog = new ShareDialogFragment(disposable,context,shareable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        //清掉可能有的dialog对start end属性的影响
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Reports the click with content type 1, then opens the external link URL, image, title and
     * description in the activity web page.
     */
    public static void openHuodongDetailActivity(Context context, Content content){
        BaseApi.clickPlayCount(disposable,content.getChannelId(),content.getChannelName(),content.getContentCreationTime(), content.getRealId(), content.getTitle(),1,content.getEditorName(),content.getEditorId());

        String url = content.getExternalLinkURL();
        TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context,url,content.getImgUrl(),content.getTitle(),content.getDescription());
    }



    public static void openBaoliaoDetailActivity(Context context, BaoliaoContent content){
        Intent intent = new Intent(context,BaoliaoDetailActivity.class);
        intent.putExtra("BID",content.getId());
        context.startActivity(intent);
    }

    /**
     * BID must be a decimal integer string; Integer.valueOf throws NumberFormatException
     * otherwise.
     */
    public static void openBaoliaoNewDetailActivity(Context context,String BID){
        Intent intent = new Intent(context,NewBaoliaoDetailActivity.class);
        intent.putExtra("BID",Integer.valueOf(BID));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * BaoliaoHomeActivity is shown as a dialog. Width is set after show with no gravity change, so
     * it stays at the default position.
     */
    public static void openBaoliaoHomeDialog(Context context){
        BaoliaoHomeActivity dialog = new BaoliaoHomeActivity(context);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Sends id, or contentId when id is 0.
     */
    public static void openSurveyDetailActivity(Context context, Content content){
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        intent.putExtra("id", content.getId()== 0?content.getContentId():content.getId());
        context.startActivity(intent);
    }

    /**
     * A null column opens nothing; otherwise the whole Column travels as the "column" extra.
     */
    public static void openMultipleColumn(Context context,Column column){
        if(column == null){
            return;
        }
        Intent intent = new Intent(context,MultipleColumnListActivity.class);
        intent.putExtra("column",column);
        context.startActivity(intent);
    }
    /**
     * Same guard and extra as openMultipleColumn, but opens the content list instead of the column
     * list.
     */
    public static void openMultipleContent(Context context,Column column){
        if(column == null){
            return;
        }
        Intent intent = new Intent(context,MultipleContentListActivity.class);
        intent.putExtra("column",column);
        context.startActivity(intent);
    }

    /**
     * Ids 1 to 4, 7, 19 and 22 post a MainTabEvent carrying the same id for the main screen. Ids
     * 13, 18 and 20 fetch a URL through getWebUrl with types 2, 1 and 3. Ids 23 to 25 cast the
     * context to Activity. Ids 10, 11 and 14 only build an intent, which is started after the
     * switch. Unlisted ids such as 12 or 16 do nothing, and a null column throws.
     */
    public static void openHomeColumn(Context context,Column column){
        Intent intent=null;
        switch (column.getId()){
            case 1:
                EventBus.getDefault().post(new MainTabEvent(1));
                break;
            case 2:
                EventBus.getDefault().post(new MainTabEvent(2));
                break;
            case 3:
                EventBus.getDefault().post(new MainTabEvent(3));
                break;
            case 4:
                EventBus.getDefault().post(new MainTabEvent(4));
                break;
            case 5:
                context.startActivity(new Intent(context,NewBaoliaoMainListActivity.class));
                break;
            case 6:
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            case 7:
                EventBus.getDefault().post(new MainTabEvent(7));
                break;
            case 8:
                context.startActivity(new Intent(context, YueDuMainActivity.class));
                break;
            case 9:
                context.startActivity(new Intent(context, PaymentMainActivity.class));
                break;
            case 10:
                intent =new Intent(context, WeatherActivity.class);
                // The weather page gets a fixed city code rather than one from the column.
                intent.putExtra("cityCode","CHJS110400");
                break;
            case 11:
                intent = new Intent(context, SinaWeiboActivity.class);
                // Ids 11 and 14 open the same page and differ only in type, 4 or 3.
                intent.putExtra("type",4);
                break;
            case 13:
                getWebUrl(context,2);
                break;
            case 14:
                intent = new Intent(context, SinaWeiboActivity.class);
                intent.putExtra("type",3);
                break;
            case 15:
                context.startActivity(new Intent(context, BianMinMainActivity.class));
                break;
            case 17:
                context.startActivity(new Intent(context, IntegralMainActivity.class));
                break;
            case 18:
                getWebUrl(context,1);
                break;
            case 19:
                EventBus.getDefault().post(new MainTabEvent(19));
                break;
            case 20:
                getWebUrl(context,3);
                break;
            case 22:
                EventBus.getDefault().post(new MainTabEvent(22));
                break;
            case 23:
                openWeb((Activity) context, "http://www.jjrygh.com/RES/jsp/res/androidQuery.do");
                break;
            case 24:
                openWeb((Activity) context, "https://php1.wanglibao.com/bbs");
                break;
            case 25:
                openWeb((Activity) context, "http://didizhiyuan.jjmzbm.com/mobile/");
                break;
            case 26:
                context.startActivity(new Intent(context, BusMainActivity.class));
                break;
        }
        // Only branches that assigned intent reach this start; every other branch has already
        // acted or done nothing.
        if(intent!=null)
            context.startActivity(intent);
    }

    /**
     * Returns true when it had to start login, the opposite sense from openUserVoteZan, which
     * returns true when the caller may proceed.
     */
    public static boolean openUserLoginIfNeed(Context context) {
        if (!User.getInstance().isLogined()){
            Intent intent1 = new Intent(context,
                    UserLoginActivity.class);
            context.startActivity(intent1);
            return true;
        }
        return false;
    }

    /**
     * Asks CisApi for a link of the given type and opens the "url" field from the JSON response.
     * An empty URL shows a toast, parse errors are only printed, and the context must be an
     * Activity because of the cast.
     */
    public static void getWebUrl(Context context,int type) {
        CisApi.getOtherUrl(type,new CallBack<String>(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    String urlString=new JSONObject(response).getString("url");
                    if (!TextUtils.isEmpty(urlString)) {
                        openWeb((Activity) context, urlString);
                    }else
                        com.zc.hubei_news.utils.ToastUtils.showToast("暂无外链地址");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Like openVideoPlayer, but also passes the video width and height.
     */
    public static void openAutoVideoPlayer(Context context, String title, String url,int videoWidth,int videoHeight) {
        if (TextUtils.isEmpty(url)) {
            com.zc.hubei_news.utils.ToastUtils.showToast("没有视频播放地址");
            return;
        }
        Intent intent = new Intent(context, VideoAutoPlayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uri", url);
        intent.putExtra("video_width",videoWidth);
        intent.putExtra("video_height",videoHeight);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);

    }

    /**
     * Returns true only for a logged-in user with a phone number. Otherwise it shows a toast and
     * opens login, or shows BindPhoneDialog, and returns false so the caller stops.
     */
    public static boolean openUserVoteZan(Context context){
        User user = User.getInstance();
        if(!user.isLogined()){
            com.zc.hubei_news.utils.ToastUtils.showToast("请先登录");
            context.startActivity(new Intent(context,UserLoginActivity.class));
            return false;
        }
        else if(TextUtils.isEmpty(user.getPhone())){
            new BindPhoneDialog(context).show();
            return false;
        }
        return true;
    }

    public static void openMediaDetail(Context context, int channelId) {
        new Exception().printStackTrace();
        // The channel id is sent under "id"; NEW_TASK lets non-Activity contexts start the page.
        Intent intent=new Intent(context, TjMediaDetailActivity.class);
        intent.putExtra("id",channelId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSearchSubMediaMoreActivity(Context context, String cateName) {
        Intent intent=new Intent(context, SearchMediaMoreActivity.class);
        intent.putExtra("name",cateName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * templateStyle is sent under "category_name" and mediaId under "category_Id".
     */
    public static void openCategoryDownMediaListActivity(Context context, String templateStyle, String mediaId) {
        Intent intent = new Intent(context, CategoryDownMediaListActivity.class);
        intent.putExtra("category_name", templateStyle);
        intent.putExtra("category_Id", mediaId);
        context.startActivity(intent);
    }

    /**
     * The professor page is keyed by channelId.
     */
    public static void openProfessorDetail(Context context, int channelId) {
        Intent intent=new Intent(context, ProfessorDetialActivity.class);
        intent.putExtra("channelId",channelId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The politics page is keyed by contentId under the same key name.
     */
    public static void openPoliticsDetailsActivity(Context context, int contentId) {
        Intent intent=new Intent(context, PoliticsDetailsActivity.class);
        intent.putExtra("contentId",contentId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The keyword is passed unchanged under "key_word"; the results page runs the search.
     */
    public static void openSearchResultActivity(Context context, String key_word) {
        Intent intent=new Intent(context, SearchResultActivity.class);
        intent.putExtra("key_word",key_word);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the video-screen page with no extras, using NEW_TASK so any context can start it.
     */
    public static void openVideoScreenActivity(Context context) {
        Intent intent=new Intent(context, VideoScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same null and empty checks as openWeb, plus a showTitle flag. It always uses plain
     * startActivity and has no request code.
     */
    public static boolean openWebTitle(Activity activity, String url,boolean showTitle) {
        if (activity==null) {
            return false;
        }
        if(TextUtils.isEmpty(url)) {
            com.zc.hubei_news.utils.ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent webIntent=new Intent(activity, WebActivity.class);
        webIntent.putExtra("showTitle",showTitle);
        webIntent.setData(Uri.parse(url));
        activity.startActivity(webIntent);

        return true;
    }

}

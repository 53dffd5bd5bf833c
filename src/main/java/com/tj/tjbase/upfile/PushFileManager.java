/*
 * Uploads local files to the server and then registers each upload as a media record, reporting
 * progress and results to caller callbacks. pushFile sends one file as a multipart request through
 * BaseModel. Its response leads to saveImage for images (type IMAGE or 6) or to saveVideo for
 * videos, and each of those posts the record and calls back with the resulting id. pushFileList
 * runs pushFile once per file and gathers the results in input order. The shared instance holds
 * one mutable field, mPushFileCallback, which every pushFile call overwrites and which the
 * xUtils-based helpers and getQiNiuToken use for failure reports.
 */
package com.tj.tjbase.upfile;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.tj.tjbase.bean.PushImageFileResponse;
import com.tj.tjbase.bean.PushVideoFileResponse;
import com.tj.tjbase.bean.SaveVideoParams;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.upfile.ben.PrepareUploadData;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.ben.UpFileImageData;
import com.tj.tjbase.upfile.ben.UpFileVideoData;
import com.tj.tjbase.upfile.callback.PrepareUploadCallback;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.upfile.callback.QiNiuTokenCallback;
import com.tj.tjbase.upfile.callback.UploadFileImageCallback;
import com.tj.tjbase.upfile.callback.UploadFileVideoCallback;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.MultiPartUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

/**
 * Used through getInstance as one shared object. pushFile, saveImage and saveVideo add their
 * subscriptions to the CompositeDisposable the caller passes in, so disposing that container
 * cancels their pending requests.
 */
public class PushFileManager {
    private static final String TAG = PushFileManager.class.getSimpleName();

    /**
     * Type codes passed to pushFile and getQiNiuToken. pushFile also treats code 6 like IMAGE and
     * maps any other unlisted code to the generic "file" type.
     */
    public static final int IMAGE = 1;//图片
    public static final int AUDIO = 2;//音频
    public static final int VIDEO = 3;//视频

    private static PushFileManager manager;

    /**
     * Lazily creates the single instance with double-checked locking. The outer null test skips
     * the lock once the instance exists, and the inner test stops two threads that both passed the
     * outer test from creating two instances.
     */
    public static PushFileManager getInstance(Context context) {
        if (manager == null) {
            synchronized (PushFileManager.class) {
                if (manager == null) {
                    manager = new PushFileManager();
                }
            }

        }
        return manager;
    }


    /**
     * Creates and immediately shows a determinate horizontal bar scaled 0 to 100 that a touch
     * outside cannot dismiss. The caller sets the progress and must dismiss it.
     */
    public ProgressDialog getProgressDialog(Context context) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setIndeterminate(false);
        progress.setMax(100);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        return progress;
    }

    /**
     * Shows a message-only dialog in the Material light alert theme. Unlike the other overload, a
     * touch outside can dismiss it.
     */
    public ProgressDialog getProgressDialog(Context context, String msg) {
        ProgressDialog progress = new ProgressDialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        progress.setMessage(msg);
        progress.setCanceledOnTouchOutside(true);
        progress.show();
        return progress;
    }


    /**
     * Sums the on-disk length of every file, and an empty list gives 0. For example, files of 300
     * and 700 bytes give 1000, which serves as the denominator for getCurrentUpTotalSize.
     */
    public long getTotalSize(List<UpFile> fileList) {
        long totalSize = 0;
        for (int i = 0; i < fileList.size(); i++) {
            totalSize += fileList.get(i).length();
        }
        return totalSize;
    }

    /**
     * Sums each file's current counter. upLoadImage and upLoadVideo update that counter as bytes
     * are sent and set it to the full length when a transfer ends. For example, 150 of 300 plus
     * 700 of 700 gives 850 against a total of 1000.
     */
    public long getCurrentUpTotalSize(List<UpFile> fileList) {
        long cuurentSize = 0;
        for (int i = 0; i < fileList.size(); i++) {
            cuurentSize += fileList.get(i).getCurrent();
        }
        return cuurentSize;
    }


    /**
     * Starts one pushFile per file without waiting, so uploads run side by side and may finish in
     * any order. tempObjs keeps each result at its file's index, while tempList only counts
     * arrivals. Once the count equals the number of files, the array is handed over as a list in
     * input order. If files A, B and C finish as C, A, B, the callback still gets [A, B, C]. An
     * empty list starts nothing and calls back nothing.
     */
    public void pushFileList(CompositeDisposable comPositeDisposable, final List<UpFile> files, Context context, final PushFilesCallback mPushFilesCallback) {
        ArrayList<UpFileCallBean> tempList = new ArrayList<>();
        // Sized to the batch, so a slot that is still null marks a file that has not yet
        // succeeded.
        UpFileCallBean[] tempObjs = new UpFileCallBean[files.size()];
        for (int i = 0; i < files.size(); i++) {
            final UpFile file = files.get(i);
            final int finalI = i;
            // Each file supplies its own type. The callback is built with the index i so that its
            // success result can be placed in the matching slot.
            pushFile(comPositeDisposable, file.getType(), file, context, new PushFileIndexCallBack(i) {

                @Override
                public void onLoading(long total, long current) {
                    Log.e(TAG, finalI + "pushFiles: onLoading==" + current);
                    if (mPushFilesCallback != null) {
                        // Reports the combined byte counts of the whole batch rather than this
                        // file alone, so the caller can show one overall progress figure.
                        mPushFilesCallback.onLoading(getTotalSize(files), getCurrentUpTotalSize(files));
                    }
                }


                @Override
                public void onSucess(int type, int currrentIndex, UpFileCallBean data) {
                    Log.e(TAG, finalI + "pushFiles: onSucess_id==" + data.getId());
                    Log.e(TAG, finalI + "pushFiles: onSucess_data==" + data.getUrl());
                    // Stamps the type onto the result so that a mixed batch can tell images from
                    // videos.
                    data.setType(type);
                    tempObjs[currrentIndex] = data;
                    tempList.add(data);
                    // A failed file never adds to tempList. After any failure this test therefore
                    // stays false, and the batch success callback is not made.
                    if (tempList.size() == files.size()) {
                        if (mPushFilesCallback != null) {

                            List<UpFileCallBean> dataList = new ArrayList<>(Arrays.asList(tempObjs));
                            mPushFilesCallback.onSucess(dataList);
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    // Each failing file calls onFail separately, so a batch with two failures
                    // reports twice.
                    Log.e(TAG, finalI + "pushFiles: onFail_msg==" + msg);
                    if (mPushFilesCallback != null) {
                        mPushFilesCallback.onFail("上传失败");
                    }
                }
            });
        }
    }


    // 提交的文件包含了一个file和一个自由格式字符串参数
    public void pushFile(CompositeDisposable comPositeDisposable, final int type, UpFile file, Context context, final PushFileCallback mPushFileCallback) {
        // Kept in the shared field for the older helpers (getPrepareUpload, upLoadImage,
        // upLoadVideo, getQiNiuToken) that report failures through it. The upload and save steps
        // below report to the parameter, so each caller hears of its own outcome.
        this.mPushFileCallback = mPushFileCallback;
        // Maps the numeric type to the "type" form value sent with the upload: 1 and 6 become img,
        // 2 becomes audio, 3 becomes video, and anything else becomes file.
        String typeStr = "";
        switch (type) {
            case PushFileManager.IMAGE:
            case 6:
                typeStr = "img";
                break;
            case PushFileManager.AUDIO:
                typeStr = "audio";
                break;
            case PushFileManager.VIDEO:
                typeStr = "video";
                break;
            default:
                typeStr = "file";
                break;
        }
        final String finalTypeStr = typeStr;

        this.mPushFileCallback = mPushFileCallback;
        // The file body goes out as a multipart part named "file" with the file's own name as the
        // filename. The type string travels as a separate form field in map.
        RequestBody reqBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), reqBodyFile);

        Map<String, RequestBody> map = new HashMap<>();
        MultiPartUtil.putRequestBodyMap(map, "type", finalTypeStr);
        // Emits one empty placeholder so that flatMap starts the upload only when the chain is
        // subscribed, not when it is built. The placeholder value is ignored.
        // RxSchedulers.handleOtherObservableResult then applies the project's shared result
        // handling to the response string.
        final Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() { //攻城狮：进行观察并通过回调返回拿到的数据
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext("");
                e.onComplete();
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String s) throws Exception {
                //调用
                return BaseModel.instance().uploadFile(map, part);
            }
        }).compose(RxSchedulers.handleOtherObservableResult());

        // Chooses the second step from the type captured by this call. Inside this method,
        // mPushFileCallback refers to the parameter, so these reports reach this call's own
        // caller.
        CommonObserverSubscriber<String> s = new CommonObserverSubscriber<String>() {

            @Override
            public void onNext(String data) {
                super.onNext(data);
                // 类型 6 与图片同样处理
                if (type == IMAGE || type == 6) {
                    // The upload reply is parsed as an image response. A missing data block counts
                    // as failure. Otherwise saveImage registers the file and makes the final
                    // callback.
                    PushImageFileResponse.DataBean dataBean = new Gson().fromJson(data, PushImageFileResponse.class).getData();
                    if (dataBean != null) {
                        saveImage(comPositeDisposable, type, dataBean, mPushFileCallback);
                    } else if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("上传失败");
                    }
                } else if (type == VIDEO) {
                    // Videos go on to saveVideo, which registers one record per transcoded stream.
                    PushVideoFileResponse.DataBean dataBean = new Gson().fromJson(data, PushVideoFileResponse.class).getData();
                    if (dataBean != null) {
                        saveVideo(comPositeDisposable, type, dataBean, mPushFileCallback);
                    } else if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("上传失败");
                    }
                } else if (mPushFileCallback != null) {
                    // Audio and other types have no save step here, so their upload ends in onFail
                    // once the server replies.
                    mPushFileCallback.onFail("上传失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or handling errors in the upload step end in the same generic message as
                // a rejected reply.
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("上传失败");
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // Keeping the subscription in the caller's container lets the caller cancel the upload by
        // disposing it.
        comPositeDisposable.add(observable.subscribeWith(s));
    }

    /**
     * Record 获取新建附件所需参数
     */
    private void getPrepareUpload(final int type, File file, final PrepareUploadCallback prepareUploadCallback) {
        // Asks UpFileApi for the parameters needed to create an attachment. On a success flag, the
        // data part is parsed into PrepareUploadData and passed on together with the type.
        // Rejections and errors go to the shared mPushFileCallback with an empty message, which
        // means they reach whichever callback pushFile stored last.
        UpFileApi.getVideoPrepareUploadInform(file, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求结果：" + result);
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    String dataString = BaseJsonParser.getDataString(result);
                    PrepareUploadData datas = GsonTool.fromJson(dataString, PrepareUploadData.class);
                    if (prepareUploadCallback != null) {
                        prepareUploadCallback.call(type, datas);
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Record 上传图片
     */
    private void upLoadImage(final UpFile file, final UploadFileImageCallback callback) {
        // Reports progress as it goes: each onLoading stores the sent byte count on the file, so
        // getCurrentUpTotalSize can sum it. A success reply is parsed into UpFileImageData for the
        // given callback. A rejected reply or an error goes to the shared mPushFileCallback
        // instead.
        UpFileApi.upImage(file, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    String dataString = BaseJsonParser.getDataString(result);
                    UpFileImageData datas = GsonTool.fromJson(dataString, UpFileImageData.class);
                    if (callback != null) {
                        callback.onSucess(datas);
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
                LogUtil.e("请求结果：" + result);
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.e(TAG, "onProgress -->total=" + total + ",current=" + current + "isDownloading=" + isDownloading);
                // Log only. For example, 500000 of 2000000 bytes logs 25.0. The float cast keeps
                // the fraction, and a total of 0 yields NaN or Infinity rather than throwing.
                Log.e(TAG, "progress=" + 100 * ((float) current) / total);
                file.setCurrent(current);
                if (callback != null) {
                    callback.onLoading(total, current);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished at the end of a request whatever the outcome. The file
                // then counts as fully sent in getCurrentUpTotalSize, even if it failed.
                file.setCurrent(file.length());
            }
        });

    }


    /**
     * Record 上传视频(输出文本的进度为UI界面显示给用户的进度)
     */
    private void upLoadVideo(final UpFile file, final String token, final UploadFileVideoCallback callback) {
        // Follows the same flow as upLoadImage, but passes the given token with the file to
        // UpFileApi.upVideo and parses success data into UpFileVideoData.
        UpFileApi.upVideo(token, file, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(String result) {
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    String dataString = BaseJsonParser.getDataString(result);
                    UpFileVideoData datas = GsonTool.fromJson(dataString, UpFileVideoData.class);
                    if (callback != null) {
                        callback.onSucess(datas);
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
                LogUtil.e("请求结果：" + result);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.e(TAG, "onProgress -->total=" + total + ",current=" + current + "isDownloading=" + isDownloading);
                Log.e(TAG, "progress=" + 100 * ((float) current) / total);
                file.setCurrent(current);
                if (callback != null) {
                    callback.onLoading(total, current);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // As in upLoadImage, marks the whole file as sent once the request ends.
                file.setCurrent(file.length());
            }
        });
    }

    /**
     * Overwritten by every pushFile call, so with several uploads running it holds only the latest
     * caller's callback. getPrepareUpload, upLoadImage, upLoadVideo and getQiNiuToken read it,
     * while inside pushFile a parameter of the same name hides it.
     */
    PushFileCallback mPushFileCallback;

    /**
     * Record 保存图片
     */

    private void saveImage(CompositeDisposable comPositeDisposable, final int type, PushImageFileResponse.DataBean data, final PushFileCallback callback) {
        // The request map is filled inside subscribe, so it is built only on subscription. The
        // file name doubles as the title, and isShare 1, classifyType 2 and categoryId 0 are sent
        // for every image.
        Observable<String> observable =
                Observable.create(new ObservableOnSubscribe<Map<String, Object>>() { //攻城狮：进行观察并通过回调返回拿到的数据
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                        Map<String, Object> mapRequest = new HashMap<String, Object>();
                        mapRequest.put("title", data.getFileName());
                        mapRequest.put("fileName", data.getFileName());
                        mapRequest.put("fileSize", data.getFileSize());
                        mapRequest.put("height", data.getHeight());
                        mapRequest.put("url", data.getFileUrl());
                        mapRequest.put("width", data.getWidth());
                        mapRequest.put("isShare", 1);
                        mapRequest.put("classifyType", 2);
                        mapRequest.put("categoryId", 0);
                        emitter.onNext(mapRequest);
                        emitter.onComplete();
                    }
                }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                        //调用接口
                        return BaseModel.instance().saveUploadPicture(map);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult());


        CommonObserverSubscriber<String> observer = new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                LogUtil.e("请求结果：" + s);
                if (BaseJsonParser.getResult(s).isSuccess()) {
                    try {
                        // resourceId and url are read from the top level of the raw reply. If
                        // either is missing, the JSONException is only printed, and the callback
                        // hears neither success nor failure.
                        JSONObject jsobj = new com.tj.tjbase.bean.JSONObject(s);
                        int resourceId = jsobj.getInt("resourceId");
                        String url = jsobj.getString("url");
                        UpFileCallBean bean = new UpFileCallBean();
                        bean.setId(resourceId);
                        bean.setUrl(url);
                        if (callback != null) {
                            callback.onSucess(type, bean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Failure and success both go to the callback
                    // argument.
                    if (callback != null) {
                        callback.onFail("上传失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or handling errors map to the same failure message as a rejected save.
                super.onError(e);
                e.printStackTrace();
                if (callback != null) {
                    callback.onFail("上传失败");
                }
            }

            @Override
            public void onComplete() {

            }
        };


        // As with the upload, the caller's container owns this subscription and can cancel the
        // save.
        comPositeDisposable.add(observable.subscribeWith(observer));
    }

    /**
     * 保存视频
     */
    private void saveVideo(CompositeDisposable comPositeDisposable, final int type, PushVideoFileResponse.DataBean data, final PushFileCallback callback) {
        // A null data block ends in onFail before any field is read.
        if (data == null) {
            if (callback != null) {
                callback.onFail("上传失败");
            }
            return;
        }
        // Builds one save record per transcoded stream. File-level fields repeat in each record:
        // path, size, duration, source URL, transcode code and node user. URL, name, format,
        // bitrates and dimensions come from the stream. With two streams, the batch holds two
        // records that share the same source URL.
        List<PushVideoFileResponse.DataBean.TranscodeConfigInfoBean.StreamsBean> cpsList = data.getTranscodeConfigInfo().getStreams();
        List<SaveVideoParams> paramsList = new ArrayList<SaveVideoParams>();
        for (int i = 0; i < cpsList.size(); i++) {
            PushVideoFileResponse.DataBean.TranscodeConfigInfoBean.StreamsBean streamsBean = cpsList.get(i);
            SaveVideoParams params = new SaveVideoParams();
            params.setAbsoluteFullPath(data.getAbsoluteFullPath());
            params.setAccessUrl(streamsBean.getTranscodeFileUrl());
            params.setBitStreamName(streamsBean.getTranscodeName());
            params.setClassifyType(2);
            params.setCode(data.getTranscodeConfigInfo().getCode());
            params.setFileName(streamsBean.getFileName());
            params.setFileSize(data.getFileSize());
            params.setFlieLayout(streamsBean.getParams().getFormat());
            params.setIsShare(1);
            params.setNodeUserId(data.getTranscodeConfigInfo().getNodeUserId());
            params.setOriginalFilename(data.getOriginalFilename());
            // Only the first poster URL is used, and only when the list is non-empty. Otherwise
            // picAccessUrl stays unset.
            if (data.getPosterUrls() != null && data.getPosterUrls().size() > 0) {
                params.setPicAccessUrl(data.getPosterUrls().get(0));
            }
            params.setResourceAudioBps(streamsBean.getParams().getAudiobitrate());
            params.setResourceLength(data.getDuration());
            params.setResourceVideoBps(streamsBean.getParams().getVideobitrate());
            params.setSource(1);
            params.setSourceAccessUrl(data.getFileUrl());
            params.setVideoHeight(streamsBean.getParams().getHeight());
            params.setVideoWidth(streamsBean.getParams().getWidth());
            params.setKey(streamsBean.getKey());
            paramsList.add(params);
        }


        Observable<String> observable =
                Observable.create(new ObservableOnSubscribe<String>() { //攻城狮：进行观察并通过回调返回拿到的数据
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // The whole list is serialised to one JSON array string and saved in a
                        // single batch request.
                        String json = new Gson().toJson(paramsList);
                        emitter.onNext(json);
                        emitter.onComplete();
                    }
                }).flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String str) throws Exception {
                        //调用接口
                        return BaseModel.instance().saveUploadStreamButch(str);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult());
        CommonObserverSubscriber<String> observer = new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                LogUtil.e("请求结果：" + s);
                if (BaseJsonParser.getResult(s).isSuccess()) {
                    try {
                        JSONObject jsobj = new com.tj.tjbase.bean.JSONObject(s);
                        // Only the first id in streamIds is reported, so with two streams saved
                        // the caller gets the first stream's id. An id of 0 produces no callback
                        // at all. An empty array throws JSONException, which is only printed.
                        int streamId = jsobj.getJSONArray("streamIds").getInt(0);
                        if (streamId != 0) {
                            UpFileCallBean bean = new UpFileCallBean();
                            bean.setId(streamId); //流id
                            if (callback != null) {
                                callback.onSucess(type, bean);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (callback != null) {
                        callback.onFail("上传失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors end in the same generic failure message as a rejected save.
                e.printStackTrace();
                if (callback != null) {
                    callback.onFail("上传失败");
                }
            }

            @Override
            public void onComplete() {

            }
        };
        comPositeDisposable.add(observable.subscribeWith(observer));
    }


    public void getQiNiuToken(final int type, final QiNiuTokenCallback qiNiuTokenCallback) {
        // For IMAGE, requests a resource upload token with source 2 and picType 0. The token is
        // read from the data part of the reply via BaseJsonParser.filterData and handed to the
        // callback together with the type.
        if (type == IMAGE) {
            Observable<String> observable =
                    Observable.create(new ObservableOnSubscribe<Map<String, Object>>() { //攻城狮：进行观察并通过回调返回拿到的数据
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                            Map<String, Object> mapRequest = new HashMap<String, Object>();
                            mapRequest.put("source", 2);
                            mapRequest.put("enterpriseCode", "YOUR_ENTERPRISE_CODE");
                            mapRequest.put("picType", 0);
                            emitter.onNext(mapRequest);
                            emitter.onComplete();
                        }
                    }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                            //调用接口
                            return BaseModel.instance().getResourceUploadToken(map);
                        }
                    }).compose(RxSchedulers.handleOtherObservableResult());


            Observer observer = new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    //调用响应成功回调
                    if (BaseJsonParser.getResult(s).isSuccess()) {
                        try {
                            JSONObject jsobj = BaseJsonParser.filterData(s);
                            String token = jsobj.getString("token");
                            if (qiNiuTokenCallback != null) {
                                qiNiuTokenCallback.onSucess(type, token);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Rejections and errors here go to the shared mPushFileCallback with an
                        // empty message, not to qiNiuTokenCallback.
                        if (mPushFileCallback != null) {
                            mPushFileCallback.onFail("");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    e.printStackTrace();
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
            };

            observable.subscribeWith(observer);
        }

        // VIDEO uses the stream token request, with type 1 in place of picType. Any type code
        // other than IMAGE or VIDEO makes no request and no callback.
        if (type == VIDEO) {
            Observable<String> observable =
                    Observable.create(new ObservableOnSubscribe<Map<String, Object>>() { //攻城狮：进行观察并通过回调返回拿到的数据
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                            Map<String, Object> mapRequest = new HashMap<String, Object>();
                            mapRequest.put("source", 2);
                            mapRequest.put("enterpriseCode", "YOUR_ENTERPRISE_CODE");
                            mapRequest.put("type", 1);
                            emitter.onNext(mapRequest);
                            emitter.onComplete();
                        }
                    }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                            //调用接口
                            return BaseModel.instance().getStreamUploadToken(map);
                        }
                    }).compose(RxSchedulers.handleOtherObservableResult());


            Observer observer = new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    //调用响应成功回调
                    if (BaseJsonParser.getResult(s).isSuccess()) {
                        try {
                            JSONObject jsobj = BaseJsonParser.filterData(s);
                            String token = jsobj.getString("token");
                            if (qiNiuTokenCallback != null) {
                                qiNiuTokenCallback.onSucess(type, token);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // As in the image branch, failures are reported through the shared
                        // mPushFileCallback.
                        if (mPushFileCallback != null) {
                            mPushFileCallback.onFail("");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    e.printStackTrace();
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
            };

            observable.subscribeWith(observer);
        }

    }


}

/*
 * Runs the screen where a user files a tip. It collects a title, a description, a phone number, an
 * optional location, a category channel, a public or anonymous flag, up to nine images and one
 * video. initEventAndData wires the views and starts loading the channel list, which fills the
 * flow layout. Picking media goes through a permission check and then a selector; the chosen paths
 * become MyFile entries in mFileList and mVideoList, which back the two grids. On submit,
 * preSubmit validates the form, uploads any media and keeps the results in upSucList; toSubmit
 * then builds a JSON body from the form, location and upload ids and posts it.
 */
package com.tj.baoliao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.DragModule;
import com.tj.baoliao.adapter.FlowAdapter;
import com.tj.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.baoliao.view.FlowLayout;
import com.tj.liblocation.service.LocationServiceHelp;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JEditText;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LocationUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布报料
 */
public class PublishBaoLiaoActivity extends JBaseActivity implements View.OnClickListener {

    private static final String TAG = PublishBaoLiaoActivity.class.getSimpleName();

    /**
     * Request codes checked in onActivityResult to tell image results from video results.
     */
    private static final int REQUEST_IMG = 121;
    private static final int REQUEST_VIDEO = 122;
    /**
     * Caps the number of chosen images; showAddBtn also uses it to decide whether the add tile
     * still fits.
     */
    public static final int IMAGE_LIMIT_COUNT = 9;
    public static final int VIDEO_LIMIT_COUNT = 1;
    private UploadBaoLiaoPicVideoAdapter fileAdapter;
    private UploadBaoLiaoPicVideoAdapter videoAdapter;
    private RecyclerView imageRecyclerView;
    private RecyclerView videoRecyclerView;
    private WrapToolbar wrapToolbar;
    private ImageView imgBtn;
    private ImageView videoBtn;
    /**
     * Backs fileAdapter: chosen images have file type 1, and the add tile has type 0; showAddBtn
     * puts the tile back at the end after each change.
     */
    private List<MyFile> mFileList = new ArrayList<>();
    /**
     * Backs videoAdapter: a chosen video has file type 3, and the add tile has type 4.
     */
    private List<MyFile> mVideoList = new ArrayList<>();
    private TextView addressText, tvCurrentNum, tv_sum;
    private ImageView mIvBaoliaoAddressRefresh;
    private LinearLayout ll_choose;
    /**
     * Maximum description length; the text watcher deletes anything typed or pasted past it.
     */
    private static final int MAX_NUM = 200;
    private JEditText msgEdit;
    private EditText mEditTitle;
    private EditText mEditPhone;

    /**
     * Results of the most recent successful upload; toSubmit reads picture and video ids from it.
     */
    List<UpFileCallBean> upSucList = new ArrayList<>();
    private LocationServiceHelp mLocationService;
    private RelativeLayout rl_sum;
    /**
     * When true, preSubmit returns at once and sends nothing.
     */
    private boolean isUploading = false;
    private View mViewPublish;
    private View mViewPrivacy;

    /**
     * Becomes true only when the address text is tapped; toSubmit sends the address and
     * coordinates only when it is true.
     */
    private boolean locationOpen = false;

    private FlowLayout mFlowLayout;
    /**
     * Id of the selected category channel; it stays 0 until channels load, and toSubmit sends 4 in
     * place of 0.
     */
    private int channelId;
    /**
     * Shared with FlowAdapter; each entry's boolean flag marks whether that channel is shown as
     * selected.
     */
    private List<CategoryCode.DataBean.ListBean> dataBeans = new ArrayList<>();
    private Page page;
    private FlowAdapter mFlowAdapter;

    /**
     * True means a public tip and false an anonymous one; it toggles on each tap of the type
     * button.
     */
    private boolean isPoliticsPublish = true;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_publish_baoliao;
    }

    @Override
    protected void initEventAndData() {
        // Builds the whole form: finds the views, attaches the listeners, seeds both grids with
        // their add tiles and starts the channel request.
        imageRecyclerView = (RecyclerView) findViewById(R.id.rv_image_list);
        videoRecyclerView = (RecyclerView) findViewById(R.id.rv_video_list);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Clicks less than 500 ms after the previous click are ignored. lastClickTime is
                // updated on every click, even an ignored one, so taps 300 ms apart submit only on
                // the first tap.
                long clickTime = System.currentTimeMillis();
                if (clickTime - lastClickTime >= 500) {
                    preSubmit();
                }
                lastClickTime = clickTime;
            }
        });
        imgBtn = (ImageView) findViewById(R.id.imgBtn);
        videoBtn = (ImageView) findViewById(R.id.videoBtn);

        ll_choose = (LinearLayout) findViewById(R.id.ll_choose);
        addressText = (TextView) findViewById(R.id.tv_address);
        mIvBaoliaoAddressRefresh = (ImageView) findViewById(R.id.iv_baoliao_address_refresh);
        msgEdit = (JEditText) findViewById(R.id.messageEdit);
        mEditTitle = (EditText) findViewById(R.id.message_edit_title);
        mEditPhone = (EditText) findViewById(R.id.message_edit_phone);
        tvCurrentNum = (TextView) findViewById(R.id.tv_current_num);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        rl_sum = (RelativeLayout) findViewById(R.id.rl_sum);

        imgBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);

        mFlowLayout = findViewById(R.id.flow);

        // Runs asynchronously; the channels reach the flow layout later, through Cate().
        CategoryCode();
        // 类型 0：添加图片按钮
        MyFile myAddFile = new MyFile("", 0);
        // At first the image list holds only the add tile, so the grid shows a single add cell.
        mFileList.add(myAddFile);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(gridLayoutManager);
        fileAdapter = new UploadBaoLiaoPicVideoAdapter(mFileList);
        imageRecyclerView.setAdapter(fileAdapter);

        // 类型 4：添加视频按钮
        MyFile myAddVideo = new MyFile("", 4);
        mVideoList.add(myAddVideo);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        videoRecyclerView.setLayoutManager(gridLayoutManager1);
        videoAdapter = new UploadBaoLiaoPicVideoAdapter(mVideoList);
        videoRecyclerView.setAdapter(videoAdapter);


        // Only a tap on the delete icon counts; position indexes mFileList.
        fileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    delImage(position);
                }
            }
        });


        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    delVideo(position);
                }
            }
        });

        // Only a tap on the add tile (type 0) opens image picking; tapping a chosen image does
        // nothing.
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyFile myFile = mFileList.get(position);
                if (myFile.getFileType() == 0) {
                    requestChooseImagePermission(1);
                }
            }
        });

        // Only a tap on the video add tile (type 4) opens video picking.
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyFile myFile = mVideoList.get(position);
                if (myFile.getFileType() == 4) {
                    requestChooseImagePermission(2);
                }
            }
        });

        // Only the image grid can be reordered by drag; the drag listener just logs.
        DragModule dragModule = new DragModule(fileAdapter);
        dragModule.setDragEnabled(true);

        dragModule.setOnItemDragListener(onItemDragListener);

        DragAndSwipeCallback mDragSwipeCallback = new DragAndSwipeCallback(dragModule);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mDragSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(imageRecyclerView);

        // Tapping the address is what sets locationOpen. If GPS is off, a toast appears and the
        // GPS settings open, and the permission check still runs.
        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationOpen = true;
                if (!LocationUtils.isGpsEnabled(mContext)) {
                    ToastUtils.showToast("请打开GPS");
                    LocationUtils.openGpsSettings(mContext);
                }
                locationPermissionCheck();
            }
        });
        // Refresh runs the permission check and location again but leaves locationOpen alone. The
        // icon becomes visible only after a fix that gave a non-empty address.
        mIvBaoliaoAddressRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationPermissionCheck();
            }
        });


        // The watcher trims the description to MAX_NUM and switches between the total-count hint
        // and the current count.
        msgEdit.addTextChangedListener(watcher);
        mBtnIsPublish = findViewById(R.id.type_btn);
        mBtnIsPublish.setOnClickListener(this);
        mViewPublish = findViewById(R.id.type_public);
        mViewPrivacy = findViewById(R.id.type_privacy);
        // Shows the starting state, which is public because isPoliticsPublish starts true.
        updatePoliticsTypeView();
    }

    /**
     * Exactly one of the two type views is selected at any time, according to isPoliticsPublish.
     */
    private void updatePoliticsTypeView() {
        mViewPublish.setSelected(isPoliticsPublish);
        mViewPrivacy.setSelected(!isPoliticsPublish);
    }

    /**
     * Fetches the channel list for type "11", using the page number and size of a new Page. It
     * marks the first channel selected, sets channelId to it and builds the flow layout.
     */
    private void CategoryCode() {
        page = new Page();
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map> emitter) -> {
                    Map params = new HashMap<>();
                    params.put("pageNo", page.getPageNo());
                    params.put("pageSize", page.getPageSize());
                    params.put("type", "11");

                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap(params -> BaseModel.instance().listDiscloseChannelByCategoryCode(params))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // An empty response is ignored and leaves dataBeans unchanged.
                                if (!TextUtils.isEmpty(s)) {
                                    CategoryCode category = new Gson().fromJson(s, CategoryCode.class);
                                    if (category != null) {
                                        // dataBeans is cleared only after the response has parsed
                                        // into a non-null object.
                                        dataBeans.clear();
                                        List<CategoryCode.DataBean.ListBean> list = category.getData().getList();
                                        if (list != null && list.size() > 0) {
                                            for (int i = 0; i < list.size(); i++) {
                                                if (i == 0) {
                                                    list.get(i).setaBoolean(true);
                                                } else {
                                                    list.get(i).setaBoolean(false);
                                                }
                                                dataBeans.add(list.get(i));
                                            }
                                            // If the list is empty or null, channelId keeps its
                                            // earlier value, which is 0 the first time, so the
                                            // submit falls back to 4.
                                            channelId = list.get(0).getId();
                                            Cate();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * Builds a new FlowAdapter over dataBeans each time it is called. A tap updates the selection
     * flags and channelId, then calls Cate() again so the layout redraws with the new flags.
     */
    public void Cate() {
        mFlowAdapter = new FlowAdapter(PublishBaoLiaoActivity.this, dataBeans);
        mFlowLayout.setAdapter(mFlowAdapter);
        mFlowAdapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Example: with three channels and a tap at position 2, the flags become false,
                // false, true and channelId becomes the third channel's id.
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == position) {
                        channelId = dataBeans.get(i).getId();
                        dataBeans.get(i).setaBoolean(true);
                    } else {
                        dataBeans.get(i).setaBoolean(false);
                    }
                }
                Cate();
            }
        });

    }

    /**
     * Only a chosen video (type 3) can be deleted; the add tile is ignored. The position from the
     * tap is removed only after the user confirms.
     */
    private void delVideo(int position) {
        MyFile myFile = mVideoList.get(position);
        int itemType = myFile.getFileType();
        if (itemType == 3) {
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mVideoList.remove(position);
                            if (itemType == 3) {
                                // Removing the only video leaves zero entries, which is below
                                // VIDEO_LIMIT_COUNT, so showVideoAddBtn adds the add tile back.
                                showVideoAddBtn();
                            }
                            videoAdapter.notifyDataSetChanged();
                            showChosePicVideoLayout();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Only a chosen image (type 1) can be deleted, and only after the user confirms.
     */
    private void delImage(int position) {
        MyFile myFile = mFileList.get(position);
        int itemType = myFile.getFileType();
        if (itemType == 1) {
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mFileList.remove(position);
                            if (itemType == 1) {
                                // Example: with nine images there is no tile; deleting one leaves
                                // eight entries, so showAddBtn appends the tile again.
                                showAddBtn();
                            }
                            fileAdapter.notifyDataSetChanged();
                            showChosePicVideoLayout();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    //判断position是否在范围中
    private boolean inRange(int position) {
        // True when position indexes an entry of mFileList, the add tile included.
        return (position >= 0) && (position < mFileList.size());
    }

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragStart: " + pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.e(TAG, "onItemDragMoving: from==" + from + "  to==" + to);

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragEnd: pos=" + pos);
        }
    };

    /**
     * Gets the location helper and asks it for a location with a new listener, which replaces the
     * one in locationListener. The callback fills latitude, longitude and localAddress, which
     * toSubmit reads later.
     */
    private void location() {
        mLocationService = LocationServiceHelp.getInstance(mContext);
        locationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int errorNo, String msg) {
                // Coordinates and address are overwritten only by a callback that reports no
                // error.
                if (errorNo != TencentLocation.ERROR_OK) {
                    return;
                }
                latitude = tencentLocation.getLatitude();
                longitude = tencentLocation.getLongitude();
                localAddress = tencentLocation.getAddress();
                Log.e(TAG, "发布latitude==>" + latitude + "longitude===>" + longitude + "localAddress=====>" + localAddress);

                // The coordinates are stored even when the address is empty, but only a non-empty
                // address replaces the label and shows the refresh icon.
                if (!TextUtils.isEmpty(localAddress)) {
                    addressText.setText(localAddress);
                    mIvBaoliaoAddressRefresh.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
                Log.e(TAG, "onStatusUpdate:" + s);
            }
        };
        mLocationService.requestLocation(locationListener);
    }

    private TencentLocationListener locationListener;
    private double latitude;
    private double longitude;
    private String localAddress;

    @Override
    public void onClick(View v) {
        // Each id is checked separately; the image and video buttons both go through the
        // permission check first.
        if (v.getId() == R.id.imgBtn) {
            requestChooseImagePermission(1);
        }
        if (v.getId() == R.id.videoBtn) {
            requestChooseImagePermission(2);
        }
        if (v.getId() == R.id.type_btn) {
            // Flips between public and anonymous; toSubmit maps this flag to openOrAnonymity.
            isPoliticsPublish = !isPoliticsPublish;
            updatePoliticsTypeView();
        }
    }

    /**
     * Static, so it is shared by every instance of this screen and survives finish(); the 500 ms
     * window also applies across a reopened screen.
     */
    private static long lastClickTime;

    /**
     * 检查要选择图片的权限
     *
     * @param type 1 选择图片，其他选择视频
     */
    private void requestChooseImagePermission(int type) {

        // The last request time is stored as epoch milliseconds in a string. A missing or empty
        // value counts as 0, so the first call always shows the system request.
        String timeStr = ConfigKeep.getString("permission_camera_read_external_storage_request_time_news_integration", "0");
        if (StringUtil.isEmpty(timeStr)) {
            timeStr = "0";
        }

        long lastReqTime = Long.parseLong(timeStr);
        long nowTime = System.currentTimeMillis();

        //超过两天才申请一次这个权限
        if (nowTime - lastReqTime > 2 * 24 * 3600 * 1000) {
            // The time is saved before the request runs, so a denied request also starts the
            // two-day wait, during which only the granted check runs.
            ConfigKeep.putString("permission_camera_read_external_storage_request_time_news_integration", String.valueOf(nowTime));

            PermissionUtils.permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // type 1 picks images; any other value picks a video.
                            if (type == 1) chooseImg();
                            else chooseVideo();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            Toast.makeText(mContext, "报料所需相机和存储权限未开启！", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .request();
        } else {
            //两天内不再申请，只检查是否已授权
            if (PermissionUtils.isGranted("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (type == 1) chooseImg();
                else chooseVideo();
            } else {
                // Within the two-day window, a missing permission sends the user to the app's own
                // settings page and no request is made.
                Toast.makeText(mContext, "请打开报料所需相机和存储权限,谢谢！", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(mContext);
            }
        }
    }


    /**
     * 点击提交键做些处理
     */
    private void preSubmit() {
        //留言标题
        String msgTitle = mEditTitle.getText().toString();
        if (StringUtil.isEmpty(msgTitle)) {
            ToastUtils.showToast("留言标题不能为空");
            return;
        } else {
            // Example: a 51-character title is rejected and a 50-character one passes.
            if (msgTitle.length() > 50) {
                ToastUtils.showToast("标题超过50字个数限制");
                return;
            }
        }

        //留言内容
        String mes = msgEdit.getText().toString();
        if (StringUtil.isEmpty(mes)) {
            ToastUtils.showToast("留言内容不能为空");
            return;
        }

        //手机号
        String phone = mEditPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空");
            return;
        } else {
            // Only an 11-character value starting with "1" passes; "21234567890" fails on the
            // first character and "1234" fails on length.
            if (!phone.startsWith("1") || phone.length() != 11) {
                ToastUtils.showToast("请输入有效手机号");
                return;
            }
        }

        if (isUploading) {
            return;
        }

        // Filtering by file types 1 and 3 leaves out the add tiles.
        List<MyFile> selectedImageList = getSelectedFileByFileType(1);
        List<MyFile> selectedVideoList = getSelectedFileByFileType(3);
        // With no media, the form is submitted at once, with no upload and no progress dialog.
        if (selectedImageList.size() == 0 && selectedVideoList.size() == 0)
            toSubmit();
        else {
            // Images come first and then the video; each becomes an UpFile carrying its own file
            // type.
            List<MyFile> needUploadFileList = new ArrayList<>();
            needUploadFileList.addAll(selectedImageList);
            needUploadFileList.addAll(selectedVideoList);
            List<UpFile> upFileList = getUpFilesByMyFiles(needUploadFileList);
            ProgressDialog progressDialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext, "处理中，请稍后...");
            PushFileManager.getInstance(mContext).pushFileList(getComPositeDisposable(), upFileList, mContext, new PushFilesCallback() {

                @Override
                public void onLoading(long total, long current) {
                }

                @Override
                public void onSucess(List<UpFileCallBean> upFileCallBeans) {
                    for (int k = 0; k < upFileCallBeans.size(); k++) {
                        Log.e(TAG, "文件列表上传成功 onSucess:url== " + upFileCallBeans.get(k).getUrl());
                        Log.e(TAG, "文件列表上传成功 onSucess:id== " + upFileCallBeans.get(k).getId());
                    }
                    progressDialog.dismiss();

                    // The new results replace the earlier ones before toSubmit reads them.
                    upSucList.clear();
                    upSucList.addAll(upFileCallBeans);
                    toSubmit();
                }

                @Override
                public void onFail(String errorMsg) {
                    // On failure the progress dialog closes and the error is shown; the form stays
                    // as it was, so the user can submit again.
                    progressDialog.dismiss();
                    ToastUtils.showToast(errorMsg);
                }
            });
        }
    }

    /**
     * 提交信息
     */
    private void toSubmit() {
        // Shows the "开始提交" dialog, builds the JSON body from the form, then posts it with
        // memberId, nodeCode and type as parameters. On success it broadcasts a refresh and closes
        // the screen.
        showDialog("开始提交");

        JSONObject jsObj;
        try {
            jsObj = new JSONObject();
            String title = mEditTitle.getText().toString();//标题
            String phone = mEditPhone.getText().toString();//手机号
            String content = msgEdit.getText().toString();// 描述

            jsObj.put("title", title);

            jsObj.put("description", content);

            // A channelId of 0 means no channel was loaded or selected, and 4 is sent in its
            // place.
            jsObj.put("channelId", channelId == 0 ? 4 : channelId);

            jsObj.put("contactPhone", phone);

            //1 公开，2 匿名
            jsObj.put("openOrAnonymity",isPoliticsPublish?1:2);

            // When locationOpen is false, the address, longitude and latitude are all sent as
            // empty strings.
            String latitudeStr = "";
            String longitudeStr = "";
            String address = "";
            if (locationOpen) {
                address = addressText.getText().toString().trim();//地址
                // These display texts are sent as an empty address rather than as a place
                // name.
                if ("正在定位。。。".equals(address)) address = "";
                if ("未知位置".equals(address)) address = "";
                if ("未开启定位权限".equals(address)) address = "";
                // If no fix has arrived, the coordinates are still at their default of 0.0 and are
                // sent as "0.0".
                latitudeStr = String.valueOf(latitude);
                longitudeStr = String.valueOf(longitude);
            }

            jsObj.put("address", address);

            jsObj.put("longitude", longitudeStr);

            jsObj.put("latitude", latitudeStr);

            jsObj.put("source", 3);

            JSONArray jsArray = new JSONArray();

            List<UpFileCallBean> upFileCallBeanList;

            // pictureIdList holds the ids of the beans whose type is 1, in the order they appear
            // in upSucList.
            upFileCallBeanList = getUpFileListByFileType(upSucList, 1);
            for (int k = 0; k < upFileCallBeanList.size(); k++) {
                jsArray.put(upFileCallBeanList.get(k).getId());
                Log.e("TAG", "上传服务器的" + upFileCallBeanList.get(k).getId());
            }

            //已上传的视频列表
            upFileCallBeanList = getUpFileListByFileType(upSucList, 3);
            // Only the first type-3 bean's id is sent as streamId; with no video, the key is left
            // out.
            if (upFileCallBeanList.size() > 0) {
                jsObj.put("streamId", upFileCallBeanList.get(0).getId());
            }

            jsObj.put("pictureIdList", jsArray);


            String msg = jsObj.toString();

            User user = User.getInstance();
            Log.e(TAG, "ID==" + user.getUserId());
            Log.e(TAG, "json=" + msg);
            getComPositeDisposable().add(
                    Observable.create((ObservableEmitter<Map> emitter) -> {
                        Map params = new HashMap<>();

                        // memberId is added only for a logged-in user; the JSON body goes
                        // separately as msg.
                        if (user != null && user.isLogined()) {
                            params.put("memberId", user.getUserId());
                        }
                        params.put("nodeCode", "YOUR_NODE_CODE");
                        params.put("type", "11");

                        emitter.onNext(params);
                        emitter.onComplete();
                    }).flatMap(params -> BaseModel.instance().addDiscloseMaterial(params, msg))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String result) {
                                    super.onNext(result);
                                    Log.e(TAG, "onSuccess:result= " + result);
                                    Result res = BaoLiaoPaser.getResult(result);
                                    // Success posts on REFRESH_MINE_BAOLIAO_LIST so list screens
                                    // can reload, then closes this screen. Failure shows the
                                    // server message and keeps the form.
                                    if (res.isSuccess()) {
                                        LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST).post("刷新的的爆料和爆料列表");
                                        ToastUtils.showToast("保存成功!");
                                        finish();
                                    } else {
                                        ToastUtils.showToast(res.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dismissDialog();
                                }

                                @Override
                                public void onComplete() {
                                    // The "开始提交" dialog is closed here and in onError.
                                    dismissDialog();
                                }
                            })
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out how many videos can still be added and passes that count to the selector; nothing
     * opens once the limit is reached.
     */
    private void chooseVideo() {
        int selectedCount = getSelectedFileCountByFileType(3);
        // Example: with no video chosen, remainCount is 1 - 0 = 1.
        int remainCount = VIDEO_LIMIT_COUNT - selectedCount;

        if (selectedCount >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + VIDEO_LIMIT_COUNT + "个视频");
        } else {
            ToastUtils.showToast("还可添加" + remainCount + "个视频");

            PictureSelectorUtils.getInstance().seletVideoWithCompress(PublishBaoLiaoActivity.this, remainCount, new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> images) {
                    if (images != null && images.size() > 0) {
                        for (int i = 0; i < images.size(); i++) {
                            String imgPath = images.get(i);
                            // A chosen video gets file type 3 and span size 1; showVideoAddBtn
                            // then drops the tile, because one video reaches the limit.
                            MyFile myFile = new MyFile(imgPath, 3);
                            myFile.setSpanSize(1);

                            mVideoList.add(myFile);

                            showVideoAddBtn();

                            videoAdapter.notifyDataSetChanged();
                            hideChosePicVideoLayout();
                        }
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * 隐藏 ll_choose
     */
    private void hideChosePicVideoLayout() {
        // Hides ll_choose only when the image list has entries.
        if (mFileList.size() > 0) {
            ll_choose.setVisibility(View.GONE);
        }
    }

    /**
     * 选择图片
     */
    private void chooseImg() {
        // Example: with three images chosen, remainCount is 9 - 3 = 6, and six is the number
        // passed to the selector.
        int selectedCount = getSelectedFileCountByFileType(1);
        int remainCount = IMAGE_LIMIT_COUNT - selectedCount;
        if (selectedCount >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + IMAGE_LIMIT_COUNT + "张图片");
        } else {
            ToastUtils.showToast("还可添加" + remainCount + "张图片");

            PictureSelectorUtils.getInstance().seletImageWithCompress(PublishBaoLiaoActivity.this, remainCount, new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> paths) {
                    if (paths != null && paths.size() > 0) {
                        for (int i = 0; i < paths.size(); i++) {
                            // Each path is trimmed before it is stored; a chosen image gets file
                            // type 1 and span size 2.
                            String imgPath = paths.get(i).trim();
                            MyFile myFile = new MyFile(imgPath, 1);
                            myFile.setSpanSize(2);
                            mFileList.add(myFile);
                            showAddBtn();
                            fileAdapter.notifyDataSetChanged();
                            hideChosePicVideoLayout();
                        }
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    //处理加按钮的图片
    private void showAddBtn() {
        // Removes entries whose item type is 0, then appends one add tile with span 2 while the
        // list holds fewer than IMAGE_LIMIT_COUNT entries.
        for (int i = 0; i < mFileList.size(); i++) {
            if (mFileList.get(i).getItemType() == 0)
                mFileList.remove(i);
        }
        if (mFileList.size() < IMAGE_LIMIT_COUNT) {
            MyFile myAddFile = new MyFile("", 0);
            myAddFile.setSpanSize(2);
            mFileList.add(myAddFile);
        }
    }

    //处理加按钮的视频
    private void showVideoAddBtn() {
        // Removes entries whose item type is 4, then appends a video add tile while the list holds
        // fewer than VIDEO_LIMIT_COUNT entries.
        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).getItemType() == 4)
                mVideoList.remove(i);
        }
        if (mVideoList.size() < VIDEO_LIMIT_COUNT) {
            MyFile myFile = new MyFile("", 4);
            myFile.setSpanSize(2);
            mVideoList.add(myFile);
        }
    }

    /**
     * 根据文件类型获取已选文件的个数
     */
    private int getSelectedFileCountByFileType(int fileType) {
        // Counts by building the filtered list each time.
        return getSelectedFileByFileType(fileType).size();
    }

    /**
     * 根据文件类型获取已选文件（1 图片，3 视频）
     */
    private List<MyFile> getSelectedFileByFileType(int fileType) {
        // Type 1 is searched in mFileList and type 3 in mVideoList; any other type returns an
        // empty list.
        MyFile myFile;
        List<MyFile> resultList = new ArrayList<>();
        if (fileType == 1) {
            for (int i = 0; i < mFileList.size(); i++) {
                myFile = mFileList.get(i);
                if (myFile.getFileType() == fileType) {
                    resultList.add(myFile);
                }
            }
        } else if (fileType == 3) {
            for (int i = 0; i < mVideoList.size(); i++) {
                myFile = mVideoList.get(i);
                if (myFile.getFileType() == fileType) {
                    resultList.add(myFile);
                }
            }
        }
        return resultList;
    }

    /**
     * MyFile列表转换为UpFile列表
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> myFiles) {
        // Pairs each MyFile with its own file type, keeping the input order.
        List<UpFile> upFileList = new ArrayList<>();
        for (int i = 0; i < myFiles.size(); i++) {
            MyFile myFileItem = myFiles.get(i);
            upFileList.add(new UpFile(myFileItem, myFileItem.getFileType()));
        }
        return upFileList;
    }

    /**
     * 根据文件类型获取文件列表
     */
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> tempFiles, int fileType) {
        // Returns the beans whose getType() equals fileType, in their original order; an empty
        // input gives an empty list.
        List<UpFileCallBean> resultList = new ArrayList<>();
        for (int i = 0; i < tempFiles.size(); i++) {
            UpFileCallBean upFileCallBean = tempFiles.get(i);
            if (upFileCallBean.getType() == fileType) resultList.add(upFileCallBean);
        }
        return resultList;
    }

    /**
     * 获取图片 视频的总列表
     */
    private List<MyFile> getSelectedTotalFileList() {
        // Scans only mFileList and keeps entries whose file type is 1 or 3.
        List<MyFile> list = new ArrayList<>();
        for (int i = 0; i < mFileList.size(); i++) {
            MyFile myFile = mFileList.get(i);
            if (myFile.getFileType() == 1 || myFile.getFileType() == 3) {
                list.add(myFile);
            }
        }
        return list;
    }

    /**
     * 判断所有的文件是否全部上传完毕
     * 比较图片，视频的总个数和已有resultId的文件个数
     */
    private boolean allFileisUploadFinish() {
        int count = 0;
        int needuploadCount = getSelectedFileCountByFileType(1) + getSelectedFileCountByFileType(3);
        Log.e(TAG, "allFileisUploadFinish -->needuploadCount=" + needuploadCount);
        List<MyFile> totalFileList = getSelectedTotalFileList();
        for (int i = 0; i < totalFileList.size(); i++) {
            MyFile myFile = totalFileList.get(i);
            if (myFile.getResultId() != 0) {
                count++;
            }
        }
        return count == needuploadCount;
    }


    /**
     * 检查定位权限
     */
    private void locationPermissionCheck() {

        // Uses the same two-day scheme as the camera and storage check, but under its own key, so
        // each schedule runs on its own.
        String timeStr = ConfigKeep.getString("permission_access_fine_location_request_time_news_integration", "0");
        if (StringUtil.isEmpty(timeStr)) {
            timeStr = "0";
        }

        long lastReqTime = Long.parseLong(timeStr);
        long nowTime = System.currentTimeMillis();

        //超过两天才申请一次这个权限
        if (nowTime - lastReqTime > 2 * 24 * 3600 * 1000) {
            ConfigKeep.putString("permission_access_fine_location_request_time_news_integration", String.valueOf(nowTime));
            PermissionUtils.permission("android.permission.ACCESS_FINE_LOCATION")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // "正在定位。。。" is only a placeholder; toSubmit sends it as an empty
                            // address if no fix replaces it.
                            addressText.setText("正在定位。。。");
                            location();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            // "未开启定位权限" is also sent as an empty address; the user is sent to the
                            // app's own settings page.
                            addressText.setText("未开启定位权限");
                            Toast.makeText(mContext, "请打开所需定位权限,谢谢！", Toast.LENGTH_SHORT).show();
                            Utils.toAppSelfSetting(mContext);
                        }
                    })
                    .request();
        } else {
            //两天内不再申请，只检查是否已授权
            if (PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
                addressText.setText("正在定位。。。");
                location();
            } else {
                addressText.setText("未开启定位权限");
                Toast.makeText(mContext, "请打开所需定位权限,谢谢！", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(mContext);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Handles the same way as the selector callbacks: images get type 1 and span 2, videos get
        // type 3 and span 1. These paths are not trimmed.
        if (requestCode == REQUEST_IMG) {
            List<String> paths = MultiMediaSetting.obtainPathResult(data);
            for (int i = 0; i < paths.size(); i++) {
                String imgPath = paths.get(i);
                MyFile myFile = new MyFile(imgPath, 1);
                myFile.setSpanSize(2);
                mFileList.add(myFile);
                showAddBtn();
                fileAdapter.notifyDataSetChanged();
                hideChosePicVideoLayout();
            }
        } else if (requestCode == REQUEST_VIDEO) {
            List<String> paths = MultiMediaSetting.obtainPathResult(data);
            for (int i = 0; i < paths.size(); i++) {
                String imgPath = paths.get(i);
                MyFile myFile = new MyFile(imgPath, 3);
                myFile.setSpanSize(1);
                mVideoList.add(myFile);

                showVideoAddBtn();
                videoAdapter.notifyDataSetChanged();
                hideChosePicVideoLayout();
            }
        }
    }

    private void handleSelectImageClick() {
    }

    private void showChosePicVideoLayout() {
    }

    /**
     * Keeps the description within MAX_NUM and updates the count shown below it.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable edit) {
            Log.i("afterTextChanged", edit.toString());
            // Example: pasting so that the text reaches 230 characters deletes the range 200 to
            // 230, leaving 200.
            if (edit.length() > MAX_NUM) {
                edit.delete(MAX_NUM, edit.length());
            }
            int length = edit.length();
            // With text present, the current-count row replaces the total-count hint; an empty
            // field shows the hint again.
            if (length > 0) {
                //有输入时显示当前字数
                tv_sum.setVisibility(View.GONE);
                rl_sum.setVisibility(View.VISIBLE);
            } else {
                //无输入时显示总字数提示
                tv_sum.setVisibility(View.VISIBLE);
                rl_sum.setVisibility(View.GONE);
            }
            tvCurrentNum.setText(String.valueOf(length));
        }
    };


    /**
     * The public or anonymous toggle; it is set in initEventAndData and handled in onClick.
     */
    private View mBtnIsPublish;

}

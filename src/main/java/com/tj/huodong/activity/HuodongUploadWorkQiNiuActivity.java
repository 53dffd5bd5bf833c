/*
 * Builds and submits a work-upload form for one activity. It fetches the form configuration for
 * the activityId passed in the Intent and turns each configured item into a text field, radio
 * group, checkbox group, two-level spinner or media slot. Items that take part in submission are
 * kept in customData3, with their view ids in customIdList. Picked pictures, personal images and
 * videos go into grid lists for display and into selectedFileList for upload. Tapping submit
 * validates the form, uploads the selected files through PushFileManager, turns the returned ids
 * into value items and posts them with the title to addApplyForm. On success it may offer a raffle
 * chance when applyRaffleId is positive, and then finishes the activity.
 */
package com.tj.huodong.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.huodong.R;
import com.tj.huodong.adapter.DragModule;
import com.tj.huodong.adapter.SpinnerListAdapter;
import com.tj.huodong.adapter.SpinnerSelectListAdapter;
import com.tj.huodong.adapter.UploadPicVideoAdapter;
import com.tj.huodong.bean.BaomingBean;
import com.tj.huodong.bean.BaomingBean.ValueListItem;
import com.tj.huodong.bean.GetCansaiFormData;
import com.tj.huodong.bean.GetCansaiFormData.CustomItem;
import com.tj.huodong.bean.GetCansaiFormData.OptionItem;
import com.tj.huodong.bean.MyFile;
import com.tj.huodong.bean.UploadFileSucessBean;
import com.tj.huodong.bean.UploadPicBean;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.listener.NoDoubleClickListener;
import com.tj.huodong.utils.Glide4Engine;
import com.tj.huodong.utils.HttpUtils;
import com.tj.huodong.utils.PictureUtil;
import com.tj.huodong.utils.TaskResult;
import com.tj.huodong.utils.ViewUtils;
import com.tj.huodong.view.MyAlertDialog;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;

import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.common.Callback;

public class HuodongUploadWorkQiNiuActivity extends JBaseActivity implements
        View.OnClickListener {

    /**
     * 报名表单
     */
    private RecyclerView imageRecyclerView;
    private RecyclerView videoRecyclerView;
    private RecyclerView UploadRecyclerView;//用户图像

    private int applyedWorkNum;
    private int activityId;//活动Id


    // 报名表自定义文本、单选按钮RadioButton、多选按钮Checkbox对象集合
    private List<CustomItem> customData, customData3;

    // 存放自定义控件的自增id，每个id对应一个自定义控件
    private List<Integer> customIdList;

    // 报名表自定义控件集合
    private ViewGroup customLayout;

    // 二级联动spinner
    private ViewGroup customLayoutLevel;
    //表单配置信息，提交参数
    private GetCansaiFormData cansaiForm;
    private InputMethodManager imm;
    private JTextView btn_reload;
    private User user;
    private RelativeLayout loading_layout;//网络请求进度提示界面
    private String huodong_jointitle;

    /**
     * 加入活动
     */
    private TextView tv_huodong_uploadwork;
    private EditText huodong_title;
    private RelativeLayout huodong_singletext;

    private RelativeLayout uploadPicChoose, uploadPicHelp, uploadVideoChoose,
        uploadVideoHelp, uploadPhotoChoose;
    private TextView uploadPhotoHelp;
    private ImageView iv_show; //查看图片
    private ViewGroup selectedLayoutPic, selectedLayoutVideo, selectedLayoutPhoto;
    private JTextView tv_video_audio_help,tv_video_audio_help_tips;
    private TextView uploadPic, uploadVideo, uploadPhoto, currentTvProgressView,userAddressAdd;
    private Dialog dialog;
    private Button btn_delete, btn_playVideo, btn_close;
    /**
     * Selection caps: 3 work pictures, 1 video and 1 personal image, each checked against the
     * matching type count in selectedFileList before a picker opens.
     */
    public static final int IMAGE_LIMIT_COUNT = 3;
    public static final int VIDEO_LIMIT_COUNT = 1;
    public static final int IMAGE_LIMIT_COUNT_USERPHOTO = 1;

    // 照片来源
    public static final int IMAGE_FROM_CAMERA = 1;
    /**
     * In this class IMAGE_FROM_CAMERA and IMAGE_FORM_STORE are used as the state that picks the
     * picture grid or the personal-image grid in chooseImg and delImage.
     */
    public static final int IMAGE_FORM_STORE = 2;
    public static final int VIDEO_FROM_CAMERA = 3;
    public static final int VIDEO_FROM_STORE = 4;
    public static final int AUDIO_FROM_STORE = 5;

    /**
     * Files chosen for upload, in the order they were added, across the picture, video and
     * personal-image areas. It is counted for limits and validation, filtered and uploaded on
     * submit, and index-paired with selectedTvProgressList.
     */
    private List<MyFile> selectedFileList;

    private TextView userHeaderText;
    private List<JTextView> selectedTvProgressList;
    private View currentView;
    private MyFile currentFile;

    private String currentPath;
    private String compressPath;
    private ProgressDialog progressDialog;
    private SpinnerListAdapter spinnerAdapter;
    private SpinnerSelectListAdapter spinnerSelectAdapter;
    Gson gson = new Gson();
    /**
     * Submission is started from the button only while this is false.
     */
    private boolean isUploading = false;
    /**
     * Base for the ids recorded in customIdList: view-backed items use idNumber + 100 + i and
     * media slots use idNumber + i, where i is the item's index in customData.
     */
    int idNumber = 10000;//自定义控件id起始值
    private List<Integer> resourceIdList = new ArrayList<>();
    private List<Integer> resourceIdList_pic = new ArrayList<>();
    private List<Integer> resourceIdList_video = new ArrayList<>();

    public int UserId;//登陆用户Id
    /**
     * Sum of selected file sizes. upLoadToJoinData adds to it, and the two cancel dialogs reset it
     * to 0.
     */
    long totalSize1 = 0;//发送数据总的大小
    /**
     * Requests cancelled when the user confirms stopping in netAbleUse.
     */
    List<Callback.Cancelable> cancleContro = new ArrayList<>();
    private ProgressDialog pd;
    private int applyRaffleTimes;
    private boolean hasAudio;
    private String picToken;
    private String avToken;
    private static final String TAG = HuodongUploadWorkQiNiuActivity.class.getSimpleName();

    /**
     * The view ids looked up in initViews and Video come from this layout.
     */
    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodong_uploadwork;
    }

    /**
     * Entry hook from JBaseActivity. UserId is read through getExtras(), which returns null when
     * the Intent carries no extras, so the caller has to supply at least one extra. mContext is
     * set before initView because view setup, dialogs and network callbacks use it.
     */
    @Override
    protected void initEventAndData() {
        user = User.getInstance();
        UserId = getIntent().getExtras().getInt("UserId");
        mContext = HuodongUploadWorkQiNiuActivity.this;
        initView();
    }

    /**
     * Runs initViews first, which also starts the form request through initData. It then builds
     * the three media grids in Video, applies theme colours and finally asks for camera and
     * storage permissions.
     */
    private void initView() {
        initViews();
        userHeaderText.setText("上传作品");
        userAddressAdd.setVisibility(View.GONE);
        Video();
        //设置字体颜色
        ViewUtils.setColorToCurrentTheme2(uploadPhoto);
        ViewUtils.setColorToCurrentTheme2(uploadPic);
        ViewUtils.setColorToCurrentTheme2(uploadVideo);
        ViewUtils.setColorToCurrentTheme(tv_huodong_uploadwork);
        //获取输入法
        imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        //拍照-图片读写的权限控制
        new RxPermissions(HuodongUploadWorkQiNiuActivity.this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                        // RxPermissions.request with several permissions emits one combined value,
                        // which is true only when all are granted. A refusal just shows a toast;
                        // the setup done above stays in place.
                        if (!aBoolean) {
                            Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "请开启相关权限", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Binds the header, form containers and the three media areas, then applies the theme, starts
     * loading the form through initData and creates the upload lists in initUpload.
     */
    private void initViews() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);

        loading_layout = (RelativeLayout)findViewById(R.id.loading_layout);//正在加载数据界面
        //上传作品传title
        huodong_title= (EditText) findViewById(R.id.tv_content_huodong_custom);
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (JTextView) findViewById(R.id.userAddressAdd);
        btn_reload = (JTextView) findViewById(R.id.btn_reload_huodong_getform);

        huodong_singletext = (RelativeLayout) findViewById(R.id.layout_title);
        customLayout = (ViewGroup) findViewById(R.id.layout_zidingyi);

        uploadPhotoHelp = (JTextView)findViewById(R.id.tv_upload_photo_help);
        uploadPicChoose = (RelativeLayout) findViewById(R.id.rl_upload_photo_choose);
        selectedLayoutPhoto = (ViewGroup) findViewById(R.id.selected_layout_photo);
        UploadRecyclerView = (RecyclerView)findViewById(R.id.rv_upload_photo_choose);
        uploadPhoto = (JTextView)findViewById(R.id.tv_upload_photo);

        uploadPicHelp = (RelativeLayout)findViewById(R.id.rl_tojoin_pic_help);
        selectedLayoutPic = (ViewGroup) findViewById(R.id.selected_layout_pic);
        imageRecyclerView = (RecyclerView)findViewById(R.id.rv_image_list);
        ll_choose = (LinearLayout)findViewById(R.id.ll_choose);
        uploadPic = (JTextView)findViewById(R.id.tv_upload_pic);

        uploadVideoHelp = (RelativeLayout)findViewById(R.id.rl_tojoin_video_help);
        uploadVideoChoose = (RelativeLayout) findViewById(R.id.rl_upload_video_choose);
        tv_video_audio_help = (JTextView)findViewById(R.id.tv_video_audio_help);
        tv_video_audio_help_tips = (JTextView)findViewById(R.id.tv_video_audio_help_tips);
        selectedLayoutVideo = (ViewGroup) findViewById(R.id.selected_layout_video);

        videoRecyclerView = (RecyclerView)findViewById(R.id.rv_video_list);
        uploadVideo = (JTextView)findViewById(R.id.tv_upload_video);

        customLayoutLevel = (ViewGroup)findViewById(R.id.layout_level);
        tv_huodong_uploadwork = (JTextView) findViewById(R.id.tv_huodong_uploadwork);
        tv_huodong_uploadwork.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void onNoDoubleClick(View v) {
                if(!isUploading){
                    onUploadApplyFormIconClicked();
                }
            }
        });

        getAppForceThemeConfig();
        initData();
        initUpload();
    }

    /**
     * A value of -1 leaves the submit button's background as defined in the layout; any other
     * colour is passed on to ViewUtils.setDrawableBgColor.
     */
    private void getAppForceThemeConfig(){
        int theme_color = AppThemeManager.getInstance().getAppThemeLightColor();
        if(theme_color != -1) {
            ViewUtils.setDrawableBgColor(tv_huodong_uploadwork, theme_color, 1,
                    theme_color, 150);
        }
    }

    /**
     * Reads the launch extras with 0 as the default. An applyRaffleId of 0 later skips the raffle
     * step, because sendFormDataToServer tests applyRaffleId > 0. cansaiForm and customData get
     * empty instances so they are not null before the server reply replaces them.
     */
    private void initData() {
        activityId = getIntent().getIntExtra("activityId", 0);
        applyedWorkNum = getIntent().getIntExtra("applyedWorkNum", 0);
        applyRaffleId = getIntent().getIntExtra("applyRaffleId", 0);
        applyRaffleTimes = getIntent().getIntExtra("applyRaffleTimes",0);
        user = User.getInstance();
        cansaiForm = new GetCansaiFormData();
        customData = new ArrayList<CustomItem>();
        getFormModleData();
    }

    /**
     * Creates the two lists that addSelectedFileToLayout appends to together: selectedFileList for
     * upload and selectedTvProgressList for the matching progress views.
     */
    private void initUpload() {
        selectedFileList = new ArrayList<MyFile>();
        selectedTvProgressList = new ArrayList<JTextView>();
    }

    private int applyRaffleId;

    /**
     * Shows the loading layout, hides the reload button and asks BaseModel for the form
     * configuration of activityId. A reply with suc "1" is filtered by HuodongPaser, parsed with
     * Gson into cansaiForm and rendered by initFormModel. Any other suc shows the server message
     * instead. The reload button in onClick calls this method again.
     */
    private void getFormModleData() {
        loading_layout.setVisibility(View.VISIBLE);
        btn_reload.setVisibility(View.GONE);

        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Integer>)emitter -> {
                    emitter.onNext(activityId);
                    emitter.onComplete();
                })
                .flatMap(integer -> {
                    return BaseModel.instance().getApplyFormModelByActivityId(integer);
                })
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String stringBaseModel) {
                        super.onNext(stringBaseModel);
                        try {
                            JSONObject o = new JSONObject(stringBaseModel);
                            // Any exception thrown while reading or parsing the reply is caught
                            // and printed; if it happens before initFormModel, the form is not
                            // rendered.
                            if (o.getString("suc").equals("1")) {
                                // 获取表单配置信息，解析配置信息为实体类
                                cansaiForm = gson.fromJson(
                                        HuodongPaser.filterData(stringBaseModel).toString(),
                                        GetCansaiFormData.class);
                                customData = cansaiForm.getCustom();

                                initFormModel();

                            } else {
                                ToastUtils.showToast(o.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the reload button reappears; the loading layout is hidden only
                        // in onComplete.
                        btn_reload.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onComplete() {
                        loading_layout.setVisibility(View.GONE);
                    }
                })
        );
    }

    /**
     * Recreates customIdList and customData3 and renders customData in order. For form index i,
     * the view-backed types 1, 2, 3, 4 and 8 record view id idNumber + 100 + i. Media slots and
     * unlisted types record idNumber + i without a view, and type 6 records nothing. Validation
     * and submission later read customData3.get(i) together with customIdList.get(i). Example:
     * with idNumber 10000, a text field at index 2 gets id 10102 and a picture slot at index 3
     * records 10003.
     */
    private void initFormModel() {
        customIdList = new ArrayList<Integer>();
        customIdList.clear();
        customData3 = new ArrayList<CustomItem>();
        // targetType 1 asks for a personal image: its help text and chooser are shown here, and
        // submission then requires one type-6 file. The title row is made visible in both
        // branches.
        if (cansaiForm.getTargetType() == 1) {
            uploadPhotoHelp.setVisibility(View.VISIBLE);
            uploadPicChoose.setVisibility(View.VISIBLE);
            huodong_singletext.setVisibility(View.VISIBLE);
        }else {
            uploadPhotoHelp.setVisibility(View.GONE);
            uploadPicChoose.setVisibility(View.GONE);
            huodong_singletext.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < customData.size(); i++) {
            if (customData.get(i).getCustomType() == 1) {
                // 初始化自定义文本，如姓名、单位等
                initSingleText(i);
            } else if (customData.get(i).getCustomType() == 2) {
                // 初始化自定义多行文本，如自我简介
                initMultiLineText(i);
            } else if (customData.get(i).getCustomType() == 3) {
                // 初始化自定义单选按钮
                initRadioButton(i);
            } else if (customData.get(i).getCustomType() == 4) {
                // 初始化自定义多选按钮
                initCheckbox(i);
            } else if (customData.get(i).getCustomType() == 5&& customData.get(i).getFileType() == 3&&cansaiForm.getTargetType()==1) {
                // A picture slot (custom type 5, file type 3) is recognised only for targetType 1
                // or 2. With targetType 1 the chooser view is shown; with 2 it is hidden. For
                // other targetType values the item reaches the final else branch: it gets an id
                // but no customData3 entry, so it is neither validated nor submitted.
                uploadPicHelp.setVisibility(View.VISIBLE);
                uploadPicChoose.setVisibility(View.VISIBLE);
                customIdList.add(idNumber + i);
                customData3.add(customData.get(i));
            } else if (customData.get(i).getCustomType() == 5&& customData.get(i).getFileType() == 3&&cansaiForm.getTargetType()==2) {
                uploadPicHelp.setVisibility(View.VISIBLE);
                uploadPicChoose.setVisibility(View.GONE);
                customIdList.add(idNumber + i);
                customData3.add(customData.get(i));
            }else if (customData.get(i).getCustomType() == 5&& customData.get(i).getFileType() == 1) {
                // Video (file type 1) and audio (file type 2) slots share the video area; the
                // audio branch only relabels the help texts. hasAudio ends up reflecting whichever
                // of these two slot types comes last in customData.
                uploadVideoHelp.setVisibility(View.VISIBLE);
                uploadVideoChoose.setVisibility(View.VISIBLE);
                customIdList.add(idNumber + i);
                customData3.add(customData.get(i));
                hasAudio = false;
            }else if (customData.get(i).getCustomType() == 5&& customData.get(i).getFileType() == 2) {
                uploadVideoHelp.setVisibility(View.VISIBLE);
                uploadVideoChoose.setVisibility(View.VISIBLE);
                tv_video_audio_help.setText("上传音频");
                tv_video_audio_help_tips.setText("音频仅限上传一个");
                customIdList.add(idNumber + i);
                customData3.add(customData.get(i));
                hasAudio = true;
            }else if (customData.get(i).getCustomType() == 8) {
                // 初始化自定义两级联动
                initSpinnerView(i);
            }else if(customData.get(i).getCustomType() == 6){
                //用户照片，不占用自定义控件id

            }else{
                // Items of unlisted types still take an id slot here, but they get no view and no
                // customData3 entry.
                customIdList.add(idNumber + i);//其他类型
            }
        }
    }

    /**
     * Renders a checkbox group. The container gets id idNumber + 100 + i so validation and
     * submission can find it. One CheckBox is added per parsed option, and options with isDefault
     * 1 start checked. The group is added to customLayout only when the options JSON parses to a
     * list. The item joins customData3 only when the options string is non-empty, while the id is
     * recorded in both cases.
     */
    private void initCheckbox(int i) {
        View view = View.inflate(mContext, R.layout.huodong_checkbox, null);
        view.setTag(System.currentTimeMillis());
        TextView title = (TextView) view.findViewById(R.id.tv_title_huodong_custom);
        ViewGroup checkboxLayout = (ViewGroup) view.findViewById(R.id.layout_zidingyi_checkbox);

        checkboxLayout.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);

        title.setText(customData.get(i).getDisplayName());
        String option = customData.get(i).getOptions();
        if (!TextUtils.isEmpty(option)) {
            List<OptionItem> custom = GsonTool.fromJsonList(option,
                    OptionItem.class);
            if (custom != null) {
                for (OptionItem options : custom) {
                    CheckBox c = new CheckBox(this);
                    int isSelected = options.getIsDefault();
                    c.setButtonDrawable(R.drawable.huodong_checkbox_selector);
                    c.setPadding(80, 0, 0, 0);
                    c.setText(options.getLabel());
                    checkboxLayout.addView(c, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (isSelected == 1) {
                        c.setChecked(true);
                    } else {
                        c.setChecked(false);
                    }
                }
                customLayout.addView(view);
            }
            customData3.add(customData.get(i));
        }
    }

    /**
     * Renders a radio group the same way as initCheckbox; here the RadioGroup itself carries id
     * idNumber + 100 + i.
     */
    private void initRadioButton(int i) {
        View view = View.inflate(mContext, R.layout.huodong_radiogroup, null);
        view.setTag(System.currentTimeMillis());
        TextView title = (TextView) view.findViewById(R.id.tv_title_huodong_custom_rg);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.tv_content_huodong_custom_rg);

        radioGroup.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);

        title.setText(customData.get(i).getDisplayName());
        String option = customData.get(i).getOptions();
        if (!TextUtils.isEmpty(option)) {
            List<OptionItem> custom = GsonTool.fromJsonList(option,
                    OptionItem.class);
            if (custom != null) {
                for (OptionItem options : custom) {
                    RadioButton rb = new RadioButton(this);
                    int isSelected = options.getIsDefault();
                    //调用setButtonDrawable(int resid)方法，在new RadioButton()之后
                    rb.setButtonDrawable(R.drawable.huodong_radiobutton_bg_selector);
                    rb.setPadding(80, 0, 0, 0);
                    rb.setText(options.getLabel());
                    radioGroup.addView(rb, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The RadioButtons are created without ids, and a RadioGroup assigns a
                    // generated id to such a child when it is added, so check(rb.getId()) has to
                    // come after addView. With several defaults, the last one checked stays
                    // selected, because a RadioGroup keeps a single checked button.
                    if (isSelected == 1) {
                        radioGroup.check(rb.getId());
                    }
                }
                customLayout.addView(view);
            }
            customData3.add(customData.get(i));
        }
    }

    /**
     * Renders a one-line text item. The EditText carries id idNumber + 100 + i, its hint comes
     * from the item's help text, and the item is added to customData3 unconditionally.
     */
    private void initSingleText(int i) {
        View view = View.inflate(mContext, R.layout.huodong_singletext, null);
        view.setTag(System.currentTimeMillis());
        TextView title = (TextView) view.findViewById(R.id.tv_title_huodong_custom);
        EditText content = (EditText) view.findViewById(R.id.tv_content_huodong_custom);

        content.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);

        title.setText(customData.get(i).getDisplayName());
        content.setHint(customData.get(i).getHelp());

        customLayout.addView(view);
        customData3.add(customData.get(i));
    }

    /**
     * Same as initSingleText but inflates the multi-line layout; both types are read back in the
     * same way, as trimmed text.
     */
    private void initMultiLineText(int i) {
        View view = View.inflate(mContext, R.layout.huodong_multiline_text, null);
        view.setTag(System.currentTimeMillis());
        TextView title = (TextView) view.findViewById(R.id.tv_title_huodong_custom);
        EditText content = (EditText) view.findViewById(R.id.tv_content_huodong_custom);

        content.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);

        title.setText(customData.get(i).getDisplayName());
        content.setHint(customData.get(i).getHelp());

        customLayout.addView(view);
        customData3.add(customData.get(i));
    }

    /**
     * Shared click handler for the header back icon, the reload button and the buttons of the
     * attachment dialog built in showAttaDialg.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.userHeaderBackIcon) {//返回按钮
            finish();
        }else if(id == R.id.btn_reload_huodong_getform){//重新加载
            getFormModleData();
        }else if (id == R.id.btn_close) {
            dialog.dismiss();
        } else if (id == R.id.dialg_atta_btn_delete) {

            // Deletion relies on currentFile, currentTvProgressView and currentView, which
            // showAttaDialg sets just before showing the dialog. The file and its progress view
            // are removed from their lists, then the preview row is detached from its parent
            // layout.
            selectedFileList.remove(currentFile);
            selectedTvProgressList.remove(currentTvProgressView);
            dialog.dismiss();
            ((ViewGroup) currentView.getParent()).removeView(currentView);
            return;
        } else if (id == R.id.dialg_atta_btn_playvideo) {
        }
    }

    private List<ValueListItem> valueList;
    private ValueListItem item1;
    /**
     * Two-level spinner choices, keyed by the integer passed to selectDateValueList, with each
     * value stored as "title,option".
     */
    Map<Integer, String> mapListValue = new HashMap<>();
    private int textLength;// 自定义文本字数限制
    private UploadPicBean uploadPicBean;
    SparseArray<Long> map;
    /**
     * Created anew for each submission in upLoadToJoinData. Its back-key handler offers
     * cancellation, and sendFormDataToServer dismisses it when the server answers.
     */
    MyAlertDialog myAlertDialog;
    AlertDialog.Builder customAlertDialog = null;


    /**
     * Validates the form before anything is uploaded and returns at the first failure with a
     * toast. Entries of customData3 are checked by type, with allowNull 0 meaning required: text
     * must meet the emptiness and length rules, a radio button must be checked, at least one
     * checkbox must be ticked, and picture, video and audio slots need at least one selected file.
     * After that, targetType 1 demands a personal image, the title must be non-empty and the
     * network must be connected. customData3 is created only in initFormModel, so this path relies
     * on the form having loaded.
     */
    private void onUploadApplyFormIconClicked() {

        user = User.getInstance();
        for (int i = 0; i < customData3.size(); i++) {
            if (customData3.get(i).getCustomType() == 1
                    || customData3.get(i).getCustomType() == 2) {
                // 自定义文本获取
                try {
                    // textLength falls back to 1000 when the configured length is an empty string.
                    // A null or non-numeric value throws NumberFormatException, which is caught,
                    // so textLength keeps whatever an earlier item or attempt left in the field (0
                    // at first). Example: a length of "20" and a 25-character trimmed entry
                    // trigger the too-long toast.
                    String  num = customData3.get(i).getTextLength();
                    if ("".equals(num)) {
                        textLength = 1000;
                    } else {
                        textLength = Integer
                                .parseInt(num);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The EditText is found through the id stored at the same index i in customIdList.
                String str = ((EditText) findViewById(customIdList.get(i))).getText()
                        .toString().trim();
                if (TextUtils.isEmpty(str) && customData3.get(i).getAllowNull() == 0) {

                    ToastUtils.showToast(customData3.get(i).getDisplayName()
                            + "是必填选项，不能为空");
                    return;
                }
                if (str.length() > textLength) {
                    ToastUtils.showToast(customData3.get(i).getDisplayName()
                            + "的长度超出限制，最大长度为" + textLength + "个字符");
                    return;
                }
            } else if (customData3.get(i).getCustomType() == 3) {
                // 自定义单选按钮RadioButton
                RadioButton rb = (RadioButton)findViewById(
                        ((RadioGroup) findViewById(customIdList.get(i)))
                                .getCheckedRadioButtonId());
                // 若单选按钮不存在
                if (rb == null && customData3.get(i).getAllowNull() == 0) {
                    // getCheckedRadioButtonId returns -1 when nothing is checked, and
                    // findViewById(-1) yields null, so a null rb means this required group has no
                    // choice.
                    ToastUtils.showToast(customData3.get(i).getDisplayName()
                            + "是必选选项，不能为空");
                    return;
                }
            } else if (customData3.get(i).getCustomType() == 4) {
                // 自定义多选按钮Checkbox

                ViewGroup linear = (ViewGroup) findViewById(customIdList.get(i));
                // Optional checkbox groups are not inspected. For required groups each child is
                // cast to CheckBox, which matches what initCheckbox adds to the container.
                if (customData3.get(i).getAllowNull() == 0) {
                    boolean isChecked = false;
                    for (int j = 0; j < linear.getChildCount(); j++) {
                        CheckBox cb = (CheckBox) linear.getChildAt(j);
                        if (cb.isChecked()) {
                            isChecked = true;
                        }
                    }
                    if (!isChecked) {
                        ToastUtils.showToast(customData3.get(i).getDisplayName()
                                + "是必选选项，不能为空");
                        return;
                    }
                }
            } else if(customData3.get(i).getCustomType()==5&&customData3.get(i).getFileType() == 3){
                //验证图片是否为空
                if(customData3.get(i).getAllowNull()==0){
                    // Counts come from selectedFileList by file type: 1 for work pictures, 3 for
                    // video, 2 for audio and 6 for the personal image, the same codes that
                    // onActivityResult assigns.
                    if (getSelectedFileCountByFileType(1) == 0){
                        ToastUtils.showToast("上传图片不能为空");
                        return;
                    }
                }

            }else if(customData3.get(i).getCustomType()==5&&customData3.get(i).getFileType() == 1){
                //验证视频是否为空
                if(customData3.get(i).getAllowNull()==0){
                    if (getSelectedFileCountByFileType(3) == 0){
                        ToastUtils.showToast("上传视频不能为空");
                        return;
                    }
                }
            }else if(customData3.get(i).getCustomType()==5&&customData3.get(i).getFileType() == 2){
                //验证音频是否为空
                if(customData3.get(i).getAllowNull()==0){
                    if (getSelectedFileCountByFileType(2) == 0){
                        ToastUtils.showToast("上传音频不能为空");
                        return;
                    }
                }
            }
        }
        // The title is read here and reused by sendFormDataToServer as the title request
        // parameter.
        huodong_jointitle = huodong_title.getText().toString().trim();
        //验证个人形象上传图片
        if(cansaiForm.getTargetType()==1){
            if (getSelectedFileCountByFileType(6) == 0){
                ToastUtils.showToast("个人形象图片不能为空");
                return;
            }
        }
        if (TextUtils.isEmpty(huodong_jointitle)) {
            ToastUtils.showToast("参赛标题不能为空");
            return;
        }

        //验证上传作品网络
        Context context = mContext;
        // The network is checked last, so form errors are reported even when offline.
        if (!HttpUtils.isNetworkConnected(context)) {
            ToastUtils.showToast("网络不可用，请检查连接");
            return;
        }

        // valueList is replaced on each attempt and filled by sendFormDataToServer.
        // upLoadToJoinData either uploads files first or sends the form at once, and the keyboard
        // is hidden after that call returns.
        valueList = new ArrayList<ValueListItem>();
        upLoadToJoinData();
        // 关闭软键盘
        if (this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Upload results gathered in uploadFiles. Each holds a code (0 work picture, 4 personal image,
     * 1 video) and the server file id, which sendFormDataToServer turns into form values.
     */
    private List<UploadFileSucessBean> mSucessList = new ArrayList<>();
    private String accessUrlPersonPhoto;

    /**
     * Builds one ValueListItem per customData3 entry with its UUID, its type as a string and a
     * value. The value comes either from the view found through customIdList.get(i) or from
     * mSucessList. The list is serialised with Gson and posted together with memberId, activityId,
     * title and the optional profile id. Example: a checkbox item with two ticked labels gets a
     * list of those two labels as its value, while a picture slot gets a comma-joined string of
     * file ids.
     */
    private void sendFormDataToServer() {
        showDialog("正在上传,请稍后...");

        for (int i = 0; i < customData3.size(); i++) {
            // The outer.new form is required because ValueListItem is an inner, non-static class
            // of BaomingBean.
            item1 = new BaomingBean().new ValueListItem();

            if (customData3.get(i).getCustomType() == 1
                    || customData3.get(i).getCustomType() == 2) {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                EditText et = (EditText) findViewById(customIdList.get(i));

                item1.setValue(et.getText().toString().trim());
            } else if (customData3.get(i).getCustomType() == 3) {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");

                RadioButton rb = (RadioButton) findViewById(
                        ((RadioGroup) findViewById(customIdList.get(i)))
                                .getCheckedRadioButtonId());
                // 选填且未选择时为空值
                item1.setValue(rb != null ? rb.getText().toString().trim() : "");
            } else if (customData3.get(i).getCustomType() == 4) {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                ViewGroup g = (ViewGroup) findViewById(customIdList.get(i));

                List<String> boxValue = new ArrayList<String>();
                for (int j = 0; j < g.getChildCount(); j++) {
                    CheckBox cb = (CheckBox) g.getChildAt(j);
                    if (cb.isChecked()) {
                        boxValue.add(cb.getText().toString());
                    }
                }
                item1.setValue(boxValue);
            } else if(customData3.get(i).getCustomType()==5&&
                    (customData3.get(i).getFileType() == 3||customData3.get(i).getFileType() == 4)) {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                StringBuffer picIds = new StringBuffer();
                // Only entries with code 0 contribute. Whether a comma follows is decided by
                // position j in the whole mSucessList. Example: with mSucessList holding only
                // pictures with ids 11, 12 and 13, the value is "11,12,13".
                for (int j = 0; j < mSucessList.size(); j++) {
                    UploadFileSucessBean uploadFileSucessBean = mSucessList.get(j);
                    if(uploadFileSucessBean.getFileType() == 0){
                        int fileId = uploadFileSucessBean.getFileId();
                        if(j == mSucessList.size()-1){
                            picIds.append(fileId + "");
                        }else{
                            picIds.append(fileId +",");
                        }
                    }
                }
                item1.setValue(picIds.toString());


            }
            else if(customData3.get(i).getCustomType()==5&&customData3.get(i).getFileType() == 1){
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                //传一个视频id
                for (int j = 0; j < mSucessList.size(); j++) {
                    // The loop keeps overwriting the value, so the id of the last code-1 entry is
                    // sent. With no such entry, setValue is not called for this item.
                    UploadFileSucessBean uploadFileSucessBean = mSucessList.get(j);
                    if(uploadFileSucessBean.getFileType() == 1){
                        item1.setValue("" + uploadFileSucessBean.getFileId());
                    }
                }

            }else if(customData3.get(i).getCustomType()==5&&customData3.get(i).getFileType() == 2){
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                //传一个音频id
                for (int j = 0; j < mSucessList.size(); j++) {
                    UploadFileSucessBean uploadFileSucessBean = mSucessList.get(j);
                    if(uploadFileSucessBean.getFileType() == 2){
                        item1.setValue("" + uploadFileSucessBean.getFileId());
                    }
                }

            }else if (customData3.get(i).getCustomType() == 8) {
                //表单二级联动存储
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                // Looks up the spinner choice stored under this loop's index i; with no stored
                // choice the value is an empty string.
                if (mapListValue != null && mapListValue.containsKey(i)) {
                    String s = mapListValue.get(i).toString();
                    item1.setValue(s);
                } else {
                    item1.setValue("");
                }

            }

            else {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                item1.setValue("");
            }
            valueList.add(item1);
        }

        // Serialised once here. The emitter below captures this string, so later changes to
        // valueList do not alter the request.
        final String values = gson.toJson(valueList);


        // The personal image id comes from the last code-4 result and is sent as profile only when
        // the resulting string is non-empty.
        for (int j = 0; j < mSucessList.size(); j++) {
            UploadFileSucessBean uploadFileSucessBean = mSucessList.get(j);
            if(uploadFileSucessBean.getFileType()==4){
                accessUrlPersonPhoto = uploadFileSucessBean.getFileId()+"";
            }
        }


        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                    Map<String, String> map = new HashMap<String, String>();

                    // memberId comes from the User singleton, not from the UserId extra read in
                    // initEventAndData.
                    map.put("memberId", user.getUserId() + "");

                    map.put("activityId", activityId + "");

                    map.put("title", huodong_jointitle);
                    if (!TextUtils.isEmpty(accessUrlPersonPhoto)) {
                        map.put("profile", accessUrlPersonPhoto);
                    }

                    if (valueList != null && !TextUtils.isEmpty(values)) {
                        map.put("valueList", values);
                    }
                    emitter.onNext(map);
                    emitter.onComplete();
                })
                .flatMap(map->{
                    return BaseModel.instance().addApplyForm(map);
                })
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String stringBaseModel) {
                        super.onNext(stringBaseModel);
                        try {
                            JSONObject o = new JSONObject(stringBaseModel);

                            String suc = o.getString("suc");
                            String memo = o.getString("message");
                            // suc "1" means the form was accepted. The points toast is shown, the
                            // upload dialog is closed, and the screen finishes either through the
                            // raffle dialog or after an 800 ms delay.
                            if ("1".equals(suc)) {

                                ToastUtils.showToastCustom(
                                        getString(R.string.upwork_success),
                                        HuodongPaser.getPoints(stringBaseModel));
                                if(myAlertDialog!=null && myAlertDialog.isShowing()){
                                    myAlertDialog.dismiss();
                                }
                                if(applyRaffleId>0){

                                    ToastUtils.showToast("上传成功");
                                    // With a positive applyRaffleId, the shake module is asked
                                    // whether a draw chance is available. If it is, the raffle
                                    // dialog's cancel, close and positive actions each finish this
                                    // activity; the positive action first opens the shake detail
                                    // screen for the returned daffleForm.
                                    TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(getComPositeDisposable(), mContext, applyRaffleId, activityId,5, new CallbackInterface1() {
                                        @Override
                                        public void onComplete(boolean hasRaffleAuthority,final int daffleForm) {//请求到权限了
                                            if(hasRaffleAuthority){
                                                TJAppProviderImplWrap.getInstance().openObtainRaffleDialogFromHuodongSignup(
                                                        mContext,
                                                        "上传成功,恭喜您获得一次抽奖机会~",
                                                        new DialogInterface.OnCancelListener() {
                                                            @Override
                                                            public void onCancel(DialogInterface dialog) {
                                                                finish();
                                                            }
                                                        },
                                                        new ObtainRaffleDialog.OnClickPositiveListener() {
                                                            @Override
                                                            public void onClickPositive() {
                                                                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(mContext,daffleForm,applyRaffleId,0,"",2);
                                                                finish();
                                                            }
                                                        }, new ObtainRaffleDialog.OnClickCloseListener() {
                                                    @Override
                                                    public void onClickClose() {
                                                        finish();
                                                    }
                                                });
                                            }else{//没有申请到权限
                                                ToastUtils.showToast("上传成功");
                                                new Handler().postDelayed(new Runnable(){
                                                    public void run() {
                                                        finish();
                                                    }
                                                }, 800);
                                            }
                                        }
                                    });

                                }else{
                                    ToastUtils.showToast("上传成功");
                                    new Handler().postDelayed(new Runnable(){
                                        public void run() {
                                            finish();
                                        }
                                    }, 800);
                                }

                            } else {
                                // A rejected submission closes the upload dialog, and also closes
                                // pd if that dialog was showing. It then shows the server message
                                // and leaves the activity open.
                                if(myAlertDialog!=null &&myAlertDialog.isShowing()){
                                    myAlertDialog.dismiss();
                                    if(pd!=null){
                                        pd.dismiss();
                                    }
                                }
                                ToastUtils.showToast(memo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Both error and completion call dismissDialog, pairing with the
                        // showDialog call at the start of this method.
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                })
        );

    }


    /**
     * 保存二级联动选中值
     *
     * @param i    表单项索引
     * @param val  一级标题
     * @param oval 二级选项
     */
    private void selectDateValueList(int i, String val, String oval) {
        //两级联动-Map存储选中条目
        String choiceValue = val + "," + oval;
        // Example: val "A" and oval "B" store "A,B" under i, replacing any earlier choice for the
        // same i.
        mapListValue.put(i, choiceValue);
    }

    private static final int CHOOSE_IMAGE_REQUEST_CODE = 400;
    private static final int CHOOSE_IMAGE_REQUEST_CODE_PHOTOPIC = 401;

    /**
     * Compresses one picture path off the main thread and then adds the result as a MyFile of
     * imageType. The paths travel through the activity fields currentPath and compressPath,
     * written in doInBackground and read in onPostExecute, so tasks that overlap share them.
     */
    class CompressTask extends AsyncTask<String, Void, TaskResult> {

        int imageType;

        CompressTask(int type) {
            this.imageType = type;
        }

        @Override
        protected void onPreExecute() {
            // The ProgressDialog is created once, non-cancelable, and reused by later tasks.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(
                        mContext);
                progressDialog.setMessage("正在为您准备图片.....");
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
            progressDialog.show();

            super.onPreExecute();
        }

        @Override
        protected TaskResult doInBackground(String... params) {
            try {
                currentPath = params[0];

                File file = new File(currentPath);
                // A failure returns FAILED, but onPostExecute ignores the result and decides only
                // by compressPath.
                compressPath = PictureUtil.compressImage(currentPath);
                return TaskResult.OK;

            } catch (Exception e) {
                e.printStackTrace();
                return TaskResult.FAILED;
            }

        }

        @Override
        protected void onPostExecute(TaskResult result) {

            progressDialog.dismiss();
            try {
                // An empty compressPath falls back to the original path, so the picture is still
                // added, uncompressed.
                if (!TextUtils.isEmpty(compressPath)) {

                    MyFile compressFile = new MyFile(
                            compressPath, imageType);
                    addSelectedFileToLayout(compressFile);

                } else {
                    MyFile originalFile = new MyFile(
                            currentPath, imageType);
                    addSelectedFileToLayout(originalFile);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Clears the selection list. An exception, such as one from a call before initUpload, is
     * printed instead of thrown.
     */
    private void reset() {
        try {
            selectedFileList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加图片文件到布局文件中
     *
     * @param path
     */
    public void getCompressPicture(String path) {
        // When PictureUtil.getFileLengh(path) returns true, the picture is added directly as type
        // 1; otherwise CompressTask(1) prepares a compressed copy first.
        if (PictureUtil.getFileLengh(path)) {
            MyFile file = new MyFile(
                    path, 1);
            addSelectedFileToLayout(file);
        } else {
            new CompressTask(1).execute(path);
        }

    }

    @Override
    public void onDestroy() {
        // Thumbnails are recycled before super.onDestroy runs.
        relaceBitmap();
        super.onDestroy();
    }

    /**
     * Each thumbnail decoded in addSelectedFileToLayout is kept here, including null results, so
     * relaceBitmap can recycle them on destroy.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    private void relaceBitmap() {

        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            // Nulls come from failed decodes and are skipped, as are bitmaps that are already
            // recycled.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

        }
        bitmaps.clear();

    }

    /**
     * 初始化二级联动
     *
     * @param i
     */
    private void initSpinnerView(final int i) {
        // Builds a two-level picker. The first Spinner lists the parsed options, and its listener
        // fills the second Spinner with the chosen option's children. spinnerAdapter is
        // overwritten by each call, but each SpinnerItemListener keeps its own adapter reference.
        spinnerAdapter = new SpinnerListAdapter(mContext);
        View view = View.inflate(mContext, R.layout.include_huodong_item_spinner_layout, null);
        view.setTag(System.currentTimeMillis());
        TextView titleText = (TextView) view.findViewById(R.id.second_level_title);
        titleText.setText(customData.get(i).getDisplayName());
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
        Spinner spinnerSelect = (Spinner) view.findViewById(R.id.spinner_select);

        String option = customData.get(i).getOptions();
        // With null options the first Spinner gets no adapter. With an empty string it gets an
        // adapter with no list set. JSON that does not parse to a list gives an empty list.
        if (customData.get(i).getOptions() != null) {

            if (!TextUtils.isEmpty(option)) {
                List<OptionItem> custom = GsonTool.fromJsonList(option,
                        OptionItem.class);
                //一级联动为空
                if (custom == null) {
                    custom = new ArrayList<>();
                }
                spinnerAdapter.setList(custom);
            }
            spinner.setAdapter(spinnerAdapter);
        }
        // The listener receives the form index i, not a position, so selections are stored under
        // that index through selectDateValueList.
        spinner.setOnItemSelectedListener(new SpinnerItemListener(i, spinnerSelect, spinnerAdapter));

        // Only the id slot is recorded here; no view carries this id, and submission reads the
        // choice from mapListValue instead.
        customIdList.add(idNumber + 100 + i);

        customLayoutLevel.addView(view);
        customData3.add(customData.get(i));
    }

    /**
     * First-level listener. On each selection it re-parses the options and marks the chosen
     * position in its adapter. It then gives the second Spinner a fresh adapter holding that
     * option's relativeChildren, plus a SecondSpinnerItemListener that remembers the form index
     * and the first-level position.
     */
    class SpinnerItemListener implements AdapterView.OnItemSelectedListener {

        private int selectPosi = 0;
        private Spinner spinnerSelect;
        private SpinnerListAdapter madapter;

        SpinnerItemListener(int selectPosi, Spinner spinnerSelect, SpinnerListAdapter madapter) {
            this.selectPosi = selectPosi;
            this.spinnerSelect = spinnerSelect;
            this.madapter = madapter;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   final int position, long id) {

            String option = customData.get(selectPosi).getOptions();
            if (!TextUtils.isEmpty(option)) {
                List<OptionItem> custom = GsonTool.fromJsonList(option,
                        OptionItem.class);
                if (custom == null) {
                    return;
                }
                madapter.setSelectposition(position);

                spinnerSelectAdapter =
                        new SpinnerSelectListAdapter(mContext);
                spinnerSelect.setOnItemSelectedListener(new SecondSpinnerItemListener(selectPosi, position, spinnerSelectAdapter));
                spinnerSelectAdapter.setList(custom.get(position).getRelativeChildren());
                spinnerSelect.setAdapter(spinnerSelectAdapter);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Second-level listener. It looks up the child at position under first-level option mPosition.
     * If the child's relatedOption is non-empty, it stores "relatedTitle,relatedOption" for form
     * index mSelectPosi and marks the position. Example: first-level option 1 with relatedTitle
     * "T" and child 0 with relatedOption "X" stores "T,X". An empty relatedOption stores nothing,
     * which leaves any previous choice for that form index in place.
     */
    class SecondSpinnerItemListener implements AdapterView.OnItemSelectedListener {

        private int mSelectPosi = 0;
        private int mPosition = 0;
        private SpinnerSelectListAdapter mAdapter;

        SecondSpinnerItemListener(int selectPosi, int position, SpinnerSelectListAdapter adapter) {
            this.mSelectPosi = selectPosi;
            this.mPosition = position;
            this.mAdapter = adapter;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   final int position, long id) {

            String option = customData.get(mSelectPosi).getOptions();
            if (!TextUtils.isEmpty(option)) {
                List<OptionItem> custom = GsonTool.fromJsonList(option,
                        OptionItem.class);
                if (custom == null) {
                    return;
                }
                String mcval = custom.get(mPosition).getRelativeChildren().get(position).getRelatedOption();
                if (!TextUtils.isEmpty(mcval)) {
                    String titleName = custom.get(mPosition).getRelatedTitle();
                    selectDateValueList(mSelectPosi, titleName, mcval);
                    mAdapter.setSelectposition(position);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    LinearLayout ll_choose;
    /**
     * Request codes that return to onActivityResult: 121 for work pictures, 122 for video, 123 for
     * the personal image and 124 for audio.
     */
    private static final int REQUEST_IMG = 121;
    private static final int REQUEST_PERSON = 123;
    private static final int REQUEST_VIDEO = 122;
    private static final int REQUEST_AUDIO = 124;
    /**
     * 照片相关
     */
    private UploadPicVideoAdapter uploadAdapter;
    /**
     * The three grids share UploadPicVideoAdapter: fileAdapter over mFileList (work pictures),
     * uploadAdapter over mUploadAvatarList (personal image) and videoAdapter over mVideoList
     * (video or audio). These lists hold what the grids display, including a placeholder entry
     * with an empty path; selectedFileList is what gets uploaded.
     */
    private UploadPicVideoAdapter fileAdapter;
    private UploadPicVideoAdapter videoAdapter;
    private List<MyFile> mVideoList = new ArrayList<>();
    private List<MyFile> mFileList = new ArrayList<>();
    private List<MyFile> mUploadList = new ArrayList<>();
    private List<MyFile> mUploadAvatarList = new ArrayList<>();

    /**
     * Sets up the three grids, each seeded with a placeholder MyFile whose type marks it as the
     * add button: -1 for pictures, 5 for the personal image and 4 for video. Tapping a placeholder
     * opens the matching picker, tapping iv_del on a row asks to delete that row, and the picture
     * grid can be reordered by drag.
     */
    public void Video() {
        videoRecyclerView = (RecyclerView)findViewById(R.id.rv_video_list);
        imageRecyclerView = (RecyclerView)findViewById(R.id.rv_image_list);
        UploadRecyclerView = (RecyclerView)findViewById(R.id.rv_upload_photo_choose);
        ll_choose = (LinearLayout)findViewById(R.id.ll_choose);

        MyFile file = new MyFile("", -1);
        mFileList.add(file);
        // Pictures use three columns; the personal-image and video grids use one column each.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(manager);
        fileAdapter = new UploadPicVideoAdapter(mFileList);
        imageRecyclerView.setAdapter(fileAdapter);


        MyFile uploadFile = new MyFile("", 5);
        mUploadAvatarList.add(uploadFile);
        GridLayoutManager manager3 = new GridLayoutManager(this, 1);
        UploadRecyclerView.setLayoutManager(manager3);
        uploadAdapter = new UploadPicVideoAdapter(mUploadAvatarList);
        UploadRecyclerView.setAdapter(uploadAdapter);

        MyFile file1 = new MyFile("", 4);
        mVideoList.add(file1);
        GridLayoutManager manager2 = new GridLayoutManager(this, 1);
        videoRecyclerView.setLayoutManager(manager2);
        videoAdapter = new UploadPicVideoAdapter(mVideoList);
        videoRecyclerView.setAdapter(videoAdapter);

        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    delVideo(position);
                }
            }

        });
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyFile file = mVideoList.get(position);
                if (file.getFileType() == 4) {
                    chooseVieo();
                }
            }
        });
        fileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() ==R.id.iv_del) {
                    delImage(position,IMAGE_FROM_CAMERA);
                }
            }
        });
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                MyFile file = mFileList.get(position);
                // Only the placeholder reacts to a plain tap in this grid; real pictures are
                // removed through their iv_del child.
                if (file.getFileType() == -1) {
                    chooseImg(IMAGE_FROM_CAMERA);
                }
            }
        });

        uploadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() ==R.id.iv_del) {
                    delImage(position,IMAGE_FORM_STORE);
                }
            }
        });
        uploadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                MyFile file = mUploadAvatarList.get(position);
                if (file.getFileType() == 5) {
                    chooseImg(IMAGE_FORM_STORE);
                }
            }
        });

        // Dragging is enabled on the picture grid only, and onItemDragListener just logs the
        // positions.
        DragModule dragModule = new DragModule(fileAdapter);
        dragModule.setDragEnabled(true);
        dragModule.setOnItemDragListener(onItemDragListener);

        DragAndSwipeCallback dragAndSwipeCallback = new DragAndSwipeCallback(dragModule);

        //初始化ItemTouchHelper
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(imageRecyclerView);

    }

    /**
     * Asks for confirmation, then removes the entry from its grid list and from selectedFileList
     * and lets showAddBtn restore the placeholder. The entry is captured before the dialog, so
     * removal goes by object rather than by a position that may have shifted. IMAGE_FROM_CAMERA
     * selects the picture grid; any other state selects the personal-image grid.
     */
    private void delImage(final int position, final int state) {
        final MyFile myFile = state == IMAGE_FROM_CAMERA ?
                mFileList.get(position) : mUploadAvatarList.get(position);
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确定要删除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (state == IMAGE_FROM_CAMERA) {
                            mFileList.remove(myFile);
                            selectedFileList.remove(myFile);
                            showAddBtn(state);
                            fileAdapter.notifyDataSetChanged();
                        } else {
                            mUploadAvatarList.remove(myFile);
                            selectedFileList.remove(myFile);
                            showAddBtn(state);
                            uploadAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 选图
     *
     * @param state
     */
    private void chooseImg(int state) {
        // State IMAGE_FROM_CAMERA opens a multi-picture picker limited to what remains of
        // IMAGE_LIMIT_COUNT; any other state opens a picker for the single personal image.
        // Example: with one work picture selected, NeedImageNum is 3 - 1 = 2, so the toast offers
        // 2 more and the picker caps images at 2. With three selected, the method stops at the
        // limit toast.
        if (state == IMAGE_FROM_CAMERA) {
            int imageSize = getSelectedFileCountByFileType(1);//个人作品集
            int NeedImageNum = IMAGE_LIMIT_COUNT - imageSize;

            if (imageSize >= IMAGE_LIMIT_COUNT) {
                ToastUtils.showToast("最多可添加" + IMAGE_LIMIT_COUNT + "张图片");
                return;
            }
            ToastUtils.showToast("还可添加" + NeedImageNum + "张图片");
            CameraSetting cameraSet = new CameraSetting();
            cameraSet.mimeTypeSet(MimeType.ofImage());
            AlbumSetting albumSet = new AlbumSetting(false)
                    .mimeTypeSet(MimeType.ofImage())
                    .countable(true)
                    .originalEnable(true)
                    .maxOriginalSize(10);
            GlobalSetting globalSet = MultiMediaSetting.from(this)
                    .choose(MimeType.ofImage());
            globalSet.albumSetting(albumSet);
            globalSet.cameraSetting(cameraSet);
            // maxSelectablePerMediaType takes the image cap first, whereas chooseVieo passes its
            // cap in the second position. Results come back under REQUEST_IMG.
            globalSet.pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yht" + "/image"))
                    .imageEngine(new Glide4Engine())
                    .maxSelectablePerMediaType(NeedImageNum,0, 0)
                    .forResult(REQUEST_IMG);

        } else {
            int imageSize = getSelectedFileCountByFileType(6);//个人形象


            int NeedImageNum = IMAGE_LIMIT_COUNT_USERPHOTO - imageSize;
            // One personal image is allowed, so an existing one ends the method here. Otherwise
            // NeedImageNum is 1 and results come back under REQUEST_PERSON.
            if (imageSize >= 1) {
                ToastUtils.showToast("最多可添加" + 1 + "张图片");
                return;
            }

            ToastUtils.showToast("还可添加" + NeedImageNum + "张图片");
            CameraSetting cameraSet = new CameraSetting();
            cameraSet.mimeTypeSet(MimeType.ofImage());
            AlbumSetting albumSet = new AlbumSetting(false)
                    .mimeTypeSet(MimeType.ofImage())
                    .countable(true)
                    .originalEnable(true)
                    .maxOriginalSize(10);
            GlobalSetting globalSet = MultiMediaSetting.from(this)
                    .choose(MimeType.ofImage());
            globalSet.albumSetting(albumSet);
            globalSet.cameraSetting(cameraSet);
            globalSet.pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yth" + "/image"))
                    .imageEngine(new Glide4Engine())
                    .maxSelectablePerMediaType(NeedImageNum,0, 0)
                    .forResult(REQUEST_PERSON);
        }

    }

    /**
     * Counts selectedFileList entries of fileType and reports whether that count is still below
     * limitCount. The mFileList check only decides whether counting happens at all; without it the
     * count stays 0.
     */
    private boolean canAdd(int fileType, int limitCount) {
        int fileCount = 0;
        if (mFileList != null) {
            for (int i = 0; i < selectedFileList.size(); i++) {
                MyFile file = selectedFileList.get(i);
                if (file.getFileType() == fileType) {
                    fileCount++;
                }
            }
        }
        // 未达到数量上限
        if (fileCount < limitCount) {
            return true;
        }
        return false;
    }

    /**
     * Counts selectedFileList entries with the given file type; an empty list gives 0. The
     * requested type and the entry's type are logged for each entry.
     */
    private int getSelectedFileCountByFileType(int fileType) {
        int fileCount = 0;
        for (int i = 0; i < selectedFileList.size(); i++) {
            MyFile file = selectedFileList.get(i);
            Log.e(TAG, "个人形象="+fileType);
            Log.e(TAG, "个人形象="+file.getFileType());

            if (file.getFileType() == fileType) {
                fileCount++;
            }
        }
        return fileCount;

    }


    /**
     * Starts a submission after validation. It sums file sizes into totalSize1 and prepares a
     * non-cancelable MyAlertDialog whose back key offers to stop. It then uploads the files first
     * or, with nothing selected, sends the form directly.
     */
    private void upLoadToJoinData() {
        if (uploadPicBean == null)
            uploadPicBean = new UploadPicBean();
        map = new SparseArray<Long>(selectedFileList.size());

        // 拿到所有文件总进度大小
        for (int i = 0; i < selectedFileList.size(); i++) {
            // totalSize1 is only added to here; the two cancel dialogs are what reset it to 0.
            totalSize1 += selectedFileList.get(i).length();
        }
        System.out.println(".......上传文件时的总进度大小....."+ totalSize1);

        myAlertDialog = new MyAlertDialog(mContext,
                R.style.bookinDialogStyle);
        myAlertDialog.setCancelable(false);
        myAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // 按下按键且为返回键
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    // Reacting only to ACTION_UP handles one back press once, since a press
                    // delivers both a down and an up event. When offline the user is told to check
                    // the network; when online the user is asked to confirm cancelling.
                    boolean isNetworkAvaliable = HttpUtils.isNetworkConnected(HuodongUploadWorkQiNiuActivity.this);
                    if (!isNetworkAvaliable) {
                        netDisableUse();
                    } else {
                        netAbleUse();
                    }
                }

                // Returning false leaves the key unconsumed; the dialog still stays open because
                // it is not cancelable.
                return false;
            }

        });

        System.out.println("..................selectedFileList.size():"
                + selectedFileList.size());
        if (selectedFileList != null && selectedFileList.size() > 0) {

            //上传音视频、图片（获取FileId）
            uploadQiNiuByType();

        } else {
            sendFormDataToServer();
        }

    }

    /**
     * 上传之前先过滤无效文件
     */
    private void uploadQiNiuByType() {

        // Drops entries with an empty name, then rewrites selectedFileList in place, so
        // uploadFiles and its completion check work with the filtered list.
        ToastUtils.showToast("开始压缩并上传,请稍后！");

        if (selectedFileList != null && selectedFileList.size() > 0) {
            List<MyFile> myFiles = new ArrayList<>();
            for (int i = 0; i < selectedFileList.size(); i++) {
                MyFile myFile = selectedFileList.get(i);
                if (!TextUtils.isEmpty(myFile.getName())) {
                    myFiles.add(myFile);
                }
            }
            selectedFileList.clear();
            selectedFileList.addAll(myFiles);
            uploadFiles(selectedFileList);
        }


    }

    /**
     * Converts the files to UpFile and pushes them as one batch through PushFileManager. Each
     * returned id is recorded in mSucessList by upload type: 1 becomes code 0, 6 becomes 4 and 3
     * becomes 1. The form is sent once mSucessList has as many entries as selectedFileList.
     * Example: two pictures and a video give three results, 3 equals 3, so sendFormDataToServer
     * runs.
     */
    private void uploadFiles(List<MyFile> fileList) {
        List<UpFile> upFiles = getUpFilesByMyFiles(fileList);
        final ProgressDialog progressDialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext, "处理中，请稍等...");

        PushFileManager.getInstance(mContext).pushFileList(getComPositeDisposable(), upFiles, mContext, new PushFilesCallback() {
            @Override
            public void onSucess(List<UpFileCallBean> upFileCallBeans) {
                for (int i = 0; i < upFileCallBeans.size(); i++) {
                    Log.e(TAG, "文件列表上传成功 onSucess:url== " + upFileCallBeans.get(i).getUrl());
                    Log.e(TAG, "文件列表上传成功 onSucess:id== " + upFileCallBeans.get(i).getId());
                }
                progressDialog.dismiss();
                for (int i = 0; i < upFileCallBeans.size(); i++) {
                    UpFileCallBean upFileCallBean = upFileCallBeans.get(i);

                    final int currentFileType = upFileCallBean.getType();
                    if (currentFileType == 1) {
                    //图片上传
                        mSucessList.add(new UploadFileSucessBean(0, upFileCallBean.getId()));
                    }else if(currentFileType == 6  ){
                    //个人形象
                        mSucessList.add(new UploadFileSucessBean(4, upFileCallBean.getId()));
                    }else if (currentFileType == 3  ) {
                    //视频上传
                        mSucessList.add(new UploadFileSucessBean(1, upFileCallBean.getId()));
                    }

                }

                if (mSucessList.size() == selectedFileList.size()) {
                    sendFormDataToServer();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure the dialog is closed and the message shown; the form is not sent.
                progressDialog.dismiss();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });

    }

    /**
     * Keeps the list order and passes each MyFile's own file type as the UpFile type.
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> selectedFileList) {
        List<UpFile> upFiles = new ArrayList<>();
        for (int i = 0; i < selectedFileList.size(); i++) {
            MyFile myFile = selectedFileList.get(i);
            upFiles.add(new UpFile(myFile, myFile.getFileType()));
        }
        return upFiles;
    }


    /**
     * Shown on back while online. Confirming cancels the requests in cancleContro, clears the
     * resource id lists, resets totalSize1 and closes the upload dialog. Declining only shows a
     * toast that the upload continues.
     */
    private void netAbleUse() {
        Context context = HuodongUploadWorkQiNiuActivity.this;

        AlertDialog.Builder netDisableDialog = new AlertDialog.Builder(context);
        netDisableDialog.setMessage("取消上传可能会导致数据丢失或者上传不成功！你确定继续操作吗?");
        netDisableDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showToast("取消上传");
                        //取消所有网络请求
                        for (Callback.Cancelable cancleContro1 : cancleContro) {
                            if (cancleContro1 != null) {
                                cancleContro1.cancel();
                            }
                        }
                        resourceIdList.clear();
                        resourceIdList_pic.clear();
                        resourceIdList_video.clear();
                        totalSize1 = 0;
                        myAlertDialog.dismiss();
                    }
                });
        netDisableDialog.setNegativeButton("取消", (dialogInterface, i) ->
            Toast.makeText(HuodongUploadWorkQiNiuActivity.this,
                    "继续上传", Toast.LENGTH_SHORT).show());
        netDisableDialog.create().show();
    }

    /**
     * Shown on back while offline. Its OK button clears the same lists and size as netAbleUse,
     * without cancelling requests, then closes the upload dialog.
     */
    private void netDisableUse(){
        AlertDialog.Builder netDisableDialog = new AlertDialog.Builder(this);
        netDisableDialog.setMessage("当前网络不可用，请检查网络环境");
        netDisableDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resourceIdList.clear();
                        resourceIdList_pic.clear();
                        resourceIdList_video.clear();
                        totalSize1 = 0;
                        myAlertDialog.dismiss();
                    }
                });
        netDisableDialog.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Each returned path becomes a MyFile whose type (1
        // work picture, 6 personal image, 3 video, 2 audio) drives counting, preview and upload.
        // The file is added to its grid list, showAddBtn or showVideoAddBtn moves the placeholder
        // behind it, and addSelectedFileToLayout adds it to selectedFileList.
        if (resultCode == RESULT_OK) {
            String currentImagePath;
            if (requestCode == REQUEST_IMG) {
                List<String> photo = MultiMediaSetting.obtainPathResult(data);
                for (int i = 0; i < photo.size(); i++) {
                    currentImagePath = photo.get(i);
                    MyFile file = new MyFile(currentImagePath, 1);
                    file.setSpanSize(1);
                    mFileList.add(file);
                    // Example for the picture grid: [placeholder] plus picked A becomes
                    // [placeholder, A]; showAddBtn removes the placeholder and appends a new one,
                    // giving [A, placeholder]. After a third picture the list is [A, B, C], with
                    // no placeholder.
                    showAddBtn(1);
                    fileAdapter.notifyDataSetChanged();
                    hideChosePicVideoLayout();
                    addSelectedFileToLayout(file);
                }
            } else if (requestCode == REQUEST_PERSON) {
                List<String> photo = MultiMediaSetting.obtainPathResult(data);
                for (int i = 0; i < photo.size(); i++) {
                    currentImagePath = photo.get(i);
                    MyFile file = new MyFile(currentImagePath, 6);
                    file.setSpanSize(2);
                    mUploadAvatarList.add(file);
                    showAddBtn(2);
                    uploadAdapter.notifyDataSetChanged();
                    hideChosePicVideoLayout();
                    addSelectedFileToLayout(file);
                }
            } else if (requestCode == REQUEST_VIDEO) {

                List<String> photo = MultiMediaSetting.obtainPathResult(data);
                for (int i = 0; i < photo.size(); i++) {
                    currentImagePath = photo.get(i);
                    MyFile file = new MyFile(currentImagePath, 3);
                    file.setSpanSize(1);
                    mVideoList.add(file);
                    showVideoAddBtn();
                    videoAdapter.notifyDataSetChanged();
                    hideChosePicVideoLayout();
                    addSelectedFileToLayout(file);
                }
            } else if(requestCode == REQUEST_AUDIO){

                List<String> photo = MultiMediaSetting.obtainPathResult(data);
                for (int i = 0; i < photo.size(); i++) {
                    currentImagePath = photo.get(i);
                    MyFile file = new MyFile(currentImagePath, 2);
                    file.setSpanSize(1);
                    mVideoList.add(file);
                    showVideoAddBtn();
                    videoAdapter.notifyDataSetChanged();
                    hideChosePicVideoLayout();
                    addSelectedFileToLayout(file);
                }
            }

        }

        // super is called for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the ll_choose area once mFileList has at least one entry.
     */
    private void hideChosePicVideoLayout() {
        if (mFileList.size() > 0) {
            ll_choose.setVisibility(View.GONE);
        }

    }


    /**
     * 添加本地文件到详情layout
     *
     * @param file
     */
    private void addSelectedFileToLayout(MyFile file) {

        // Rejects null or missing files. For types 1, 3 and 6 it inflates a preview row into the
        // picture, video or personal-image area and decodes a thumbnail, falling back to an icon.
        // It then appends the row's progress view and the file to selectedTvProgressList and
        // selectedFileList together. Appending both at once keeps their indexes aligned, which
        // showAttaDialg depends on when it picks the progress view by indexOf.
        if (file == null || file.exists() == false) {
            ToastUtils.showToast("无效选取");
            return;
        }

        if (file.getFileType() == 1) {
            View item = View.inflate(mContext,
                    R.layout.huodong_selected_file_item_pic, null);
            item.setTag(file);

            ImageView iv = (ImageView) item.findViewById(R.id.image);
            JTextView tv_bar = (JTextView) item.findViewById(R.id.tv_bar);

            try {

                Bitmap bitmap = PictureUtil.fitSizeImg(file
                        .getAbsolutePath());
                // The bitmap is stored even when it is null; relaceBitmap skips nulls.
                bitmaps.add(bitmap);
                if (bitmap != null) {
                    iv.setImageBitmap(bitmap);
                } else {
                    iv.setImageResource(R.mipmap.icon_picture);
                }
            } catch (Exception e) {
                iv.setImageResource(R.mipmap.icon_picture);
                e.printStackTrace();
            }

            selectedLayoutPic.addView(item);
            //图片上传时进度
            selectedTvProgressList.add(tv_bar);
            selectedFileList.add(file);


            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showAttaDialg(v);
                }
            });
        } else if (file.getFileType() == 3) {
            View item = View.inflate(mContext,
                    R.layout.huodong_selected_file_item_video, null);
            item.setTag(file);

            ImageView iv = (ImageView) item
                    .findViewById(R.id.image);
            JTextView tv_bar = (JTextView) item
                    .findViewById(R.id.tv_bar);

            try {
                // Video previews use a MICRO_KIND thumbnail from ThumbnailUtils; a null result or
                // an exception shows the video icon instead.
                Bitmap bm = ThumbnailUtils.createVideoThumbnail(
                        file.getAbsolutePath(),
                        MediaStore.Video.Thumbnails.MICRO_KIND);
                bitmaps.add(bm);
                if (bm != null) {

                    iv.setImageBitmap(bm);
                } else {

                    iv.setImageResource(R.mipmap.icon_video);
                }
            } catch (Exception e) {
                iv.setImageResource(R.mipmap.icon_video);

                e.printStackTrace();
            }

            selectedLayoutVideo.addView(item);
            selectedTvProgressList.add(tv_bar);
            selectedFileList.add(file);


            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showAttaDialg(v);
                }
            });

        } else if (file.getFileType() == 6) {
            View item = View.inflate(mContext,
                    R.layout.huodong_selected_file_item, null);
            item.setTag(file);

            ImageView iv = (ImageView) item.findViewById(R.id.image);
            JTextView tv_bar = (JTextView) item.findViewById(R.id.tv_bar);

            try {

                Bitmap bitmap = PictureUtil.fitSizeImg(file
                        .getAbsolutePath());
                bitmaps.add(bitmap);
                if (bitmap != null) {
                    iv.setImageBitmap(bitmap);
                } else {
                    iv.setImageResource(R.mipmap.icon_picture);
                }
            } catch (Exception e) {
                iv.setImageResource(R.mipmap.icon_picture);
                e.printStackTrace();
            }

            selectedLayoutPhoto.addView(item);
            //图片上传时进度
            selectedTvProgressList.add(tv_bar);
            selectedFileList.add(file);

            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showAttaDialg(v);
                }
            });
        }

    }

    private void showAttaDialg(View v) {
        // The tag set in addSelectedFileToLayout gives back the MyFile. Its progress view is taken
        // at the same index in selectedTvProgressList, with the row's own tv_bar as the fallback.
        currentFile = (MyFile) v.getTag();
        if (currentFile != null) {
            // 获取当前的进度显示View
            currentTvProgressView = selectedTvProgressList
                    .get(selectedFileList.indexOf(currentFile));

            if (currentTvProgressView == null) {
                currentTvProgressView = (TextView) v.findViewById(R.id.tv_bar);
            }

            // These fields are what the delete branch of onClick later removes.
            currentView = v;

            dialog = new Dialog(mContext,
                    R.style.MyDialogStyleBottom);
            dialog.setContentView(R.layout.baoliao_attachment);
            btn_delete = (Button) dialog.findViewById(R.id.dialg_atta_btn_delete);

            btn_playVideo = (Button) dialog
                    .findViewById(R.id.dialg_atta_btn_playvideo);

            btn_close = (Button) dialog.findViewById(R.id.dialg_atta_btn_close);
            iv_show = (ImageView)dialog.findViewById(R.id.dialg_atta_iv_picture); //查看图片

            btn_close.setOnClickListener(this);
            btn_delete.setOnClickListener(this);
            btn_playVideo.setOnClickListener(this);
            // Pictures (types 1 and 6) show a decoded preview and hide the play button. Videos
            // show only the play button, and audio shows neither.
            if (currentFile.getFileType() == 1 || currentFile.getFileType() == 6) {
                //图片

                btn_playVideo.setVisibility(View.GONE);
                iv_show.setVisibility(View.VISIBLE);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;//可以视图片大小而定
                Bitmap bitmap =GlideUtils.safeDecodeBimtapFile(currentFile, null);
                if (bitmap != null) {
                    iv_show.setImageBitmap(bitmap);//传递参数

                } else {
                    ToastUtils.showToast("无法预览");
                }

            } else if (currentFile.getFileType() == 3) {
                //视频
                btn_playVideo.setVisibility(View.VISIBLE);
                iv_show.setVisibility(View.GONE);
            } else if(currentFile.getFileType() == 2){
                btn_playVideo.setVisibility(View.GONE);
                iv_show.setVisibility(View.GONE);
            }
            dialog.show();

        } else {
            ToastUtils.showToast("无法预览。。。");
        }

    }

    private void delVideo(final int position) {
        final MyFile myFile = mVideoList.get(position);
        // Only real videos (type 3) prompt for deletion; other entries are ignored. Removal uses
        // the captured position, then showVideoAddBtn adjusts the placeholder before the adapter
        // refresh.
        if (myFile.getFileType() == 3) {
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mVideoList.remove(position);
                            selectedFileList.remove(myFile);
                            showVideoAddBtn();
                            videoAdapter.notifyDataSetChanged();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    private void chooseVieo() {

        // VIDEO_LIMIT_COUNT is 1. With no video selected, NeedVideoNum is 1 and the picker allows
        // one video; with one already selected, only the limit toast appears.
        int videoSize = getSelectedFileCountByFileType(3);//个人作品集
        int NeedVideoNum = VIDEO_LIMIT_COUNT - videoSize;//还可选择的视频数量
        if (videoSize >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + 1 + "个视频");
        } else {
            ToastUtils.showToast("还可添加" + NeedVideoNum + "个视频");
            CameraSetting cameraSet = new CameraSetting();
            cameraSet.mimeTypeSet(MimeType.ofVideo());
            AlbumSetting albumSet = new AlbumSetting(false)
                    .showSingleMediaType(true)
                    .mimeTypeSet(MimeType.ofVideo())
                    .countable(true);
            GlobalSetting globalSet = MultiMediaSetting.from(this)
                    .choose(MimeType.ofVideo());
            globalSet.albumSetting(albumSet);
            globalSet.cameraSetting(cameraSet);
            globalSet.imageEngine(new Glide4Engine())
                    .pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yth" + "/image"))
                    .videoStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yth" + "/video"))
                    .maxSelectablePerMediaType(0,NeedVideoNum, 0)
                    .forResult(REQUEST_VIDEO);
        }
    }

    /**
     * Keeps the add placeholder at the end of a grid. State 1 removes picture placeholders (type
     * -1) and appends a new one while fewer than 3 entries remain. State 2 removes type-5
     * placeholders and adds one only when the personal-image list is empty.
     */
    private void showAddBtn(int state) {
        Log.e(TAG, "开始提交showAddBtn selectedFileList===" + state);
        if (state == 1) {

            for (int i = 0; i < mFileList.size(); i++) {
                if (mFileList.get(i).getFileType() == -1) {
                    mFileList.remove(i);
                }
            }
            if (mFileList.size() < 3) {
                MyFile uploadFile = new MyFile("", -1);
                uploadFile.setSpanSize(2);
                mFileList.add(uploadFile);
            }
            fileAdapter.notifyDataSetChanged();


        } else if (state == 2) {
            for (int i = 0; i < mUploadAvatarList.size(); i++) {
                if (mUploadAvatarList.get(i).getFileType() == 5) {
                    mUploadAvatarList.remove(i);
                }
            }
            if (mUploadAvatarList.size() < 1) {
                MyFile uploadFile = new MyFile("", 5);
                uploadFile.setSpanSize(2);
                mUploadAvatarList.add(uploadFile);
            }
            uploadAdapter.notifyDataSetChanged();

        }
    }


    /**
     * Removes entries whose item type is 4 and adds a type-4 placeholder when mVideoList ends up
     * empty. It does not refresh the adapter itself; its callers call notifyDataSetChanged
     * afterwards.
     */
    private void showVideoAddBtn() {
        Log.e(TAG, "开始提交====" + selectedFileList.size());

        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).getItemType() == 4) {
                mVideoList.remove(i);
            }
        }
        if (mVideoList.size() < 1) {
            MyFile uploadFile = new MyFile("", 4);
            uploadFile.setSpanSize(2);
            mVideoList.add(uploadFile);
        }

    }

    /**
     * Removes the placeholder from the picture grid (state 1) or the personal-image grid (state 2)
     * without adding it back, then refreshes that grid.
     */
    private void hideAddBtn(int state) {
        if (state == 1) {
            for (int i = 0; i < mFileList.size(); i++) {
                if (mFileList.get(i).getFileType() == -1) {
                    mFileList.remove(i);
                }
            }
            fileAdapter.notifyDataSetChanged();

        } else if (state == 2) {
            for (int i = 0; i < mUploadAvatarList.size(); i++) {
                if (mUploadAvatarList.get(i).getFileType() == 5) {
                    mUploadAvatarList.remove(i);
                }
            }
            uploadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Drag callbacks for the picture grid, registered in Video; they only log positions.
     */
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


}

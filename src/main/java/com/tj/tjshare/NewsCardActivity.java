/*
 * Shows a shareable news card built from a ShareCardBean passed in the intent, and lets the user
 * save it to the photo album or share it. initEventAndData binds the views and fills in the title,
 * date, cover image, app icon, app name and a QR code of the share URL. Both the save and share
 * actions render the whole ScrollView through getBitmap at the moment of the click, so they
 * capture whatever the card shows at that time. The share dialog is built once and reused, and
 * onActivityResult forwards activity results to it.
 */
package com.tj.tjshare;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.utils.ToastUtils;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsCardActivity extends JBaseActivity implements View.OnClickListener {


    private static final String TAG = NewsCardActivity.class.getSimpleName();
    /**
     * Intent extra key under which callers put a Serializable ShareCardBean; a missing extra
     * leaves cardBean null and the card unfilled.
     */
    public static final String INTENT_KEY_BEAN = "bean";
    private ShareCardBean cardBean;
    private WrapToolbar wrapToolbar;

    private ScrollView shareView;
    private ImageView iv_big_img;
    private ImageView iv_code;
    private ImageView iv_icon;
    private TextView tv_title;
    private TextView tv_date;
    private TextView appNameTV;
    private TextView saveImageTV;
    private TextView shareImage;
    private DialogShare dialogShare;
    private ImageView iv_card_top_logo;


    @Override
    protected int getLayout() {
        return R.layout.activity_news_card_layout;
    }

    @Override
    protected void initEventAndData() {
        cardBean = (ShareCardBean) getIntent().getSerializableExtra(INTENT_KEY_BEAN);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        iv_card_top_logo = findViewById(R.id.iv_card_top_logo);
        shareView = findViewById(R.id.view_share);
        iv_big_img = findViewById(R.id.iv_big_img);
        iv_code = findViewById(R.id.iv_code);
        iv_icon = findViewById(R.id.iv_icon);
        tv_title = findViewById(R.id.tv_title1);
        tv_date = findViewById(R.id.tv_date);
        saveImageTV = findViewById(R.id.tv_save_image);
        shareImage = findViewById(R.id.tv_share_image);
        appNameTV = findViewById(R.id.tv_app_name);

        saveImageTV.setOnClickListener(this);
        shareImage.setOnClickListener(this);

        // With no bean the views keep their layout defaults, and a later share sends an empty
        // title and content.
        if (cardBean != null) {

            if (cardBean.isMedia()) {
                iv_card_top_logo.setImageResource(R.mipmap.logo_media_share_card);
            }

            appNameTV.setText(getAppName(mContext) + "");
            tv_title.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());
            // Keeps only the text before the first space, so a value like "YYYY-MM-DD hh:mm" shows
            // as "YYYY-MM-DD".
            tv_date.setText(TextUtils.isEmpty(cardBean.getPushTime()) ? "" : cardBean.getPushTime().split(" ")[0]);

            // An empty URL loads the default background drawable itself, so the slot shows the
            // same image as the placeholder.
            if (TextUtils.isEmpty(cardBean.getShareImgUrl())) {
                Glide.with(iv_big_img.getContext()).load(R.mipmap.common_default_round_bg).placeholder(R.mipmap.common_default_round_bg).into(iv_big_img);
            } else {
                Glide.with(iv_big_img.getContext()).load(cardBean.getShareImgUrl()).placeholder(R.mipmap.common_default_round_bg).into(iv_big_img);

            }

            String shareUrl = cardBean.getShareUrl();
            int iconResId = TJBase.getInstance().getIcon();
            Bitmap icon = BitmapFactory.decodeResource(getResources(), iconResId);
            iv_icon.setImageBitmap(icon);

            // The QR code encodes the share URL at 60dp square converted to pixels for this
            // screen, for example 180px at a density of 3; null is passed as the logo bitmap.
            Bitmap QRBitmap = CodeUtils.createImage(shareUrl,
                    DisplayUtil.dip2px(mContext, 60), DisplayUtil.dip2px(mContext, 60), null);
            iv_code.setImageBitmap(QRBitmap);
        }
    }

    /**
     * Looks up the application label resource from this package's info; any failure, such as a
     * label resource id of 0, is caught and yields null.
     */
    public String getAppName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_save_image) {
            RxPermissions rxPermissions = new RxPermissions(this);

            // requestEachCombined emits one Permission covering both storage permissions, and it
            // is granted only when both are granted.
            rxPermissions
                    .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                String imagName = createImagName();
                                //将截图保存到系统相册目录下
                                File file = ImageUtils.save2Album(getBitmap(shareView), imagName, Bitmap.CompressFormat.JPEG);
                                if (file != null) {
                                    ToastUtils.showLongToast("图片已保存至" + file.getAbsolutePath());
                                }
                            } else {
                                ToastUtils.showToast("保存图片需要文件存储权限");
                            }
                        }
                    });
        }
        if (view.getId() == R.id.tv_share_image) {
            showShareDialog();
        }

    }

    /**
     * The name depends only on the current day, jmNews plus the yyyyMMdd form of today, so every
     * save on the same day asks for the same file name.
     */
    private String createImagName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String format = simpleDateFormat.format(new Date());
        return "jmNews" + format;
    }

    /**
     * 截取ScrollView 返回Bitmap
     *
     * @description 获取ScrollView控件生成长图
     */
    private Bitmap getBitmap(ScrollView scrollView) {

        // Height is the sum of the children's heights, which covers the full scrollable content
        // rather than the visible viewport; with no children the measured height is used.
        int h = 0;
        Bitmap bitmap = null;
        int width = scrollView.getMeasuredWidth();
        // 获取ScrollView实际高度
        if (scrollView.getChildCount() > 0) {
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                h += scrollView.getChildAt(i).getHeight();
            }
        } else {
            h = scrollView.getMeasuredHeight();
        }

        // Bitmap.createBitmap below throws if width or h is 0, so this must only run once the
        // ScrollView has been laid out.
        Log.d(TAG, "copyByCanvas: width=" + width + ",height=" + h);

        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(width, h,
                Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bitmap);
        // The canvas is filled with bg_color first because a new ARGB_8888 bitmap starts
        // transparent, and the saved image is JPEG, which has no alpha.
        canvas.drawColor(getResources().getColor(R.color.bg_color));
        scrollView.draw(canvas);
        canvas.save();

        return bitmap;
    }

    private void showShareDialog() {
        // The dialog and its callbacks are created on the first share tap only; later taps reuse
        // it, passing a freshly rendered bitmap each time.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, list, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastUtils.showToast("分享成功");
                    if (cardBean != null) {
                        // A successful share sends the score request under this activity's
                        // composite disposable, passing the card title.
                        ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, 0, cardBean.getShareTitle());
                    }

                }

                @Override
                public void shareFailed() {
                    ToastUtils.showToast("分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastUtils.showToast("分享取消");
                }
            });
        }
        Bitmap bitmap = getBitmap(shareView);
        setEnableAdvertisement(false);
        dialogShare.showDialog(cardBean == null ? "" : cardBean.getShareTitle(),
                cardBean == null ? "" : cardBean.getShareContent(), bitmap);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results reach the dialog only once it exists, that is after the first share
        // tap.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

}

/*
 * Native invite screen: it fetches invite info for the logged-in member and shows the invite code,
 * a QR code of a share link and an optional points hint, and it enables a button that opens a
 * share dialog. initView must run before requestInviteData, because updateViewByData writes into
 * the views that initView looks up. With no logged-in user, or with a failed response, only the
 * title and back button are active.
 */
package com.zc.hubei_news.ui.user;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.InviteResultBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.HashMap;
import java.util.Map;

public class InviteFriendsNewActivity extends BaseActivityByDust {

    private User user = null;

    private ProgressDialog mProgressDialog;
    private JTextView userHeaderText;
    private TextView tvInvitationCode;
    private ImageView ivInviteCode;
    private Button btnInvite;
    private TextView tvPointRemind;

    /**
     * Set by updateViewByData and read later by the invite button's click handler.
     */
    private String shareURL = "";

    @Override
    protected void initEventAndData() {

        initView();
        requestInviteData();
    }

    /**
     * Does nothing for null data; the invite button becomes visible only in this method.
     */
    private void updateViewByData(InviteResultBean data) {
        if (data != null) {
            btnInvite.setVisibility(View.VISIBLE);

            // The code shown on screen comes from the response data.
            tvInvitationCode.setText(data.getInviteCode());

            // The link is built from the user object's invitation code and user id, not from the
            // response, with a fixed percent-encoded appName parameter.
            shareURL = "https://app.news-portal.example/nmapp/#/invitation?contentType=invite&inviteCode=" + user.getInvitationCode()
                    + "&appName=%E6%99%A8%E5%85%89&memberId=" + user.getUserId();
            // 120 dp is converted to pixels so the QR code keeps the same physical size on screens
            // of any density.
            int codeWidth = DisplayUtil.dip2px(context, 120);
            int codeHeight = DisplayUtil.dip2px(context, 120);
            // The QR code encodes shareURL, and the null argument means no logo is drawn in it.
            Bitmap qrCode = CodeUtils.createImage(shareURL, codeWidth, codeHeight, null);
            ivInviteCode.setImageBitmap(qrCode);

            // The points hint is filled in only when the reward is above zero; otherwise
            // tv_point_remind keeps its text from the layout.
            if (data.getPoint() > 0) {
                tvPointRemind.setText(getResources().getString(R.string.tips_jifen, "" + data.getPoint()));
            }

            btnInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share title is the user's name followed by fixed invitation text, and
                    // the subtitle is fixed text.
                    Content content = new Content();
                    content.setShareUrl(shareURL);
                    content.setTitle(user.getUsername() + "邀请您下载晨光新闻");
                    content.setSubtitle("下载晨光新闻，了解更多精彩资讯");
                    OpenHandler.openShareDialog(context, content, 2);

                }
            });
        }
    }

    /**
     * Runs only for a logged-in user. A response without suc == 1 and non-null data is ignored
     * without any message, unlike the web-based invite screen.
     */
    private void requestInviteData() {

        user = User.getInstance();
        if (user != null && user.isLogined()) {
            showLoadingDialog("正在加载...");

            Map<String, Object> map = new HashMap<>();
            map.put("memberId", user.getUserId());

            getComPositeDisposable().add(BaseModel.instance().getInviteCodeInfo(map).subscribeWith(new CommonObserverSubscriber<BaseOldResponse<InviteResultBean>>() {
                @Override
                public void onNext(BaseOldResponse<InviteResultBean> inviteResultBeanResponse) {
                    super.onNext(inviteResultBeanResponse);

                    dismissDialog();

                    if (inviteResultBeanResponse.getSuc() == 1 && inviteResultBeanResponse.getData() != null) {

                        updateViewByData(inviteResultBeanResponse.getData());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                    dismissDialog();
                }

                @Override
                public void onComplete() {
                    dismissDialog();
                }
            }));

        }

    }

    private void initView() {

        findViewById(R.id.userHeaderBackIcon).setOnClickListener(view -> {
            finish();
        });
        userHeaderText = findViewById(R.id.userHeaderText);
        tvInvitationCode = findViewById(R.id.tv_invitationCode);
        ivInviteCode = findViewById(R.id.iv_invite_code);
        btnInvite = findViewById(R.id.btn_invite);
        tvPointRemind = findViewById(R.id.tv_point_remind);

        userHeaderText.setText("邀请好友");
    }

    /**
     * Reuses a dialog that is already showing and only updates its message.
     */
    private void showLoadingDialog(String text) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(text);
        } else {
            mProgressDialog = ProgressDialog.show(this, "", text);
        }

    }

    /**
     * Checks isShowing, so the calls from onNext, onError and onComplete are all harmless.
     */
    @Override
    protected void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends_new;
    }
}

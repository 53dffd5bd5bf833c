/*
 * Shows the member's avatar, nickname, sex, area, phone and invitation code. initEventAndData
 * draws them first from the in-memory User. Each onResume then reads the stored access token and
 * fetches the member with BaseModel.getUserInfo. On a success result it parses the member, marks
 * it logged in, saves it through SharedUser and redraws. show() is the one place that turns a User
 * into text, and the phone and address rows open the screens for changing those.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人信息: the signed-in member as getMemberByToken answers (read again on every resume, as
 * MineFragment does), with the entries for what the app can change: binding a phone when none is
 * bound (UserBindPhoneActivity) and the delivery addresses (UserAddressActivity). The first
 * commit has no call that saves other member fields, so they are shown only.
 */
public class UserInfoActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.user_info_avatar)
    private ImageView avatar;
    @ViewInject(R.id.user_info_name)
    private TextView name;
    @ViewInject(R.id.user_info_sex)
    private TextView sex;
    @ViewInject(R.id.user_info_area)
    private TextView area;
    @ViewInject(R.id.user_info_phone)
    private TextView phone;
    @ViewInject(R.id.user_info_invitation)
    private TextView invitation;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText(R.string.w7_account_user_info);
        show(User.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing token gives the empty default, which is still sent; a non-success answer
        // leaves the current display as it is.
        String token = SPUtils.getString(this, "user_access_token_news_integration", "");
        getComPositeDisposable().add(BaseModel.instance().getUserInfo(token)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String jsonStr) {
                        // Only a success result replaces the member; failures and errors keep what
                        // was drawn before.
                        if (JsonParser.getResult(jsonStr).isSuccess()) {
                            User user = JsonParser.memberLogin(jsonStr);
                            // Marked logged in before it is written, so the stored copy carries
                            // the signed-in flag.
                            user.setIsLogined(true);
                            new SharedUser(context).writeUserInfo(user);
                            show(user);
                        }
                    }
                }));
    }

    private void show(User user) {
        GlideUtils.loaderCircleHead(this, user.getPhotoUrl(), avatar);
        name.setText(getString(R.string.w7_account_nick, nonNull(user.getUsername())));
        // Any parsed value other than MALE or FEMALE shows 保密.
        User.Sex s = User.Sex.parse(user.getGender());
        sex.setText(getString(R.string.w7_account_sex, s == User.Sex.MALE ? "男" : s == User.Sex.FEMALE ? "女" : "保密"));
        // The parts are joined without separators, with null as empty; for example, province
        // "湖北省", a null city and county "江夏区" give "湖北省江夏区".
        area.setText(getString(R.string.w7_account_area,
                nonNull(user.getProvince()) + nonNull(user.getCity()) + nonNull(user.getCounty())));
        // An empty or null phone shows the unbound string instead of formatting an empty number.
        phone.setText(TextUtils.isEmpty(user.getPhone()) ? getString(R.string.w7_account_phone_unbound)
                : getString(R.string.w7_account_phone, user.getPhone()));
        invitation.setText(getString(R.string.w7_account_invitation, nonNull(user.getInvitationCode())));
    }

    /**
     * Keeps the format strings from showing "null" for missing fields.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Event({R.id.backbtn, R.id.user_info_phone, R.id.user_info_address})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.user_info_phone:
                // Checks User.getInstance(), the instance UserBindPhoneActivity updates after a
                // bind. Once a phone is present, the tap does nothing.
                if (TextUtils.isEmpty(User.getInstance().getPhone())) {
                    startActivity(new Intent(this, UserBindPhoneActivity.class));
                }
                break;
            case R.id.user_info_address:
                startActivity(new Intent(this, UserAddressActivity.class));
                break;
            default:
                break;
        }
    }
}

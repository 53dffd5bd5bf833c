/*
 * Settings screen whose single click handler routes each row. Text size opens a dialog whose
 * callback posts FontChangeEvent on the default EventBus, and three rows open text screens.
 * Sign-out is shown only if the current User was logged in when the screen was created. It sends
 * the stored access token to BaseModel.logout under a progress dialog, and both onNext and onError
 * end in signedOut, which clears stored keys, the in-memory User and SharedUser, then closes the
 * screen.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.event.FontChangeEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置: text size (the detail screens' dialog; the lists reload on FontChangeEvent), about us, the
 * two agreements, and signing out: the access token is revoked (BaseModel.logout) and the member
 * is cleared from memory and storage as CallBack does when a token can't be refreshed.
 */
public class UserSettingActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.setting_logout)
    private TextView logout;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText(R.string.w7_account_setting);
        // Set once here; the button's visibility is not recomputed if the login state changes
        // while the screen is open.
        logout.setVisibility(User.getInstance().isLogined() ? View.VISIBLE : View.GONE);
    }

    @Event({R.id.backbtn, R.id.setting_text_size, R.id.setting_about, R.id.setting_net_agreement,
            R.id.setting_user_agreement, R.id.setting_logout})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.setting_text_size:
                // The chosen size is not read in this callback; the posted event alone tells
                // subscribers to reload.
                OpenHandler.openTextSizeSetupDialog(this, textSize -> EventBus.getDefault().post(new FontChangeEvent()));
                break;
            case R.id.setting_about:
                startActivity(new Intent(this, UserAboutUsActivity.class));
                break;
            case R.id.setting_net_agreement:
                startActivity(new Intent(this, NetUseAgreementActivity.class));
                break;
            case R.id.setting_user_agreement:
                startActivity(new Intent(this, UserInforAgreementActivity.class));
                break;
            case R.id.setting_logout:
                logout();
                break;
            default:
                break;
        }
    }

    private void logout() {
        // Read before anything is cleared; if no token is stored, the empty default is sent.
        String token = SPUtils.getString(this, "user_access_token_news_integration", "");
        showDialog("正在退出...");
        getComPositeDisposable().add(BaseModel.instance().logout(token)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // The response body is not inspected; any answer counts as signed out.
                        signedOut();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request takes the same path as success, so the local session
                        // still ends.
                        signedOut();
                    }
                }));
    }

    /** Signed out here whether or not the server still knew the token. */
    private void signedOut() {
        dismissDialog();
        // These key names must match the ones read elsewhere, such as
        // user_access_token_news_integration in logout() and UserInfoActivity.onResume.
        SPUtils.put(this, "user_phone_news_integration", "");
        SPUtils.put(this, "user_access_token_news_integration", "");
        SPUtils.put(this, "user_refresh_token_news_integration", "");
        // Both the shared User instance and the persisted SharedUser copy are cleared, so neither
        // memory nor storage keeps the member.
        User.getInstance().clearUserInfo();
        new SharedUser(this).clearUserInfo();
        showToast(getString(R.string.w7_account_logged_out));
        finish();
    }
}

/*
 * Binds an inviter's invitation code to the current member. ButterKnife wires the title, the edit
 * field and two clicks. The submit click checks the trimmed text, shows a progress dialog and
 * sends the member id, node code and code through bindInviterInvitationCod. A reply with suc 1
 * closes the screen; any other reply toasts the server message, and an error toasts a retry
 * prompt.
 */
package com.zc.hubei_news.ui.user;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.ui.study.bean.CodeSuccessResponse;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.HashMap;

public class InputCodeActivity extends MvpBaseActivity {


    private static final String TAG = InputCodeActivity.class.getSimpleName();

    @BindView(R.id.messageEdit)
    EditText messageEdit;
    @BindView(R.id.title)
    TextView titleTV;

    /**
     * Null until the first submit; showLoadingDialog reuses it while it is still showing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * This screen loads nothing on start, so the hook is empty.
     */
    @Override
    protected void getDataForNet(boolean pullToRefresh) {

    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        titleTV.setText("邀请码");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_input_invitation_code;
    }


    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }

    @OnClick(R.id.iv_submit)
    public void onViewClicked() {
        tosubmitToNet();
    }

    private void tosubmitToNet() {

        // The input is trimmed, so whitespace-only text fails the empty check.
        String mCodeString = messageEdit.getText().toString().trim();

        if (TextUtils.isEmpty(mCodeString)) {
            ToastUtils.showToast("邀请码不能为空");
            return;
        }
        showLoadingDialog("正在绑定，请稍等");
        HashMap<String, Object> mMap = new HashMap<>();
        ComParamsHelper.setMemberId(mMap);
        ComParamsHelper.setNodeCode(mMap);
        mMap.put("inviterInvitationCode", mCodeString);
        // The subscription is added to the composite disposable so it is tracked with this
        // activity's other requests.
        getComPositeDisposable().add(BaseModel.instance().bindInviterInvitationCod(mMap).subscribeWith(new CommonObserverSubscriber<CodeSuccessResponse>() {
            @Override
            public void onNext(CodeSuccessResponse response) {
                super.onNext(response);
                dismissDialog();
                if (response.getSuc() == 1) {
                    finish();
                    ToastUtils.showToast("成功");
                } else {
                    // Prefixing "" turns a null message into the text "null" instead of failing.
                    ToastUtils.showToast("" + response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                ToastUtils.showToast("反馈失败，请重新尝试");
            }

            @Override
            public void onComplete() {
                // onComplete also dismisses, and the isShowing guard makes the repeated dismiss
                // harmless.
                dismissDialog();
            }
        }));

    }

    private void showLoadingDialog(String tips) {

        // A dialog that is already showing only gets new text, so repeated submits do not stack
        // dialogs.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {

            mProgressDialog.setMessage(tips);
        } else {
            mProgressDialog = ProgressDialog.show(this, "", tips);
        }
    }

    protected void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}

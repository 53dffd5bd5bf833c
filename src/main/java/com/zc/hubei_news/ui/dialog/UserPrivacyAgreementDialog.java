/*
 * Shows a consent dialog that can only be closed with its two buttons. Its text holds two
 * clickable words that open the user agreement and privacy policy screens. init sets the window to
 * 4/5 of the screen width, builds the spanned text and colours the confirm button according to
 * GrayUitls.isThemeGrey. The fields and click methods are wired by ButterKnife.bind through
 * UserPrivacyAgreementDialog_ViewBinding. Each button dismisses the dialog and then reports the
 * choice to the optional OnOKClickListener.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.NetUseAgreementActivity;
import com.zc.hubei_news.ui.user.UserInforAgreementActivity;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ToastUtils;

public class UserPrivacyAgreementDialog extends Dialog {

    private Context mContext;

    public UserPrivacyAgreementDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public UserPrivacyAgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    protected UserPrivacyAgreementDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
    }

    /**
     * Filled by ButterKnife.bind inside init. They have no initializers, so their values from init
     * survive construction.
     */
    @BindView(R.id.tv_xieyi)
    TextView xieyiTV;
    @BindView(R.id.btn_confirm)
    TextView confirmTV;

    /**
     * Order matters: the title feature must be requested before setContentView, and binding needs
     * the inflated view.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // With both flags false, neither the back key nor an outside touch closes the dialog. Only
        // the buttons do.
        setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_user_privacy_agreement, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes(); //获取dialog布局参数
        // Multiplying before dividing keeps integer precision. For example, a 1080px screen gives
        // 1080*4/5 = 864px.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        // Each span covers the whole word, from 0 to its length, so tapping any character triggers
        // it.
        SpannableString ssAgreement = new SpannableString("用户协议");
        ssAgreement.setSpan(new ShuoMClickableSpan("用户协议", mContext), // 点击事件
                0, "用户协议".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString ssPrivacy = new SpannableString("隐私政策");
        ssPrivacy.setSpan(new ShuoMClickableSpan("隐私政策", mContext), // 点击事件
                0, "隐私政策".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // append keeps the spans, giving "查看完整版用户协议及隐私政策" with the two policy names clickable.
        xieyiTV.setText("查看完整版");
        xieyiTV.append(ssAgreement);
        xieyiTV.append("及");
        xieyiTV.append(ssPrivacy);
        xieyiTV.append("");
        // Without LinkMovementMethod, the TextView does not pass taps to ClickableSpan.onClick.
        xieyiTV.setMovementMethod(LinkMovementMethod.getInstance()); //需要大概是TV响应用户的点击事件

        // The grey theme swaps the confirm button to a grey shape with black text. Otherwise it
        // uses a red shape with white text.
        if (GrayUitls.isThemeGrey()) {
            confirmTV.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_gray));
            confirmTV.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            confirmTV.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_red));
            confirmTV.setTextColor(mContext.getResources().getColor(R.color.white));
        }


    }

    /**
     * Chooses what to open by comparing its stored word against the two literals. Any other word
     * only shows a toast. The context field is stored, but onClick uses the dialog's getContext().
     */
    public class ShuoMClickableSpan extends ClickableSpan {

        Context context;

        String string;

        public ShuoMClickableSpan(String s, Context context) {
            this.string = s;
            this.context = context;
        }

        /**
         * Skipping super leaves the link colour blue without the default underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
        }

        @Override
        public void onClick(View widget) {
            // 你点击了怎样的文字
            // 点击之后你要干什么事、
            if ("隐私政策".equals(string)) {
                Intent intent = new Intent(getContext(), NetUseAgreementActivity.class);
                getContext().startActivity(intent);
            } else if ("用户协议".equals(string)) {
                Intent intent = new Intent(getContext(), UserInforAgreementActivity.class);
                getContext().startActivity(intent);
            } else {
                ToastUtils.showToast("点击了");
            }
        }
    }

    /**
     * The dialog is dismissed before the callback runs. With no listener set, the click just
     * closes the dialog.
     */
    @OnClick(R.id.btn_no_use)
    public void onClickClose(View view) {
        dismiss();
        if (mOnOKClickListener != null) {
            mOnOKClickListener.clickNo();
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClickOk(View view) {
        dismiss();
        if (mOnOKClickListener != null) {
            mOnOKClickListener.clickOk();
        }
    }

    private OnOKClickListener mOnOKClickListener;

    public interface OnOKClickListener {
        void clickOk();
        void clickNo();
    }

    public void setmOnOKClickListener(OnOKClickListener mOnOKClickListener) {
        this.mOnOKClickListener = mOnOKClickListener;
    }

}

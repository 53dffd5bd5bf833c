package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zc.hubei_news.R;

/**
 * Asks how to pay a flower or reward of the given price: Alipay (position 0) or WeChat Pay
 * (position 1, picked at first). On "确认支付" (id reward_pay_sure) WeChat Pay is asked to pay the
 * price; only a paid payment is handed to the listener with the button and position, an unpaid one
 * says so and leaves the dialog open. Any other way is handed on as it is (the caller says it is not
 * set up).
 */
public class RewardPayDialog extends Dialog {

    public interface RewardPayClickListener {
        void onClick(View view, int position);
    }

    public static final int POSITION_ALIPAY = 0;
    public static final int POSITION_WECHAT = 1;

    private final String price;
    private final RewardPayClickListener listener;
    private int position = POSITION_WECHAT;

    public RewardPayDialog(@NonNull Context context, int styleType, String price, RewardPayClickListener listener) {
        super(context);
        this.price = price;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_reward_pay_dialog);
        ((TextView) findViewById(R.id.reward_pay_price)).setText("¥" + price);
        RadioGroup group = findViewById(R.id.reward_pay_group);
        group.check(R.id.reward_pay_wechat);
        group.setOnCheckedChangeListener((g, checkedId) ->
                position = checkedId == R.id.reward_pay_alipay ? POSITION_ALIPAY : POSITION_WECHAT);
        findViewById(R.id.reward_pay_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.reward_pay_sure).setOnClickListener(v -> {
            if (position == POSITION_WECHAT && !WeChatPay.pay(price)) {
                Toast.makeText(getContext(), "支付未完成", Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onClick(v, position);
            }
        });
    }
}

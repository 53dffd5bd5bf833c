/*
 * A dialog listing a live room's reward options in a grid. When the content supports custom
 * amounts, it also shows a field for a typed amount. Grid taps set selected. The reward button
 * calls picked to choose between the typed amount and the selected option, then hands the result
 * to the listener. Like the flower dialog, it stays open after handing a reward on.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.liveroom.bean.Reward;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The reward amounts of a live room to pick from, plus an amount of one's own where the room
 * allows it (supportCustom). "打赏" hands the picked reward to the listener with the button (id
 * reward_sure); an amount typed in wins over a picked option and must be above 0. Logging and
 * paying for the reward is the caller's job.
 */
public class RewardDialog extends Dialog {

    public interface RewardClickListener {
        void onClick(View view, Reward reward);
    }

    private final List<Reward> rewards = new ArrayList<>();
    private final boolean supportCustom;
    private final RewardClickListener listener;
    private int selected = -1;
    private RewardAdapter adapter;

    public RewardDialog(@NonNull Context context, Content content, int styleType, RewardClickListener listener) {
        super(context);
        this.listener = listener;
        // Read once here, this flag decides both whether the field is shown and whether its text
        // is read on send.
        this.supportCustom = content != null && content.isSupportCustom();
        if (content != null && content.getDonationOption() != null) {
            // Only Reward entries of donationOption are kept, in order, so grid positions index
            // rewards directly.
            for (Object option : content.getDonationOption()) {
                if (option instanceof Reward) {
                    rewards.add((Reward) option);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_reward_dialog);
        GridView grid = findViewById(R.id.reward_grid);
        EditText custom = findViewById(R.id.reward_custom);
        custom.setVisibility(supportCustom ? View.VISIBLE : View.GONE);
        adapter = new RewardAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.reward_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.reward_sure).setOnClickListener(v -> {
            // When custom amounts are off, the field is hidden and an empty string is passed, so
            // only the grid choice counts.
            Reward reward = picked(supportCustom ? custom.getText().toString().trim() : "");
            if (reward == null) {
                Toast.makeText(getContext(), "请选择或输入打赏金额", Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onClick(v, reward);
            }
        });
    }

    /** The typed amount (when above 0), else the picked option, else null. */
    private Reward picked(String typed) {
        // Any non-empty typed text decides the result on its own. A value above 0 becomes a
        // reward, while "0", "-5" or "abc" return null even when a grid option is picked, so the
        // user sees the prompt.
        if (!TextUtils.isEmpty(typed)) {
            try {
                // BigDecimal accepts forms such as "12.50" or "1e2". The typed text is passed on
                // as the amount without change, so "12.50" stays "12.50".
                if (new BigDecimal(typed).signum() > 0) {
                    Reward reward = new Reward();
                    reward.setName("自定义打赏");
                    reward.setAmount(typed);
                    return reward;
                }
            } catch (NumberFormatException ignored) {
            }
            return null;
        }
        // With nothing typed, the grid choice is used, and -1 means no option is picked.
        return selected < 0 ? null : rewards.get(selected);
    }

    private class RewardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rewards.size();
        }

        @Override
        public Reward getItem(int position) {
            return rewards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.live_reward_item, parent, false);
            Reward reward = getItem(position);
            ((TextView) view.findViewById(R.id.reward_item_amount)).setText(reward.getAmount() + "元");
            ((TextView) view.findViewById(R.id.reward_item_name)).setText(reward.getName());
            // Cells are recoloured on every bind, so a recycled view drops the highlight of the
            // position it showed before.
            view.setBackgroundColor(position == selected ? Color.parseColor("#FFEBEE") : Color.TRANSPARENT);
            return view;
        }
    }
}

/*
 * A dialog showing a live room's gift options in a grid. Tapping a cell marks it as picked, and
 * the send button hands that Flower to the listener. The constructor copies only the Flower
 * entries of the content's flowersOption, so the grid, the selected field and the list share the
 * same positions. The dialog does not dismiss itself after handing a flower on.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.liveroom.bean.Flower;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts (flowers) of a live room to pick from: each with its picture, name and price ("免费"
 * when free). "送出" hands the picked flower to the listener with the button (id flower_sure);
 * nothing picked only asks for a pick. Sending, and paying for a paid flower, is the caller's job.
 */
public class FlowerDialog extends Dialog {

    public interface FlowerClickListener {
        void onClick(View view, Flower flower);
    }

    private final List<Flower> flowers = new ArrayList<>();
    private final FlowerClickListener listener;
    /**
     * -1 means nothing is picked yet. The send button checks for it before indexing flowers.
     */
    private int selected = -1;
    private FlowerAdapter adapter;

    public FlowerDialog(@NonNull Context context, Content content, int styleType, FlowerClickListener listener) {
        super(context);
        this.listener = listener;
        if (content != null && content.getFlowersOption() != null) {
            // Entries that are not Flower objects are skipped, which shortens the grid. A null
            // content or null options give an empty grid.
            for (Object option : content.getFlowersOption()) {
                if (option instanceof Flower) {
                    flowers.add((Flower) option);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_flower_dialog);
        GridView grid = findViewById(R.id.flower_grid);
        adapter = new FlowerAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            // Redrawing every cell moves the highlight, because getView colours each cell by
            // comparing its position with selected.
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.flower_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.flower_sure).setOnClickListener(v -> {
            if (selected < 0) {
                Toast.makeText(getContext(), "请选择礼物", Toast.LENGTH_SHORT).show();
                return;
            }
            // With a null listener the button does nothing once a flower is picked.
            if (listener != null) {
                listener.onClick(v, flowers.get(selected));
            }
        });
    }

    private class FlowerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return flowers.size();
        }

        @Override
        public Flower getItem(int position) {
            return flowers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused, so every field below, the background included, is
            // set again for the new position.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.live_flower_item, parent, false);
            Flower flower = getItem(position);
            Glide.with(parent.getContext()).load(flower.getImageUrl()).into((ImageView) view.findViewById(R.id.flower_item_image));
            ((TextView) view.findViewById(R.id.flower_item_name)).setText(flower.getTitle());
            ((TextView) view.findViewById(R.id.flower_item_price)).setText(flower.isMoney() ? flower.getAmount() + "元" : "免费");
            // The picked cell gets a light red background, and every other cell a transparent one.
            view.setBackgroundColor(position == selected ? Color.parseColor("#FFEBEE") : Color.TRANSPARENT);
            return view;
        }
    }
}

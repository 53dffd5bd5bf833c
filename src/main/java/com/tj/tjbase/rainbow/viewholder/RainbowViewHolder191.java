package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rainbow list row of style 191 (a video row); TAG is the play tag of its player, which list
 * screens compare with the video helper's current tag.
 */
public class RainbowViewHolder191 extends RecyclerView.ViewHolder {

    public static final String TAG = RainbowViewHolder191.class.getSimpleName();

    public RainbowViewHolder191(View itemView) {
        super(itemView);
    }
}

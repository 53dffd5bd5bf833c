package com.zc.hubei_news.ui.news.listeners;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Frees the pictures of a news list row when the row is recycled: every ImageView in it has its
 * Glide load cleared, so a recycled row neither keeps a large bitmap nor shows the old picture
 * when a late load finishes. Nothing is done once the screen is gone, or without a screen.
 */
public class NewsRecyclerListener implements RecyclerView.RecyclerListener {

    private final Activity activity;

    public NewsRecyclerListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        clearImages(holder.itemView);
    }

    private void clearImages(View view) {
        if (view instanceof ImageView) {
            Glide.with(activity).clear(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearImages(group.getChildAt(i));
            }
        }
    }
}

package com.zc.hubei_news.ui.video;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.utils.Utils;

/**
 * Auto-play for a list of inline video rows. When scrolling settles, the first visible row whose
 * player is wholly on screen starts, unless a video already plays or the device is on mobile data
 * without the user's permission. While scrolling, the playing row is released once it leaves the
 * visible rows, unless it is shown full screen.
 */
public class AutoPlayVideoScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    /** Log tag of the list this listener serves. */
    private final String tag;

    public AutoPlayVideoScrollListener(LinearLayoutManager layoutManager, String tag) {
        this.layoutManager = layoutManager;
        this.tag = tag;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int playPosition = GSYVideoManager.instance().getPlayPosition();
        if (playPosition < 0) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        Activity activity = CommonUtil.scanForActivity(recyclerView.getContext());
        if ((playPosition < first || playPosition > last) && !GSYVideoManager.isFullState(activity)) {
            Log.d(tag, "release video of row " + playPosition);
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (GSYVideoManager.instance().listener() != null
                || !Utils.isCanMobileNetPlay(recyclerView.getContext())) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        for (int i = first; i <= last; i++) {
            View row = layoutManager.findViewByPosition(i);
            GSYBaseVideoPlayer player = row == null ? null : findPlayer(row);
            if (player != null && player.getVisibility() == View.VISIBLE && isWhollyShown(recyclerView, player)) {
                Log.d(tag, "auto play row " + i);
                player.startPlayLogic();
                return;
            }
        }
    }

    /** The first player in the row's view tree, or null. */
    static GSYBaseVideoPlayer findPlayer(View view) {
        if (view instanceof GSYBaseVideoPlayer) {
            return (GSYBaseVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GSYBaseVideoPlayer player = findPlayer(group.getChildAt(i));
                if (player != null) {
                    return player;
                }
            }
        }
        return null;
    }

    /** Whether the whole player lies inside the list's visible area. */
    private static boolean isWhollyShown(RecyclerView recyclerView, View player) {
        if (player.getHeight() == 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!player.getLocalVisibleRect(rect)) {
            return false;
        }
        int[] listAt = new int[2];
        int[] playerAt = new int[2];
        recyclerView.getLocationOnScreen(listAt);
        player.getLocationOnScreen(playerAt);
        return playerAt[1] >= listAt[1]
                && playerAt[1] + player.getHeight() <= listAt[1] + recyclerView.getHeight();
    }

}

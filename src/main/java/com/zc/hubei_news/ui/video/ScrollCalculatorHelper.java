package com.zc.hubei_news.ui.video;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.utils.Utils;

/**
 * Plays the list's video that sits in a band of the screen. The band runs from rangeTop to
 * rangeBottom (screen y, px); the player is the view with id playId in each row. When scrolling
 * settles, the first visible row whose player lies wholly in the band starts (if none plays and
 * the network allows it); while scrolling, the playing row is released once its player leaves the
 * band or the visible rows, unless it is shown full screen.
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int firstVisible;
    private int lastVisible;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        int playPosition = GSYVideoManager.instance().getPlayPosition();
        if (playPosition < 0 || firstVisibleItem == RecyclerView.NO_POSITION) {
            return;
        }
        Activity activity = CommonUtil.scanForActivity(view.getContext());
        if (GSYVideoManager.isFullState(activity)) {
            return;
        }
        boolean gone = playPosition < firstVisibleItem || playPosition > lastVisibleItem;
        if (!gone) {
            GSYBaseVideoPlayer player = playerAt(view, playPosition);
            gone = player == null || !inRange(player);
        }
        if (gone) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    private void playVideo(RecyclerView view) {
        if (view == null || firstVisible == RecyclerView.NO_POSITION
                || GSYVideoManager.instance().listener() != null
                || !Utils.isCanMobileNetPlay(view.getContext())) {
            return;
        }
        for (int i = firstVisible; i <= lastVisible; i++) {
            GSYBaseVideoPlayer player = playerAt(view, i);
            if (player != null && player.getVisibility() == View.VISIBLE && inRange(player)) {
                player.startPlayLogic();
                return;
            }
        }
    }

    private GSYBaseVideoPlayer playerAt(RecyclerView view, int position) {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        View row = manager == null ? null : manager.findViewByPosition(position);
        View player = row == null ? null : row.findViewById(playId);
        return player instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) player : null;
    }

    /** Whether the player's top and bottom on screen are both inside the band. */
    private boolean inRange(View player) {
        int[] at = new int[2];
        player.getLocationOnScreen(at);
        return player.getHeight() > 0 && at[1] >= rangeTop && at[1] + player.getHeight() <= rangeBottom;
    }
}

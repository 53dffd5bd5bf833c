package com.zc.hubei_news.ui.shortVideo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zc.hubei_news.ui.shortVideo.ShortVideoDetailFragment;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The vertical pager of the short-video detail screen: one ShortVideoDetailFragment per video of
 * the list it is given (the list itself, so later pages added to it show once notified). The
 * fragments it has created are found again by position while the pager holds them.
 */
public class ShortVideoDetailAdapter extends FragmentStateAdapter {

    private List<ShortVideoBean> shortVideoList = new ArrayList<>();
    private final Map<Integer, WeakReference<ShortVideoDetailFragment>> fragments = new HashMap<>();

    public ShortVideoDetailAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setShortVideoList(List<ShortVideoBean> shortVideoList) {
        this.shortVideoList = shortVideoList == null ? new ArrayList<>() : shortVideoList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ShortVideoDetailFragment fragment = ShortVideoDetailFragment.newInstance(new ArrayList<>(shortVideoList), position);
        fragments.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public int getItemCount() {
        return shortVideoList.size();
    }

    /** The fragment shown at the position while the pager still holds it, else null. */
    public ShortVideoDetailFragment getItemFragment(int position) {
        WeakReference<ShortVideoDetailFragment> ref = fragments.get(position);
        ShortVideoDetailFragment fragment = ref == null ? null : ref.get();
        return fragment != null && fragment.isAdded() ? fragment : null;
    }
}

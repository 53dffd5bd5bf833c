/*
 * A ViewPager adapter that builds one page per slice on demand. instantiateItem inflates the page,
 * sets the title and the rounded picture, attaches the tap handler, adds the page to the container
 * and returns the view itself as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes it. The list is held as given and its size is read on every getCount.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

/**
 * The slices of a special's recommend row, one picture and title per page. A tap opens the slice's
 * content the way the flash-news row does.
 */
public class MultiplePagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<StyleSliceArray> mList;

    public MultiplePagerAdapter(Context context, List<StyleSliceArray> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity is the whole match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        StyleSliceArray slice = mList.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_short_video_item_layout, container, false);
        ImageView imageView = view.findViewById(R.id.iv_photo);
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setText(slice.getContentTitle());
        // With no image URL no load is started, and the freshly inflated picture view keeps its
        // layout's default.
        if (!StringUtil.isEmpty(slice.getImgUrl())) {
            GlideUtils.loaderRoundImage(slice.getImgUrl(), imageView, 3);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Content carries the slice's two ids and content type, is marked SPECIAL
                // both as its origin and as its special flag, and is handed to OpenHandler.
                Content content = new Content();
                content.setId(slice.getId());
                content.setContentId(slice.getContentId());
                content.setFromFlag(FromFlag.SPECIAL);
                content.setIsSpecialContent(FromFlag.SPECIAL);
                content.setContentType(slice.getContentType());
                OpenHandler.openContent(mContext, content);
            }
        });
        // Under the PagerAdapter contract, instantiateItem itself adds the page to the container;
        // the pager does not.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

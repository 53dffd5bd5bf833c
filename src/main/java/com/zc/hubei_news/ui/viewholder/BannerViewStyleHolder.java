/*
 * Shows a carousel with side pages peeking in, a title above it and a row of line indicators, one
 * per item. setContent first builds the indicator row with initLineView. It then attaches a page
 * listener that updates the title and calls updateLineView, and finally configures and starts the
 * Banner with GlideImageLoader. initLineView resets selectPosition to 0, and updateLineView relies
 * on that value to know which indicator to deselect, so the two must run in that order.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.banner.ImageLoaderInterface;
import com.tj.tjbase.utils.banner.PageScaleYTransformer;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BannerViewStyleHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_top_title)
    TextView tv_top_title;

    @ViewInject(R.id.item_view)
    View item_view;

    @ViewInject(R.id.banner_line)
    public LinearLayout banner_line;

    @ViewInject(R.id.banner)
    public Banner banner;

    private Context context;

    public BannerViewStyleHolder(View view, Context context) {
        super(view);
        x.view().inject(this, view);
        this.context = context;

    }

    /**
     * Seconds between auto-scrolls, taken from the style bean, where 0 means the 5-second default.
     * The value stays from earlier binds when bean is null.
     */
    private int interval = 0;

    public void setContent(final Content content, ColumnTheme.ModRecStyleBean bean) {
        if (bean != null) {
            ColumnTheme.ModRecStyleBean.ModStyleBean modStyleBean = bean.getModStyle();
            interval = modStyleBean.getRotationInterval();
        }

        final List<Content> contentList = content.getContentBanner();
        if (contentList != null && contentList.size() > 0) {
            item_view.setVisibility(View.VISIBLE);

            initLineView(contentList.size());

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the pager position through getRealPosition to an index into contentList
                    // before using it.
                    int pos = banner.getRealPosition(position);
                    if (contentList != null) {
                        Content banner = contentList.get(pos);
                        tv_top_title.setText(banner.getTitle());
                    }
                    updateLineView(pos);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The delay is in milliseconds: interval 4 gives 4000, and interval 0 gives 5000. Side
            // pages are set to 60 on each side, with a page margin of 30.
            banner.setImages(contentList)
                    //设置图片加载器
                    .setImageLoader(new GlideImageLoader())
                    .setPageTransformer(true, new PageScaleYTransformer())
                    //设置轮播时间
                    .setDelayTime(interval == 0 ? 5 * 1000 : interval * 1000)
                    .setPageMargin(30)
                    .setRightPageWidth(60)
                    .setLeftPageWidth(60)
                    .isAutoPlay(true).init();
            // Before any page change, the title shows the first item with its subtitle.
            tv_top_title.setText(ViewUtils.getTitleWithSubTitle(contentList.get(0)));
        } else {
            item_view.setVisibility(View.GONE);
        }
    }

    public void initLineView(int size) {
        // Nothing is built for an empty list, or when the indicator row is absent.
        if (banner_line == null || size <= 0)
            return;

        // With a single item the indicator is still built, but the row is hidden.
        if (size <= 1)
            banner_line.setVisibility(View.GONE);
        else
            banner_line.setVisibility(View.VISIBLE);


        // Removes indicators from an earlier bind, so the row ends up with exactly size children.
        banner_line.removeAllViews();

        selectPosition = 0;

        for (int i = 0; i < size; i++) {
            View indication = LayoutInflater.from(banner.getContext()).inflate(R.layout.item_rainbow_holder_1_0_2_line_layout, banner_line, false);

            View progress_bar_line = indication.findViewById(R.id.progress_bar_line);
            // Only the first indicator starts selected, matching selectPosition 0.
            boolean select = (i == 0) ? true : false;
            progress_bar_line.setSelected(select);
            //添加到底部布局中
            banner_line.addView(indication);
        }
    }

    private int selectPosition = 0;

    public void updateLineView(int currentPage) {
        // Moving from page 0 to page 2 deselects child 0, selects child 2 and stores 2.
        // Reselecting the current page does nothing.
        if (currentPage == selectPosition)
            return;

        View indication = banner_line.getChildAt(selectPosition);
        View progress_bar_line = indication.findViewById(R.id.progress_bar_line);
        progress_bar_line.setSelected(false);

        indication = banner_line.getChildAt(currentPage);
        progress_bar_line = indication.findViewById(R.id.progress_bar_line);
        progress_bar_line.setSelected(true);
        selectPosition = currentPage;
    }

    /**
     * Fills the banner pages. createImageView inflates the page layout, and displayImage loads the
     * item's large image with corner radius 5 and opens the item on tap.
     */
    private class GlideImageLoader implements ImageLoaderInterface {

        @Override
        public void displayImage(Context context, Object path, View view) {

            // Paths that are not a Content are ignored, which leaves that page's image unset.
            if (path instanceof Content) {

                final Content content = (Content) path;
                RelativeLayout rl_click_item = view.findViewById(R.id.rl_click_item);
                ImageView iv = view.findViewById(R.id.ad_iv);

                GlideUtils.loaderRoundImage(content.getImgUrlBig(), iv, 5);

                rl_click_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OpenHandler.openContent(context, content);
                    }
                });


            }
        }

        @Override
        public View createImageView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_banner_img_layout, null);

            return view;
        }
    }
}

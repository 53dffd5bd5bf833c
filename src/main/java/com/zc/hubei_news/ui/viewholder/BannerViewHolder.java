/*
 * Shows a row's carousel of banner items, with a title line that follows the selected page.
 * setContent reads the rotation interval and indicator style from the column's style bean. It then
 * sets up the ConvenientBanner for looping auto-rotation when there are several items, or for a
 * static single page with transparent indicators when there is one, and hides the row when the
 * list is empty. TopItemHolder builds each page and tags its image with the Content it shows, so a
 * click opens that item. TopPageChangeListener updates the title and icon as pages change.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.banner.PageStyleTwoTransformer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = BannerViewHolder.class.getSimpleName();

    @ViewInject(R.id.item_View)
    public View item_View;
    @ViewInject(R.id.recommend_root_layout)
    public LinearLayout mRootView;
    @ViewInject(R.id.recommend_title)
    public TextView title;
    @ViewInject(R.id.recommend_icon)
    public TextView icon;
    @ViewInject(R.id.top_view)
    public View topView;
    @ViewInject(R.id.bottom_view)
    public View bottomView;
    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    private Content content;
    private int currentPosition = -1;
    private ArrayList<ImageView> mPointViews = new ArrayList<>();

    private Context context;

    /**
     * Width and height weights for each page image, giving a 16:9 ratio.
     */
    int rateW = 16;
    int rateH = 9;

    public BannerViewHolder(View view, Context context) {
        super(view);
        x.view().inject(this, view);
        this.context = context;
    }

    /**
     * Rotation interval in seconds from the style bean, where 0 means the 5-second default is
     * used. The value is kept across binds, so a call with a null bean reuses the last one.
     */
    private int interval = 0;

    /**
     * A value of 2 selects PageStyleTwoTransformer, line indicators and centred alignment. Any
     * other value uses no transformer, the default indicator icons and right alignment.
     */
    private int rotationType = 0;

    public void setContent(Content content, ColumnTheme.ModRecStyleBean bean) {
        if (bean != null) {
            ColumnTheme.ModRecStyleBean.ModStyleBean modStyleBean = bean.getModStyle();
            interval = modStyleBean.getRotationInterval();

            rotationType = modStyleBean.getRotationType();//1:默认页号显示样式，2：内嵌样式

        }

        List<Content> contentList = content.getContentBanner();
        if (contentList != null && contentList.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            if (contentList.size() > 1) {
                convenientBanner.setCanLoop(true);//是否循环
                convenientBanner.setScrollDuration(1000);//设置滚动时间

                // The interval is in seconds: 3 gives startTurning(3000), while 0 falls back to
                // 5000 ms.
                if (interval != 0) {
                    convenientBanner.startTurning(1000 * interval);//设置轮播间隔时间
                } else
                    convenientBanner.startTurning(5000);//设置轮播间隔时间

                convenientBanner.setPointViewVisible(true);//是否显示指示器
                if (rotationType == 2) {
                    convenientBanner.setPageTransformer(new PageStyleTwoTransformer());

                    int[] indicatorIDs = new int[]{R.drawable.base_gray_line_indicator, R.drawable.base_white_line_indicator};

                    convenientBanner.setPageIndicator(indicatorIDs);//设置指示器
                } else {
                    convenientBanner.setPageTransformer(null);
                    int[] indicatorIDs = new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue};
                    convenientBanner.setPageIndicator(indicatorIDs);//设置指示器
                }

                bottomView.setVisibility(View.VISIBLE);
            } else {

                // A single item gets no looping, no auto-turn, transparent indicator drawables and
                // a hidden indicator.
                int[] indicatorIDs = new int[]{R.color.transparent, R.color.transparent};
                convenientBanner.setPageIndicator(indicatorIDs);//设置透明指示器
                convenientBanner.setCanLoop(false);//是否循环
                convenientBanner.stopTurning();
                convenientBanner.setPointViewVisible(false);//是否显示指示器
                bottomView.setVisibility(View.VISIBLE);
            }
            // Pages are set after the loop and indicator settings. Each page view comes from
            // cbViewHolderCreator.
            convenientBanner.setPages(cbViewHolderCreator, contentList);


            convenientBanner.setShowBottomShade(true);//是否显示底部阴影
            if (rotationType == 2)
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            else
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            // A new listener holding this bind's list is attached on every bind.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contentList));

            itemView.setVisibility(View.VISIBLE);
            // Before any page change, the first item's title with its subtitle is shown. Its icon
            // is styled and then hidden.
            Content banner = contentList.get(0);
            String txt = ViewUtils.getTitleWithSubTitle(banner);
            title.setText(txt);
            FontScaleUtil.setFontScaleStandardSize(title);
            banner.setIconTypeWhite(icon);
            icon.setVisibility(View.GONE);
        } else {
            // When there are no banner items, both the holder's root view and the inner item view
            // are hidden.
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    public void setCoustemPageIndicator(final int[] pageIndicator, final List<Content> list) {
    }


    public void bindBannerRecycler(Fragment mFragment) {
    }

    /**
     * Creates one TopItemHolder for each page view the banner asks for.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    /**
     * Builds and fills one banner page. createView makes the image once, and UpdateUI rebinds it
     * to the data for a position.
     */
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(rateW);
            image.setVerticalWeight(rateH);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener reads the Content from the view tag at click time. After UpdateUI
            // rebinds the page, a tap therefore opens the item currently shown.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Content content = (Content) view.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            image.setTag(R.id.indexTag, data);
            // Loads the large image URL through the loader that handles both GIFs and still
            // images.
            GlideUtils.loaderGifORImage(context, data.getImgUrlBig(), image);
        }

    }


    /**
     * Keeps the title and icon in step with the selected page, using the position directly as an
     * index into contentList.
     */
    public class TopPageChangeListener extends SimplePageChangeListener {

        private TextView icon;
        private TextView title;
        private List<Content> contentList;

        public TopPageChangeListener(TextView icon, TextView title, List<Content> contentList) {
            this.icon = icon;
            this.title = title;
            this.contentList = contentList;
        }

        @Override
        public void onPageSelected(int position) {
            if (contentList != null) {
                Content content = contentList.get(position);
                // Only the plain title is shown here, without the subtitle used on the first bind.
                String txt = content.getTitle();
                title.setText(txt);
                FontScaleUtil.setFontScaleStandardSize(title);
                icon.setVisibility(View.GONE);
                content.setIconTypeWhite(icon);
            }
        }
    }


}

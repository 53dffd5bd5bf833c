/*
 * Binds one group of services to a ConvenientBanner whose height follows the screen width and a
 * given ratio. setData refills the holder's own list, resizes the banner, hides the row when the
 * list is empty, and registers the pages and a click handler that maps a page index back to a
 * service id. Auto-turning, looping and page dots are switched on only when there are at least two
 * services.
 */
package com.zc.hubei_news.ui.servicehall.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.servicehall.bean.AppFindButtonBean;
import com.zc.hubei_news.ui.servicehall.listener.AppFindServiceDetailInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner row of the service hall (the classify groups with id -2 and -3): the group's services
 * as turning pictures, sized by the given width:height ratio. A tapped picture opens its service.
 */
public class AppFindServiceBannerViewHolder extends RecyclerView.ViewHolder {

    private static final long TURNING_MS = 4000;

    private final ConvenientBanner<AppFindButtonBean> banner;
    /**
     * The same list instance is handed to the banner on every setData, so it is cleared and
     * refilled in place rather than replaced.
     */
    private final List<AppFindButtonBean> mList = new ArrayList<>();

    public AppFindServiceBannerViewHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner);
    }

    public static AppFindServiceBannerViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        return new AppFindServiceBannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_banner, viewGroup, false));
    }

    public void setData(List<AppFindButtonBean> list, int widthRatio, int heightRatio, AppFindServiceDetailInterface detailInterface) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        int width = itemView.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen with ratio
        // 16:9 gives 1080 * 9 / 16 = 607. widthRatio must be non-zero, or this throws
        // ArithmeticException.
        params.height = width * heightRatio / widthRatio;
        banner.setLayoutParams(params);
        // An empty group still gets a holder but takes no space.
        itemView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);

        banner.setPages(new CBViewHolderCreator<PictureHolder>() {
            @Override
            public PictureHolder createHolder() {
                return new PictureHolder();
            }
        }, mList);
        banner.setPointViewVisible(mList.size() > 1);
        banner.setCanLoop(mList.size() > 1);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bounds check keeps the lookup from failing when the banner reports an index
                // that no longer fits the refilled list.
                if (detailInterface != null && position >= 0 && position < mList.size()) {
                    detailInterface.openServiceDetailCallback(mList.get(position).getId());
                }
            }
        });
        if (mList.size() > 1) {
            banner.startTurning(TURNING_MS);
        } else {
            // Stopped explicitly because a recycled holder may still be turning for an earlier
            // group with several pages.
            banner.stopTurning();
        }
    }

    /** One banner page: the service's large picture, else its picture. */
    static class PictureHolder implements Holder<AppFindButtonBean> {
        /**
         * Created in createView and reused by each UpdateUI, so createView must run first.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AppFindButtonBean data) {
            String url = data.getLargePictureUrl();
            if (url == null || url.isEmpty()) {
                url = data.getPictureUrl();
            }
            GlideUtils.loadImage(imageView, url);
        }
    }
}

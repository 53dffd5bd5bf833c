/*
 * Binds one media channel entry into a row: the name as text, the icon as a circle image, and
 * either the square view or the channel_img_all image depending on the entry's id. Both
 * constructors fill the annotated view fields through xUtils injection, so they are set before
 * onBind runs. enableRingView and disableRingView change only the square view afterwards.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SquareView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeMediaCategoryViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = HomeMediaCategoryViewHolder.class.getSimpleName();

    @ViewInject(R.id.channel_title)
    private TextView title_colunm;

    @ViewInject(R.id.channel_img)
    private ImageView image_colunm;

    @ViewInject(R.id.channel_img_all)
    private ImageView channel_img_all;

    @ViewInject(R.id.sq_view)
    private SquareView sq_view;


    @Deprecated
    public HomeMediaCategoryViewHolder(View itemView, Context mContext) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public HomeMediaCategoryViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * An id of -1 shows channel_img_all in place of the square view, and any other id does the
     * reverse. Each branch sets both views because a recycled holder may still show the previous
     * entry's state.
     */
    public void onBind(MeidaListBean listBean) {
        // The "" + prefix turns a null name into the text "null" instead of passing null to
        // setText.
        title_colunm.setText("" + listBean.getName());
        String mediaHeadUrl = listBean.getLconImagePath();
        GlideUtils.loaderGlideCircleImageIC(itemView.getContext(),
                mediaHeadUrl, image_colunm);
        if(listBean.getId()==-1){
            sq_view.setVisibility(View.GONE);
            channel_img_all.setVisibility(View.VISIBLE);
        }else{
            channel_img_all.setVisibility(View.GONE);
            sq_view.setVisibility(View.VISIBLE);
        }
    }

    public void enableRingView() {
        sq_view.setVisibility(View.VISIBLE);
    }

    public void disableRingView() {
        sq_view.setVisibility(View.GONE);
    }
}

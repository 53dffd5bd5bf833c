/*
 * Binds a list of media beans to rows, using xUtils annotation injection to find each row's views.
 * The constructor keeps the caller's list reference, so later changes by the caller need a notify
 * call on this adapter. One listener interface receives both row taps, through onClick, and
 * subscribe-text taps, through onSubClick. Each call passes the row view and the position captured
 * at bind time.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 自媒体列表适配器
 */
@Deprecated
public class MediaListAdapterOld extends RecyclerView.Adapter {
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private List<MeidaListBean> mediaList;

    public MediaListAdapterOld(Context c, List<MeidaListBean> mediaList) {
        this.context = c;
        this.mediaList = mediaList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent's context replaces the one passed in, so the constructor's context is used
        // only until the first row is created.
        context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.media_sub_item, null);


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position)
    {
        final ViewHolder holder = (ViewHolder) holder1;
        if (holder != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }

        // A null entry skips all view binding; the row keeps whatever a recycled holder showed,
        // and only its row click listener is set.
        MeidaListBean bean = mediaList.get(position);
        if (bean != null)
        {
            String url = bean.getLconImagePath();
            GlideUtils.loaderImage(context,url,holder.photo);
            // Concatenating with an empty string turns a null name or introduction into the text
            // "null" instead of passing null to setText.
            holder.title.setText(bean.getName() + "");
            holder.media_descTV.setText(bean.getIntroduce() + "");
            int status = bean.getIsSubscribe();

            // Status 1 is shown as followed, with main_color text; any other value shows the "+关注"
            // style.
            if (status == 1) {
                holder.subStatetv.setText("已关注");
                holder.subStatetv.setBackgroundResource(R.drawable.common_round_media_gery_sub);
                holder.subStatetv.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                holder.subStatetv.setText("+关注");
                holder.subStatetv.setBackgroundResource(R.drawable.common_round_media_red_sub);
                holder.subStatetv.setTextColor(context.getResources().getColor(R.color.white));
            }
            holder.subStatetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mOnItemClickListener != null) {
                        // onSubClick receives the row position in its second argument.
                        mOnItemClickListener.onSubClick(holder.itemView, position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount()
    {
        // A null list yields zero rows.
        return mediaList != null ? mediaList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @ViewInject(R.id.media_anthor_photo)
        public ImageView photo;

        @ViewInject(R.id.media_anthor_title)
        public TextView title;

        @ViewInject(R.id.media_desc)
        public TextView media_descTV;

        @ViewInject(R.id.subStatetv)
        public TextView subStatetv;


        public ViewHolder(View view) {
            super(view);
            // Fills the @ViewInject fields by matching their ids inside the row view. It must run
            // before any bind touches those fields.
            x.view().inject(this, view);
        }

    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener
    {
        void onClick(View view, int position);

        void onSubClick(View view, int type);
    }

}

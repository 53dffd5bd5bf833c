/*
 * Binds a flash-news Content item into a row with a picture, a scrolling marquee of headlines and
 * a right arrow. The arrow opens the whole item through OpenHandler. Each headline comes from
 * getStyleFlashArrays(); tapping one builds a minimal Content from that entry's ids and type,
 * marks it with FromFlag.SPECIAL, and opens it.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlashNewsViewHolder extends  RecyclerView.ViewHolder{

    @ViewInject(R.id.iv_photo)
    ImageView iv_photo;

    @ViewInject(R.id.marquee_layout)
    MarqueeLayout mMarqueeLayout;
    @ViewInject(R.id.right_arrow)
    ImageView right_arrow;

    public FlashNewsViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }




    public void setContent(Content content, Context mContext) {
        // Replaced on every bind, so the arrow always opens the item most recently bound.
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, content);
            }
        });

        String flashPicUrl = content.getFlashPicUrl();
        // Loaded as a bitmap, so an animated picture shows as a still frame.
        Glide.with(mContext).asBitmap().load(flashPicUrl).into(iv_photo);

        List<StyleFlashArray> styleFlashArrays = content.getStyleFlashArrays();

        // With a null or empty list, no adapter is set and start is not called, so the marquee
        // is hidden to keep it from showing a previous item's headlines.
        if(styleFlashArrays != null && styleFlashArrays.size() > 0) {

            MarqueeLayoutAdapter<StyleFlashArray> adapter = new MarqueeLayoutAdapter<StyleFlashArray>(styleFlashArrays) {
                @Override
                public void initView(View convertView, int position, StyleFlashArray item) {
                    TextView tvName = (TextView) convertView;
                    tvName.setText(""+item.getContentTitle());
                    // Set in sp units so the headline size follows the user's font scale.
                    tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }

                @Override
                public int getItemLayoutId() {
                    return R.layout.item_marquee_simple_text;
                }
            };

            adapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The position indexes the same styleFlashArrays list the adapter was built
                    // from, so the entry opened is the one shown.
                    StyleFlashArray styleFlashArray = styleFlashArrays.get(position);
                    int contentType = styleFlashArray.getContentType();
                    int id = styleFlashArray.getId();
                    int contentId = styleFlashArray.getContentId();
                    Content cc = new Content();
                    cc.setId(id);
                    cc.setContentId(contentId);
                    // Both flags are set to FromFlag.SPECIAL before opening; only id, contentId
                    // and content type are copied from the entry.
                    cc.setFromFlag(FromFlag.SPECIAL);
                    cc.setIsSpecialContent(FromFlag.SPECIAL);
                    cc.setContentType(contentType);
                    OpenHandler.openContent(mContext,cc);

                }
            }, R.id.tv_name);
            mMarqueeLayout.setVisibility(View.VISIBLE);
            mMarqueeLayout.setAdapter(adapter);
            mMarqueeLayout.start();
        } else {
            // INVISIBLE rather than GONE keeps the marquee's space, so the row height stays the
            // same between items with and without headlines.
            mMarqueeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Converts sp to pixels with the display's scaledDensity and rounds half up: 14sp at a
     * scaledDensity of 2.75 gives 38.5 + 0.5 = 39 px.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}

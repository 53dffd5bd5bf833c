/*
 * Drives a scrolling headline bar from the roll entries carried by one Content. setContent copies
 * each entry's title into a list in order, hands it to MarqueeLayout2, starts scrolling and
 * installs a click listener. A click maps the reported position back to the same index in the
 * entry list, builds a minimal Content marked with FromFlag.SPECIAL, and opens it through
 * OpenHandler.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tj.tjbase.customview.marqueview.MarqueeLayout2;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播条
 */

public class TopScrollNewsViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = TopScrollNewsViewHolder.class.getSimpleName();

    @BindView(R.id.marquee_layout)
    MarqueeLayout2 mMarqueeLayout;

    public TopScrollNewsViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView field from the row view; setContent relies on it.
        ButterKnife.bind(this, itemView);
    }

    public void setContent(Content contents, Context mContext) {

        final List<StyleRollArray> styleRollArrays = contents.getStyleRollArrays();
        List<String> data = new ArrayList<>();
        // A null or empty list leaves data empty, so the bar receives no titles.
        if (styleRollArrays != null && styleRollArrays.size() > 0) {
            for (int i = 0; i < styleRollArrays.size(); i++) {
                String title = styleRollArrays.get(i).getContentTitle();
                data.add(title);
            }
        }
        mMarqueeLayout.setData(data);
        mMarqueeLayout.start();
        // A new listener is set on every bind, replacing the one from the previous content.
        mMarqueeLayout.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The bar reports -1 when it has no item to click; a "无数据" toast is shown and
                // nothing opens.
                if (position == -1) {
                    ToastUtils.showToast("无数据");
                    return;
                }
                // Positions line up with styleRollArrays because the titles were added one per
                // entry in the same order.
                StyleRollArray rollArray = styleRollArrays.get(position);
                int contentType = rollArray.getContentType();
                int id = rollArray.getId();
                int contentId = rollArray.getContentId();
                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                // Only id, contentId, type, style and the SPECIAL flags are copied; other Content
                // fields stay at their defaults.
                content.setFromFlag(FromFlag.SPECIAL);
                content.setIsSpecialContent(FromFlag.SPECIAL);
                content.setContentType(contentType);
                content.setStyleType(rollArray.getStyleType());

                OpenHandler.openContent(mContext, content);
            }
        });
    }

}

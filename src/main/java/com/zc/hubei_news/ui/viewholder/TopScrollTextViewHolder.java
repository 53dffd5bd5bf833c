/*
 * Turns a content's topScrollText entries into a MarqueeLayout2 text bar. setContent copies each
 * entry's title into a plain string list in the same order, starts the marquee, and sets a click
 * listener. On a tap, that listener maps the marquee position back to the entry and opens it
 * through OpenHandler with the context given at construction.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.marqueview.MarqueeLayout2;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The column's scrolling text bar: the titles of the item's topScrollText entries in a marquee; a
 * tap opens the entry. The column's top style (may be null) changes nothing here.
 */
public class TopScrollTextViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private MarqueeLayout2 mMarqueeLayout;

    public TopScrollTextViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        mMarqueeLayout = itemView.findViewById(R.id.marquee_layout);
    }

    public void setContent(Content content, ColumnTheme.ModTopStyleBean modTopStyle) {
        // Kept final so the listener below reads the entries of this bind. Each later setContent
        // call sets a new listener with its own list.
        final List<TopScrollTextBean> texts = content.getTopScrollText();
        List<String> data = new ArrayList<>();
        // A null entry list gives an empty marquee rather than a crash. Index i of data always
        // matches index i of texts, which the click handler relies on.
        if (texts != null) {
            for (TopScrollTextBean text : texts) {
                data.add(text.getTitle());
            }
        }
        mMarqueeLayout.setData(data);
        mMarqueeLayout.start();
        mMarqueeLayout.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions outside the entries, or any tap when there were no entries, do
                // nothing.
                if (position < 0 || texts == null || position >= texts.size()) {
                    return;
                }
                TopScrollTextBean text = texts.get(position);
                // A new Content carries only id, contentId and contentType. Those three are all
                // OpenHandler gets to route the tap.
                Content open = new Content();
                open.setId(text.getId());
                open.setContentId(text.getContentId());
                open.setContentType(text.getContentType());
                OpenHandler.openContent(mContext, open);
            }
        });
    }
}

/*
 * Fills and handles the rows of a scrolling marquee from a list of headline beans, without being a
 * RecyclerView adapter. The marquee view is expected to call onCreateView for a blank row,
 * onBindView to fill it for a position, and onItemClick when a row is tapped, using getItemCount
 * for bounds. setData stores the list, and the owner calls notifyDataChanged so a registered
 * listener can redraw. Binding and clicking both read the stored list, so setData must run first.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.view.CustomizeMarqueeView;

import java.util.List;

public class MarquessViewAdapter {

    /**
     * Context from the constructor; onItemClick uses the context passed to it instead.
     */
    private Context mContext;
    /**
     * Held by reference, so changes to the caller's list show up only after notifyDataChanged.
     */
    private List<TopScrollTextBean> mList;
    private OnDataChangedListener mOnDataChangedListener;

    public MarquessViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<TopScrollTextBean> list) {
        this.mList = list;
    }

    public View onCreateView(CustomizeMarqueeView parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated without a parent; attaching the row is left to the caller.
        View convertView = layoutInflater.inflate(R.layout.item_scroll_layout, null);
        return convertView;
    }

    public void onBindView(View convertView, int position) {
        TopScrollTextBean recommendResultMeta = mList.get(position);
        TextView contentText = convertView.findViewById(R.id.content_text);
        TextView topText = convertView.findViewById(R.id.top_text);
        TextView sourceText = convertView.findViewById(R.id.source_text);
        String subtitle = recommendResultMeta.getSubtitle();
        // Rows without a subtitle show the title, so the content line is empty only when both are
        // empty.
        if (TextUtils.isEmpty(subtitle)) {
            subtitle = recommendResultMeta.getTitle();
        }
        contentText.setText(subtitle);
        FontScaleUtil.setFontScaleStandardSize(contentText);
        String source = recommendResultMeta.getSource();
        sourceText.setText(source);
        // The top label is hidden only when there is neither display text nor source; either one
        // keeps it visible.
        if (TextUtils.isEmpty(subtitle) && TextUtils.isEmpty(source)) {
            topText.setVisibility(View.GONE);
        } else {
            topText.setVisibility(View.VISIBLE);
        }



        // The gray theme forces the subtitle color. Otherwise the color is applied only when the
        // theme light color is exactly white, and the label keeps whatever color it already had.
        if (AppThemeManager.getInstance().isGrayTheme()) {
            topText.setTextColor(topText.getContext().getResources().getColor(R.color.base_subtitle_color));
        } else {
            int color = AppThemeManager.getInstance().getAppThemeLightColor();
            if (color == Color.WHITE) {
                topText.setTextColor(color);
            }
        }
    }

    public void onItemClick(Context mContext, int position) {
        TopScrollTextBean recommendResultMeta = mList.get(position);

        // Copies only the identifying and routing fields into a fresh Content, which OpenHandler
        // uses to pick and open the detail screen.
        Content content = new Content();
        content.setId(recommendResultMeta.getId());
        content.setTitle(recommendResultMeta.getTitle());
        content.setContentId(recommendResultMeta.getContentId());
        content.setContentType(recommendResultMeta.getContentType());
        content.setSpecialType(recommendResultMeta.getSpecialType());
        content.setClassfyStyleMode(recommendResultMeta.getClassfyStyleMode());
        content.setIndexMode(recommendResultMeta.getIndexMode());
        OpenHandler.openContent(mContext, content);
    }

    // 未继承RecyclerAdapter，通过监听对外暴露dataChanged方法
    public void setOnDataChangedListener(OnDataChangedListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.mOnDataChangedListener = listener;
    }

    public int getItemCount() {
        // Reports 0 until setData gives a non-null list.
        return null == mList ? 0 : mList.size();
    }

    public void notifyDataChanged() {
        // Does nothing when no listener has been registered.
        if (null != mOnDataChangedListener) {
            mOnDataChangedListener.onChanged();
        }
    }

    public interface OnDataChangedListener {
        void onChanged();
    }

}

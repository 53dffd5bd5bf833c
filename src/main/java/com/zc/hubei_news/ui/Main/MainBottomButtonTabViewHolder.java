/*
 * Holds the icon and title views of one bottom tab and paints them as selected or unselected. The
 * views are filled by xUtils @ViewInject. Tab images come from the MainTabBean at the given
 * position in the shared list. Text colours come from the optional colour strings passed to the
 * constructor.
 */
package com.zc.hubei_news.ui.Main;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 主界面底部Table的ViewHolder
 *
 */

public class MainBottomButtonTabViewHolder {
    /**
     * Filled by xUtils injection, so injection must run before setChecked is called.
     */
    @ViewInject(R.id.main_tab_icon)
    public JImageView tabIcon;

    @ViewInject(R.id.main_tab_title)
    public TextView tabTitle;

    private Context mContext;

    private ArrayList<MainTabBean> mTabBeans;

    private String mTextColor;
    private String mTextSelectColor;

    /**
     * The colour strings are passed to Color.parseColor (e.g. "#FF0000"); null or empty falls back
     * to resource colours, while unparsable text makes parseColor throw IllegalArgumentException.
     */
    public MainBottomButtonTabViewHolder(Context context, ArrayList<MainTabBean> tabBeans, String colorString, String selectString) {
        mContext = context;
        mTabBeans = tabBeans;
        mTextColor = colorString;
        mTextSelectColor = selectString;
    }

    /**
     * 设置指定tab的选中状态
     *
     * @param isChecked true 选中状态
     * @param position  对应的tab位置
     */
    public void setChecked(boolean isChecked, int position) {

        // The position must be a valid index into the tab list, otherwise get throws
        // IndexOutOfBoundsException.
        MainTabBean mainTabBean = mTabBeans.get(position);

        if (isChecked) {
            if (!TextUtils.isEmpty(mTextSelectColor)) {
                this.tabTitle.setTextColor(Color.parseColor(mTextSelectColor));
            } else {
                tabTitle.setTextColor(tabTitle.getContext().getResources().getColor(R.color.main_color));
            }

            String pic_url = mainTabBean.getCheckedPicUrl();
            int selectId = mainTabBean.getSelectIcon();
            // A remote checked-image URL is preferred; when it is empty, Glide loads the local
            // drawable resource id instead.
            Glide.with(tabIcon.getContext())
                    .load(StringUtil.isEmpty(pic_url) ? selectId : pic_url)
                    .into(tabIcon);

        } else {
            if (!TextUtils.isEmpty(mTextColor)) {
                this.tabTitle.setTextColor(Color.parseColor(mTextColor));
            } else {
                // The unselected default colour is resolved through the stored context, while the
                // selected one uses the title view's own context.
                tabTitle.setTextColor(mContext.getResources().getColor(R.color.main_tab_text_color_normal));
            }
            String pic_url = mainTabBean.getUncheckPicUrl();
            int selectId = mainTabBean.getUnSelectIcon();
            Glide.with(tabIcon.getContext())
                    .load(StringUtil.isEmpty(pic_url) ? selectId : pic_url)
                    .into(tabIcon);


        }
    }


}

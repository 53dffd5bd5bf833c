/*
 * Binds the "my services" row of the service hall list: a header with a fixed title and an edit
 * label above a grid of service buttons that AppFindServiceGridViewUtil fills. The holder is
 * created with onCreateViewHolder. setContext must be called before setButtonList, because the
 * grid is only filled when a context is set. The edit label can be hidden with goneEdit, and the
 * edit click is attached to the header. The split bar and edit label take gray colors when the
 * gray theme is active.
 */
package com.zc.hubei_news.ui.servicehall.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.servicehall.adapter.AppFindServiceGridViewUtil;
import com.zc.hubei_news.ui.servicehall.bean.AppFindButtonBean;

import java.util.List;

/**
 * 我的 的特殊处理
 */
public class AppFindMyServiceHolder extends RecyclerView.ViewHolder {

    private LinearLayout ll_more;
    private TextView tv_name;
    private TextView tv_more;

    private GridView gridView;
    private AppFindServiceGridViewUtil buttonUtil;
    private View view_split;

    public AppFindMyServiceHolder(View itemView) {
        super(itemView);
        ll_more = itemView.findViewById(R.id.ll_more);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_more = itemView.findViewById(R.id.tv_more);
        gridView = itemView.findViewById(R.id.gridview);
        // The grid helper is built from the grid's own context, so it already exists when
        // setButtonList runs.
        buttonUtil = new AppFindServiceGridViewUtil(gridView.getContext(),gridView);
        //修改为系统主题背景颜色
        view_split = itemView.findViewById(R.id.view_split);
        // The theme is read once at creation, so a reused holder keeps this split color even after
        // a theme change.
        if (AppThemeManager.getInstance().isGrayTheme()){
            view_split.setBackgroundResource(R.drawable.shape_r2_color_gray);
        }else {
            view_split.setBackgroundResource(R.drawable.shape_r2_color_theme);
        }
    }


    public static AppFindMyServiceHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        return new AppFindMyServiceHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_layout, viewGroup, false));
    }

    private Context context;
    public AppFindMyServiceHolder setContext(Context context){
        this.context = context;
        return this;
    }

    /**
     * Passes needAdd as false, unlike category rows, which pass the caller's value.
     */
    public AppFindMyServiceHolder setButtonList(List<AppFindButtonBean> list, AppFindServiceGridViewUtil.FindButtonClickListener clickListener) {
        // Without a context the grid keeps its previous buttons, while the header below is still
        // updated.
        if (context != null) {
            if (buttonUtil == null) {
                buttonUtil = new AppFindServiceGridViewUtil(context, gridView);
            }
            buttonUtil.setFindButtonList(list,false,clickListener);
        }
        // tv_more's visibility is not reset here, so an earlier goneEdit stays in effect when the
        // holder is rebound.
        ll_more.setVisibility(View.VISIBLE);
        tv_name.setText("常用推荐");
        tv_more.setText("编辑");
        //修改为系统主题背景颜色
        if (AppThemeManager.getInstance().isGrayTheme()){
            tv_more.setBackgroundResource(R.drawable.shape_common_round_gray_red);
            tv_more.setTextColor(tv_more.getContext().getResources().getColor(R.color.base_subtitle_color));
        }else {
            tv_more.setBackgroundResource(R.drawable.shape_common_round_ring_red);
            tv_more.setTextColor(tv_more.getContext().getResources().getColor(R.color.main_red));
        }

        return this;
    }

    public void goneEdit(){
        tv_more.setVisibility(View.GONE);
    }


    //点击编辑
    public void setEditButtonOnClickListener(View.OnClickListener onClickListener) {
        // The listener is set on the whole header row rather than just the edit label, so tapping
        // the title also triggers it.
        ll_more.setOnClickListener(onClickListener);
    }
}

/*
 * Binds one category row of the service hall: a header with the category name and an optional
 * "more" label above a grid of service buttons that AppFindServiceGridViewUtil fills. Callers
 * chain setContext, setName, setShowMore, setButtonList and the more-click listener, and the grid
 * is only filled once a context is set. The split bar color follows the gray theme as read at
 * creation.
 */
package com.zc.hubei_news.ui.servicehall.viewholder;

import android.content.Context;
import android.text.TextUtils;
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
 * APP服务大厅的每种类型的服务
 */
public class AppFindServiceHolder extends RecyclerView.ViewHolder {

    private LinearLayout ll_more;
    private TextView tv_name;
    private TextView tv_more;

    private GridView gridView;
    private AppFindServiceGridViewUtil buttonUtil;
    private View view_split;

    public AppFindServiceHolder(View itemView) {
        super(itemView);
        ll_more = itemView.findViewById(R.id.ll_more);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_more = itemView.findViewById(R.id.tv_more);
        gridView = itemView.findViewById(R.id.gridview);
        // Built from the grid's own context, so the helper already exists before any setContext
        // call.
        buttonUtil = new AppFindServiceGridViewUtil(gridView.getContext(),gridView);
        //修改为系统主题背景颜色
        view_split = itemView.findViewById(R.id.view_split);
        if (AppThemeManager.getInstance().isGrayTheme()){
            view_split.setBackgroundResource(R.drawable.shape_r2_color_gray);
        }else {
            view_split.setBackgroundResource(R.drawable.shape_r2_color_theme);
        }
    }


    public static AppFindServiceHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        return new AppFindServiceHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_layout, viewGroup, false));
    }

    private Context context;
    public AppFindServiceHolder setContext(Context context){
        this.context = context;
        return this;
    }

    public AppFindServiceHolder setName(String name) {
        // An empty name, or the "我的" category, hides the whole header, including the more label.
        if (TextUtils.isEmpty(name)) {
            ll_more.setVisibility(View.GONE);
        } else {
            if ("我的".equals(name)) {
                ll_more.setVisibility(View.GONE);
            } else {
                // The name is written only when the header is shown, so a hidden header keeps
                // whatever text it had.
                tv_name.setText(name);
                ll_more.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /**
     * 是否显示更多
     */
    public AppFindServiceHolder setShowMore(boolean showMore) {
        // Only the label is toggled; when the header is visible, the row stays clickable even if
        // the label is hidden.
        tv_more.setVisibility(showMore ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 需要先设置name设置showMore
     */
    public AppFindServiceHolder setButtonList(List<AppFindButtonBean> list, boolean needAdd, AppFindServiceGridViewUtil.FindButtonClickListener clickListener) {
        // needAdd goes straight to the grid helper. Without a context nothing is bound, and the
        // grid keeps its old buttons.
        if (context != null) {
            if (buttonUtil == null) {
                buttonUtil = new AppFindServiceGridViewUtil(context, gridView);
            }
            buttonUtil.setFindButtonList(list,needAdd,clickListener);
        }
        return this;
    }


    //点击更多
    public AppFindServiceHolder setItemMoreClickListener(View.OnClickListener onClickListener) {
        // Set on the whole header row, so when setName has hidden the row it cannot be tapped.
        ll_more.setOnClickListener(onClickListener);
        return this;
    }


}

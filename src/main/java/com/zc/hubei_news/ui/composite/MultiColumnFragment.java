/*
 * Shows the child columns of one parent column as a tab strip over a ViewPager, one page per
 * child. onCreateView finds the two views, colors the tab strip from the app theme, then starts an
 * asynchronous request for the children of parentId. When the response arrives, the JSON is parsed
 * into Column objects and wrapped in a MultiColumnAdapter. That adapter gets the child fragment
 * manager and currentType, and the tab strip is then bound to the pager. parentId and currentType
 * live only in instance fields, so they must be set before onCreateView and before the response
 * arrives.
 */
package com.zc.hubei_news.ui.composite;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ObjectUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.adapter.MultiColumnAdapter;
import com.zc.hubei_news.ui.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName MultiColumnFragment
 * @Description 复合竖版2级栏目，切换横版样式
 */
public class MultiColumnFragment extends BaseFragment {

    private SlidingTabLayout columnTabLayout;
    private ViewPager vpColumn;     //表格列表
    private MultiColumnAdapter multiColumnAdapter; //複合栏目适配器
    /**
     * Sent as the parentId request parameter; it stays 0 unless newInstance or setParentId sets
     * it.
     */
    private int parentId;
    /**
     * Defaults to 1 and is read only in the response callback, where it is handed to the new
     * adapter.
     */
    private int currentType = 1;

    public MultiColumnFragment() {
        // Required empty public constructor
    }

    /**
     * Factory that sets only parentId; currentType keeps its default of 1 unless setCurrentType is
     * also called.
     */
    public static MultiColumnFragment newInstance(int parentId) {
        MultiColumnFragment fragment = new MultiColumnFragment();
        fragment.setParentId(parentId);
        return fragment;
    }

    /**
     * Takes effect only if called before the child column response arrives, because the value is
     * copied into the adapter at that moment.
     */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_column, container, false);
        columnTabLayout = (SlidingTabLayout) view.findViewById(R.id.column_tab_layout);
        vpColumn = (ViewPager) view.findViewById(R.id.vp_column);
        // Colors are applied before the request starts, so the tab strip is already styled when
        // its tabs are created from the adapter.
        initThemeColor();
        loadData();
        return view;
    }

    /**
     * Chooses indicator, selected and unselected text colors in tiers: the gray theme uses fixed
     * dark gray; a usable theme color colors the selection; otherwise the default check color is
     * used, with the theme text color for unselected tabs when one is present.
     */
    private void initThemeColor() {
        if (AppThemeManager.getInstance().isGrayTheme()) {
            //设置Tab指示器颜色
            columnTabLayout.setIndicatorColor(getContext().getResources().getColor(R.color.color_333333));
            // 设置Tab文字选择颜色
            columnTabLayout.setTextSelectColor(getContext().getResources().getColor(R.color.color_333333));
            //设置文字未选中颜色
            columnTabLayout.setTextUnselectColor(getContext().getResources().getColor(R.color.tabl_ayout_text_color));
        } else {
            AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
            // Falls back to the default resource colors when the app theme has no fields filled
            // in.
            if (!ObjectUtils.allFieldIsNULL(appTheme)) {
                AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();
                // An empty color string becomes 0, and 0 means "not configured" below; a
                // configured fully transparent color also parses to 0 and is treated the same way.
                // A malformed string makes Color.parseColor throw IllegalArgumentException, which
                // is not caught here.
                int themeColor = TextUtils.isEmpty(basicStyle.getThemeColor()) ? 0 : Color.parseColor(basicStyle.getThemeColor());
                int textColor = TextUtils.isEmpty(basicStyle.getTextColor()) ? 0 : Color.parseColor(basicStyle.getTextColor());
                // When a theme color exists, the configured text color is ignored and unselected
                // tabs always use the default resource color.
                if (themeColor != 0) {
                    //设置文字选择颜色
                    columnTabLayout.setTextSelectColor(themeColor);
                    //设置文字未选中颜色
                    columnTabLayout.setTextUnselectColor(getContext().getResources().getColor(R.color.tabl_ayout_text_color));
                    //设置Tab指示器颜色
                    columnTabLayout.setIndicatorColor(themeColor);
                } else {
                    //设置Tab指示器颜色
                    columnTabLayout.setIndicatorColor(getContext().getResources().getColor(R.color.tabl_ayout_check_color));
                    //设置Tab文字选择颜色
                    columnTabLayout.setTextSelectColor(getContext().getResources().getColor(R.color.tabl_ayout_check_color));
                    //设置文字未选中颜色
                    columnTabLayout.setTextUnselectColor(textColor == 0 ? getContext().getResources().getColor(R.color.tabl_ayout_text_color) : textColor);
                }
            } else {
                //设置Tab指示器颜色
                columnTabLayout.setIndicatorColor(getContext().getResources().getColor(R.color.tabl_ayout_check_color));
                //设置Tab文字选择颜色
                columnTabLayout.setTextSelectColor(getContext().getResources().getColor(R.color.tabl_ayout_check_color));
                //设置文字未选中颜色
                columnTabLayout.setTextUnselectColor(getContext().getResources().getColor(R.color.tabl_ayout_text_color));
            }
        }
    }

    //根据父类栏目id获取竖版复合栏目，切换所有子栏目
    private void loadData() {
        // Builds the parameter map inside the emission, so parentId is read at subscription time,
        // then switches to the network call through flatMap. The subscription is added to the base
        // class's disposable container.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                map.put("parentId", parentId);
                // The isLocalColumn parameter is always sent as an empty string.
                map.put("isLocalColumn", "");
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> params) throws Exception {
                return BaseModel.instance().getChildrenByParentId(params);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String t) {
                super.onNext(t);
                // Each response replaces the adapter entirely, and its pages are nested in this
                // fragment through the child fragment manager.
                List<Column> columnList = JsonParser.getMultiHomeColumnList(t);
                multiColumnAdapter = new MultiColumnAdapter(getChildFragmentManager(), columnList);
                multiColumnAdapter.setCurrentType(currentType);
                vpColumn.setAdapter(multiColumnAdapter);
                // Binding happens after setAdapter so the tab strip builds its tabs from the new
                // adapter's pages.
                columnTabLayout.setupWithViewPager(vpColumn);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

}

/*
 * Shows a contest's entry list as swipeable tabs, each a HuodongJoinListSortFragment configured by
 * a sort id plus vote settings taken from the launching Intent. initEventAndData calls initView,
 * which binds views, reads the extras, and builds the tab columns into MyAdapter before attaching
 * it to the ViewPager and SlidingTabLayout. The adapter records each page's fragment in
 * fragmentMap, which the page-change listener reads to reset multi-select editing on the page just
 * selected. initJionCount is public and fills the header line with either a red-highlighted entry
 * count or a vote-limit note.
 */
package com.tj.huodong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.huodong.R;
import com.tj.huodong.bean.Column;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.fragment.HuodongJoinListSortFragment;
import com.tj.huodong.listener.OnActivityResultListener;
import com.tj.huodong.utils.ViewUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class HuodongJoinlistActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * The string constants are the category keys compared with VoteTabPage.getCategory in
     * loadColumnData; "comment" maps to SORT_BY_TIME (1), "live" to SORT_BY_HOT (2) and "tw" to
     * SORT_BY_TW (3), and that int becomes the fragment's "sortByWhat" argument.
     */
    public static final String SORT_BY_STR_TIME = "comment";
    public static final String SORT_BY_STR_HOT = "live";
    public static final String SORT_BY_STR_TW = "tw";
    public static final int SORT_BY_TIME = 1;
    public static final int SORT_BY_HOT = 2;
    public static final int SORT_BY_TW = 3;

    private ImageView userHeaderBackIcon;
    private JTextView userHeaderText;
    private JTextView userAddressAdd;
    private JTextView usercompletemodify;
    private ImageView huodongSearch;
    private ImageView huodongMywork;
    private ImageView huodongUploadworkOk;
    private ImageView huodongShare;
    private JTextView busSearch;
    private SlidingTabLayout columnTabLayout;
    private List<Column> columnList;
    private MyAdapter adapter;
    private JTextView huodongJoinlistRankTime;
    private JTextView huodongJoinlistRankHot;
    private ImageView ivHuodongJoinImageleft;
    private JTextView huodongJoinlistJoincount;
    private JTextView tvMulNumInfoShow;
    private ViewPager huodongJoinlistViewpager;
    private int activityId;
    private int applyFormType;
    //当前参赛列表是否多选
    private boolean isMultiselect;
    //多选对几人投票
    private int multiselectNumber;
    //几天多少次
    private int voteTimes;
    /**
     * Overwritten by every MyAdapter.getItem call, so it refers to the most recently created
     * fragment, not necessarily the page on screen.
     */
    private OnActivityResultListener onActivityResultListener;

    public void setOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
        this.onActivityResultListener = onActivityResultListener;
    }

    /**
     * Page position to fragment, filled in MyAdapter.instantiateItem. onPageSelected reads it back by
     * the same position.
     */
    private SparseArray<HuodongJoinListSortFragment> fragmentMap = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodong_joinlist;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }


    /**
     * Order matters here: mTabPages must be read before loadColumnData, the adapter must exist
     * before loadColumnData calls setContentList on it, and the list must be set before setAdapter
     * so getCount is correct when the pager attaches; setupWithViewPager then reads titles from
     * that adapter.
     */
    private void initView() {

        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (JTextView) findViewById(R.id.userAddressAdd);
        usercompletemodify = (JTextView) findViewById(R.id.usercompletemodify);
        huodongSearch = (ImageView) findViewById(R.id.huodong_search);
        huodongMywork = (ImageView) findViewById(R.id.huodong_mywork);
        huodongUploadworkOk = (ImageView) findViewById(R.id.huodong_uploadwork_ok);
        huodongShare = (ImageView) findViewById(R.id.huodong_share);
        busSearch = (JTextView) findViewById(R.id.bus_search);
        huodongShare.setVisibility(View.GONE);
        columnTabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        huodongJoinlistRankTime = (JTextView) findViewById(R.id.huodong_joinlist_rank_time);
        huodongJoinlistRankHot = (JTextView) findViewById(R.id.huodong_joinlist_rank_hot);
        ivHuodongJoinImageleft = (ImageView) findViewById(R.id.iv_huodong_join_imageleft);
        huodongJoinlistJoincount = (JTextView) findViewById(R.id.huodong_joinlist_joincount);
        tvMulNumInfoShow = (JTextView) findViewById(R.id.tv_mul_num_info_show);
        huodongJoinlistViewpager = (ViewPager) findViewById(R.id.huodong_joinlist_viewpager);

        userHeaderBackIcon.setOnClickListener(this);
        huodongSearch.setOnClickListener(this);
        huodongJoinlistRankTime.setOnClickListener(this);
        huodongJoinlistRankHot.setOnClickListener(this);

        ivHuodongJoinImageleft.setImageResource(ViewUtils.getThemeImgResId(mContext, "icon_me_selected"));
        userHeaderText.setText("参赛列表");
        userAddressAdd.setVisibility(View.GONE);
        huodongSearch.setVisibility(View.GONE);


        Intent intent = getIntent();
        // Absent extras fall back to 0 or false; with isMultiselect false the page-change listener
        // does nothing and initJionCount callers get the count layout.
        activityId = intent.getIntExtra("activityId", 0);
        applyFormType = intent.getIntExtra("applyFormType", 0);
        isMultiselect = intent.getBooleanExtra("isMultiselect", false);
        multiselectNumber = intent.getIntExtra("multiselectNumber", 0);
        voteTimes = intent.getIntExtra("voteTimes", 0);
        // Without this extra mTabPages stays null and loadColumnData builds the two default tabs
        // instead.
        if (intent.hasExtra("tabPages")) {
            mTabPages = (ArrayList<HuodongDetail.VoteTabPage>) intent.getSerializableExtra("tabPages");
        }

        adapter = new MyAdapter(getSupportFragmentManager());
        loadColumnData();
        huodongJoinlistViewpager.setAdapter(adapter);
        huodongJoinlistViewpager.setCurrentItem(0);

        //将SlidingTabLayout和ViewPager进行关联
        columnTabLayout.setupWithViewPager(huodongJoinlistViewpager);

        huodongJoinlistViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // In multi-select mode, switching pages tells the selected page's fragment and its
                // list adapter not to clear the current editing state; the fragment comes from
                // fragmentMap by the same position the adapter stored it under.
                if (isMultiselect) {
                    HuodongJoinListSortFragment huodongJoinListSortFragment = fragmentMap.get(position);
                    huodongJoinListSortFragment.setIfNoCleanEdite();
                    huodongJoinListSortFragment.getAdapter().setIfNoCleanEdite(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        // Starts from the bundled theme color and switches to the app theme's light color when
        // allFieldIsNULL reports the AppTheme has some field set; both the selected tab text and
        // the indicator use it.
        int color = mContext.getResources().getColor(R.color.color_theme);
        if (!ObjectUtils.allFieldIsNULL(appTheme))
            color = AppThemeManager.getInstance().getAppThemeLightColor();
        columnTabLayout.setTextSelectColor(color);
        columnTabLayout.setIndicatorColor(color);
    }

    /**
     * Filled from the "tabPages" extra in initView and read only by loadColumnData.
     */
    private ArrayList<HuodongDetail.VoteTabPage> mTabPages;

    /**
     * Converts each tab page into a Column by category; the first unrecognised category stops the
     * loop, so it and every later page are dropped. Example: categories [comment, other, live]
     * give a single time column. If the first category is unrecognised the list is empty, getCount
     * returns 0 and the tab strip stays visible.
     */
    private void loadColumnData() {
        columnList = new ArrayList<>();
        if (mTabPages != null && mTabPages.size() > 0) {
            for (int i = 0; i < mTabPages.size(); i++) {
                HuodongDetail.VoteTabPage voteTabPage = mTabPages.get(i);
                Column column = new Column();
                if (SORT_BY_STR_TIME.equals(voteTabPage.getCategory())) {
                    column.setId(SORT_BY_TIME);
                } else if (SORT_BY_STR_HOT.equals(voteTabPage.getCategory())) {
                    column.setId(SORT_BY_HOT);
                } else if (SORT_BY_STR_TW.equals(voteTabPage.getCategory())) {
                    column.setId(SORT_BY_TW);
                } else {
                    break;
                }

                column.setName(voteTabPage.getLabel());
                columnList.add(column);
            }
        } else {
            Column column = new Column();
            column.setName("时间排行");
            column.setId(SORT_BY_TIME);
            Column column2 = new Column();
            column2.setName("人气排行");
            column2.setId(SORT_BY_HOT);
            columnList.add(column);
            columnList.add(column2);
        }
        //隐藏tab
        if (columnList.size() == 1) {
            columnTabLayout.setVisibility(View.GONE);
        }


        // The adapter keeps this same list instance rather than a copy made here.
        adapter.setContentList(columnList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The rank buttons jump by fixed index, 0 for time and 1 for hot, which matches the
        // default tabs; with custom tab pages index 1 is whatever the second page is, and
        // ViewPager clamps an index past the last page.
        if (id == R.id.huodong_joinlist_rank_time) {
            //时间排行
            huodongJoinlistViewpager.setCurrentItem(0);
        } else if (id == R.id.huodong_joinlist_rank_hot) {
            //人气排行
            huodongJoinlistViewpager.setCurrentItem(1);
        } else if (id == R.id.userHeaderBackIcon) {
            finish();
        } else if (id == R.id.huodong_search) {

        }
    }

    /**
     * The isMultiselect parameter shadows the field, so the caller decides which layout is shown.
     */
    public void initJionCount(String count, boolean isMultiselect) {
        if (isMultiselect) {
            //多选隐藏已参加
            ivHuodongJoinImageleft.setVisibility(View.GONE);
            huodongJoinlistJoincount.setVisibility(View.GONE);
            tvMulNumInfoShow.setVisibility(View.VISIBLE);
            // The note shows voteTimes and multiselectNumber exactly as received from the Intent,
            // so missing extras display 0.
            tvMulNumInfoShow.setText("注：每人每天限" + voteTimes + "次投票,一次限对" + multiselectNumber + "人投票");
        } else {
            ivHuodongJoinImageleft.setVisibility(View.VISIBLE);
            huodongJoinlistJoincount.setVisibility(View.VISIBLE);
            tvMulNumInfoShow.setVisibility(View.GONE);
            // The unit is 人 when applyFormType is 1, otherwise 作品.
            String fatie = applyFormType == 1 ? "人" : "作品";
            String allNumber = "已有" + count + fatie + "参加";
            // The span covers the text between 有 and the unit, which is the count. Example: count
            // "12", applyFormType 1 gives "已有12人参加", start = 1 + 1 = 2, end = 4, so "12" is drawn
            // red.
            int start = allNumber.indexOf('有') + 1;
            int end = allNumber.indexOf(fatie);
            SpannableStringBuilder s = new SpannableStringBuilder(allNumber);     //用不变的字符串构造可变字符串

            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);     //构造颜色span
            //然后把span设置到string的某段位置
            s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);          //用SpannableString的setSpan就能设置字符串的颜色

            huodongJoinlistJoincount.setText(s);
        }
    }

    /**
     * Builds one fragment per Column; titles and page count come from columnList, which starts
     * empty so getCount is 0 until setContentList is called.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {

        private List<Column> columnList = new ArrayList<>();

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        //添加栏目
        public void setContentList(List<Column> columnList) {
            // A null list is ignored and the previous list is kept.
            if (columnList == null) {
                return;
            }
            this.columnList = columnList;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this only when it has no saved fragment for the
            // position, so every setting the fragment needs travels in the arguments Bundle, which
            // survives recreation.
            Column column = columnList.get(position);
            HuodongJoinListSortFragment huodongJoinListSortFragment = new HuodongJoinListSortFragment();
            Bundle args = new Bundle();
            args.putInt("sortByWhat", column.getId());
            args.putInt("activityId", activityId);
            args.putInt("applyFormType", applyFormType);
            args.putBoolean("isMultiselect", isMultiselect);
            args.putInt("multiselectNumber", multiselectNumber);
            args.putInt("voteTimes", voteTimes);
            huodongJoinListSortFragment.setArguments(args);
            // Records the fragment at creation so the page-change listener can find it by
            // position.
            fragmentMap.put(position, huodongJoinListSortFragment);
            setOnActivityResultListener(huodongJoinListSortFragment);
            return huodongJoinListSortFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When the pager restores a fragment from saved state getItem is skipped, so the map
            // entry is refreshed here with the instance actually in use.
            Object item = super.instantiateItem(container, position);
            if (item instanceof HuodongJoinListSortFragment) {
                fragmentMap.put(position, (HuodongJoinListSortFragment) item);
            }
            return item;
        }

        @Override
        public int getCount() {
            return columnList == null ? 0 : columnList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Guards the same null case as getCount, returning no title.
            if (columnList == null) {
                return null;
            }
            return columnList.get(position).getName();
        }
    }
}

/*
 * Shows a one-time full-screen guide overlay in one of two modes, picked by the "key_guide_type"
 * extra. The static launchers read a flag from ConfigKeep and return early if it is already set.
 * Otherwise they start the activity with a fade transition. On a tap, the composite guide moves
 * from step 1 to step 2 and then closes, while the mine guide closes at once. onDestroy writes the
 * flag so that later launches are skipped.
 */
package com.zc.hubei_news.ui.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;

public class FunctionGuideActivity extends Activity {
    /**
     * Values sent in the "key_guide_type" extra; launchFunctionGuideActivity treats any value
     * other than 1 as the mine guide when checking the flag.
     */
    public static final int TYPE_GUIDE_COMPOSITE = 1;
    public static final int TYPE_GUIDE_MINE = 2;

    /**
     * Stored values are only tested for non-emptiness, so the key string itself is written as the
     * "already shown" marker.
     */
    private static final String KEY_TYPE_GUIDE_COMPOSITE = "KEY_TYPE_GUIDE_COMPOSITE";
    public static final String KEY_TYPE_GUIDE_MINE = "KEY_TYPE_GUIDE_MINE";

    @BindView(R.id.guide_root_view)
    View guide_root_view;
    @BindView(R.id.view_composite_guide)
    RelativeLayout view_composite_guide;
    @BindView(R.id.composite_logo_remind)
    View composite_logo_remind;
    @BindView(R.id.composite_column_remind)
    View composite_column_remind;
    @BindView(R.id.view_mine_guide)
    RelativeLayout view_mine_guide;

    private int mCurrentType = 1;
    /**
     * Composite step: 1 shows the logo hint and 2 shows the column hint; it never passes 2 because
     * the next tap finishes.
     */
    private int mCompositeStep = 1;
    /**
     * Passed straight to setPadding, so it is in pixels; it is read only for the mine guide.
     */
    private int mMinePaddingTop = 0;

    /**
     * 首页的引导页
     *
     * @param context
     * @param type    1 首页 2 我的
     */
    public static void launchFunctionGuideActivity(Context context, int type) {
        // For example, type 2 or any other non-1 value falls to the else branch and checks
        // KEY_TYPE_GUIDE_MINE.
        if (type == TYPE_GUIDE_COMPOSITE) {
            String temp = ConfigKeep.getString(KEY_TYPE_GUIDE_COMPOSITE, null);
            if (!TextUtils.isEmpty(temp)) {
                //首页只显示一次
                return;
            }
        } else {
            String temp = ConfigKeep.getString(KEY_TYPE_GUIDE_MINE, null);
            if (!TextUtils.isEmpty(temp)) {
                //我的只显示一次
                return;
            }
        }
        Intent intent = new Intent(context, FunctionGuideActivity.class);
        intent.putExtra("key_guide_type", type);
        context.startActivity(intent);
        // The fade transition is applied only when the caller is an Activity; other contexts get
        // the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_function_guide_fade_in, R.anim.anim_function_guide_fade_out);
        }
    }

    /**
     * 我的的引导页
     *
     * @param context
     * @param paddingTop 引导内容的顶部内边距
     */
    public static void launchFunctionMineGuideActivity(Context context, int paddingTop) {
        String temp = ConfigKeep.getString(KEY_TYPE_GUIDE_MINE, null);
        if (!TextUtils.isEmpty(temp)) {
            //我的只显示一次
            return;
        }
        Intent intent = new Intent(context, FunctionGuideActivity.class);
        intent.putExtra("key_guide_type", TYPE_GUIDE_MINE);
        intent.putExtra("key_guide_mine_height", paddingTop);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_function_guide_fade_in, R.anim.anim_function_guide_fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        // Binding must come before initStatusBar and initEventAndData, because both use the bound
        // views.
        ButterKnife.bind(this);
        initStatusBar();
        initEventAndData();
    }

    protected void initEventAndData() {
        if (getIntent() != null) {
            // If the extras are missing, the guide falls back to the composite guide with zero top
            // padding.
            mCurrentType = getIntent().getIntExtra("key_guide_type", TYPE_GUIDE_COMPOSITE);
            mMinePaddingTop = getIntent().getIntExtra("key_guide_mine_height", 0);
        }
        updateGuideView();
        guide_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleViewClick();
            }
        });
    }

    private void handleViewClick() {
        if (mCurrentType == TYPE_GUIDE_COMPOSITE) {
            if (mCompositeStep == 1) {
                ++mCompositeStep;
                updateGuideView();
            } else {
                finish();
            }
        } else if (mCurrentType == TYPE_GUIDE_MINE) {
            finish();
        }
    }

    private void updateGuideView() {
        if (mCurrentType == TYPE_GUIDE_COMPOSITE) {
            view_composite_guide.setVisibility(View.VISIBLE);
            view_mine_guide.setVisibility(View.GONE);
            if (mCompositeStep == 1) {
                composite_logo_remind.setVisibility(View.VISIBLE);
                composite_column_remind.setVisibility(View.GONE);
            } else {
                composite_logo_remind.setVisibility(View.GONE);
                composite_column_remind.setVisibility(View.VISIBLE);
            }
        } else if (mCurrentType == TYPE_GUIDE_MINE) {
            view_composite_guide.setVisibility(View.GONE);
            view_mine_guide.setVisibility(View.VISIBLE);
            // The padding is reapplied on every refresh so the mine content starts at the offset
            // given by the caller.
            view_mine_guide.setPadding(0,mMinePaddingTop,0,0);
            view_mine_guide.requestLayout();
        }
    }

    /**
     * Makes the status bar transparent with light icons and passes the composite panel to
     * ImmersionBar as its title bar view.
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .titleBar(view_composite_guide)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The composite flag is saved only once step 2 was reached, so leaving at step 1 lets the
        // guide show again; the mine flag is saved on any destroy.
        if (mCurrentType == TYPE_GUIDE_COMPOSITE) {
            if (mCompositeStep > 1) {
                ConfigKeep.putString(KEY_TYPE_GUIDE_COMPOSITE, KEY_TYPE_GUIDE_COMPOSITE);
            }
        } else if (mCurrentType == TYPE_GUIDE_MINE) {
            ConfigKeep.putString(KEY_TYPE_GUIDE_MINE, KEY_TYPE_GUIDE_MINE);
        }
    }

    protected int getLayout() {
        return R.layout.activity_fuction_guide_layout;
    }
}

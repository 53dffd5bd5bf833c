package com.zc.hubei_news.ui.integral.activity;

/**
 * 积分商城 as OpenHandler opens it: the points mall screen of com.tj.tjjifeng under the name the
 * app's router imports.
 */
public class IntegralMainActivity extends com.tj.tjjifeng.activity.IntegralMainActivity {
}

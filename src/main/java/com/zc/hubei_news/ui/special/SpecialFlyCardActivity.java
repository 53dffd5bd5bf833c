package com.zc.hubei_news.ui.special;

/**
 * The fly-card special: in its plainest form the same page as SpecialActivity (columns in
 * order, each followed by its contents).
 */
public class SpecialFlyCardActivity extends SpecialActivity {
}

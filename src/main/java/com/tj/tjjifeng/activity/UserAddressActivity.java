package com.tj.tjjifeng.activity;

/**
 * The address list the order screen picks from: the app's user address screen, which hands the
 * chosen address back as RESULT_OK under "address".
 */
public class UserAddressActivity extends com.zc.hubei_news.ui.user.UserAddressActivity {
}

/*
 * Declares the screens that code outside the huodong package can open through the router: detail,
 * hot list, own list and web link pages.
 */
package com.tj.tjbase.route.tjhuodong;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJHuodongProvider extends IBaseProvider {
    void launchHuodongDetail(Context context, int id, int signupId);

    void launchHotHuodongListActivity(Context context);

    void launchMyHuodongListActivity(Context context);

    void launchHuodongWebLinkActivity(Context context, String title, String huodongId, String url, String needSignup);

}

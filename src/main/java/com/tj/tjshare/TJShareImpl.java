package com.tj.tjshare;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.route.tjshare.TJShareProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

/**
 * The share module's provider (found by ARouter through META-INF/services). The launch sets
 * FLAG_ACTIVITY_NEW_TASK, so the passed context does not have to be an Activity.
 */
public class TJShareImpl implements TJShareProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
        Intent intent = new Intent(context, NewsCardActivity.class);
        intent.putExtra(NewsCardActivity.INTENT_KEY_BEAN, shareCardBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

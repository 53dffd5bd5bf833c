/*
 * Hosts one VoteFragment for a single vote. Each time initEventAndData or onNewIntent runs, the
 * id, count id and raffle id are first read from the intent, and then a fresh fragment built from
 * them replaces whatever is in the frame layout. The fragment reports its title back through a
 * listener, and that listener sets the header text.
 */
package com.zc.hubei_news.ui.vote;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 投票详情
 */
public class VoteDetailActivity extends BaseActivityByDust {

    public static final String EXTRA_ID = "id";
    public static final String FROM_HD = "isFromHD";
    public static final String RAFFLE_ID = "raffleId";
    private int raffleId;
    private int id;
    private int countId;
    public static final String EXTRA_COUNTID = "countID";

    @ViewInject(R.id.title)
    private TextView tv_title;

    @Override
    protected void initEventAndData() {
        initIntent(getIntent());
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initIntent has to run before init, because init copies these fields into the new
        // fragment.
        initIntent(intent);
        init();
    }

    private void initIntent(Intent intent) {
        // Any id whose extra is missing falls back to 0.
        id = intent.getIntExtra(EXTRA_ID, 0);
        raffleId = intent.getIntExtra(RAFFLE_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }

    @Event(2131361993)
    private void onClickBack(View view) {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vote_detail;
    }

    private void init() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        VoteFragment fragment = new VoteFragment();
        fragment.setVoteId(id);
        fragment.setCountId(countId);
        fragment.setRaffleId(raffleId);
        // The flag defaults to false when the extra is absent.
        fragment.setIsFromHD(getIntent().getBooleanExtra(FROM_HD, false));
        fragment.setOnVoteTitleListener(new VoteFragment.OnVoteTitleListener() {
            @Override
            public void onVoteTitle(String title) {
                // A null or empty title falls back to the fixed heading "投票".
                if (TextUtils.isEmpty(title)) {
                    tv_title.setText("投票");
                }  else {
                    tv_title.setText(title);
                }
            }
        });
        // replace removes the fragment added by an earlier call, so repeated intents still leave
        // only one VoteFragment in the frame.
        ft.replace(R.id.frame_layout, fragment);
        ft.commit();

    }
}

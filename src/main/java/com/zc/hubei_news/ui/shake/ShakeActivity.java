/*
 * Shows one raffle and lets the logged-in member draw from it. On start it reads the raffle id
 * from the intent and fires two independent requests, one filling the prize list and one the
 * remaining draw count. Each draw request reuses the same member parameters and updates the result
 * and count text from its reply. All requests are added to the screen's composite disposable.
 */
package com.zc.hubei_news.ui.shake;

import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摇一摇: the raffle the caller hands ("id", "title", "detail"), its prizes
 * (listAwardByDrawRaffleId) and the member's draws left (getDrawRaffleTimes); the draw button
 * draws once (doDrawRaffle) and shows what was won and the draws left.
 */
public class ShakeActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.shake_detail)
    private TextView detailText;
    @ViewInject(R.id.shake_awards)
    private TextView awardsText;
    @ViewInject(R.id.shake_times)
    private TextView timesText;
    @ViewInject(R.id.shake_result)
    private TextView resultText;

    /**
     * Stays 0 when the intent has no id; protected so subclasses can send their own requests for
     * the same raffle.
     */
    protected int raffleId;

    @Override
    protected int getLayout() {
        return R.layout.w7_raffle_shake;
    }

    @Override
    protected void initEventAndData() {
        raffleId = getIntent().getIntExtra("id", 0);
        showRaffle(getIntent().getStringExtra("title"), getIntent().getStringExtra("detail"));
        getComPositeDisposable().add(BaseModel.instance().listAwardByDrawRaffleId(raffleId)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        List<Content> awards = JsonParser.listAwardByDrawRaffleId(json);
                        StringBuilder text = new StringBuilder();
                        // A null list from the parser leaves the text empty; the newline goes
                        // before every entry but the first, so there is no trailing blank line.
                        for (int i = 0; awards != null && i < awards.size(); i++) {
                            if (i > 0) text.append('\n');
                            text.append(getString(R.string.w7_raffle_award, awards.get(i).getAwardName(), awards.get(i).getDetails()));
                        }
                        awardsText.setText(text);
                    }
                }));
        getComPositeDisposable().add(BaseModel.instance().getDrawRaffleTimes(memberParams())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        Content times = JsonParser.getDrawRaffleTimes(json);
                        // A null parse result leaves the count text as it was.
                        if (times != null) {
                            timesText.setText(getString(R.string.w7_raffle_times, times.getSurplusTimes()));
                        }
                    }
                }));
    }

    /**
     * Protected and callable again later, so a subclass can overwrite the heading and details once
     * it has fetched them; a null title falls back to the raffle list heading.
     */
    protected void showRaffle(String title, String detail) {
        userHeaderText.setText(title == null ? getString(R.string.w7_raffle_list) : title);
        detailText.setText(detail);
    }

    /**
     * Built fresh on each call, so it always carries the current raffleId and the user id at that
     * moment.
     */
    private Map<String, Object> memberParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("drawRaffleId", raffleId);
        params.put("memberId", User.getInstance().getUserId());
        return params;
    }

    @Event(R.id.shake_draw)
    private void onDrawClicked(View view) {
        // The button stays disabled until the reply or an error arrives, so a second tap cannot
        // start a parallel draw; both paths enable it again.
        view.setEnabled(false);
        getComPositeDisposable().add(BaseModel.instance().doDrawRaffle(memberParams())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        view.setEnabled(true);
                        Content draw = JsonParser.doDrawRaffle(json);
                        if (draw == null) {
                            // refused (no draws left, raffle over): the server's message
                            resultText.setText(JsonParser.getResult(json).getMsg());
                            return;
                        }
                        // A result of 1 counts as a win; any other value shows the losing text.
                        resultText.setText(draw.getResult() == 1
                                ? getString(R.string.w7_raffle_won, draw.getAwardName()) : getString(R.string.w7_raffle_lost));
                        timesText.setText(getString(R.string.w7_raffle_times, draw.getSurplusTimes()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first to keep the base subscriber's error handling.
                        view.setEnabled(true);
                    }
                }));
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }
}

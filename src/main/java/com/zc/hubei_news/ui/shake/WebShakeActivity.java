package com.zc.hubei_news.ui.shake;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 抽奖 of the other raffle forms ("raffleform" other than 0 and 1): draws as ShakeActivity does;
 * its callers hand only the id, so the name and details come from findOneDrawRaffleById.
 */
public class WebShakeActivity extends ShakeActivity {

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Map<String, Object> params = new HashMap<>();
        params.put("id", raffleId);
        getComPositeDisposable().add(BaseModel.instance().findOneDrawRaffleById(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        Content raffle = JsonParser.getDrawRaffleItem(json);
                        if (raffle != null) {
                            showRaffle(raffle.getTitle(), raffle.getDetails());
                        }
                    }
                }));
    }
}

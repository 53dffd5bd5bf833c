/*
 * Builds the fixed list of six entries for a grid on a "mine" screen. Each entry pairs a type
 * constant with an icon resource and a Chinese label. MineFragmentAdapter renders such a list and
 * reports taps by position.
 */
package com.zc.hubei_news.modules.adapter;

import com.zc.hubei_news.R;

import java.util.ArrayList;
import java.util.List;

public class BeanUtils {
    /**
     * 消息
     * 收藏
     * 评论
     * 订阅
     * 活动
     * 历史
     */
    public static final int MESSAGE = 1;
    public static final int COLLECT = 2;
    public static final int COMMENT = 3;
    public static final int ACTIVITY = 4;
    public static final int HISTORY = 5;
    public static final int SUBSCRIPTION = 6;


    /**
     * Returns a new list on every call, in the order message, collect, comment, subscription,
     * activity, history. List position and type therefore differ: position 3 holds SUBSCRIPTION
     * (6) and position 4 holds ACTIVITY (4), so callers should read getType() rather than rely on
     * the index.
     */
    public List<UserIconBean> MineList(){
        List<UserIconBean>mList=new ArrayList<>();
        UserIconBean userMessage = new UserIconBean();
        userMessage.setType(MESSAGE);
        userMessage.setPhoto(R.mipmap.icon_xx);
        userMessage.setName("消息");
        mList.add(userMessage);
        UserIconBean collect = new UserIconBean();
        collect.setType(COLLECT);
        collect.setPhoto(R.mipmap.icon_sc);
        collect.setName("收藏");
        mList.add(collect);
        UserIconBean comment = new UserIconBean();
        comment.setType(COMMENT);
        comment.setPhoto(R.mipmap.icon_pl);
        comment.setName("评论");
        mList.add(comment);
        UserIconBean subscription = new UserIconBean();
        subscription.setType(SUBSCRIPTION);
        subscription.setPhoto(R.mipmap.mine_icon_subscribe);
        subscription.setName("订阅");
        mList.add(subscription);
        UserIconBean activity = new UserIconBean();
        activity.setType(ACTIVITY);
        activity.setPhoto(R.mipmap.icon_look_cover);
        activity.setName("活动");
        mList.add(activity);
        UserIconBean history = new UserIconBean();
        history.setType(HISTORY);
        history.setPhoto(R.mipmap.icon_history);
        history.setName("历史");
        mList.add(history);
        return mList;
    }
}

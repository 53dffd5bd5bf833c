/*
 * Sends one detail request when the screen is set up and fills the views when the answer arrives.
 * initEventAndData builds the request parameters from the intent and the signed-in user, and
 * subscribes to the request. onNext parses the JSON and either shows a toast or hands the parsed
 * data to show, which writes every view. Because show clears the picture strip first, calling it
 * again replaces the content rather than adding to it.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 爆料详情 (OpenHandler.openBaoliaoNewDetailActivity, the baoliao lists and a news list's type-16
 * item): loads the disclosure whose id it is handed ("BID") through getDiscloseMaterialInfo and
 * shows its title, time, channel and place, text, pictures and the newsroom's reply. memberId goes
 * along for a signed-in member, whose own disclosures under review the server also shows. A
 * refusal shows the server's message.
 */
public class NewBaoliaoDetailActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.baoliao_detail_title)
    private TextView title;
    @ViewInject(R.id.baoliao_detail_info)
    private TextView info;
    @ViewInject(R.id.baoliao_detail_description)
    private TextView description;
    @ViewInject(R.id.baoliao_detail_pictures)
    private LinearLayout pictures;
    @ViewInject(R.id.baoliao_detail_reply)
    private TextView reply;

    @Override
    protected int getLayout() {
        return R.layout.w7_baoliao_activity_detail;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText(R.string.w7_baoliao_detail);
        Map<String, Object> params = new HashMap<>();
        // A missing "BID" extra becomes id 0, and that request is still sent.
        params.put("id", getIntent().getIntExtra("BID", 0));
        User user = User.getInstance();
        // Guests send only the id; memberId is added only when a user instance exists and reports
        // being signed in.
        if (user != null && user.isLogined()) {
            params.put("memberId", user.getUserId());
        }
        // The subscription is kept in the screen's composite disposable rather than being dropped
        // once the request has been made.
        getComPositeDisposable().add(BaseModel.instance().getDiscloseMaterialInfo(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        NewBaoLiaoDetail detail = JsonParser.parseGetDiscloseMaterialInfo(json);
                        // Both a parse that yields nothing and an answer without data count as a
                        // refusal; the toast text is read again from the same JSON through
                        // JsonParser.getResult.
                        if (detail == null || detail.getData() == null) {
                            ToastUtils.showToast(JsonParser.getResult(json).getMsg());
                            return;
                        }
                        show(detail.getData());
                    }
                }));
    }

    private void show(NewBaoLiaoDetail.DataBean data) {
        title.setText(data.getTitle());
        // The info line is createTime followed by each non-empty part, with two spaces before each
        // part. For example, createTime "T", channel "C" and an empty address give "T  C". A null
        // createTime starts the line empty.
        StringBuilder line = new StringBuilder(data.getCreateTime() == null ? "" : data.getCreateTime());
        for (String part : new String[]{data.getChannelName(), data.getAddress()}) {
            if (!TextUtils.isEmpty(part)) {
                line.append("  ").append(part);
            }
        }
        info.setText(line);
        description.setText(data.getDescription());
        // Any earlier pictures are cleared first, so a second call does not stack images.
        pictures.removeAllViews();
        if (data.getPictureUrls() != null) {
            for (String url : data.getPictureUrls()) {
                ImageView image = new ImageView(this);
                // Full width, wrap-content height and adjusted bounds let each picture take the
                // height that matches its aspect ratio.
                image.setAdjustViewBounds(true);
                pictures.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                GlideUtils.loadImage(image, url);
            }
        }
        // A null or empty reply hides the whole reply view, so no empty label is left on screen.
        if (TextUtils.isEmpty(data.getReplyContent())) {
            reply.setVisibility(View.GONE);
        } else {
            reply.setVisibility(View.VISIBLE);
            reply.setText(getString(R.string.w7_baoliao_reply, data.getReplyContent()));
        }
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }
}

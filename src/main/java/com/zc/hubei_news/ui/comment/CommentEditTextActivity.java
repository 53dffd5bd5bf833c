/*
 * Trims the typed text, builds the request fields through commentParams and putUser, sends them
 * with addCommentData, and closes only when isAccepted sees suc 1. The three static helpers are
 * package-visible and shared: CommentPublishDialog reuses putUser and isAccepted for its own
 * targets, so a change to them affects both screens.
 */
package com.zc.hubei_news.ui.comment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a comment on the "content" extra: a new comment, a reply ("parentId"), or a guest-speech
 * comment ("isAddComment" with "type" and "guestSpeechId"). Sent through addCommentData; the
 * screen closes when the server accepts it.
 */
public class CommentEditTextActivity extends BaseActivityByDust {

    private Content content;
    private EditText editText;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_edit_text;
    }

    @Override
    protected void initEventAndData() {
        // Null when the extra is missing; send() then stops right after the empty-text check.
        content = (Content) getIntent().getSerializableExtra("content");
        editText = findViewById(R.id.comment_edit_text);
        findViewById(R.id.comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String text = editText.getText().toString().trim();
        // Trimming first means input of only spaces counts as empty and just shows the prompt.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        if (content == null) {
            return;
        }
        String parentId = getIntent().getStringExtra("parentId");
        // type falls back to 1 when the caller passed none.
        Map<String, Object> params = commentParams(content, text, parentId, getIntent().getIntExtra("type", 1));
        if (getIntent().getBooleanExtra("isAddComment", false)) {
            // guestSpeechId is added only with isAddComment and falls back to 0 when missing.
            params.put("guestSpeechId", getIntent().getIntExtra("guestSpeechId", 0));
        }
        // Joined to the activity's disposable so the request belongs to this screen; a failed or
        // rejected send leaves the screen open with the text kept.
        getComPositeDisposable().add(BaseModel.instance().addCommentData(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        if (isAccepted(result)) {
                            finish();
                        }
                    }
                }));
    }

    /**
     * The fields a comment on a content item carries (the same as the live room's comments):
     * a reply names its parent comment, a new comment has parent "0".
     */
    static Map<String, Object> commentParams(Content content, String text, String parentId, int type) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("contentType", content.getContentType());
        map.put("contentId", content.getRealId());
        map.put("comment", text);
        map.put("contentTitle", content.getTitle());
        map.put("frechannelId", content.getFrechannelId());
        // Null or empty parentId becomes "0": a new comment sends "0", while a reply to comment 57
        // sends "57".
        map.put("parentId", TextUtils.isEmpty(parentId) ? "0" : parentId);
        map.put("type", type);
        // cId is left out when getContentId is 0, so such items are identified only by contentId
        // from getRealId.
        if (content.getContentId() != 0) {
            map.put("cId", content.getContentId());
        }
        putUser(map);
        return map;
    }

    static void putUser(Map<String, Object> map) {
        // A guest sends no member fields; for a logged-in user the nickname field carries the
        // username too.
        if (User.isAlreadyLogined()) {
            User user = User.getInstance();
            map.put("memberName", user.getUsername());
            map.put("memberId", user.getUserId());
            map.put("memberNickname", user.getUsername());
        }
    }

    /**
     * Shows the server's message; true when it answered suc 1. Points earned are shown with it.
     */
    static boolean isAccepted(String result) {
        try {
            JSONObject answer = new JSONObject(result);
            // optInt gives 0 when suc is missing, so such an answer counts as rejected.
            boolean accepted = answer.optInt("suc") == 1;
            if (accepted) {
                ToastUtils.showToastCustom(answer.optString("message"), JsonParser.getPoints(result));
            } else {
                ToastUtils.showToast(answer.optString("message"));
            }
            return accepted;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

package com.zc.hubei_news.ui.comment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.net.BaseModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Comment box for a 爆料 (setBaoliao_id + setBaoliao) or a TV channel (setChannel +
 * setIsChanel(true)). The text goes through addCommentData under that id; the dialog closes when
 * the server accepts it. The request joins the caller's disposable.
 */
public class CommentPublishDialog extends Dialog {

    private final CompositeDisposable disposable;
    private EditText editText;
    private int baoliao_id;
    private boolean isBaoliao;
    private Channel channel;
    private boolean isChanel;

    public CommentPublishDialog(@NonNull Context context, CompositeDisposable disposable) {
        super(context);
        this.disposable = disposable;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_comment_edit_text);
        editText = findViewById(R.id.comment_edit_text);
        findViewById(R.id.comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(editText.getText().toString().trim());
            }
        });
    }

    public void setBaoliao_id(int baoliao_id) {
        this.baoliao_id = baoliao_id;
    }

    public void setBaoliao() {
        this.isBaoliao = true;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setIsChanel(boolean isChanel) {
        this.isChanel = isChanel;
    }

    /**
     * The fields sent for the text, or null when there is nothing to send: empty text, or no
     * 爆料/channel target set.
     */
    Map<String, Object> params(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        if (isBaoliao) {
            map.put("contentId", baoliao_id);
        } else if (isChanel && channel != null) {
            map.put("contentId", channel.getChannel_id());
        } else {
            return null;
        }
        map.put("comment", text);
        map.put("parentId", "0");
        map.put("type", 1);
        CommentEditTextActivity.putUser(map);
        return map;
    }

    void send(String text) {
        Map<String, Object> map = params(text);
        if (map == null) {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast("请输入评论内容");
            }
            return;
        }
        disposable.add(BaseModel.instance().addCommentData(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        if (CommentEditTextActivity.isAccepted(result)) {
                            dismiss();
                        }
                    }

                    // OpenHandler passes its class-wide disposable, so a finished request takes
                    // itself out again and does not keep this dialog and its activity.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        disposable.delete(this);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        disposable.delete(this);
                    }
                }));
    }
}

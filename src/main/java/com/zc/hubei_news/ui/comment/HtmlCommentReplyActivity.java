/*
 * Shows a flat list of the replies to one comment and their count, and opens the reply composer.
 * initEventAndData reads the two extras and wires the back and publish buttons. Only when both
 * extras are present does it request the replies, once. Each answer is parsed into Comment
 * objects, and each one becomes a "name：text" row in a plain string adapter.
 */
package com.zc.hubei_news.ui.comment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replies under one comment ("id" extra) of a content item ("content" extra), loaded through
 * getCommentById, with a button that opens a reply to that comment.
 */
public class HtmlCommentReplyActivity extends BaseActivityByDust {

    private Content content;
    private String commentId;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected void initEventAndData() {
        content = (Content) getIntent().getSerializableExtra("content");
        commentId = getIntent().getStringExtra("id");
        final TextView countText = findViewById(R.id.comment_count);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.comment_list)).setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCommentToReply(HtmlCommentReplyActivity.this, content, commentId, false);
            }
        });
        // The buttons are wired before this check, so without extras the screen still closes and
        // the publish button still opens the composer with whatever content and commentId were
        // passed; only the request is skipped.
        if (content == null || commentId == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The content goes by its real id and type, with the comment as parentId, so the answer
        // holds that comment's replies.
        params.put("contentId", content.getRealId());
        params.put("contentType", content.getContentType());
        params.put("parentId", commentId);
        getComPositeDisposable().add(BaseModel.instance().getCommentById(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        List<Comment> comments = JsonParser.listCommentByContentIdAndType(json);
                        // Clearing first makes each answer replace the rows rather than add to
                        // them.
                        adapter.clear();
                        if (comments != null) {
                            for (Comment comment : comments) {
                                adapter.add(comment.getMemberName() + "：" + comment.getText());
                            }
                        }
                        // A null parse and an empty list both count as 0: three replies give
                        // "共3条回复", none give "还没有人回复".
                        int total = comments == null ? 0 : comments.size();
                        countText.setText(total > 0 ? "共" + total + "条回复" : "还没有人回复");
                    }
                }));
    }
}

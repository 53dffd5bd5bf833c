/*
 * Lists the signed-in member's own comments in the shared list layout, whose title and back button
 * are wired with findViewById. It requests page 1 with 20 items for User.getInstance()'s id and
 * fills a plain ArrayAdapter with one two-line string per comment. The empty view is visible
 * exactly when the adapter ends with no rows.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的评论: the comments the signed-in member has published (listSelfReleasedComments, first
 * page), one row each with its text and time.
 */
public class UserCommentActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_user_list_page;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.list_page_title)).setText("我的评论");
        findViewById(R.id.list_page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView empty = findViewById(R.id.list_page_empty);
        // Rows are plain strings in the platform's simple_list_item_1, so text and creation time
        // are joined with a newline. A null field prints as "null" by Java string concatenation.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.list_page_list)).setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", User.getInstance().getUserId());
        // pageNo 1 with pageSize 20 asks for the first page only; no later page is requested here.
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        getComPositeDisposable().add(BaseModel.instance().listSelfReleasedComments(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // Clearing first keeps rows from doubling if onNext runs more than once.
                        adapter.clear();
                        // Parsed with the same parser used for content comments; a null result is
                        // treated as an empty list.
                        List<Comment> comments = JsonParser.listCommentByContentIdAndType(json);
                        if (comments != null) {
                            for (Comment comment : comments) {
                                adapter.add(comment.getText() + "\n" + comment.getCreateTime());
                            }
                        }
                        empty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }
}

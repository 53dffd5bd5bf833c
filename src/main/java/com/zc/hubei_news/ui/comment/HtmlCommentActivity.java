/*
 * Reads the content from the intent, adds an HtmlCommentFragment for it to the container, shows
 * the total the fragment reports in the header, and passes the publish button's tap to
 * OpenHandler.openCommentPublish with the same content.
 */
package com.zc.hubei_news.ui.comment;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

/**
 * All comments of the content handed over in the "content" extra, with its total and a button
 * that opens comment publishing.
 */
public class HtmlCommentActivity extends BaseActivityByDust {

    private Content content;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initEventAndData() {
        content = (Content) getIntent().getSerializableExtra("content");
        // Final so the listener can reach it; it is made visible only when the first total
        // arrives.
        final TextView countText = findViewById(R.id.comment_count);
        HtmlCommentFragment fragment = HtmlCommentFragment.newInstance(content);
        fragment.setOnCommentTotalListener(new CommentFragment.OnCommentTotalListener() {
            @Override
            public void onCommentTotal(int total) {
                countText.setVisibility(View.VISIBLE);
                // A total of 12 shows 共12条评论; a total of 0 or less shows the no-comments text.
                countText.setText(total > 0 ? "共" + total + "条评论" : "还没有人评论");
            }
        });
        // commitAllowingStateLoss lets the add go through even after state was saved, accepting
        // that the transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.comment_fragment_container, fragment)
                .commitAllowingStateLoss();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // content may be null here when the extra was missing; it is passed on as it is.
                OpenHandler.openCommentPublish(HtmlCommentActivity.this, content, false);
            }
        });
    }
}

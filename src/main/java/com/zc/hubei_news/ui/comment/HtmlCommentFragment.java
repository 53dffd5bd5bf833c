package com.zc.hubei_news.ui.comment;

import android.os.Bundle;

import com.zc.hubei_news.bean.Content;

/**
 * The comment list shown under video and short-video details: the content's comment list.
 */
public class HtmlCommentFragment extends CommentFragment {

    public static HtmlCommentFragment newInstance(Content content) {
        HtmlCommentFragment fragment = new HtmlCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        fragment.setArguments(args);
        return fragment;
    }
}

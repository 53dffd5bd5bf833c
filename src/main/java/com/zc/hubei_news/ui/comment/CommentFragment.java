/*
 * Takes its target from the arguments in onViewCreated, fetches the first page of comments on
 * every onResume, replaces the list rows with the reply, and passes the parsed total to the
 * listener. A 爆料 query sends only its id; a content query also sends the content type.
 * setIsBaoliao lives only in a field, so it must be called on each instance before it resumes.
 */
package com.zc.hubei_news.ui.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The comment list of one content item (or one 爆料 by its id): first page of
 * listCommentByContentIdAndType, one "name: text" row per comment; the total goes to the listener.
 */
public class CommentFragment extends Fragment {

    /**
     * Only page 1 is requested, so at most this many comments are asked for even when the total is
     * larger.
     */
    static final int PAGE_SIZE = 20;

    private Content content;
    private int baoliaoId;
    /**
     * Chosen by setIsBaoliao, not by which factory built the fragment; newBaoInstance alone leaves
     * it false, and the content branch is taken.
     */
    private boolean isBaoliao;
    private OnCommentTotalListener onCommentTotalListener;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private ArrayAdapter<String> adapter;

    public static CommentFragment newInstance(Content content) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    public static CommentFragment newBaoInstance(int baoliaoId) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putInt("baoliao_id", baoliaoId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setIsBaoliao(boolean isBaoliao) {
        this.isBaoliao = isBaoliao;
    }

    public void setOnCommentTotalListener(OnCommentTotalListener listener) {
        this.onCommentTotalListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            content = (Content) args.getSerializable("content");
            // getInt gives 0 when no id was stored, as for a fragment made by newInstance.
            baoliaoId = args.getInt("baoliao_id");
        }
        // The adapter starts empty and is filled only by load().
        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) view.findViewById(R.id.comment_list)).setAdapter(adapter);
    }

    /** Loads on every return, so a comment just published (CommentEditTextActivity) is listed. */
    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        Map<String, Object> params = new HashMap<>();
        // With isBaoliao set but no stored id, contentId 0 is still sent.
        if (isBaoliao) {
            params.put("contentId", baoliaoId);
        } else if (content != null) {
            params.put("contentId", content.getRealId());
            params.put("contentType", content.getContentType());
        } else {
            return;
        }
        params.put("pageNo", 1);
        params.put("pageSize", PAGE_SIZE);
        disposable.add(BaseModel.instance().listCommentByContentIdAndType(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        List<Comment> comments = JsonParser.listCommentByContentIdAndType(json);
                        // Clearing first makes a reload on return replace the rows instead of
                        // appending to them.
                        adapter.clear();
                        if (comments != null) {
                            for (Comment comment : comments) {
                                // Rows join name and text with a full-width colon: name "A" and
                                // text "hi" give "A：hi".
                                adapter.add(comment.getMemberName() + "：" + comment.getText());
                            }
                        }
                        if (onCommentTotalListener != null) {
                            // The total comes from the same reply, so it can exceed the rows
                            // shown.
                            onCommentTotalListener.onCommentTotal(JsonParser.parseCommentTotal(json));
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed with the view, so a late reply does not touch the adapter
        // of a destroyed view.
        disposable.clear();
        super.onDestroyView();
    }

    public interface OnCommentTotalListener {
        void onCommentTotal(int total);
    }
}

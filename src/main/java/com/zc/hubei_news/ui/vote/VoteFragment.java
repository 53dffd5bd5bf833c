/*
 * The host sets voteId through its setter before the view is created, because onViewCreated starts
 * loadVote right away. showVote rebuilds one CheckBox per item, tagged with the item id, and
 * stores the Vote that choices() later reads. Each box's check listener caps how many are ticked,
 * and submitVote reads the ticked boxes back through chosenItemIds. A counted vote calls loadVote
 * again, which replaces every row and resets the ticks.
 */
package com.zc.hubei_news.ui.vote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One vote: loads the vote by its id (ballotDetailed), hands its title to the screen and lists its
 * items with their share of the votes. While the vote runs, the member ticks up to its number of
 * choices and votes (addBallotData); the server's message is shown and, once counted, the vote is
 * loaded again with its new shares.
 */
public class VoteFragment extends BaseFragment {

    /**
     * Called from showVote on every load, including the reload after a counted vote, so the host
     * may receive the same title more than once.
     */
    public interface OnVoteTitleListener {
        void onVoteTitle(String title);
    }

    /**
     * Sent as "id" when loading and as "ballotId" when voting.
     */
    private int voteId;
    private int countId;
    private int raffleId;
    private boolean isFromHD;
    private OnVoteTitleListener onVoteTitleListener;
    private LinearLayout itemContainer;
    private View submit;
    private Vote vote;

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public void setIsFromHD(boolean isFromHD) {
        this.isFromHD = isFromHD;
    }

    public void setOnVoteTitleListener(OnVoteTitleListener onVoteTitleListener) {
        this.onVoteTitleListener = onVoteTitleListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vote, container, false);
        itemContainer = view.findViewById(R.id.vote_items);
        submit = view.findViewById(R.id.vote_submit);
        // The click can come before the first answer; chosenItemIds is then empty and submitVote
        // stops at its empty check.
        submit.setOnClickListener(v -> submitVote());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits for the view so that showVote finds itemContainer and submit already set.
        loadVote();
    }

    private void loadVote() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", voteId);
        ComParamsHelper.setMemberId(params);
        ComParamsHelper.setNodeCode(params);
        BaseModel.instance().ballotDetailed(params)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribe(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // A null parse result makes showVote return without touching the screen.
                        showVote(JsonParser.ballotDetailed(s));
                    }
                });
    }

    private void showVote(Vote vote) {
        // A missing context means the fragment was detached before the answer came; no CheckBox
        // can be built without one.
        if (vote == null || getContext() == null) {
            return;
        }
        if (onVoteTitleListener != null) {
            onVoteTitleListener.onVoteTitle(vote.getTitle());
        }
        // Stored before the rows are built, because choices() in each row's listener reads it.
        this.vote = vote;
        // Clearing first makes a reload replace the rows instead of adding a second set.
        itemContainer.removeAllViews();
        submit.setVisibility(vote.isAllowVote() ? View.VISIBLE : View.GONE);
        if (vote.getVoteItems() == null) {
            return;
        }
        for (VoteItem item : vote.getVoteItems()) {
            CheckBox itemView = new CheckBox(getContext());
            itemView.setText(item.getTitle() + "  " + item.getPercent() + "%");
            // chosenItemIds reads this tag back through String.valueOf, so it becomes the id text
            // sent to the server.
            itemView.setTag(item.getItemId());
            itemView.setEnabled(vote.isAllowVote());
            itemView.setOnCheckedChangeListener((box, checked) -> {
                // The listener runs after the box has changed, so the box just ticked is already
                // counted: with a limit of 2, a third tick gives 3 > 2 and is undone. Unticking
                // calls the listener again with checked false, which does nothing.
                if (checked && chosenItemIds().size() > choices()) {
                    box.setChecked(false);
                    ToastUtils.showToast("最多选择" + choices() + "项");
                }
            });
            itemContainer.addView(itemView);
        }
    }

    /** A single-choice vote takes one item, a multiple-choice one up to its multiselectNumber. */
    private int choices() {
        // Only Vote.Type.multiple uses the server's number; every other type allows one item.
        return vote.getType() == Vote.Type.multiple ? vote.getMultiselectNumber() : 1;
    }

    /**
     * Walks the rows in screen order and casts each child to CheckBox, which holds because
     * showVote adds only CheckBoxes to itemContainer.
     */
    private List<String> chosenItemIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            CheckBox box = (CheckBox) itemContainer.getChildAt(i);
            if (box.isChecked()) {
                ids.add(String.valueOf(box.getTag()));
            }
        }
        return ids;
    }

    private void submitVote() {
        // A member who is not logged in is sent to the login screen, and nothing is sent.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(getContext());
            return;
        }
        if (chosenItemIds().isEmpty()) {
            ToastUtils.showToast("请选择投票选项");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        map.put("ballotId", voteId);
        // The ticked ids in row order, joined by commas; ids 3 and 7 become "3,7".
        map.put("itemIds", TextUtils.join(",", chosenItemIds()));
        BaseModel.instance().addBallotData(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribe(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // the server's message either way: counted, or why not (e.g. voted already)
                        try {
                            // A missing "message" or unparsable answer only skips the toast; the
                            // result check below still runs.
                            ToastUtils.showToast(JsonParser.filterData(s).getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a result of 1 reloads to show the new shares; otherwise the
                        // member's ticks stay as they are.
                        if (JsonParser.addBallotData(s) == 1) {
                            loadVote();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base handling runs first, and then the member is told the vote
                        // failed.
                        ToastUtils.showToast("投票失败");
                    }
                });
    }
}

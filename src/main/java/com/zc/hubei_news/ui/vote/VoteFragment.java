package com.zc.hubei_news.ui.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * One vote: loads the vote by its id (ballotDetailed), hands its title to the screen and lists its
 * items with their share of the votes.
 */
public class VoteFragment extends BaseFragment {

    public interface OnVoteTitleListener {
        void onVoteTitle(String title);
    }

    private int voteId;
    private int countId;
    private int raffleId;
    private boolean isFromHD;
    private OnVoteTitleListener onVoteTitleListener;
    private LinearLayout itemContainer;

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
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, Object> params = new HashMap<>();
        params.put("id", voteId);
        ComParamsHelper.setMemberId(params);
        ComParamsHelper.setNodeCode(params);
        BaseModel.instance().ballotDetailed(params)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribe(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        showVote(JsonParser.ballotDetailed(s));
                    }
                });
    }

    private void showVote(Vote vote) {
        if (vote == null || getContext() == null) {
            return;
        }
        if (onVoteTitleListener != null) {
            onVoteTitleListener.onVoteTitle(vote.getTitle());
        }
        itemContainer.removeAllViews();
        if (vote.getVoteItems() == null) {
            return;
        }
        for (VoteItem item : vote.getVoteItems()) {
            TextView itemView = new TextView(getContext());
            itemView.setText(item.getTitle() + "  " + item.getPercent() + "%");
            itemContainer.addView(itemView);
        }
    }
}

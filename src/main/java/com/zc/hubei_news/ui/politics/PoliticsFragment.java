package com.zc.hubei_news.ui.politics;

import android.os.Bundle;

import com.zc.hubei_news.ui.news.NewsListFragment;

/**
 * A 问政 column (content type 15) of the column pagers: the column's contents, listed and opened
 * as a news column's are (getListContentByColumn through NewsListFragment).
 */
public class PoliticsFragment extends NewsListFragment {

    /**
     * The column to list; kept in the arguments under the key NewsListFragment.newInstance uses,
     * so a recreated fragment reads it back.
     */
    public void setColumnId(int columnId) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        args.putInt("columnId", columnId);
        setArguments(args);
    }
}

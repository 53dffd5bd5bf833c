package com.zc.hubei_news.ui.search.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ToastUtils;

/**
 * Search entry (the search buttons of the home and subscription pages): the typed word is kept in
 * the news search history and its results open in SearchResultActivity.
 */
public class SearchActivity extends JBaseActivity {

    private EditText searchEdit;

    @Override
    protected int getLayout() {
        return R.layout.w4_news_activity_search;
    }

    @Override
    protected void initEventAndData() {
        searchEdit = findViewById(R.id.search_edit);
        findViewById(R.id.search_back).setOnClickListener(v -> finish());
        findViewById(R.id.search_btn).setOnClickListener(v -> search());
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        String word = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            ToastUtils.showToast("请输入搜索内容");
            return;
        }
        try {
            KeyWord keyWord = new KeyWord();
            keyWord.setWord(word);
            keyWord.setTime(System.currentTimeMillis());
            new SearchHistoryDao().addKeyWord(keyWord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OpenHandler.openSearchResultActivity(this, word);
    }
}

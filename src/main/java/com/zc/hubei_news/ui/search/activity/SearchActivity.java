/*
 * Sets up a search screen with three ways to start a search: the search button, the keyboard's
 * search or enter key, and a tap on a hot-word or history row, which first puts that word in the
 * box. Every path ends in search(). search() trims the text, rejects an empty word with a toast,
 * saves the word through SearchHistoryDao and then opens the result screen. Hot words are fetched
 * once when the screen is built, while the history list is reloaded from the database on each
 * onResume.
 */
package com.zc.hubei_news.ui.search.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Search entry (the search buttons of the home and subscription pages): the typed word is kept in
 * the news search history and its results open in SearchResultActivity. Below the box, the hot
 * words (listHotSearchWord) and the saved history; tapping one searches it.
 */
public class SearchActivity extends JBaseActivity {

    private EditText searchEdit;
    /**
     * Kept as a field because onResume refills it; the hot-word adapter is only needed while the
     * screen is built.
     */
    private ArrayAdapter<String> historyAdapter;

    @Override
    protected int getLayout() {
        return R.layout.w4_news_activity_search;
    }

    @Override
    protected void initEventAndData() {
        searchEdit = findViewById(R.id.search_edit);
        findViewById(R.id.search_back).setOnClickListener(v -> finish());
        findViewById(R.id.search_btn).setOnClickListener(v -> search());
        // Handles both the IME search action and an enter key event. Returning true consumes the
        // event, so the editor's default action does not run as well.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
        ArrayAdapter<String> hotAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView hotList = findViewById(R.id.search_hot_list);
        hotList.setAdapter(hotAdapter);
        // getItem reads the row's word from the adapter at tap time.
        hotList.setOnItemClickListener((parent, view, position, id) -> searchWord(hotAdapter.getItem(position)));
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView historyList = findViewById(R.id.search_history_list);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener((parent, view, position, id) -> searchWord(historyAdapter.getItem(position)));
        Map<String, Object> params = new HashMap<>();
        // The node code is sent as it stands; SearchMediaFrament sends the same value.
        params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        getComPositeDisposable().add(BaseModel.instance().listHotSearchWord(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        try {
                            // A parse failure is printed and keeps any hot words added before it;
                            // the request is not retried.
                            for (Content word : JsonParser.listHotSearchWord(json)) {
                                hotAdapter.add(word.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /** The history again on every return, so a word just searched is on top. */
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first, so entries are not duplicated each time the screen resumes.
        historyAdapter.clear();
        try {
            // Rows appear in the order getKeyWordHistories returns them.
            for (KeyWord word : new SearchHistoryDao().getKeyWordHistories()) {
                historyAdapter.add(word.getWord());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchWord(String word) {
        // Setting the text first means search() reads and saves exactly the tapped word, and the
        // box still shows it when the user comes back.
        searchEdit.setText(word);
        search();
    }

    private void search() {
        // Trimmed, so a word of only spaces counts as empty and gets the toast.
        String word = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            ToastUtils.showToast("请输入搜索内容");
            return;
        }
        // A failure to save the history is printed and does not stop the result screen from
        // opening.
        try {
            KeyWord keyWord = new KeyWord();
            keyWord.setWord(word);
            // The stored time is the moment of the search.
            keyWord.setTime(System.currentTimeMillis());
            new SearchHistoryDao().addKeyWord(keyWord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OpenHandler.openSearchResultActivity(this, word);
    }
}

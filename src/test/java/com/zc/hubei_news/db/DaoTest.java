/*
 * Exercises the xUtils-backed DAOs against a database dropped before each test. HistoryDao keeps
 * history and collection rows in HistoryRecord, and SearchHistoryDao keeps news and service
 * keywords in KeyWordRecord. The tests check collection toggling, keyword dedupe, order and
 * MAX_SIZE cap, one like per content and type in TopDao, and ThemeDao replacing a theme per
 * channel. Several asserts query the record tables through x.getDb to count rows by kind.
 */
package com.zc.hubei_news.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.bean.SaveTheme;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.ui.servicehall.bean.ServiceKeyWord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        x.Ext.init(app);
        // x.Ext.init must come before TJBase builds the dao config that every x.getDb call below
        // uses.
        TJBase.getInstance().init(app).initDaoConfig();
        // the database file outlives a test in this JVM: start from empty tables
        x.getDb(TJBase.getInstance().getDaoConfig()).dropDb();
    }

    @After
    public void tearDown() throws Exception {
        // Closing the database lets the next setUp open and drop it afresh.
        x.getDb(TJBase.getInstance().getDaoConfig()).close();
    }

    /**
     * Builds a Content with only its id and title set, which is all the DAOs are checked on.
     */
    private static Content content(int contentId, String title) {
        Content c = new Content();
        c.setContentId(contentId);
        c.setTitle(title);
        return c;
    }

    @Test
    public void historyIsNoCollectionAndCollectingTogglesOnce() throws Exception {
        HistoryDao dao = new HistoryDao();
        // With true, saveAudio writes a history row, which getOneUserCollection does not return.
        dao.saveAudio(true, content(5, "read"));
        assertNull(dao.getOneUserCollection(5));

        // Two collection saves for the same id leave one collection row, and that row holds the
        // later title.
        dao.saveAudio(false, content(5, "old"));
        dao.saveAudio(false, content(5, "new"));
        assertEquals("new", dao.getOneUserCollection(5).getTitle());
        assertEquals(1, x.getDb(TJBase.getInstance().getDaoConfig()).selector(HistoryRecord.class)
                .where("kind", "=", HistoryRecord.KIND_COLLECTION).findAll().size());

        // Removing the collection leaves the history row from the first save, so one history row
        // remains.
        dao.deleteCollection(5);
        assertNull(dao.getOneUserCollection(5));
        assertEquals(1, x.getDb(TJBase.getInstance().getDaoConfig()).selector(HistoryRecord.class)
                .where("kind", "=", HistoryRecord.KIND_HISTORY).findAll().size());
    }

    @Test
    public void serviceSearchHistoryDedupesOrdersCapsAndClearsOnlyItself() throws Exception {
        SearchHistoryDao dao = new SearchHistoryDao();
        KeyWord news = new KeyWord();
        news.setWord("天气");
        news.setTime(1);
        // A news keyword is added so the test can check that clearing the service keywords leaves
        // it alone.
        dao.addKeyWord(news);
        // Adds w0 to w(MAX_SIZE+1) with rising times 100+i, which is two more words than the cap.
        for (int i = 0; i < SearchHistoryDao.MAX_SIZE + 2; i++) {
            ServiceKeyWord w = new ServiceKeyWord();
            w.setWord("w" + i);
            w.setTime(100 + i);
            dao.addServiceKeyWord(w);
        }
        ServiceKeyWord again = new ServiceKeyWord();
        // The padded " w5 " with a later time is trimmed and matched to the existing w5, then
        // moved to the front instead of being added again.
        again.setWord(" w5 ");
        again.setTime(500);
        dao.addServiceKeyWord(again);

        List<ServiceKeyWord> words = dao.getServiceKeyWordHistories();
        assertEquals(SearchHistoryDao.MAX_SIZE, words.size());
        // Newest first: w5 at time 500, then the loop's last word; w11 being last means the loop
        // ran 12 times, so MAX_SIZE is 10.
        assertEquals("w5", BaseDao.stringField(words.get(0), "word"));
        assertEquals("w11", BaseDao.stringField(words.get(1), "word"));

        dao.deteleAllServiceKeyWord();
        assertTrue(dao.getServiceKeyWordHistories().isEmpty());
        // Clearing the service keywords keeps the news keyword row.
        assertEquals(1, x.getDb(TJBase.getInstance().getDaoConfig()).selector(KeyWordRecord.class)
                .where("kind", "=", KeyWordRecord.KIND_NEWS).findAll().size());
    }

    @Test
    public void likeIsRecordedOncePerContentAndType() throws Exception {
        TopDao dao = new TopDao();
        Top top = new Top();
        top.setContentId(9);
        top.setContentType(1);
        assertFalse(dao.exist(top));
        dao.addTop(top);
        // The second addTop for the same content and type adds no row.
        dao.addTop(top);
        assertTrue(dao.exist(top));
        top.setContentType(2);
        // exist matches on both content id and type, so changing the type alone misses.
        assertFalse(dao.exist(top));
        assertEquals(1, x.getDb(TJBase.getInstance().getDaoConfig()).findAll(TopRecord.class).size());
    }

    @Test
    public void columnThemeIsReplacedPerChannel() {
        ThemeDao dao = new ThemeDao();
        SaveTheme first = new SaveTheme();
        first.setChannelId(3);
        first.setTheme("{\"a\":1}");
        SaveTheme other = new SaveTheme();
        other.setChannelId(4);
        other.setTheme("{\"b\":2}");
        dao.saveOrUpdate(Arrays.asList(first, other));
        first.setTheme("{\"a\":2}");
        // Saving channel 3 again replaces its theme, and channel 4's row is left as it was.
        dao.saveOrUpdate(Arrays.asList(first));

        assertEquals("{\"a\":2}", dao.finalAllByChannelId(3).getTheme());
        assertNotNull(dao.finalAllByChannelId(4));
        // An unknown channel id gives null rather than an empty theme.
        assertNull(dao.finalAllByChannelId(-5));
    }
}

/*
 * Checks that the auto-play scroll listener keeps the video manager's play position while that row
 * is on screen, and resets it to -1 once the row is scrolled out of view. A 400 by 500 list of
 * fifty 100-pixel rows shows five rows at a time. The test calls the listener directly after each
 * manual layout instead of relying on real scroll events.
 */
package com.zc.hubei_news.ui.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoPlayVideoScrollListenerTest {

    private RecyclerView list;
    /**
     * Built on the same layout manager the list uses, so it reads the list's visible positions.
     */
    private AutoPlayVideoScrollListener listener;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        list.setLayoutManager(manager);
        // Fifty fixed-height rows with an empty bind, since only positions matter.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        // Same size that layOut measures, so the explicit measure agrees with the content view.
        activity.setContentView(list, new ViewGroup.LayoutParams(400, 500));
        // Laid out before the listener is built, so its first call sees rows 0 to 4 on screen.
        layOut();
        listener = new AutoPlayVideoScrollListener(manager, "123");
    }

    @After
    public void tearDown() {
        // Releases the singleton player so a play position set here does not carry into another
        // test.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Measures and lays out synchronously, because scrollToPosition alone only requests a layout.
     */
    private void layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 500);
    }

    @Test
    public void playingRowIsReleasedOnlyOnceScrolledOutOfSight() {
        // Row 2 sits inside the first screen (rows 0 to 4), so a small scroll keeps it playing.
        GSYVideoManager.instance().setPlayPosition(2);
        listener.onScrolled(list, 0, 10);
        assertEquals(2, GSYVideoManager.instance().getPlayPosition());

        // After jumping to row 30, the rows shown lie far below row 2. The dy of 3000 is only the
        // value handed to the listener; the actual move comes from scrollToPosition and layOut.
        list.scrollToPosition(30);
        layOut();
        listener.onScrolled(list, 0, 3000);
        assertEquals(-1, GSYVideoManager.instance().getPlayPosition());
    }
}

/*
 * Drives LoadMoreRecyclerView through one scripted session. Scrolling to the end asks for more
 * once, a non-empty page re-arms the request for the new end, and an empty page stops further
 * requests. Item clicks report adapter positions, leaving out the header row. The list is 400 by
 * 500 with 100-pixel rows and is laid out by hand after each data change. One-element arrays let
 * the lambdas record calls.
 */
package com.zc.hubei_news.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecyclerViewTest {

    /**
     * An adapter whose size the test changes directly through count, so new pages need no real
     * data.
     */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count = 20;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * Measures and lays out synchronously, so the following scrolls act on up-to-date rows.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 500);
    }

    @Test
    public void asksOncePerEndAndStopsAfterAnEmptyPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreRecyclerView list = new LoadMoreRecyclerView(host);
        host.setContentView(list, new ViewGroup.LayoutParams(400, 500));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        Rows rows = new Rows();
        list.setAdapter(rows);
        // One-element arrays, because a lambda can only capture effectively final locals.
        int[] asked = {0};
        int[] clicked = {-1};
        list.setOnLoadMoreListener(() -> asked[0]++);
        list.setOnItemClickListener((view, position) -> clicked[0] = position);
        // The header takes layout position 0, so adapter rows start at layout position 1.
        list.setHeaderView(new View(list.getContext()));
        layout(list);

        // The first scroll reaches the bottom and triggers a request. The second one, already at
        // the bottom, must not ask again.
        list.scrollBy(0, 5000);
        list.scrollBy(0, 100);
        assertEquals(1, asked[0]);

        // A full page arrives: the end moves and is reached again.
        rows.count = 40;
        // Twenty items arrive to match the twenty new rows, re-arming the request.
        list.notifyMoreFinish(Collections.nCopies(20, "item"));
        ShadowLooper.idleMainLooper();
        layout(list);
        list.scrollBy(0, 5000);
        assertEquals(2, asked[0]);

        // An empty page is the end of the list.
        list.notifyMoreFinish(Collections.emptyList());
        // Runs work that notifyMoreFinish posted to the main thread before the next layout.
        ShadowLooper.idleMainLooper();
        layout(list);
        // Scrolling up and back down reaches the end again, yet no request follows the empty page.
        list.scrollBy(0, -200);
        list.scrollBy(0, 5000);
        assertEquals(2, asked[0]);

        // Item clicks count positions in the given adapter, not the header.
        list.scrollToPosition(0);
        layout(list);
        // Layout position 1 is the first adapter row after the header, so it is reported as 0.
        list.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals(0, clicked[0]);
    }
}

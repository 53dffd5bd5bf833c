/*
 * Binds MediaCategoryActivity's back button, search label, close label and grid list to its
 * fields. Taps on the first three go to onViewClicked(View), which switches on the clicked view's
 * id. The clicked view is passed through as p0 so that one handler can serve all three. Each
 * clickable view is kept in its own field so unbind can remove its listener before the fields are
 * nulled. unbind runs at most once.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class MediaCategoryActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
    private MediaCategoryActivity target;

    private View backClickView;
    private View tvSearchClickView;
    private View searchCloseClickView;

    public MediaCategoryActivity_ViewBinding(MediaCategoryActivity target) {
        // Binding against the window's decor view requires the content view to be set on the
        // activity already.
        this(target, target.getWindow().getDecorView());
    }

    public MediaCategoryActivity_ViewBinding(final MediaCategoryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string appears only in the error thrown when the id is missing or the
        // view has the wrong type.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_search is bound as a TextView and treated as a button: its tap opens the search
        // screen.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'inputSearch' and method 'onViewClicked'");
        target.inputSearch = Utils.castView(view, R.id.tv_search, "field 'inputSearch'", TextView.class);
        tvSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_close, "field 'searchClose' and method 'onViewClicked'");
        target.searchClose = Utils.castView(view, R.id.search_close, "field 'searchClose'", TextView.class);
        searchCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The grid list gets no click listener here; item taps are handled through the adapter's
        // own listener.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MediaCategoryActivity target = this.target;
        // A second unbind call throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.inputSearch = null;
        target.searchClose = null;
        target.recyclerView = null;

        // Removing the listeners drops the views' references to the listeners that capture the
        // activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        tvSearchClickView.setOnClickListener(null);
        tvSearchClickView = null;
        searchCloseClickView.setOnClickListener(null);
        searchCloseClickView = null;

        super.unbind();
    }
}

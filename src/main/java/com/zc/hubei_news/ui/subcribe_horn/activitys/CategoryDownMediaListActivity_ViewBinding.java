/*
 * Wires CategoryDownMediaListActivity's views to its fields and sends back-button taps to its
 * no-argument onViewClicked, then undoes all of it in unbind. The one-argument constructor binds
 * against the activity window's decor view, so the content view must already be set.
 * findRequiredView throws if an id is missing from the layout. The back view is kept in
 * backClickView only so that unbind can detach its listener.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class CategoryDownMediaListActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; nulling it marks the binding as cleared.
     */
    private CategoryDownMediaListActivity target;

    private View backClickView;

    public CategoryDownMediaListActivity_ViewBinding(CategoryDownMediaListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CategoryDownMediaListActivity_ViewBinding(final CategoryDownMediaListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backClickView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CategoryDownMediaListActivity target = this.target;
        // unbind may run only once; a second call throws before it touches fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        backClickView.setOnClickListener(null);
        backClickView = null;

        // The parent's bindings are released last, after this class's own fields and listener.
        super.unbind();
    }
}

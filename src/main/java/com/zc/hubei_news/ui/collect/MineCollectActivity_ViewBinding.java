/*
 * Connects MineCollectActivity's annotated view fields to the views found under a root view, and
 * sends taps on the back and edit views to onViewClicked and oneditClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind reverses everything: it nulls the
 * fields and removes both click listeners, and it can run only once.
 */
package com.zc.hubei_news.ui.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.view.LoadingView;

public class MineCollectActivity_ViewBinding implements Unbinder {
	private MineCollectActivity target;

	/**
	 * These two views are kept so that unbind can detach their click listeners.
	 */
	private View tvBackView;
	private View tvUserClearView;

	public MineCollectActivity_ViewBinding(MineCollectActivity target) {
		// Using the decor view as the root means every view in the activity's inflated layout can
		// be found.
		this(target, target.getWindow().getDecorView());
	}

	public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
		this.target = target;

		View view;
		// Utils.findRequiredView throws when the id is missing; the description string becomes
		// part of that error message.
		view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
		target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
		tvBackView = view;
		// DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap on
		// back calls finish only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_user_clear, "field 'tvUserClear' and method 'oneditClicked'");
		target.tvUserClear = Utils.castView(view, R.id.tv_user_clear, "field 'tvUserClear'", TextView.class);
		tvUserClearView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.oneditClicked();
			}
		});
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
		target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
		target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
		target.tvEmptyImge = Utils.findRequiredViewAsType(source, R.id.tv_empty_imge, "field 'tvEmptyImge'", ImageView.class);
		target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
		target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingView.class);
		target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
	}

	@Override
	public void unbind() {
		MineCollectActivity target = this.target;
		// target is cleared before the fields, so a second unbind call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvBack = null;
		target.tvTitle = null;
		target.tvUserClear = null;
		target.mRecyclerView = null;
		target.mRefreshLayout = null;
		target.layout_no_data = null;
		target.progressBarMiddle = null;
		target.tvEmptyImge = null;
		target.tvEmptyTitle = null;
		target.loading = null;
		target.bar = null;

		// Removing the listeners stops these views from holding the activity through the anonymous
		// click handlers.
		tvBackView.setOnClickListener(null);
		tvBackView = null;
		tvUserClearView.setOnClickListener(null);
		tvUserClearView = null;
	}
}

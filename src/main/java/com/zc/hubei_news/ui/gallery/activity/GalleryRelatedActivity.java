/*
 * Shows the related galleries that GalleryDetailActivity passes in as a serializable list, as a
 * grid of image-and-title cells. onCreate calls loadData after super, so the layout and injected
 * views exist when the adapter is attached. A null or empty list shows the "no related" label
 * instead of a grid. Tapping a cell hands that item to OpenHandler to open.
 */
package com.zc.hubei_news.ui.gallery.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_gallery_related)
public class GalleryRelatedActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Same key as the literal GalleryDetailActivity uses when it starts this screen.
	 */
	public static final String EXTRA_RELATED_CONTENTS = "related_contents";

	@ViewInject(R.id.gallery_related_grid)
	private GridView gridView;

	@ViewInject(R.id.no_related_lable)
	private TextView noLable;

	private LayoutInflater inflater;
	List<Content> contents;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadData();
	}

	@Event(R.id.gallery_related_back_btn)
	private void onClickBack(View v) {
		finish();
	}

	private void loadData() {
		try {
			gridView.setOnItemClickListener(this);
			inflater = getLayoutInflater();
			contents = (List<Content>) getIntent().getSerializableExtra(EXTRA_RELATED_CONTENTS);
			// With no related items no adapter is set, and only the label is visible.
			if (contents != null && contents.size() > 0) {
				RelatedAdapter adapter = new RelatedAdapter();
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				noLable.setVisibility(View.GONE);
			} else {
				noLable.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// getItemAtPosition goes through RelatedAdapter.getItem, which returns null out of
			// range, so nothing opens then.
			Content e = (Content) parent.getItemAtPosition(position);
			if (e != null) {
				OpenHandler.openContent(this, e);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class RelatedAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (contents != null) {
				return contents.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if (contents != null && position < contents.size()) {
				return contents.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position; items have no stable ids.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new cell is inflated on every call; convertView is never reused.
			convertView = inflater.inflate(R.layout.gallery_related_item, parent, false);

			ImageView imageView = (ImageView) convertView.findViewById(R.id.gallery_related_item_image);
			TextView textView = (TextView) convertView.findViewById(R.id.gallery_related_item_title);

			Content e = (Content) getItem(position);
			// The title text comes from ViewUtils, built from both the title and subtitle of the
			// item.
			textView.setText(ViewUtils.getTitleWithSubTitle(e));
			ImageLoaderInterface.imageLoader.displayImage(e.getImgUrl(), imageView, ImageLoaderInterface.options);

			return convertView;
		}

	}
}

/*
 * Hosts a single content-list fragment for the Column passed in the intent and shows the column's
 * name as the title. onCreate chooses the fragment from the column's content type: 9 gives a video
 * list, 6 a gallery list, and 0 or any other value a news list. If the extra is missing, no
 * fragment is added and the title is left unset.
 */
package com.zc.hubei_news.ui.composite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.gallery.fragment.GalleryListFragment;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_more_mulcontent)
public class MultipleContentListActivity extends BaseActivity{
	public static final String EXTRA_COTLUMN="column";
	@ViewInject(R.id.title)
	private TextView title;
	private Column column;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		column = (Column) getIntent().getSerializableExtra(EXTRA_COTLUMN);
		if (column != null) {
			title.setText(column.getName());
			int contentType = column.getContentType();
			Fragment fragment;
			// Type 0 and every value not listed both get the news list; for example, type 3 falls
			// through to the default case.
			switch (contentType){
				case 0:
					fragment = NewsListFragment.newInstance(column.getId());
					break;
				case 9:
					fragment = VideoListFragment.newInstance(column.getId());
					break;
				case 6:
					fragment = GalleryListFragment.newInstance(column.getId());
					break;
				default:
					fragment = NewsListFragment.newInstance(column.getId());
					break;
			}
			transaction.add(R.id.column_fragment_container, fragment);
			// Allowing state loss lets the commit proceed even if the activity's state has already
			// been saved.
			transaction.commitAllowingStateLoss();
		}
	}
	
	@Event(R.id.back)
	private void onClickBack(View v){
		finish();
	}
			
}

/*
 * Hosts a CommentFragment for either a regular Content item or a "baoliao" item, chosen by an
 * intent boolean, and shows the comment total that the fragment reports in a header line. content
 * is read only on the non-baoliao path, so the publish button does nothing for baoliao items.
 * Views and clicks are bound through xUtils annotations.
 */
package com.zc.hubei_news.ui.comment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CommentActivity extends BaseActivityByDust {
	/**
	 * Intent key under which a Serializable Content is expected when isBaoliao is false.
	 */
	public static final String EXTRA_CONTENT = "content";
	@ViewInject(R.id.comment_count)
	private TextView commentCountText;
	private Content content;
	private int baoliao_id;//爆料新闻id
	private boolean isBaoliao;//是否是爆料

	@Override
	protected void initEventAndData() {
		// A missing extra defaults to false, which selects the regular content path.
		isBaoliao = getIntent().getBooleanExtra("isBaoliao",false);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		CommentFragment fragment;
		if (isBaoliao){
			// A missing baoliao_id extra defaults to 0.
			baoliao_id = getIntent().getIntExtra("baoliao_id",0);
			fragment=CommentFragment.newBaoInstance(baoliao_id);
			fragment.setIsBaoliao(isBaoliao);
		}else{
			content = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT);
			fragment=CommentFragment.newInstance(content);
		}

		// The listener is attached before the fragment is added. A total of 5 shows "共5条评论"; 0 or
		// less shows "还没有人评论".
		fragment.setOnCommentTotalListener(new CommentFragment.OnCommentTotalListener() {
			@Override
			public void onCommentTotal(int total) {
				commentCountText.setVisibility(View.VISIBLE);
				if (total > 0) {
					commentCountText.setText("共" + total + "条评论");
				} else {
					commentCountText.setText("还没有人评论");
				}
			}
		});
		transaction.add(R.id.comment_fragment_container, fragment);
		// commitAllowingStateLoss commits even after the state has been saved, at the cost that
		// the addition may not survive a state restore.
		transaction.commitAllowingStateLoss();
	}

	@Event(R.id.back)
	private void onClickBack(View v) {
		finish();
	}
	/**
	 * The share icon also just closes the screen, the same as back.
	 */
	@Event(R.id.img_mine_share)
	private void onClick(View v) {
		finish();
	}

	@Event(R.id.btn_publish)
	private void onClickPublishComment(View v) {
		if (content == null) {//爆料新闻没有content
			return;
		}
		OpenHandler.openCommentPublish(this, content, false);
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_comment;
	}
}

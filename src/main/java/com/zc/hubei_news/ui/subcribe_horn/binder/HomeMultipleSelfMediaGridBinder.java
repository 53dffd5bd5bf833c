/*
 * Binds one grid cell for a media entry: an avatar, a name and a follow button. convert always
 * paints the button in its unfollowed style and makes it open the media detail page rather than
 * change the subscription. querySubscribeList is a separate call. It asks MediaSubHandler for the
 * entry's state, using the disposable container supplied by the owner. On success it broadcasts
 * the state on two event buses and informs the optional listener; on failure it shows a toast.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.ui.handler.OpenHandler;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public class HomeMultipleSelfMediaGridBinder extends QuickItemBinder<SelfMediaJsonBean.MediaJsonArrayBean> {


    /**
     * Supplied by the owner and handed to MediaSubHandler, so the owner controls disposal of its
     * requests.
     */
    private final CompositeDisposable mDisposable;

    public HomeMultipleSelfMediaGridBinder(CompositeDisposable disposable) {
        mDisposable = disposable;
    }

    @Override
    public void convert(BaseViewHolder holder, SelfMediaJsonBean.MediaJsonArrayBean bean) {

        final CircleImageView avatar = holder.getView(R.id.channel_img);
        TextView subscribeView = holder.getView(R.id.tvSubscribe);

        // An id of -1 shows the default background image instead of loading the entry's icon path.
        if (bean.getId() == -1) {
            GlideApp.with(getContext())
                    .load(R.mipmap.common_default_bg)
                    .into(avatar)
            ;
        } else {
            GlideUtils.loadUserPhotoCircleImage(avatar, bean.getLconImagePath());
        }

        // The state is always 0 here, so every cell is drawn in the unfollowed "关注" style.
        subscribe(subscribeView,0);
        holder.setText(R.id.channel_title, bean.getName());

        // Tapping the button opens the detail page for the entry's id.
        subscribeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int categoryId = bean.getId();
                OpenHandler.openMediaDetail(getContext(), categoryId);
            }
        });
    }

    /**
     * State 1 gives the followed look with gray text; any other value, e.g. 0 or 2, gives the
     * unfollowed look with white text, on a gray background under the gray theme and a red one
     * otherwise.
     */
    private void subscribe(TextView subscribeView, int state) {
        if (subscribeView == null) return;
        if (state == 1) {
            subscribeView.setText("已关注");
            subscribeView.setBackgroundResource(R.drawable.common_round_media_gery_sub_new);
            subscribeView.setTextColor(getContext().getResources().getColor(R.color.base_title_color_gray));
        } else {
            subscribeView.setText("关注");
            if (AppThemeManager.getInstance().isGrayTheme()) {
                subscribeView.setBackgroundResource(R.drawable.common_round_media_gery_sub_new);
            } else {
                subscribeView.setBackgroundResource(R.drawable.common_round_media_red_sub);
            }

            subscribeView.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    public void querySubscribeList(SelfMediaJsonBean.MediaJsonArrayBean bean, OnSubscribeListener mOnSubscribeListener) {
        // In the callback, bool reports whether the request succeeded and state is the value that
        // is then broadcast.
        MediaSubHandler.isSubscribe(mDisposable, bean.getId(), (bool, state) -> {
            if (bool) {
                //刷新界面部分内容
                EventBus.getDefault().post(new MediaSubEvent(state));
                // LiveEventBus subscribers receive both the id and the state, while the EventBus
                // event carries only the state.
                LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(bean.getId(), state));
                if (mOnSubscribeListener != null) {
                    mOnSubscribeListener.onSubscribeListener(bean, state);
                }
            } else {
                ToastUtils.showLongToast("关注失败");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_multiple_self_media_grid;
    }

    /**
     * Reports the entry together with its new state after a successful query.
     */
    public interface OnSubscribeListener {
        void onSubscribeListener(SelfMediaJsonBean.MediaJsonArrayBean bean, int state);
    }
}

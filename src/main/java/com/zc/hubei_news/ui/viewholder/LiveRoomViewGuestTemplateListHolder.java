/*
 * Binds one live-room comment into a list row: avatar, role mark, nickname, time and text, then an
 * optional video preview and up to three pictures. setData takes its callbacks from the caller and
 * attaches them to the child views. Avatar taps report the member id, the play button carries the
 * Comment as its tag, and picture taps report the picture list and an index. setThemeColor must be
 * called before setData for the role mark's background to use that color; the value -1 skips
 * tinting.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.tj.tjbase.customview.CircleImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickAvataListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomViewGuestTemplateListHolder extends
        RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_live_room_time)
    public TextView tvTime;
    @ViewInject(R.id.tv_live_room_nick)
    public TextView tvUserNick;
    @ViewInject(R.id.icon_live_room_user_photo)
    public CircleImageView ivUserPhoto;
    @ViewInject(R.id.tv_live_room_gr_info)
    public TextView tvInfo;
    @ViewInject(R.id.rel_live_bottem_void)
    public RelativeLayout rlVoid;
    @ViewInject(R.id.iv_live_room_void_image)
    public ImageView ivLiveVoidImage;
    @ViewInject(R.id.iv_live_room_void_play)
    public ImageView ivLiveVoidPlay;
    @ViewInject(R.id.iv_live_room_image)
    public ImageView ivImage;
    @ViewInject(R.id.tr_live_bottem_image)
    public TableRow ll_three_image;
    @ViewInject(R.id.iv_live_room_image_one)
    public RatioImageView ivImageOne;
    @ViewInject(R.id.iv_live_room_image_two)
    public RatioImageView ivImageTwo;
    @ViewInject(R.id.iv_live_room_image_three)
    public RatioImageView ivImageThree;
    @ViewInject(R.id.icon_live_room_user_mark)
    public TextView tvUserMark;

    /**
     * Theme color for the role mark; the field starts at 0, so the mark is tinted with 0 unless
     * setThemeColor stores -1 or another color first.
     */
    private int mThemeColor;

    public void setThemeColor(int themeColor) {
        mThemeColor = themeColor;
    }

    public LiveRoomViewGuestTemplateListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Comment data, int type, final Context context, final OnClickAvataListener listener
            ,View.OnClickListener liveListener,final OnClickImage onClickBigImage,CommentListener commentListener) {

        // 加载图片
        String url  = data.getMemberImg();
        // Avatar requests are center-cropped, show the default avatar both while loading and on
        // error, run at normal priority and skip animation.
        Priority mPriority = Priority.NORMAL;

        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.defaultavatar)
                .error(R.mipmap.defaultavatar).dontAnimate()
                .priority(mPriority);
        // Loads the avatar through the app's GlideApp entry point with the options built above.
        GlideApp.with(context).load(url).apply(requestOptions).into(ivUserPhoto);
        if(mThemeColor != -1){
            // Only -1 disables tinting, so a holder whose color was never set still makes this
            // call, passing 0 as both color arguments.
            ViewUtils.setDrawableBgColor(tvUserMark, mThemeColor,  1, mThemeColor, 20);
        }
        // The mark shows only when the comment has a role name and is hidden otherwise, so a
        // recycled row does not keep an earlier comment's role.
        if (!TextUtils.isEmpty(data.getRoleName())) {
            tvUserMark.setVisibility(View.VISIBLE);
            tvUserMark.setText(data.getRoleName());
        } else {
            tvUserMark.setVisibility(View.GONE);
        }
        // 昵称，时间，内容
        this.tvUserNick.setText(data.getMemberName());
        this.tvTime.setText(data.getCreateTime());
        this.tvInfo.setText(data.getText());
        // 点击头像
        final int id_ = data.getMemberId();
        ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, id_);
                }
            }
        });

        // 视频
        if (!TextUtils.isEmpty(data.getVideoUrl())) {
            rlVoid.setVisibility(View.VISIBLE);
            // The play button carries the whole Comment as its tag, so the shared liveListener can
            // read which comment was tapped through getTag().
            ivLiveVoidPlay.setTag(data);
            ivLiveVoidPlay.setOnClickListener(liveListener);
            GlideUtils.loaderImage(context, data.getVideoUrlpicture(), ivLiveVoidImage);
            ViewUtils.setViewRate(ivLiveVoidImage, 16, 9);

        } else {
            rlVoid.setVisibility(View.GONE);
        }

        // 图片
        final List<String> list = data.getPictureList();
        // Picks the layout by picture count. One picture uses the single large view, and two use
        // the row with the third cell invisible. Three or more use the row and show only the first
        // three. A null or empty list hides both the large view and the row.
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                // 只显示一张
                ll_three_image.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(context, list.get(0).toString(), ivImage);
                ViewUtils.setViewRate(ivImage, 16, 9);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickBigImage != null) {
                            // Opens the large-image view at index 0, passing the whole list.
                            onClickBigImage.onClick(v,(ArrayList<String>)list,0);
                        }
                    }
                });
            } else if (list.size() == 2) {
                // 显示两张
                ll_three_image.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                ivImageOne.setVisibility(View.VISIBLE);
                ivImageTwo.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the third cell's space in the row.
                ivImageThree.setVisibility(View.INVISIBLE);
                GlideUtils.loaderImage(context, list.get(0), ivImageOne);
                GlideUtils.loaderImage(context, list.get(1), ivImageTwo);
            } else if (list.size() >= 3) {
                // 显示三张
                ll_three_image.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                ivImageOne.setVisibility(View.VISIBLE);
                ivImageTwo.setVisibility(View.VISIBLE);
                ivImageThree.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(context, list.get(0), ivImageOne);
                GlideUtils.loaderImage(context, list.get(1), ivImageTwo);
                GlideUtils.loaderImage(context, list.get(2), ivImageThree);
            } else {
                ll_three_image.setVisibility(View.GONE);
                rlVoid.setVisibility(View.GONE);
            }
        } else {
            ivImage.setVisibility(View.GONE);
            ll_three_image.setVisibility(View.GONE);
        }
        // These listeners are attached whenever a callback exists, whatever the picture count.
        // Each one reports its fixed index 0, 1 or 2 together with the list captured during this
        // bind.
        if (onClickBigImage != null){
            ivImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBigImage.onClick(v,(ArrayList<String>)list,0);
                }
            });
            ivImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBigImage.onClick(v,(ArrayList<String>)list,1);
                }
            });
            ivImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBigImage.onClick(v,(ArrayList<String>)list,2);
                }
            });
        }

    }
}

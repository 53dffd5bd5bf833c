/*
 * Shows media channel entries for a search result, with each name highlighted against the search
 * term. The final position works as a "more" cell: its avatar is hidden, a more icon is shown, and
 * a tap opens the search-more screen with the same term. A tap on any other position opens the
 * media detail page for that entry's id. The list is kept by reference from the constructor, and a
 * null list shows no rows.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

/**
 * 搜索二级界面部分自媒体的头部推荐列表
 */
public class SelfMediaPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports 0.
     */
    private List<MediaSubChannelBean> mList;
    private Context context;
    /**
     * Search term used both for highlighting names and as the argument of the "more" screen.
     */
    private final String mTitle;

    public SelfMediaPersonAdapter(Context context, String title, List<MediaSubChannelBean> list) {
        this.context = context;
        this.mTitle = title;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_self_media_person_layout, parent, false);
        return new SelfMediaPersonHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The entry is read even for the last position, so its name is still bound there.
        final MediaSubChannelBean categoryBean = mList.get(position);
        if (holder instanceof SelfMediaPersonHolder) {
            SelfMediaPersonHolder selfMediaPersonHolder = (SelfMediaPersonHolder) holder;
            // The last index decides the cell type; e.g. with 5 entries, positions 0 to 3 show
            // avatars and position 4 shows only the more icon.
            selfMediaPersonHolder.personAvatar.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);
            selfMediaPersonHolder.personMore.setVisibility(position == mList.size() - 1 ? View.VISIBLE : View.GONE);
            selfMediaPersonHolder.personName.setText(ViewUtils.getHighLightText(holder.itemView.getContext(), categoryBean.getName(), mTitle));
            // The avatar is loaded on every position, including the last one where it is hidden.
            GlideUtils.loadUserPhotoCircleImage(selfMediaPersonHolder.personAvatar, categoryBean.getLconImagePath());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time picks between opening the detail page and
                    // opening the more screen.
                    if (position != mList.size() - 1) {
                        int categoryId = categoryBean.getId();
                        OpenHandler.openMediaDetail(context, categoryId);
                    } else {
                        OpenHandler.openSearchSubMediaMoreActivity(context, mTitle);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    public class SelfMediaPersonHolder extends RecyclerView.ViewHolder {
        private CircleImageView personAvatar;
        private ImageView personMore;
        private JTextView personName;

        public SelfMediaPersonHolder(View view) {
            super(view);
            personAvatar = (CircleImageView) view.findViewById(R.id.person_avatar);
            personMore = (ImageView) view.findViewById(R.id.person_more);
            personName = (JTextView) view.findViewById(R.id.person_name);
        }
    }
}

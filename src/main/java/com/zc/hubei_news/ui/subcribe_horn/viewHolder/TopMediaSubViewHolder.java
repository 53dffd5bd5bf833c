/*
 * Hosts a horizontal list of media entries and a "more" text view, and forwards clicks from both
 * to the one OnItemClickListener set by the caller. setup installs a horizontal
 * LinearLayoutManager on every call, and it creates a new HomeMediaCategoryItemAdapter only when
 * the list is non-empty. Item taps and the adapter's own more tap are relayed to onClick and
 * ontoSubMoreClick. The listener field is read at click time, so setmOnItemClickListener works
 * whether it is called before or after setup.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TopMediaSubViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    @ViewInject(R.id.recyclerView)
    public RecyclerView recyclerView;

    @ViewInject(R.id.tv_more)
    public TextView tv_moreMysub;
    private HomeMediaCategoryItemAdapter listAdapter;

    private OnItemClickListener mOnItemClickListener;
    public TopMediaSubViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;
        x.view().inject(this, itemView);
    }

    public void setup(List<MeidaListBean> list) {

        initLayoutManager();

        // For a null or empty list no adapter is created, so the recycler keeps any adapter from
        // an earlier setup call. The text view's click handler is still attached below.
        if (list != null && list.size() > 0) {
            listAdapter = new HomeMediaCategoryItemAdapter(mContext, list);
            recyclerView.setAdapter(listAdapter);

            listAdapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(view, position);
                    }
                }

                @Override
                public void onClickMore(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.ontoSubMoreClick(view);
                    }
                }
            });
        }
        //点击更多
        tv_moreMysub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onMoreClick(view);
                }
            }
        });
    }

    /**
     * A new horizontal layout manager replaces any previous one on each setup call.
     */
    private void initLayoutManager(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * onClick carries the item's adapter position. onMoreClick comes from the holder's tv_more
     * view, and ontoSubMoreClick comes from the more entry inside the adapter.
     */
    public interface OnItemClickListener{
        void onClick(View view, int position);
        void onMoreClick(View view);
        void ontoSubMoreClick(View view);
    }
}

package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sponsor rows of the activity detail: logo and name; a tap goes to the listener with the row's
 * position.
 */
public class SponsorAdapter extends RecyclerView.Adapter<SponsorAdapter.ViewHolder> {

    private final Context context;
    private List<SponsorUrlListItem> sponsorList = new ArrayList<>();
    private MyOnItemClickListener myOnItemClickListener;

    public SponsorAdapter(Context context) {
        this.context = context;
    }

    public void setSponsorList(List<SponsorUrlListItem> sponsorList) {
        this.sponsorList = sponsorList == null ? new ArrayList<>() : sponsorList;
        notifyDataSetChanged();
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.huodong_item_sponsor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SponsorUrlListItem item = sponsorList.get(position);
        holder.name.setText(item.getSponsor());
        GlideUtils.loadImage(holder.logo, item.getSponsorThumbnail(), R.mipmap.backer_icon_huodongdetail);
        holder.itemView.setOnClickListener(v -> {
            if (myOnItemClickListener != null) {
                myOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return sponsorList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_sponsor_logo);
            name = itemView.findViewById(R.id.tv_sponsor_name);
        }
    }
}

/*
 * RecyclerView adapter over a Reservation list supplied from outside. Each row shows the title and
 * start time joined by a space, plus a delete icon visible only while isEditable is true. The
 * icon's click passes the icon view and the holder's current adapter position to
 * MyOnItemClickListener, so the caller decides what removal does. The setters only store values
 * and do not notify, so after changing the list or the edit flag the caller must notify the
 * adapter for rows to redraw.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Reservation;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;

import java.util.List;

/**
 * The user's booked live broadcasts. In edit mode each row shows a delete icon whose click goes
 * to the listener with the row's position.
 */
public class UserAppointAdapter extends RecyclerView.Adapter<UserAppointAdapter.Holder> {

    private final Context context;
    /**
     * Null until setUserAppointList runs; getItemCount then reports 0 rows.
     */
    private List<Reservation> userAppointList;
    private MyOnItemClickListener myListener;
    private boolean isEditable;

    public UserAppointAdapter(Context context) {
        this.context = context;
    }

    public void setUserAppointList(List<Reservation> userAppointList) {
        this.userAppointList = userAppointList;
    }

    public void setMyListener(MyOnItemClickListener myListener) {
        this.myListener = myListener;
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_user_appoint, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Reservation reservation = userAppointList.get(position);
        holder.title.setText(reservation.getTitle() + " " + reservation.getStartTime());
        holder.delete.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        // A fresh listener is set on every bind, so a recycled holder does not keep an old row's
        // handler. The position is read at click time and can be -1 (NO_POSITION) while the row is
        // being removed.
        holder.delete.setOnClickListener(v -> {
            if (myListener != null) {
                myListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return userAppointList == null ? 0 : userAppointList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView delete;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.userappoint_title);
            delete = itemView.findViewById(R.id.deleteicon_userappoint);
        }
    }
}

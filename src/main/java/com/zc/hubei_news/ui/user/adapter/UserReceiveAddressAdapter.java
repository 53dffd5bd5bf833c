/*
 * RecyclerView adapter for UserReceiveAddress rows, supplied through setAddressList and
 * setListener, neither of which refreshes the list. Each bind writes the receiver, phone, joined
 * address and default checkbox and tags the row view with its address. It then sets one shared
 * click listener on the row, edit, delete and default views. That listener gives
 * MyOnItemClickListener the clicked view and the holder's current adapter position, so the caller
 * has to tell the four actions apart from the view it receives.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;

import java.util.List;

/**
 * The member's delivery addresses: receiver, phone, full address and the default mark. The row
 * (tagged with its address), edit, delete and default views report clicks to the listener with
 * the row's position.
 */
public class UserReceiveAddressAdapter extends RecyclerView.Adapter<UserReceiveAddressAdapter.Holder> {

    private final Context context;
    /**
     * Null until setAddressList runs; getItemCount then reports 0 rows.
     */
    private List<UserReceiveAddress> addressList;
    private MyOnItemClickListener listener;

    public UserReceiveAddressAdapter(Context context) {
        this.context = context;
    }

    public void setAddressList(List<UserReceiveAddress> addressList) {
        this.addressList = addressList;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_user_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UserReceiveAddress address = addressList.get(position);
        holder.name.setText(address.getReceiverName());
        holder.phone.setText(address.getPhone());
        // Parts are joined without separators and nulls become empty; for example "湖北省" + "武汉市" +
        // null + "解放大道1号" gives "湖北省武汉市解放大道1号".
        holder.address.setText(nonNull(address.getProvince()) + nonNull(address.getCity())
                + nonNull(address.getCounty()) + nonNull(address.getDetailAddress()));
        // A CheckBox toggles itself on tap before the listener runs, so its state can change
        // without any change in the data. The next bind resets it from isDefaultAddress.
        holder.isDefault.setChecked(address.isDefaultAddress());
        // Only the row view carries this tag; the edit, delete and default views do not, so from
        // those a caller finds the address by position.
        holder.itemView.setTag(address);
        // One lambda per bind reads the position at click time, so moved rows report their current
        // index. During removal the position can be -1 (NO_POSITION).
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.modify.setOnClickListener(click);
        holder.delete.setOnClickListener(click);
        holder.isDefault.setOnClickListener(click);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getItemCount() {
        return addressList == null ? 0 : addressList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final TextView address;
        final CheckBox isDefault;
        final TextView modify;
        final TextView delete;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.useraddress_name);
            phone = itemView.findViewById(R.id.useraddress_phone);
            address = itemView.findViewById(R.id.useraddress_detail);
            isDefault = itemView.findViewById(R.id.chooseDefauleAddress);
            modify = itemView.findViewById(R.id.useraddress_modify);
            delete = itemView.findViewById(R.id.useraddress_delete);
        }
    }
}

/*
 * setCityList keeps the caller's list by reference, and setIsEditable takes effect only when rows
 * are bound again, so the caller notifies after changing either. The two click listeners are
 * shared by all rows. They tell which row was clicked from the Integer tag on the clicked view.
 */
package com.zc.hubei_news.ui.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Weather;

import java.util.List;

/**
 * The cities of the weather page, one row each (its name, else its city code). The row and, while
 * editable, its delete button carry the row position as tag for the listeners.
 */
public class WeatherListAdapter extends RecyclerView.Adapter<WeatherListAdapter.Holder> {

    private final Context context;
    private List<Weather> cityList;
    private boolean isEditable;
    private View.OnClickListener deleteListener;
    private View.OnClickListener itemListener;

    public WeatherListAdapter(Context context) {
        this.context = context;
    }

    public void setCityList(List<Weather> cityList) {
        this.cityList = cityList;
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemListener(View.OnClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_weather_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Weather.WCity city = cityList.get(position).getwCity();
        // Prefers the name, then the city code; a Weather without a WCity shows an empty row.
        holder.name.setText(city == null ? "" : city.getCityName() == null ? city.getCityCode() : city.getCityName());
        // Tags are reset on every bind because holders are reused. They hold the position at bind
        // time, which is stale if the list changes without a notify.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemListener);
        holder.delete.setTag(position);
        holder.delete.setOnClickListener(deleteListener);
        // The delete button is hidden, not merely disabled, when not editable, so it cannot be
        // clicked.
        holder.delete.setVisibility(isEditable ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A list never set gives no rows.
        return cityList == null ? 0 : cityList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final View delete;

        Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.weather_city_name);
            delete = itemView.findViewById(R.id.weather_city_delete);
        }
    }
}

/*
 * Shows the saved cities' weather in a RecyclerView, using the list passed in the intent extra
 * "weatherList", and lets the user add a city, jump to a city's page, or delete cities in edit
 * mode. On each add or delete, three things are kept in step: the list, the pages of the running
 * WeatherActivity (if any), and the comma-separated "all_city_id" string in preferences. init
 * builds the adapter, preferences and WeatherActivity reference that every click handler relies
 * on.
 */
package com.zc.hubei_news.ui.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Weather;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.weather.adapter.WeatherListAdapter;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * <p>title:城市列表界面   </p>
 **/
@ContentView(R.layout.activity_city_list)
public class WeatherListActivity extends BaseActivity {
    @ViewInject(R.id.city_listview)
    private RecyclerView cityListView;
    private WeatherListAdapter adapter;
    private List<Weather> weatherList;
    private WeatherActivity activity;

    /**
     * Toggled by the delete button; while true the adapter is in edit mode and row taps do not
     * navigate.
     */
    private boolean isEditable = false;
    private static final int ADD_CITY = 1;

    /**
     * The "AM_city_info" file holds "all_city_id", a string of city codes each followed by a
     * comma, for example "a,b,".
     */
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        shared = context.getSharedPreferences("AM_city_info", Context.MODE_PRIVATE);
        editor = shared.edit();
        // This list is handed to the adapter, and the add and delete paths below change it in
        // place.
        weatherList = (List<Weather>) getIntent().getSerializableExtra("weatherList");
        cityListView.setLayoutManager(new LinearLayoutManager(context));
        cityListView.addItemDecoration( new HorizontalDividerItemDecoration.Builder(this).build());
        adapter = new WeatherListAdapter(this);
        adapter.setDeleteListener(new DeleteClickListener());
        adapter.setItemListener(new ItemOnClickListener());
        cityListView.setAdapter(adapter);
        adapter.setCityList(weatherList);
        adapter.notifyDataSetChanged();
        // Each use of activity below checks it for null, so this screen still works when no
        // WeatherActivity instance is returned.
        activity = WeatherActivity.getInstance();
    }

    @Event(R.id.title_text)
    private void backClick(View v) {
        finish();
    }

    @Event(R.id.city_add)
    private void cityAddClick(View v) {
        Intent intent = new Intent(this, SelectedCityActivity.class);
        // The picked name comes back under the same title key, which onActivityResult reads for
        // the new city.
        intent.putExtra("type",1);
        intent.putExtra(SelectedCityActivity.INTENT_KEY_TITLE_NAME, "添加城市");
        startActivityForResult(intent, ADD_CITY);
    }

    /**
     * The picked city joins the list, the weather pages and the saved city ids (its name is its
     * code, as WeatherActivity gives a city without one); then this screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_CITY && resultCode == RESULT_OK && data != null) {
            Weather.WCity city = new Weather.WCity();
            city.setCityName(data.getStringExtra(SelectedCityActivity.INTENT_KEY_TITLE_NAME));
            city.setCityCode(city.getCityName());
            Weather weather = new Weather();
            weather.setwCity(city);
            weatherList.add(weather);
            if (activity != null) {
                activity.addCityList(weatherList);
            }
            // Appends the new code and a comma, e.g. "a," with code "b" becomes "a,b,".
            editor.putString("all_city_id", shared.getString("all_city_id", "") + city.getCityCode() + ",");
            editor.commit();
            finish();
        }
    }

    @Event(R.id.city_delate)
    private void cityDelateClick(View v) {
        // Each tap flips edit mode and redraws every row so delete controls appear or disappear.
        if(!isEditable){
            adapter.setIsEditable(true);
            adapter.notifyDataSetChanged();
            isEditable = true;
        }else if(isEditable){
            adapter.setIsEditable(false);
            adapter.notifyDataSetChanged();
            isEditable = false;
        }
    }

    public class ItemOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // The view tag is read as the row's index in weatherList, which is also the page index
            // in WeatherActivity.
            int position = (int) view.getTag();
            if(isEditable){
                return;
            }else if(activity != null){
                activity.cityViewGroup.snapToScreen(position);
                finish();
            }
        }
    }

    public class DeleteClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            // Finds the index of the city whose code equals WeatherActivity.cityCode; the last
            // match wins, and -1 means no match, so any row may be deleted.
            int cityPosition = -1;
            for(int i = 0;i < weatherList.size(); i++){
                if(weatherList.get(i).getwCity().getCityCode().equals(WeatherActivity.cityCode)){
                    cityPosition = i;
                }
            }
            // Only the city matching WeatherActivity.cityCode is refused; any other row is removed
            // from the list, the weather pages and the saved ids.
            if(position != cityPosition){
                Weather weather = weatherList.get(position);
                weatherList.remove(position);
                if(activity != null){
                    activity.addCityList(weatherList);
                }
                String allCityCode = shared.getString("all_city_id","");
                String deleteCode = weather.getwCity().getCityCode();
                // Removes the code with its trailing comma, e.g. deleting "b" from "a,b,c," leaves
                // "a,c,".
                if(allCityCode.contains(deleteCode)){
                    allCityCode = allCityCode.replace(deleteCode+",","");
                }
                editor.putString("all_city_id",allCityCode);
                editor.commit();
                adapter.notifyDataSetChanged();
            }else{
                showToast("不能删除默认城市！");
            }
        }
    }
}

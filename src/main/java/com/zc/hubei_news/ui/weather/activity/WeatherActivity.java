/*
 * initEventAndData publishes the running instance, makes the given city the first entry of
 * cityList, attaches a pager over that list and requests the day's weather, which show() turns
 * into the today and future texts. The city list button hands WeatherListActivity a copy of
 * cityList. That screen later calls addCityList or cityViewGroup.snapToScreen through
 * getInstance(). Because the pager adapter returns POSITION_NONE, every list change rebuilds all
 * pages.
 */
package com.zc.hubei_news.ui.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Weather;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.bean.HotWeatherBean;
import com.zc.hubei_news.ui.user.bean.WeatherResultBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Today's weather and the coming days for a city (getTodayWeatherInfoByCityName with the
 * "cityName" extra, 北京 without one, as the hour-hot page does). The "cityCode" extra is the
 * default city, which the city list refuses to delete; the list screen flips the city pages
 * through the running instance.
 */
public class WeatherActivity extends BaseActivityByDust {

    /**
     * Static, so it outlives this screen; it is overwritten only when a non-empty "cityCode" extra
     * arrives, otherwise the earlier value stays.
     */
    public static String cityCode;
    /**
     * Cleared in onDestroy only by the instance that set it.
     */
    private static WeatherActivity instance;

    public CityViewGroup cityViewGroup;
    private final List<Weather> cityList = new ArrayList<>();
    private TextView todayText;
    private TextView futureText;

    public static WeatherActivity getInstance() {
        return instance;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initEventAndData() {
        // Set first so the list screen can reach this page once it is open.
        instance = this;
        String code = getIntent().getStringExtra("cityCode");
        if (!TextUtils.isEmpty(code)) {
            cityCode = code;
        }
        String cityName = getIntent().getStringExtra("cityName");
        if (TextUtils.isEmpty(cityName)) {
            cityName = "北京";
        }
        ((TextView) findViewById(R.id.weather_city)).setText(cityName);
        // the city given is the first of the city pages (and of the city list)
        Weather.WCity city = new Weather.WCity();
        // Without a known city code the name stands in as the code, e.g. "北京".
        city.setCityCode(TextUtils.isEmpty(cityCode) ? cityName : cityCode);
        city.setCityName(cityName);
        Weather given = new Weather();
        given.setwCity(city);
        cityList.add(given);
        todayText = findViewById(R.id.weather_today);
        futureText = findViewById(R.id.weather_future);
        cityViewGroup = findViewById(R.id.weather_city_pages);
        cityViewGroup.setAdapter(new CityPagerAdapter());
        findViewById(R.id.weather_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.weather_city_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeatherActivity.this, WeatherListActivity.class);
                // A copy, so edits made on the list screen reach this page only through
                // addCityList.
                intent.putExtra("weatherList", (Serializable) new ArrayList<>(cityList));
                startActivity(intent);
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("cityName", cityName);
        // The subscription goes into the base class's composite disposable.
        getComPositeDisposable().add(BaseModel.instance().getTodayWeatherInfoByCityName(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            // A parse failure or a null bean is caught here, and the page keeps
                            // its earlier texts.
                            WeatherResultBean bean = new Gson().fromJson(s, WeatherResultBean.class);
                            // The texts change only when suc is 1 and data is present.
                            if (bean.getSuc() == 1 && bean.getData() != null) {
                                show(bean.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void show(WeatherResultBean.DataBean data) {
        if (data.getRealtime() != null) {
            todayText.setText(data.getRealtime().getTemperature() + "℃");
        }
        SpannableStringBuilder future = new SpannableStringBuilder();
        if (data.getFuture() != null) {
            for (WeatherResultBean.FutureBean day : data.getFuture()) {
                future.append(day.getDate() + "  ");
                // A missing wid passes null to the icon lookup; only a positive result is used as
                // a drawable.
                int icon = HotWeatherBean.covertWidToIcon(day.getWid() == null ? null : day.getWid().getDay());
                if (icon > 0) {
                    // A single space carries the ImageSpan, so the icon sits between date and
                    // temperature.
                    future.append(" ", new ImageSpan(this, icon), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                future.append("  " + day.getTemperature() + "\n");
            }
        }
        // Every day ends in "\n", so a non-empty text loses exactly that trailing newline. For two
        // days, "a ☼ 20℃\nb ☼ 22℃\n" becomes "a ☼ 20℃\nb ☼ 22℃".
        futureText.setText(future.length() == 0 ? future : future.delete(future.length() - 1, future.length()));
    }

    /** The cities shown as pages, replacing the ones before. */
    public void addCityList(List<Weather> list) {
        cityList.clear();
        if (list != null) {
            cityList.addAll(list);
        }
        // Together with POSITION_NONE, this recreates every page from the new list.
        cityViewGroup.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced this one, and it must not be cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** One page per city (its name); snapToScreen shows the city at that position. */
    public static class CityViewGroup extends ViewPager {

        public CityViewGroup(@NonNull Context context) {
            super(context);
        }

        public CityViewGroup(@NonNull Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * No bounds check here; ViewPager itself clamps the position to the page count.
         */
        public void snapToScreen(int position) {
            setCurrentItem(position);
        }
    }

    private class CityPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key object, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            Weather.WCity city = cityList.get(position).getwCity();
            // A Weather without a WCity gets an empty page.
            page.setText(city == null ? "" : city.getCityName());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as gone after a change, so nothing stale is kept.
            return POSITION_NONE;
        }
    }
}

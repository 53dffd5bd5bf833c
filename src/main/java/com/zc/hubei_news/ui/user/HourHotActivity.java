/*
 * Shows a two-day weather header above a paged news list with pull-to-refresh and load-more.
 * initEventAndData builds the views and the Page, then loadData fetches weather for the city kept
 * in ConfigKeep and requests the current page of hot content. If the kept city is empty, the
 * location-permission path supplies the city instead. Refresh resets the page and load-more
 * advances it, and both go back through loadData. Weather replies pass from loadWeatherByCityName
 * through parseTopWeatherData into updateTopWeatherInfo, and a city picked in ChooseCityActivity
 * comes back through onActivityResult, which resets paging and reloads.
 */
package com.zc.hubei_news.ui.user;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tj.liblocation.service.LocationServiceHelp;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.user.bean.HotWeatherBean;
import com.zc.hubei_news.ui.user.bean.WeatherResultBean;
import com.zc.hubei_news.ui.weather.activity.ChooseCityActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HourHotActivity extends BaseActivityByDust implements View.OnClickListener {


    private ImageView    userHeaderBackIcon;
    private TextView     userAddressAdd;
    private TextView     mTitle;
    private ImageView    mTodayWeather;
    private ImageView    mTomorrowWeather;
    private LinearLayout ll_weather;
    private TextView mTodayLow;
    private TextView mTodayHigh;
    private TextView mTodayDes;
    private TextView mTomorrowDes;
    private TextView mTomorrowHigh;
    private TextView mTomorrowLow;
    /**
     * Written by the location callback with the trailing 市 removed, and null until the first fix;
     * location() reads it to decide whether to load the default city's weather first.
     */
    private String city;
    private RecyclerView mRecyclerView;
    private NewsListAdapter adapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list shared with the adapter, so item clicks index straight into it.
     */
    private List<Content> mContentList = new ArrayList<>();
    private User user;
    /**
     * Created in initView, so loadData must not run before initView.
     */
    private Page page;
    /**
     * City read back from ConfigKeep on every loadData, used for the weather request and the
     * title.
     */
    private String mCity = "";
    /**
     * Request code that onActivityResult matches to recognise the reply from ChooseCityActivity.
     */
    private static final int REQUEST_CHOOSE_CITY = 1221;
    private LinearLayout layout_no_data;

    @Override
    protected void initEventAndData() {
        // initView must come first because it creates the page and user objects that loadData
        // reads.
        initView();
        showDialog("");
        loadData();
    }

    private void loadData() {

        // Both keys fall back to the same literal, so with nothing stored the title shows only the
        // city name.
        String province = ConfigKeep.getString("user_choose_weather_province", "北京");

        mCity = ConfigKeep.getString("user_choose_weather_city", "北京");
        // A missing key yields the default city, so only an explicitly stored empty value leads to
        // the location path.
        if (StringUtil.isEmpty(mCity)) {
            locationPermissionCheck();
        } else {
            loadWeatherByCityName(mCity);
        }

        // When province and city are the same string, such as a municipality kept under both keys,
        // the name is shown once instead of twice.
        if (!TextUtils.equals(province, mCity)) {
            mTitle.setText(province + "  " + mCity);
        } else {
            mTitle.setText(mCity);
        }

        // The request asks for the page that refresh or load-more last set; memberId is added only
        // when a user instance exists.
        Map<String, Object> params = new HashMap<>();
        params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        params.put("pageNo", page.getPageNo());
        params.put("pageSize", page.getPageSize());
        if (user != null) {
            params.put("memberId", user.getUserId());
        }

        getComPositeDisposable().add(BaseModel.instance().getHotContentList(params).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String result) {
                dismissDialog();
                // The parsed items go to SmartRefreshHelp together with the page, adapter and
                // shared list, which decides how they are shown.
                List<Content> columnHomePageData2 = JsonParser.getColumnHomePageData2(result);

                SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, columnHomePageData2, mContentList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                // A failed load-more is tried again on the same page, not the one after it.
                page.rollBackPage();
                // Both finishers run because the failed request may have started from either a
                // refresh or a load-more gesture.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // After a completed request, the empty view's click resets to the first page and
                // reloads the same way a pull-to-refresh does.
                SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, new EmptyViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        page.setFirstPage();
                        loadData();
                    }
                });
            }
        }));
    }

    private void initView() {
        ll_weather = (LinearLayout) findViewById(R.id.ll_weather);
        mTodayDes = (TextView) findViewById(R.id.today_des);
        mTodayLow = (TextView) findViewById(R.id.today_temperature_low);
        mTodayHigh = (TextView) findViewById(R.id.today_temperature_high);
        mTodayWeather = (ImageView) findViewById(R.id.today_weather_icon);

        mTomorrowDes = (TextView) findViewById(R.id.tomorrow_weather_des);
        mTomorrowLow = (TextView) findViewById(R.id.tomorrow_temperature_low);
        mTomorrowHigh = (TextView) findViewById(R.id.tomorrow_temperature_high);
        mTomorrowWeather = (ImageView) findViewById(R.id.tomorrow_weather_icon);

        user = User.getInstance();
        page = new Page();

        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        mTitle = findViewById(R.id.userHeaderText);
        userAddressAdd = findViewById(R.id.userAddressAdd);
        layout_no_data = (LinearLayout) findViewById(R.id.layout_no_data);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list object that loadData fills, so no copy has to be synced.
        adapter = new NewsListAdapter(this, mContentList, getComPositeDisposable());
        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // pos comes from the adapter, which draws from this same list.
                Content content = mContentList.get(pos);
                OpenHandler.openContent(getContext(), content);
            }
        });

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over from the first page before reloading.
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page first; if the request fails, onError rolls it back.
                page.nextPage();
                loadData();
            }
        });

        userAddressAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen city comes back in onActivityResult under REQUEST_CHOOSE_CITY.
                startActivityForResult(new Intent(context, ChooseCityActivity.class), REQUEST_CHOOSE_CITY);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.userHeaderBackIcon) {
            // Videos are released before the screen closes so none keeps playing.
            GSYVideoManager.releaseAllVideos();
            finish();
        }
    }


    private void parseTopWeatherData(WeatherResultBean.RealTimeBean realTimeBean, List<WeatherResultBean.FutureBean> futures) {

        if (realTimeBean == null) {
            return;
        }
        // A real-time value of "23" becomes "23°"; an empty value becomes "0°".
        String currentTemperature = TextUtils.isEmpty(realTimeBean.getTemperature()) ? "0°" : realTimeBean.getTemperature() + "°";
        String todayDate = Utils.getDateByTimeMillis(System.currentTimeMillis(), "yyyy-MM-dd");
        // Tomorrow is now plus 86,400,000 ms (24 hours), formatted with the same pattern so it can
        // be compared with the forecast entries' date strings.
        String tomorrowDate = Utils.getDateByTimeMillis(System.currentTimeMillis() + 86400000L, "yyyy-MM-dd");

        WeatherResultBean.FutureBean todayBean = null;
        WeatherResultBean.FutureBean tomorrowBean = null;
        // Every entry is scanned, so if two entries share a date the later one wins; a list with
        // neither date leaves both beans null.
        if (futures != null && futures.size() > 0) {
            for (int i = 0; i < futures.size(); i++) {
                if (todayDate.equals(futures.get(i).getDate())) {
                    todayBean = futures.get(i);
                }

                if (tomorrowDate.equals(futures.get(i).getDate())) {
                    tomorrowBean = futures.get(i);
                }
            }
        }

        String todayLowTemperature = null;
        String todayHighTemperature = null;
        String todayWeather = null;
        String tomorrowLowTemperature = null;
        String tomorrowHighTemperature = null;
        String tomorrowWeather = null;
        if (todayBean != null) {
            if (!TextUtils.isEmpty(todayBean.getTemperature())) {
                // For example "18/27℃" loses the ℃ to become "18/27", then splits into low "18"
                // and high "27".
                String temperatureStr = todayBean.getTemperature().replace("℃", "");
                String[] splitTemperature = temperatureStr.split("/");
                // Any other shape, such as a single value, leaves low and high null, which the
                // view later shows as "0°C".
                if (splitTemperature != null && splitTemperature.length == 2) {
                    todayLowTemperature = splitTemperature[0];
                    todayHighTemperature = splitTemperature[1];
                }
            }

            if (todayBean.getWid() != null) {
                // The day string is what covertWidToIcon maps to a drawable.
                todayWeather = todayBean.getWid().getDay();
            }

        }

        if (tomorrowBean != null) {
            if (!TextUtils.isEmpty(tomorrowBean.getTemperature())) {
                String temperatureStr = tomorrowBean.getTemperature().replace("℃", "");
                String[] splitTemperature = temperatureStr.split("/");
                if (splitTemperature != null && splitTemperature.length == 2) {
                    tomorrowLowTemperature = splitTemperature[0];
                    tomorrowHighTemperature = splitTemperature[1];
                }
            }

            if (tomorrowBean.getWid() != null) {
                tomorrowWeather = tomorrowBean.getWid().getDay();
            }
        }

        // today's description shows the current real-time temperature
        String todayDesc = currentTemperature;
        HotWeatherBean todayWeatherBean = new HotWeatherBean(todayDesc, todayLowTemperature, todayHighTemperature, HotWeatherBean.covertWidToIcon(todayWeather));

        // Tomorrow's description is the fixed label, not a temperature, so updateTopWeatherInfo
        // shows it without a unit.
        String tomorrowDesc = "明天";
        HotWeatherBean tomorrowWeatherBean = new HotWeatherBean(tomorrowDesc, tomorrowLowTemperature, tomorrowHighTemperature, HotWeatherBean.covertWidToIcon(tomorrowWeather));

        updateTopWeatherInfo(todayWeatherBean, tomorrowWeatherBean);
    }

    private void updateTopWeatherInfo(HotWeatherBean today, HotWeatherBean tommorrow) {
        if (today != null) {
            // Today's description already ends with °, so only "C" is appended: "23°" becomes
            // "23°C".
            mTodayDes.setText(TextUtils.isEmpty(today.getDes()) ? "0°C" : today.getDes() + "C");
            mTodayLow.setText(TextUtils.isEmpty(today.getLowTemperature()) ? "0°C" : today.getLowTemperature() + "°C");
            mTodayHigh.setText(TextUtils.isEmpty(today.getHighTemperature()) ? "0°C" : today.getHighTemperature() + "°C");
            // The image is set only for a positive resource id; otherwise the icon already shown
            // stays.
            if (today.getWeatherIcon() > 0) {
                mTodayWeather.setImageResource(today.getWeatherIcon());
            }

        }

        if (tommorrow != null) {
            // Tomorrow's description is shown as is, because it holds the label and not a
            // temperature.
            mTomorrowDes.setText(TextUtils.isEmpty(tommorrow.getDes()) ? "0°C" : tommorrow.getDes());
            mTomorrowLow.setText(TextUtils.isEmpty(tommorrow.getLowTemperature()) ? "0°C" : tommorrow.getLowTemperature() + "°C");
            mTomorrowHigh.setText(TextUtils.isEmpty(tommorrow.getHighTemperature()) ? "0°C" : tommorrow.getHighTemperature() + "°C");
            if (tommorrow.getWeatherIcon() > 0) {
                mTomorrowWeather.setImageResource(tommorrow.getWeatherIcon());
            }
        }
    }

    private void locationPermissionCheck() {
        // Holds the time of the last permission prompt in milliseconds; "0" means no prompt has
        // been recorded.
        String permissionRequestTime = ConfigKeep.getString("permission_access_fine_location_request_time_news_integration", "0");
        if (permissionRequestTime == null) {
            permissionRequestTime = "0";
        }
        long lastTime = Long.parseLong(permissionRequestTime);
        long currentTime = System.currentTimeMillis();
        long subTime = currentTime - lastTime;
        // limit 2 days
        if (subTime > 48 * 60 * 60 * 1000) {
            // The time is saved before prompting, so a denial also waits another 48 hours before
            // the next prompt.
            ConfigKeep.putString("permission_access_fine_location_request_time_news_integration", String.valueOf(System.currentTimeMillis()));
            PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            location();
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            Toast.makeText(context, "定位权限未开启,无法获取当前城市天气", Toast.LENGTH_SHORT).show();
                            // Without permission the weather header is hidden instead of showing
                            // stale values.
                            ll_weather.setVisibility(View.GONE);
                        }
                    })
                    .request();
        } else {
            // Within the window the user is not prompted again; only the current grant is checked.
            boolean locationPermissin = PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            if (locationPermissin) {
                location();
            } else {
                Toast.makeText(context, "定位权限未开启,无法获取当前城市天气", Toast.LENGTH_SHORT).show();
                ll_weather.setVisibility(View.GONE);
            }

        }
    }

    private LocationServiceHelp locationService;
    TencentLocationListener locationListener;

    private void location() {
        // The listener is kept in a field while the helper serves the location request.
        locationService = LocationServiceHelp.getInstance(context);
        locationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {

                // Callbacks that arrive while the activity is finishing are ignored, so no views
                // are touched.
                if (isFinishing()) {
                    return;
                }
                double lat = tencentLocation.getLatitude();
                double lon = tencentLocation.getLongitude();
                String address = tencentLocation.getAddress();

                city = tencentLocation.getCity();
                if (!TextUtils.isEmpty(city)) {
                    // 去掉后面的市
                    if (city.endsWith("市")) {
                        city = city.substring(0, city.length() - 1);
                    }

                    // The located city replaces the saved one for both the weather request and the
                    // title.
                    loadWeatherByCityName(city);
                    mTitle.setText(tencentLocation.getProvince() + "  " + city);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };

        // Before the first fix, the default city's weather loads so the header is not empty; once
        // a fix has set city, later calls skip this.
        if (city == null) {
            loadWeatherByCityName("北京");
        }
        locationService.requestLocation(locationListener);

    }

    private void loadWeatherByCityName(String city) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityName", city);
        getComPositeDisposable().add(BaseModel.instance().getTodayWeatherInfoByCityName(params).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                try {
                    // A parse failure or a null bean is caught and printed, leaving the header
                    // unchanged.
                    WeatherResultBean bean = new Gson().fromJson(s, WeatherResultBean.class);
                    // The header is updated only when suc is 1 and data is present.
                    if (bean.getSuc() == 1 && bean.getData() != null) {
                        parseTopWeatherData(bean.getData().getRealtime(), bean.getData().getFuture());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hour_hot_layout;
    }

    @Override
    public void onStop() {
        super.onStop();
        // 暂停播放
        GSYVideoManager.onPause();
    }

    @Override
    public void onBackPressed() {
        // When this returns true, it has left full-screen video, so back does not also close the
        // screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video once the activity is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is applied; resultCode is not checked. The page is reset
        // to the first page before reloading.
        if (requestCode == REQUEST_CHOOSE_CITY && data != null) {
            // The extras city_name and province_name set the title before the reload; loadData
            // then reads the city from ConfigKeep again.
            mCity = data.getStringExtra("city_name");
            String provinceName = data.getStringExtra("province_name");

            mTitle.setText(provinceName + "  " + mCity);
            showDialog("");
            page.setFirstPage();
            loadData();
        }
    }
}

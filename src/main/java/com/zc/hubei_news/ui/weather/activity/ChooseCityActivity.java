/*
 * Lets the user pick a city from two lists, provinces in one and the cities of the chosen province
 * in the other, and returns the choice as an activity result. Area data comes from a local cache
 * when one exists. Otherwise it is fetched over the network, serialized to JSON and cached. In
 * both cases the JSON goes through parseAreaData. Parsing fills the province names, selects the
 * first province and fills its city names. The adapters display the name lists themselves, so
 * those lists are cleared and refilled in place. Choosing a city also stores the province and city
 * names through ConfigKeep.
 */
package com.zc.hubei_news.ui.weather.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.AreaListBean;
import com.zc.hubei_news.bean.AreaListResponse;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.weather.adapter.ChooseCityAdapter;
import com.zc.hubei_news.utils.CacheUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;

/**
 * 选择地区界面：省、市两级
 */
public class ChooseCityActivity extends BaseActivityByDust {

    private static final String TAG = ChooseCityActivity.class.getSimpleName();

    public static final String INTENT_KEY_TITLE_NAME = "city_name";

    public static final String INTENT_KEY_PROVINCE_NAME = "province_name";

    private RecyclerView recyclerViewProvince;
    private RecyclerView recyclerViewCity;

    private ChooseCityAdapter adapter1;
    private ChooseCityAdapter adapter2;

    private EmptyLayout mEmptyLayout;

    protected String mCurrentCityName = "";

    /**
     * The last parsed response; parseProvinceData reads its datas list.
     */
    private AreaListResponse<AreaListBean> mListBean;

    //省份列表
    protected List<AreaListBean> mProvinceDatas = new ArrayList<>();
    /**
     * The adapters display these exact name lists, so they must be changed in place for
     * notifyDataSetChanged to show new contents.
     */
    protected List<String> mProvinceNames = new ArrayList<>();

    //当前区/市
    private AreaListBean mCurrentProvince;
    /**
     * The cities of the selected province, reassigned to that province's children list.
     */
    protected List<AreaListBean> mCurrentCities = new ArrayList<>();
    protected List<String> mCityNames = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        Intent intent = getIntent();

        mCurrentCityName = intent.getStringExtra(INTENT_KEY_TITLE_NAME);

        recyclerViewProvince = findViewById(R.id.recyclerView_province);
        recyclerViewCity = findViewById(R.id.recyclerView_city);
        mEmptyLayout = findViewById(R.id.emptyView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);

        recyclerViewProvince.setLayoutManager(linearLayoutManager);
        recyclerViewCity.setLayoutManager(linearLayoutManager2);

        // Each adapter is built over a name list, so later clear and add calls on that list are
        // what the adapter displays.
        adapter1 = new ChooseCityAdapter(this, mProvinceNames);
        adapter2 = new ChooseCityAdapter(this, mCityNames);

        recyclerViewProvince.setAdapter(adapter1);
        recyclerViewCity.setAdapter(adapter2);

        adapter1.setItemClickListener(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onclick(int position) {
                // Clicks before parsing are ignored. If the chosen province has no children, the
                // city list is left as it was, although mCurrentProvince still changes.
                if (mProvinceDatas != null && mProvinceDatas.size() > 0) {
                    mCurrentProvince = mProvinceDatas.get(position);
                    mCurrentCities = mCurrentProvince.getChildren();

                    if (mCurrentCities != null && mCurrentCities.size() > 0) {
                        mCityNames.clear();
                        for (int i = 0; i < mCurrentCities.size(); i++) {
                            String cityName = mCurrentCities.get(i).getName();
                            mCityNames.add(cityName);
                        }
                        adapter2.notifyDataSetChanged();
                    }
                }
            }
        });

        adapter2.setItemClickListener(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onclick(int position) {
                // A city can only be tapped once the city list is filled, and by then
                // mCurrentProvince has been set by parseProvinceData or a province click.
                final String title_name = mCityNames.get(position);
                // The launching intent is reused as the result, so any extras it arrived with go
                // back together with the two names.
                Intent intent1 = getIntent();
                intent1.putExtra(INTENT_KEY_TITLE_NAME, title_name);

                String province = mCurrentProvince.getName();
                intent1.putExtra(INTENT_KEY_PROVINCE_NAME, province);

                setResult(RESULT_OK, intent1);

                //保存本地选择城市
                ConfigKeep.putString("user_choose_weather_province", province);
                ConfigKeep.putString("user_choose_weather_city", title_name);
                ChooseCityActivity.this.finish();
            }
        });

        // The empty layout is put in status 1 before loading. A failed network request switches it
        // to status 2, and parsing or completion hides it.
        mEmptyLayout.setEmptyStatus(1);
        getProvinceData();
    }

    @Event(R.id.header_left_img)
    private void cancleClick(View v) {
        finish();
    }

    /**
     * 获取省市数据，优先读取缓存
     */
    private void getProvinceData() {
        // A cache hit skips the network entirely.
        String areaData = CacheUtils.readAreaData(context);
        //缓存有先解析缓存
        if (!StringUtil.isEmpty(areaData)) {
            parseAreaData(areaData);
        } else {
            // The subscription is added to the activity's composite disposable.
            getComPositeDisposable().add(BaseModel.instance().getTotalAmcAreaList().subscribeWith(new CommonObserverSubscriber<AreaListResponse<AreaListBean>>() {
                @Override
                public void onNext(AreaListResponse<AreaListBean> bean) {
                    if (bean != null) {
                        // The response is serialized back to JSON, so both the cache and the parse
                        // step receive the same string form as a cache hit.
                        String json = GsonTool.getGson().toJson(bean);
                        CacheUtils.writeAreaData(context, json);
                        parseAreaData(json);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    mEmptyLayout.setEmptyStatus(2);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    mEmptyLayout.setVisibility(View.GONE);
                }
            }));
        }

    }

    /**
     * 解析地区数据
     *
     * @param areaJson 地区json
     */
    private void parseAreaData(String areaJson) {
        try {
            // The empty layout is hidden as soon as parsing starts, before it is known whether the
            // data is valid.
            mEmptyLayout.setVisibility(View.GONE);
            Gson gson = new Gson();
            Type type = new TypeToken<AreaListResponse<AreaListBean>>() {
            }.getType();
            mListBean = gson.fromJson(areaJson, type);
            // Only a response whose suc is 1 is shown. Any other response writes an empty string
            // to the cache, so the next getProvinceData finds it empty and fetches again.
            if (mListBean != null && mListBean.getSuc() == 1) {
                parseProvinceData();
                setUpData();
            } else {
                CacheUtils.writeAreaData(context, "");
            }
        } catch (Exception e) {
            // Parse failures are only logged, and the lists keep their previous contents.
            e.printStackTrace();
        }
    }

    /**
     * 设置城市列表数据
     */
    private void setUpData() {
        // Relies on the cities chosen by parseProvinceData, so it must run after it.
        if (mCurrentCities != null) {
            mCityNames.clear();
            for (int i = 0; i < mCurrentCities.size(); i++) {
                String cityName = mCurrentCities.get(i).getName();
                mCityNames.add(cityName);
            }
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * 解析省级数据
     */
    protected void parseProvinceData() {
        try {
            // mProvinceDatas is replaced by the response's list, while mProvinceNames is refilled
            // in place for its adapter.
            mProvinceDatas = mListBean.getDatas();
            if (mProvinceDatas != null && mProvinceDatas.size() > 0) {
                mProvinceNames.clear();
                for (int i = 0; i < mProvinceDatas.size(); i++) {
                    String provinceString = mProvinceDatas.get(i).getName();
                    mProvinceNames.add(provinceString);
                }
                //默认选中第一个省
                mCurrentProvince = mProvinceDatas.get(0);
                mCurrentCities = mCurrentProvince.getChildren();
                adapter1.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_choose_city;
    }
}

/*
 * Picks a province, city and district from three linked wheels, built from a tree of AreaListBean
 * nodes in which each node's children form the next level. The constructor stores the listener and
 * the tree, then init inflates the layout, builds lookup arrays and maps once in initProvinceData,
 * fills the wheels and registers this dialog on all three. Turning the province wheel refills the
 * city wheel and, through it, the district wheel. Turning the city wheel refills only the
 * districts, and turning the district wheel only updates the current names. The mCurrent* fields
 * hold the selection that the complete button reports.
 */
package com.zc.hubei_news.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.AreaListBean;
import com.zc.hubei_news.bean.DistrictModel;
import com.zc.hubei_news.ui.user.listeners.OnAreaPickedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 功  能: 省市区选择
 */
public class UserAddressPickerDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {
    /**
     * The context this dialog was constructed with.
     */
    private Context context;
    /**
     * The current selection, rewritten on every wheel change; the three names are what the
     * complete button reports, while the zip code is kept but not passed on.
     */
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName = "";//设置默认区
    protected String mCurrentZipCode = "";//设置默认邮政编码

    /**
     * 所有省
     */
    protected String[] mProvinceDatas;
    /**
     * key - 省 value - 市
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * key - 市 values - 区
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /**
     * key - 区 values - 邮编
     */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

    /**
     * The area tree given to the constructor; only initProvinceData reads it.
     */
    private List<AreaListBean> mDatasBeanList;//数据集合
    private OnAreaPickedListener areaPickedListener;
    /*************************************************************
     * UI对象
     *************************************************************/
    /**
     * 省滚轮
     */
    private WheelView mViewProvince;
    /**
     * 市滚轮
     */
    private WheelView mViewCity;
    /**
     * 区滚轮
     */
    private WheelView mViewDistrict;
    /**
     * 关闭
     */
    private TextView mCloseAddressPicker;
    /**
     * 完成
     */
    private TextView mCompleteAddressPicker;

    /**
     * Constructor
     *
     * @param context
     * @param theme   未使用，固定使用MyDialogStyle
     */
    public UserAddressPickerDialog(Context context, int theme) {
        super(context, R.style.MyDialogStyle);//自定义style
    }

    public UserAddressPickerDialog(Context context, OnAreaPickedListener pickedListener, List<AreaListBean> datasBeans) {
        // context is assigned before init because the wheel adapters built there use this field,
        // not the Dialog's own getContext.
        this(context, 0);
        this.context = context;
        areaPickedListener = pickedListener;
        mDatasBeanList = datasBeans;
        init();
    }

    /**
     * The views are looked up before setUpData fills them, and the change listeners are attached
     * last, after the initial selection has been computed.
     */
    protected void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setContentView(R.layout.activity_addresspicker);
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);

        mCloseAddressPicker = (TextView) findViewById(R.id.close_addresspicker);
        mCloseAddressPicker.setOnClickListener(this);
        mCompleteAddressPicker = (TextView) findViewById(R.id.complete_addresspicker);
        mCompleteAddressPicker.setOnClickListener(this);
        setCanceledOnTouchOutside(true);//设置可以被取消
        setUpData();
        setUpListener();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_addresspicker:
                this.dismiss();
                break;
            case R.id.complete_addresspicker:
                // Reports the names held at this moment; where a city or district level has no
                // data, updateCities and updateAreas have set that name to an empty string.
                areaPickedListener.getPickedArea(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
                this.dismiss();
                break;
        }
    }

    /**
     * 添加各种监听
     */
    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);
    }

    /**
     * @param newValue 滚轮的当前位置
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only the wheel that moved is recomputed, and each level refreshes the levels below it; a
        // province change runs updateCities, which itself ends by running updateAreas.
        if (wheel == mViewProvince) {//省改变
            updateCities();
        } else if (wheel == mViewCity) {//市改变
            updateAreas();
        } else if (wheel == mViewDistrict) {//区改变
            // Uses the same two-step lookup as updateAreas: first by city name, then by province
            // plus city. newValue indexes the array the district wheel was filled with, and if
            // neither key exists the selection is left unchanged.
            String[] areas = mDistrictDatasMap.get(mCurrentCityName);
            if (areas == null) {//市辖区以"省名+市名"为key
                areas = mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName);
            }
            if (areas != null) {
                mCurrentDistrictName = areas[newValue];
                mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
            }
        }
    }

    /**
     * 设置初始化数据
     */
    private void setUpData() {
        // The arrays and maps must exist before any wheel adapter is created from them.
        initProvinceData();// 初始化省市区数据
        // 省
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        // Fills the city and district wheels for the province at the province wheel's current
        // item.
        updateCities();
        updateAreas();
    }

    /**
     * 更新滚轮
     */
    private void updateAreas() {
        // Reads the city wheel's index, so it must run after that wheel holds the current
        // province's cities; updateCities resets it to row 0 first. If the province has no city
        // array, the city name becomes empty.
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName) != null ? mCitisDatasMap.get(mCurrentProviceName)[pCurrent] : "";
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        if (areas == null) {//市辖区以"省名+市名"为key，仍取不到则设成空字符串
            areas = mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName);
            if (areas == null) {
                // For example, a city with neither a name entry nor a province-plus-city entry
                // gets a one-row blank district wheel and an empty district name.
                areas = new String[]{""};
            }
            mCurrentDistrictName = areas[0];
        } else {
            //初始化为该市的第一个区
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this.context, areas));
        // Row 0 is selected so the wheel agrees with mCurrentDistrictName, which was just set to
        // the first entry.
        mViewDistrict.setCurrentItem(0);

        // Looked up by district name, so it is null when the name has no entry in the map.
        mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
    }

    /**
     * 更新滚轮
     */
    private void updateCities() {
        // mProvinceDatas and the province wheel share one order, so the wheel index picks the
        // matching province; a province without cities gets a one-row blank city wheel.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this.context, cities));
        // The city wheel goes back to row 0 before updateAreas reads it, so the districts shown
        // belong to the first city.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 省市区数据初始化，保存省份数据、市、区到数组和对应的Map
     */
    protected void initProvinceData() {
        // Any Throwable, for example a null province list, ends the build; it is only
        // logged, and the arrays and maps keep whatever was filled so far.
        try {
            // The first province, city and district become the default selection before any wheel
            // is filled; each level is set only if it exists and is not empty.
            if (mDatasBeanList != null && !mDatasBeanList.isEmpty()) {
                mCurrentProviceName = mDatasBeanList.get(0).getName();
                List<AreaListBean> cityList0 = mDatasBeanList.get(0).getChildren();
                if (cityList0 != null && !cityList0.isEmpty()) {
                    mCurrentCityName = cityList0.get(0).getName();
                    List<AreaListBean> districtList0 = cityList0.get(0).getChildren();
                    if (districtList0 != null && !districtList0.isEmpty()) {
                        mCurrentDistrictName = districtList0.get(0).getName();
                        mCurrentZipCode = districtList0.get(0).getCode();
                    }
                }
            }

            // The array follows the list's order, which is also the order the province wheel
            // shows.
            mProvinceDatas = new String[mDatasBeanList.size()];
            for (int i = 0; i < mDatasBeanList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = mDatasBeanList.get(i).getName();
                List<AreaListBean> cityList = mDatasBeanList.get(i).getChildren();
                // A province without children keeps its name slot but gets no city entry, so
                // lookups for it return null.
                if (cityList == null) {
                    continue;
                }
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                    List<AreaListBean> districtList = cityList.get(j).getChildren();
                    // Likewise, a city without children gets no district entry.
                    if (districtList == null) {
                        continue;
                    }
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    // Zip codes are keyed by district name alone, so a later district with the
                    // same name overwrites the code of an earlier one.
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getCode());
                        // 区/县对于的邮编，保存到mZipcodeDatasMap
                        mZipcodeDatasMap.put(districtList.get(k).getName(), districtList.get(k).getCode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    if (TextUtils.equals("市辖区", cityNames[j])) {
                        // A city named 市辖区 is keyed by province name plus 市辖区 (province P gives
                        // "P市辖区"), which keeps such entries from different provinces apart. Every
                        // other city is keyed by its name alone, so equal city names in two
                        // provinces share one entry and the later one wins.
                        mDistrictDatasMap.put(mDatasBeanList.get(i).getName() + cityNames[j], distrinctNameArray);
                    } else {
                        mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
                    }
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(mDatasBeanList.get(i).getName(), cityNames);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}

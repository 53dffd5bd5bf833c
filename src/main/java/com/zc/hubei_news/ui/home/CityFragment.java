/*
 * Shows a grid of cities fetched from the server plus a button labelled with the device's located
 * city, and hands the chosen city to a registered listener. onViewCreated wires the grid, starts a
 * location request, then fetches the city list. The adapter reads the shared nodes field, so the
 * grid stays empty until the fetch succeeds and notifies it. A grid tap or a button tap both end
 * in onCityChange, which broadcasts ACTION_CITY_CHANGE and calls the listener only while one is
 * set. Picking a city other than the stored current one logs a logged-in user out.
 */
package com.zc.hubei_news.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Node;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.location.LocationService;
import com.zc.hubei_news.ui.adapter.MyBaseAdapter;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_city)
public class CityFragment extends BaseFragment {

    /**
     * Action of the broadcast sent on each city selection that reaches a listener; receivers can
     * filter on it.
     */
    public static final String ACTION_CITY_CHANGE = "action.CITY_CHANGE";

    @ViewInject(R.id.city_grid)
    private GridView cityGrid;

    @ViewInject(R.id.btn_current_location)
    private TextView cityBtn;

    @ViewInject(R.id.iv_location_icon)
    private ImageView ivLocationIcon;

    /**
     * Cities from the last successful list request; null until then, and read by both the adapter
     * and the location button handler.
     */
    private List<Node> nodes;

    private CityAdapter cityAdapter;

    private OnSelectCityListener onSelectCityListener;

    /**
     * Without a listener a grid tap still shows the snackbar and may log the user out, but nothing
     * is broadcast or passed on.
     */
    public void setOnSelectCityListener(OnSelectCityListener onSelectCityListener) {
        this.onSelectCityListener = onSelectCityListener;
    }

    @Event(R.id.btn_current_location)
    private void onClickLocationCity(View v){
        // A tap before the city list arrives does nothing.
        if(nodes == null){
            return;
        }
        String cityTxt = ((TextView) v).getText().toString();
        boolean hasCityMatch = false;
        for (int i = 0; i<nodes.size(); i++){
            Node node  = nodes.get(i);
            // Matching is by substring in both directions, so a located "武汉市" matches a node named
            // "武汉" and the reverse; the first node in list order wins. While the button still
            // shows the placeholder, that text is matched too.
            if(node.getName().contains(cityTxt) || cityTxt.contains(node.getName())){
                onCityChange(node);
                hasCityMatch = true;
                break;
            }
        }
        if(!hasCityMatch){
            Snackbar.make(v,"不支持当前城市："+ cityTxt, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCity();
        requestData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here stops onCityChange from reaching the host once the fragment
        // is detached.
        onSelectCityListener = null;
    }

    private void onCityChange(Node node){
        if (onSelectCityListener != null) {
            // The broadcast goes out before the listener is called, and only when a listener
            // exists.
            Intent intent = new Intent(ACTION_CITY_CHANGE); //添加Action
            getLifecycleActivity().sendBroadcast(intent); //发送广播消息
            onSelectCityListener.onSelectCity(node);
        }
    }

    private User user;
    private SharedUser sharedUser;
    private void initCity(){
        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Node codes are compared with the stored current city; switching to a different
                // city clears the login from both the User singleton and SharedUser, while
                // reselecting the same city keeps it.
                Node currentNode = AppConfigKeep.getNode();
                Node node = (Node) adapterView.getItemAtPosition(i);
                if(!currentNode.getNodeCode().equals(node.getNodeCode())){
                    user = User.getInstance();
                    sharedUser = new SharedUser(getLifecycleActivity());
                    if (user.isLogined()) {
                        user.clearUserInfo();
                        sharedUser.clearUserInfo();
                        ToastUtils.showToast("城市切换，请重新登录!");
                    }
                }
                Snackbar.make(view, "已选择："+node.getName(), Snackbar.LENGTH_SHORT).show();
                onCityChange(node);
            }
        });
        // The adapter starts with a count of 0 because nodes is still null; requestData's success
        // fills it.
        cityAdapter = new CityAdapter(getContext());
        cityGrid.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();

        int resId   = ViewUtils.getThemeImgResId(context, "icon_location_red");
        ivLocationIcon.setImageResource(resId);

        // Placeholder until the location callback replaces it with the city name; if no callback
        // arrives, it stays.
        cityBtn.setText("正在定位...");
        LocationService locationService = LocationService.getInstance(x.app());
        locationService.requestLocation(new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                String cityText = tencentLocation.getCity();
                cityBtn.setText(cityText);
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        });
    }

    private void requestData(){
        // onCache returns false, so a cached reply is not accepted in place of the network result.
        Api.listNode(0, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // Replaces the whole list, then redraws the grid from it.
                nodes = JsonParser.listNode(result);
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("获取城市列表失败");

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public interface OnSelectCityListener{
        void onSelectCity(Node node);
    }

    class CityAdapter extends MyBaseAdapter {

        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            if (nodes != null){
                return nodes.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            // Relies on nodes being non-null, which holds for any position below getCount.
            return nodes.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new view is inflated on every call; the recycled view passed in is not reused.
            view        = inflater.inflate(R.layout.base_label_item, null);
            Node node  = (Node) getItem(i);
            View container = view.findViewById(R.id.label);
            TextView txt = (TextView) container;
            txt.setText(node.getName());
            return view;
        }
    }


}

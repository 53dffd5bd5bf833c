/*
 * Shows the signed-in user's delivery addresses in a swipe-to-refresh list and lets the user add,
 * edit or delete one, make one the default, or choose one to return to the caller. Every load goes
 * through initData, which asks Api for the list and hands the parsed result to the adapter.
 * onResume, a pull-down and a successful default change all call initData. Row clicks arrive in
 * onItemClick with the clicked child view and a position that indexes addressList. The refresh
 * spinner is switched on before each load and switched off again in every callback path of that
 * load.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.UserReceiveAddressAdapter;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功  能: 我的地址
 */
public class UserAddressActivity extends BaseActivityByDust implements MyOnItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    @Override
    protected int getLayout() {
        return R.layout.activity_useraddress;
    }

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;//页面标题

    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;//新增按钮

    @ViewInject(R.id.userAddressList)
    private RecyclerView userAddressList;

    @ViewInject(R.id.userAddressList_srf)
    private SwipeRefreshLayout userAddressList_srf;

    private User user;
    private List<UserReceiveAddress> addressList;//地址集合
    private UserReceiveAddressAdapter adapter;

    /**
     * Only wires the views here and makes no request, since onResume performs the first load. This
     * activity is passed to the adapter as its item-click listener, so row clicks come back to
     * onItemClick.
     */
    @Override
    protected void initEventAndData() {
        userHeaderText.setText("收货地址");
        userAddressAdd.setText("+ 新增");
        user = User.getInstance();
        userAddressList_srf.setOnRefreshListener(this);
        userAddressList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserReceiveAddressAdapter(this);
        adapter.setListener(this);
        userAddressList.setAdapter(adapter);
    }

    //返回
    @Event(value = R.id.userAddressBackIcon)
    private void onUserAddressBackIconClick(View v) {
        finish();
    }

    //新增地址
    @Event(value = R.id.userAddressAdd)
    private void onUserAddressAddClick(View v) {
        Intent intent = new Intent(UserAddressActivity.this, AddUserAddressActivity.class);
        startActivity(intent);
    }

    /**
     * Runs on first show and on each return to this screen, so an address saved in
     * AddUserAddressActivity is listed once the user comes back. The spinner is switched on here
     * because initData never turns it on itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userAddressList_srf.setRefreshing(true);
        initData();
    }

    /**
     * 获取地址列表
     */
    private void initData() {
        // An empty list is set before the first request; it is replaced by the parsed list only when
        // the server answers with suc "1".
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        // The + "" turns the user id into the String this call takes.
        Api.getUserAddresses(user.getUserId() + "", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    String suc = json.getString("suc");
                    String message = json.getString("message");
                    if ("1".equals(suc)) {
                        // The parsed list replaces the field, so later position lookups in
                        // onItemClick and deleteUserAddress read the list that was just given to
                        // the adapter.
                        addressList = JsonParser.getAddresses(result);
                        // With an empty result a toast is also shown.
                        if (addressList.size() == 0) {
                            showToast("暂无收货地址");
                        }
                        adapter.setAddressList(addressList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A suc other than "1" only shows the server's message and leaves the list
                        // already on screen unchanged.
                        showToast(message);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged and shows no toast; the finally block still
                    // stops the spinner.
                    e.printStackTrace();
                } finally {
                    userAddressList_srf.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("获取数据失败onError");
                userAddressList_srf.setRefreshing(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                showToast("获取数据失败onCancelled");
                userAddressList_srf.setRefreshing(false);
            }

            // Left empty; each of the other three callbacks stops the spinner for its own outcome.
            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Dispatches on the id of the clicked child view; for the edit, delete and default actions,
     * position is used as an index into addressList.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.useraddress_modify:// 修改地址
                UserReceiveAddress address = addressList.get(position);
                Intent intent = new Intent();
                intent.setClass(UserAddressActivity.this, AddUserAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userReceiveAddress", address);
                intent.putExtras(bundle);
                // The address travels as a Serializable extra together with comeFrom set to 1,
                // while the add button opens the same screen with neither extra.
                intent.putExtra("comeFrom", 1);
                startActivity(intent);
                break;
            case R.id.useraddress_delete:// 删除
                deleteUserAddress(position);
                break;
            case R.id.chooseDefauleAddress:// 选择默认地址
                setDefaultAddress(position);
                break;
            case R.id.item_view:
                // This branch reads the address from the row view's tag rather than from position,
                // and does nothing when there is no tag. Otherwise the address goes back to the
                // calling activity as the "address" extra with RESULT_OK, and this screen closes.
                UserReceiveAddress addressItem = (UserReceiveAddress) view.getTag();
                if (addressItem != null) {
                    Intent intentResult = new Intent();
                    intentResult.putExtra("address", addressItem);
                    setResult(RESULT_OK, intentResult);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    //删除收货地址
    private void deleteUserAddress(final int position) {
        // The entry is read when the request starts; on success that entry itself is removed
        // locally, without a reload, so a refresh in between never removes another address.
        final UserReceiveAddress address = addressList.get(position);
        int addressId = address.getAddressId();
        Api.deleteUserAddress(addressId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    String suc = json.getString("suc");
                    String message = json.getString("message");
                    if ("1".equals(suc)) {
                        showToast("删除成功");
                        addressList.remove(address);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Deleting never turns the spinner on, so its failure paths only show a toast.
                showToast("删除失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                showToast("删除失败");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //设置默认-收货地址
    private void setDefaultAddress(int position) {
        // The spinner stays on across both requests: onSuccess does not read the reply and goes
        // straight to initData, whose callbacks stop it, while the two failure paths stop it here.
        userAddressList_srf.setRefreshing(true);
        Api.setupDefaultAddress("1", addressList.get(position).getAddressId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                initData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("设置默认地址失败");
                userAddressList_srf.setRefreshing(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                showToast("设置默认地址失败");
                userAddressList_srf.setRefreshing(false);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * A pull-down reuses the same load as onResume.
     */
    @Override
    public void onRefresh() {
        //触发SwipeRefreshLayout下拉刷新监听
        userAddressList_srf.setRefreshing(true);
        initData();
    }
}

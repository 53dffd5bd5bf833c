/*
 * Decides between add and edit once, from the intent, and fills the form from the address in edit
 * mode. The chosen area lives in the province, city and county fields, which are set only through
 * showArea, either from the address or from the picker. Save checks the form and builds one
 * parameter map; in edit mode it adds the address id and uses the update call, otherwise the add
 * call. It shows a progress dialog and closes only on a success answer. A failure answer or a
 * network error keeps the form open with a toast.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.RetrofitManager;
import com.tj.tjbase.net.service.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.AreaListBean;
import com.zc.hubei_news.bean.AreaListResponse;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Adds a delivery address (addAddress), or, with comeFrom 1 and the address as
 * "userReceiveAddress", edits that one (updateAddress); the province, city and district come from
 * UserAddressPickerDialog. Closes once the server accepts it.
 */
public class AddUserAddressActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.et_address_name)
    private EditText etName;
    @ViewInject(R.id.et_address_phone)
    private EditText etPhone;
    @ViewInject(R.id.tv_address_area)
    private TextView tvArea;
    @ViewInject(R.id.et_address_detail)
    private EditText etDetail;
    @ViewInject(R.id.cb_address_default)
    private CheckBox cbDefault;

    /**
     * Non-null only in edit mode; when set, it selects the update call and the "修改地址" title.
     */
    private UserReceiveAddress address;
    /**
     * The area fields start as "" so that a form with no area picked fails the empty check on
     * save.
     */
    private String province = "";
    private String city = "";
    private String county = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_add_user_address;
    }

    @Override
    protected void initEventAndData() {
        // The address is read only when comeFrom is 1; any other value opens an empty form, even
        // if an address was passed.
        if (getIntent().getIntExtra("comeFrom", 0) == 1) {
            address = (UserReceiveAddress) getIntent().getSerializableExtra("userReceiveAddress");
        }
        if (address != null) {
            userHeaderText.setText("修改地址");
            etName.setText(address.getReceiverName());
            etPhone.setText(address.getPhone());
            showArea(address.getProvince(), address.getCity(), address.getCounty());
            etDetail.setText(address.getDetailAddress());
            cbDefault.setChecked(address.isDefaultAddress());
        } else {
            userHeaderText.setText("新增地址");
        }
    }

    @Event(R.id.userAddressBackIcon)
    private void onBackClick(View view) {
        finish();
    }

    private void showArea(String province, String city, String county) {
        // Null parts become "" so the label never shows "null"; for example ("X", null, "Z") shows
        // "XZ".
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.county = county == null ? "" : county;
        tvArea.setText(this.province + this.city + this.county);
    }

    /** The area picker over the province/city/district tree the server has (getTotalAmcAreaList). */
    @Event(R.id.tv_address_area)
    private void onAreaClick(View view) {
        // Each tap sends a new request, and the dialog opens only after the area tree arrives.
        getComPositeDisposable().add(com.zc.hubei_news.net.BaseModel.instance().getTotalAmcAreaList()
                .subscribeWith(new CommonObserverSubscriber<AreaListResponse<AreaListBean>>() {
                    @Override
                    public void onNext(AreaListResponse<AreaListBean> response) {
                        // A missing or empty tree shows a toast and no dialog.
                        if (response.getDatas() == null || response.getDatas().isEmpty()) {
                            showToast("暂无地区数据");
                            return;
                        }
                        // The dialog's callback returns the three picked names, and they go
                        // through showArea just like the edit data.
                        new UserAddressPickerDialog(AddUserAddressActivity.this,
                                (p, c, d) -> showArea(p, c, d), response.getDatas()).show();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取地区失败");
                    }
                }));
    }

    @Event(R.id.btn_address_save)
    private void onSaveClick(View view) {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        // Only province is checked for the area, so a province with empty city and district still
        // passes.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(province) || TextUtils.isEmpty(detail)) {
            showToast("请填写收货人、手机号、所在地区和详细地址");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", User.getInstance().getUserId());
        // The receiver name goes under the key "nice".
        params.put("nice", name);
        params.put("phone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("address", detail);
        // The default-address flag is sent as 1 or 0.
        params.put("isDefaultAddress", cbDefault.isChecked() ? 1 : 0);
        BaseApi api = RetrofitManager.getInstance().getNetReq(BaseApi.class);
        Observable<String> request;
        // In edit mode, the same map with addressId added goes to the update call.
        if (address != null) {
            params.put("addressId", address.getAddressId());
            request = api.updateAddresss(params);
        } else {
            request = api.addAddresss(params);
        }
        // The dialog is shown before subscribing; onError and onComplete both dismiss it, and
        // onNext may finish the activity before onComplete runs.
        showDialog("正在保存...");
        getComPositeDisposable().add(request.compose(RxSchedulers.<String>applyObservableAsync())
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // A parse failure is only logged; the form stays open, and onComplete
                        // still dismisses the dialog.
                        try {
                            Result result = JsonParser.getResult(s);
                            if (result.isSuccess()) {
                                showToast("保存成功");
                                finish();
                            } else {
                                // The server's message is shown and the form stays open for
                                // correction.
                                showToast(result.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissDialog();
                        showToast("保存失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }
                }));
    }
}

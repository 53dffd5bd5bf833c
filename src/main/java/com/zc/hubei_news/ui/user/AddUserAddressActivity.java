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
 * "userReceiveAddress", edits that one (updateAddress); closes once the server accepts it.
 */
public class AddUserAddressActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.et_address_name)
    private EditText etName;
    @ViewInject(R.id.et_address_phone)
    private EditText etPhone;
    @ViewInject(R.id.et_address_province)
    private EditText etProvince;
    @ViewInject(R.id.et_address_city)
    private EditText etCity;
    @ViewInject(R.id.et_address_county)
    private EditText etCounty;
    @ViewInject(R.id.et_address_detail)
    private EditText etDetail;
    @ViewInject(R.id.cb_address_default)
    private CheckBox cbDefault;

    private UserReceiveAddress address;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_user_address;
    }

    @Override
    protected void initEventAndData() {
        if (getIntent().getIntExtra("comeFrom", 0) == 1) {
            address = (UserReceiveAddress) getIntent().getSerializableExtra("userReceiveAddress");
        }
        if (address != null) {
            userHeaderText.setText("修改地址");
            etName.setText(address.getReceiverName());
            etPhone.setText(address.getPhone());
            etProvince.setText(address.getProvince());
            etCity.setText(address.getCity());
            etCounty.setText(address.getCounty());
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

    @Event(R.id.btn_address_save)
    private void onSaveClick(View view) {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(detail)) {
            showToast("请填写收货人、手机号和详细地址");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", User.getInstance().getUserId());
        params.put("nice", name);
        params.put("phone", phone);
        params.put("province", etProvince.getText().toString().trim());
        params.put("city", etCity.getText().toString().trim());
        params.put("county", etCounty.getText().toString().trim());
        params.put("address", detail);
        params.put("isDefaultAddress", cbDefault.isChecked() ? 1 : 0);
        BaseApi api = RetrofitManager.getInstance().getNetReq(BaseApi.class);
        Observable<String> request;
        if (address != null) {
            params.put("addressId", address.getAddressId());
            request = api.updateAddresss(params);
        } else {
            request = api.addAddresss(params);
        }
        showDialog("正在保存...");
        getComPositeDisposable().add(request.compose(RxSchedulers.<String>applyObservableAsync())
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            Result result = JsonParser.getResult(s);
                            if (result.isSuccess()) {
                                showToast("保存成功");
                                finish();
                            } else {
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

/*
 * Shows a vertical list of service categories and leaves row drawing, the single highlighted row
 * and click reporting to an AppServiceTypeAdapter created along with the fragment. The data and
 * the selected position go straight to that adapter, so they can be set before the view exists.
 * The click listener reaches the adapter only when the view is created, so
 * setSelectedOnClickListener has to be called before onViewCreated.
 */
package com.zc.hubei_news.ui.servicehall;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.libcustomkotlin.mvvm.BaseFragment;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.servicehall.adapter.AppServiceTypeAdapter;
import com.zc.hubei_news.ui.servicehall.bean.AppFindServiceBean;

import java.util.List;

public class AppServiceTypeFragment extends BaseFragment {

    private RecyclerView ryAppServiceTypeList = null;
    private AppServiceTypeAdapter mAppServiceTypeAdapter = new AppServiceTypeAdapter();
    private AppServiceTypeAdapter.OnSelectedClickListener mSelectedOnClickListener = null;

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        ryAppServiceTypeList = view.findViewById(R.id.ryAppServiceTypeList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        ryAppServiceTypeList.setLayoutManager(linearLayoutManager);
        ryAppServiceTypeList.setAdapter(mAppServiceTypeAdapter);
        // The listener is copied into the adapter only here. A listener set after this point stays
        // in the field, and the adapter never sees it.
        mAppServiceTypeAdapter.setItemOnClickListener(mSelectedOnClickListener);
    }

    @Override
    public void initViewModel(ViewModelProvider viewModelProvider) {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_app_service_type;
    }

    public void setServiceTypeList(List<AppFindServiceBean> list) {
        mAppServiceTypeAdapter.setServiceTypeList(list);
    }

    public void setSelectItem(int position) {
        mAppServiceTypeAdapter.setSelectItem(position);
    }

    public void setSelectedOnClickListener(AppServiceTypeAdapter.OnSelectedClickListener listener) {
        mSelectedOnClickListener = listener;
    }
}

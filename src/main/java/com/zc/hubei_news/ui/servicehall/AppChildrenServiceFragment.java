/*
 * Shows the services and sub-categories of one service category in a grid. getServiceListData
 * sends the category id and, when a user exists, the member id; it marks child categories as type
 * 1, places them before the services, and hands the merged list to GridAdapter. Tapping a type-1
 * item opens a nested AppChildrenServiceActivity for that sub-category, while tapping any other
 * item goes to ServiceDetailHelper. Requests are held in mDisposable and cleared in onDestroyView.
 */
package com.zc.hubei_news.ui.servicehall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.tj.libcustomkotlin.mvvm.BaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.FloorServiceBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.servicehall.helper.ServiceDetailHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppChildrenServiceFragment extends BaseFragment {
    private GridView ryAppServiceRecycler = null;
    private EmptyLayout mEmptyLayout = null;
    GridAdapter mGridAdapter = null;
    /**
     * Set only through newsInstance and kept in this field rather than in arguments; a fragment
     * created any other way keeps the int default 0.
     */
    private int mClassServiceId;

    private void setClassServiceId(int id) {
        this.mClassServiceId = id;
    }

    public static AppChildrenServiceFragment newsInstance(int id) {
        AppChildrenServiceFragment appServiceFragment = new AppChildrenServiceFragment();
        appServiceFragment.setClassServiceId(id);
        return appServiceFragment;
    }

    /**
     * Holds the list request and the disposables passed to ServiceDetailHelper on item clicks.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        getServiceListData(mClassServiceId);
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view is torn down stops late callbacks from reaching views that no
        // longer exist.
        mDisposable.clear();
        super.onDestroyView();
    }

    private void initView(View view) {
        mEmptyLayout = view.findViewById(R.id.empty_layout_view);
        ryAppServiceRecycler = view.findViewById(R.id.gridview);
        mGridAdapter = new GridAdapter();
        ryAppServiceRecycler.setAdapter(mGridAdapter);

        ryAppServiceRecycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes gridList directly, so it follows the merged order built in
                // getServiceListData.
                FloorServiceBean.ListData item = mGridAdapter.gridList.get(position);
                // Type 1 marks a child category, which opens a nested screen using its classify id
                // and name; any other type is treated as a service and looked up by its id.
                if (item.getType() == 1) {
                    AppChildrenServiceActivity.launchAppChildrenServiceActivity(view.getContext(),
                            item.getClassifyId(), item.getClassifyName());
                } else {
                    ServiceDetailHelper.dealServiceClick(getContext(), mDisposable, item.getId(), true);
                }
            }
        });
    }


    private void getServiceListData(int mClassServiceId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("serviceClassifyId", mClassServiceId);
        User user = User.getInstance();
        // memberId is sent only when a user instance exists.
        if (user != null) {
            objectMap.put("memberId", user.getUserId());
        }
        mDisposable.add(BaseModel.instance().listServiceInfo(objectMap).subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceBean>>() {
            @Override
            public void onNext(BaseResponse<FloorServiceBean> baseResponse) {
                // The code is compared as the string "200"; any other code, a null response or
                // null data shows empty status 3.
                if (baseResponse == null || !"200".equals(baseResponse.getCode()) || baseResponse.getData() == null) {
                    mEmptyLayout.setEmptyStatus(3);
                } else {
                    List<FloorServiceBean.ListData> list = baseResponse.getData().getList();
                    List<FloorServiceBean.ListData> listLists = baseResponse.getData().getChildClassifyArray();
                    List<FloorServiceBean.ListData> mdata = new ArrayList<>();
                    // Child categories go first and services follow; for example, 2 categories and
                    // 3 services fill positions 0–1 and 2–4.
                    if (listLists != null) {
                        for (int i = 0; i < listLists.size(); i++) {
                            listLists.get(i).setType(1);
                        }
                        mdata.addAll(listLists);
                    }
                    if (list != null) {
                        mdata.addAll(list);
                    }
                    mGridAdapter.setGridList(mdata);
                    // An empty merged list shows the same empty status as a failed response.
                    if (mdata.size() == 0) {
                        mEmptyLayout.setEmptyStatus(3);
                    } else {
                        mEmptyLayout.hideAllView();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network errors show the same empty status as a bad response.
                mEmptyLayout.setEmptyStatus(3);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_app_children_service_layout;
    }

    @Override
    public void initViewModel(ViewModelProvider provider) {

    }

    /**
     * Keeps its own list; setGridList clears it and copies the given items into it, and null
     * results in an empty grid.
     */
    class GridAdapter extends BaseAdapter {
        private List<FloorServiceBean.ListData> gridList = new ArrayList<>();

        public void setGridList(List<FloorServiceBean.ListData> list) {
            gridList.clear();
            if (list != null) {
                gridList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return gridList.size();
        }

        @Override
        public Object getItem(int i) {
            return gridList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0; the click handler works by position only.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A new row is inflated only when no recycled view is available; the holder is stored
            // as its tag, and the text colour, which is the same for every item, is set only once.
            if (convertView == null) {
                holder = new GridAdapter.ViewHolder();
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_find_home_button_layout, viewGroup, false);
                holder.columnName = convertView.findViewById(R.id.tv_name);
                holder.columnImg = convertView.findViewById(R.id.iv_photo);
                holder.view_status = convertView.findViewById(R.id.view_status);
                holder.ll_item = convertView.findViewById(R.id.ll_item);
                holder.columnName.setTextColor(holder.columnName.getContext().getResources().getColor(R.color.base_title_color_gray));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FloorServiceBean.ListData listData = gridList.get(i);
            // Type-1 items show the classify name; all other items show the service name.
            if (listData.getType() == 1) {
                holder.columnName.setText(listData.getClassifyName());
            } else {
                holder.columnName.setText(listData.getName());
            }
            holder.view_status.setVisibility(View.GONE);
            String url;
            // Only type 2 uses the logo picture; type 1 and every other type use the classify
            // picture.
            if (listData.getType() == 2) {
                url = listData.getLogoPictureUrl();
            } else {
                url = listData.getClassifyPictureUrl();
            }
            GlideUtils.loadCircleImage(holder.columnImg, url);
            return convertView;
        }

        class ViewHolder {
            TextView columnName;
            ImageView columnImg;
            View view_status;
            View ll_item;
        }
    }
}

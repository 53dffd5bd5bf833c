/*
 * Drives the service hall's vertical list and picks a row kind from each category's classifyId: -2
 * gives a 16:9 top banner, -3 a 4:1 middle banner, -1 the user's own services, and any other id a
 * category grid. Category rows and own-service rows hand their buttons to their holders. Taps come
 * back through anonymous listeners, which open a child-category screen or forward to
 * AppFindServiceDetailInterface or EditListener. The constructor chosen decides which of these
 * callbacks exist and whether rows are in edit mode.
 */
package com.zc.hubei_news.ui.servicehall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.ui.servicehall.AppChildrenServiceActivity;
import com.zc.hubei_news.ui.servicehall.bean.AppFindButtonBean;
import com.zc.hubei_news.ui.servicehall.bean.AppFindServiceBean;
import com.zc.hubei_news.ui.servicehall.listener.AppFindServiceDetailInterface;
import com.zc.hubei_news.ui.servicehall.viewholder.AppFindMyServiceHolder;
import com.zc.hubei_news.ui.servicehall.viewholder.AppFindServiceBannerViewHolder;
import com.zc.hubei_news.ui.servicehall.viewholder.AppFindServiceHolder;
import com.zc.hubei_news.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AppServiceListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The list is kept by reference, not copied. Positions are read from it on every bind and
     * click, so the caller has to notify the adapter after changing it.
     */
    private List<AppFindServiceBean> voList;
    /**
     * Controls the category 'more' action. It stays true unless a constructor is given false.
     */
    private boolean isShowMore = true;
    private AppFindServiceDetailInterface detailInteface;
    private String TAG = "AppServiceListAdapter";
    private final int ITEM_TOP_BANNER = 1;//顶部轮播
    private final int ITEM_CENTER_BANNER = 2;//中部轮播
    private final int ITEM_MY_LIST = 3;//我的服务，无 '更多'
    private final int ITEM_LIST = 4;
    //顶部我的服务是否允许编辑
    private boolean isEditStatus = false;
    /**
     * Set through setEdieButtonListener. While it is null, taps on the edit button are ignored.
     */
    private OnEdieButtonListener mOnEdieButtonListener = null;
    /**
     * Only the edit constructor sets this. While it is null, status-change taps are dropped.
     */
    private EditListener editListener;

    /**
     * Browse constructor: detail callbacks only, 'more' shown, edit mode off and no EditListener.
     */
    public AppServiceListAdapter(Context context, List voList,
                                 AppFindServiceDetailInterface detailInteface) {
        this.context = context;
        this.voList = voList;
        this.detailInteface = detailInteface;
    }

    /**
     * Edit constructor: turns edit mode on, so category grid taps become status changes sent to
     * the EditListener. No detail interface is set, so detail taps and 'more' taps do nothing.
     */
    public AppServiceListAdapter(Context context, List voList, boolean isShowMore,
                                 EditListener editListener) {
        this.context = context;
        this.voList = voList;
        this.isShowMore = isShowMore;
        this.editListener = editListener;
        this.isEditStatus = true;
    }

    /**
     * Browse constructor with an explicit 'more' flag; edit mode stays off.
     */
    public AppServiceListAdapter(Context context, List voList, boolean isShowMore,
                                 AppFindServiceDetailInterface detailInteface) {
        this.context = context;
        this.voList = voList;
        this.isShowMore = isShowMore;
        this.detailInteface = detailInteface;
    }

    @Override
    public int getItemViewType(int position) {
        if (voList.get(position).getClassifyId() == -2) {
            return ITEM_TOP_BANNER;
        } else if (voList.get(position).getClassifyId() == -3) {
            return ITEM_CENTER_BANNER;
        } else if (voList.get(position).getClassifyId() == -1) {
            return ITEM_MY_LIST;
        } else {
            return ITEM_LIST;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only these four types, so one branch always assigns the holder.
        // The two banner types share one holder class and differ only in the ratio passed at bind.
        RecyclerView.ViewHolder myViewHolder = null;
        if (viewType == ITEM_LIST) {
            myViewHolder = AppFindServiceHolder.onCreateViewHolder(context, parent);
        } else if (viewType == ITEM_MY_LIST) {
            myViewHolder = AppFindMyServiceHolder.onCreateViewHolder(context, parent);
        } else if (viewType == ITEM_TOP_BANNER) {
            myViewHolder = AppFindServiceBannerViewHolder.onCreateViewHolder(context, parent);
        } else if (viewType == ITEM_CENTER_BANNER) {
            myViewHolder = AppFindServiceBannerViewHolder.onCreateViewHolder(context, parent);
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // With a non-empty payload, this branch rebuilds the merged button list for category rows.
        // It does not set the name, the 'more' flag or the 'more' listener, and other row kinds
        // get nothing extra here. A null or empty payload falls back to the full bind.
        if (payloads != null && payloads.size() >= 1) {
            if (holder instanceof AppFindServiceHolder) {
                AppFindServiceBean bean = voList.get(position);
                List<AppFindButtonBean> list = new ArrayList<>();
                if (bean.getChildClassifyArray() != null) {
                    for (int i = 0; i < bean.getChildClassifyArray().size(); ++i) {
                        bean.getChildClassifyArray().get(i).setType(1);
                    }
                    list.addAll(bean.getChildClassifyArray());
                }
                if (bean.getServiceInfoArray() != null) {
                    list.addAll(bean.getServiceInfoArray());
                }

                ((AppFindServiceHolder) holder).setButtonList(list, isEditStatus,
                        new AppFindServiceGridViewUtil.FindButtonClickListener() {
                            @Override
                            public void findButtonClick(AppFindButtonBean bean) {
                                if (bean.getType() == 1) {
                                    AppChildrenServiceActivity.launchAppChildrenServiceActivity(holder.itemView.getContext(), bean.getClassifyId(), bean.getClassifyName());
                                } else {
                                    if (detailInteface != null) {
                                        detailInteface.openServiceDetailCallback(bean.getId());
                                    }
                                }
                            }

                            @Override
                            public void buttonStatusChange(int position, AppFindButtonBean bean) {
                                if (editListener != null) {
                                    editListener.buttonStatusChange(position, bean);
                                }
                            }
                        });
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.d(TAG, "holder" + holder.getClass() + "position" + position);
        if (holder instanceof AppFindServiceHolder) {
            // Buttons are merged with sub-categories first, each marked type 1 on the bean itself,
            // followed by the services. For example, 2 sub-categories and 3 services give 5
            // buttons: positions 0–1 open a child screen and positions 2–4 open service details.
            AppFindServiceBean bean = voList.get(position);
            List<AppFindButtonBean> list = new ArrayList<>();
            if (bean.getChildClassifyArray() != null) {
                for (int i = 0; i < bean.getChildClassifyArray().size(); ++i) {
                    bean.getChildClassifyArray().get(i).setType(1);
                }
                list.addAll(bean.getChildClassifyArray());
            }
            if (bean.getServiceInfoArray() != null) {
                list.addAll(bean.getServiceInfoArray());
            }
            ((AppFindServiceHolder) holder).setContext(context).
                    setName(voList.get(position).getClassifyName()).
                    setShowMore(isShowMore).setButtonList(list, isEditStatus,
                    new AppFindServiceGridViewUtil.FindButtonClickListener() {
                        @Override
                        public void findButtonClick(AppFindButtonBean bean) {
                            // Type 1 marks a sub-category, which opens AppChildrenServiceActivity
                            // with its id and name. Any other bean is a service, passed by id to
                            // the detail callback when one exists.
                            if (bean.getType() == 1) {
                                AppChildrenServiceActivity.launchAppChildrenServiceActivity(holder.itemView.getContext(), bean.getClassifyId(), bean.getClassifyName());
                            } else {
                                if (detailInteface != null) {
                                    detailInteface.openServiceDetailCallback(bean.getId());
                                }
                            }
                        }

                        @Override
                        public void buttonStatusChange(int position, AppFindButtonBean bean) {
                            if (editListener != null) {
                                editListener.buttonStatusChange(position, bean);
                            }
                        }
                    }).
                    setItemMoreClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured at bind time, so the 'more' tap opens the
                            // category at that index. It needs both the 'more' flag and a detail
                            // interface.
                            if (isShowMore && detailInteface != null) {
                                detailInteface.openServiceMore(voList.get(position).getClassifyId());
                            }
                        }
                    });
        } else if (holder instanceof AppFindServiceBannerViewHolder) {
            if (getItemViewType(position) == ITEM_TOP_BANNER) {  //轮播图 16：9
                ((AppFindServiceBannerViewHolder) holder).
                        setData(voList.get(position).getServiceInfoArray(), 16, 9,  detailInteface);
            } else if (getItemViewType(position) == ITEM_CENTER_BANNER) {  //轮播图 4：1
                ((AppFindServiceBannerViewHolder) holder).
                        setData(voList.get(position).getServiceInfoArray(), 4, 1,  detailInteface);
            }
        } else if (holder instanceof AppFindMyServiceHolder) {
            AppFindMyServiceHolder myServiceHolder = (AppFindMyServiceHolder) holder;
            // Own-service rows use the service list as it is, without the sub-category merge. A
            // bean flagged as 'more' opens the service editor instead of a detail page.
            myServiceHolder.setContext(context)
                    .setButtonList(voList.get(position).getServiceInfoArray(),
                            new AppFindServiceGridViewUtil.FindButtonClickListener() {
                                @Override
                                public void findButtonClick(AppFindButtonBean bean) {
                                    if (bean != null) {
                                        if (bean.isMore()) {
                                            if (detailInteface != null) {
                                                detailInteface.openServiceEdit();
                                            }
                                        } else {
                                            if (detailInteface != null) {
                                                detailInteface.openServiceDetailCallback(bean.getId());
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void buttonStatusChange(int position, AppFindButtonBean bean) {
                                    if (editListener != null) {
                                        editListener.buttonStatusChange(position, bean);
                                    }
                                }
                            });
            // The edit button always reports edit status 1.
            myServiceHolder.setEditButtonOnClickListener(view -> {
                if (mOnEdieButtonListener != null) {
                    mOnEdieButtonListener.onEdieButtonListener(1);
                }
            });
            // Adapters in edit mode call goneEdit on each own-service row after the edit button
            // listener is attached.
            if (isEditStatus) {
                myServiceHolder.goneEdit();
            }
        }
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }


    /**
     * Receives status-change taps from the grid, with the tapped button's grid position and bean.
     */
    public interface EditListener {
        void buttonStatusChange(int position, AppFindButtonBean bean);
    }

    public void setEdieButtonListener(OnEdieButtonListener onEdieButtonListener) {
        mOnEdieButtonListener = onEdieButtonListener;
    }

    /**
     * Receives taps on the edit button; this adapter always passes 1.
     */
    public interface OnEdieButtonListener {
        void onEdieButtonListener(int editStatus);
    }
}

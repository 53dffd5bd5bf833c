/*
 * Binds activity sign-up entries (ApplyFormListItem) into RecyclerView rows in one of three
 * layouts: a ranked number layout when isNumberOrder is set, otherwise an image-and-text row for
 * itemType 2 or a compact vote row for itemType 1. Callers set flags, listeners and the data list
 * through setters before the list is shown, because onCreateViewHolder and the holder constructor
 * read those flags when each row is created. onBindViewHolder fills each row from getItem. In
 * multiselect mode it also shows a selection checkbox whose state comes from the shared
 * selectedItemIdsSet. Row and vote-button taps go to OnItemClickListener by position.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.bean.PicObj;
import com.tj.huodong.bean.VidObj;
import com.tj.huodong.fragment.HuodongJoinListSortFragment;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HuodongJoinlistAdapter extends RecyclerView.Adapter<HuodongJoinlistAdapter.MyViewHolder> {

    private Context context;
    /**
     * Layout family fixed at construction: 2 selects the image-and-text row and 1 the vote row;
     * the number-order layout overrides both when isNumberOrder is set.
     */
    private int itemType;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private CompoundButton.OnCheckedChangeListener onClickSelect;
    private View.OnTouchListener onTouchCheckbox;
    private boolean isMultiselect = false;//是否多选
    /**
     * Only consulted in multiselect mode: when false, every row's checkbox is hidden even though
     * multiselect is on.
     */
    private boolean isVote = true;
    /**
     * Read both when a holder is created (layout choice) and on every bind (text format), so it
     * should be set before the list is first shown.
     */
    private boolean isNumberOrder = false;
    /**
     * Passed with each item's id to HuodongJoinListSortFragment.iFSelect to decide whether that
     * row's checkbox is offered.
     */
    private String voteApplyFormIds;
    /**
     * Holds the applyFormIds of checked rows; each bind reads it to restore the checkbox state.
     */
    private HashSet<Integer> selectedItemIdsSet = new HashSet<>();
    private boolean ifNoCleanEdite = false;

    public void setIsMultiselect(boolean isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    public void setNumberOrder(boolean numberOrder) {
        isNumberOrder = numberOrder;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public void setVoteApplyFormIds(String voteApplyFormIds) {
        this.voteApplyFormIds = voteApplyFormIds;
    }

    //多选用
    public void setSelectedItemIdsSet(HashSet<Integer> selectedItemIds) {
        // Keeps the caller's set itself rather than a copy, so changes the caller makes are seen
        // on the next bind, and clearing it here clears theirs.
        this.selectedItemIdsSet = selectedItemIds;
    }

    public void setIfNoCleanEdite(boolean ifNoCleanEdite) {
        this.ifNoCleanEdite = ifNoCleanEdite;
        // Only true does any work: it empties every selection and rebinds all rows so the
        // checkboxes show unchecked; false just stores the flag.
        if (ifNoCleanEdite) {
            if (selectedItemIdsSet != null) {
                selectedItemIdsSet.clear();
            }
            notifyDataSetChanged();
        }
    }

    // 定义接口
    public  interface OnItemClickListener {
        /**
         * Both callbacks receive the adapter position captured when the row was bound.
         */
        void onItemClick(int position);
        void onItemVoteClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Attached to every row checkbox on bind; the checkbox's tag holds the row's
     * ApplyFormListItem, so the listener can tell which entry changed.
     */
    public void setOnClickSelect(CompoundButton.OnCheckedChangeListener onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public void setOnTouchCheckbox(View.OnTouchListener onTouchCheckbox) {
        this.onTouchCheckbox = onTouchCheckbox;
    }

    /**
     * Replaced wholesale by setApplyFormList; getItemCount treats a null list as empty.
     */
    private List<ApplyFormListItem> applyFormList = new ArrayList<>();

    public HuodongJoinlistAdapter(Context context, int itemType) {
        this.context = context;
        this.itemType = itemType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null for out-of-range positions instead of throwing, and onBindViewHolder skips
     * binding when it gets null.
     */
    public ApplyFormListItem getItem(int position) {
        if(position < 0 || position >= this.applyFormList.size()) {
            return null;
        } else {
            return this.applyFormList.get(position);
        }
    }

    /**
     * Stores the given list by reference and does not notify, so the caller must refresh the
     * adapter after setting it.
     */
    public void setApplyFormList(List<ApplyFormListItem> applyFormList) {
        this.applyFormList = applyFormList;
    }

    /**
     * Empties the current list in place, which also empties the list the caller passed to
     * setApplyFormList; no refresh is triggered.
     */
    public void removeApplyFormList(){
        if(applyFormList != null && applyFormList.size() > 0) {
            this.applyFormList.clear();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when isNumberOrder is false and itemType is neither 1 nor 2.
        MyViewHolder viewHolder = null;
        if(isNumberOrder){
            View view = inflater.inflate(R.layout.huodong_item_huodong_joinlist_number, parent, false);
            viewHolder = new MyViewHolder(view,itemType,true);
        }else{
            if(2 == itemType) {//图文
                View view = inflater.inflate(R.layout.huodong_item_huodong_joinlist, parent, false);
                viewHolder = new MyViewHolder(view,itemType);
                // 按列表宽度设置图片高度
                viewHolder.joinlist_pic1.getLayoutParams().height = (parent.getWidth() - 20)/(3+1)*1;
                viewHolder.joinlist_pic2.getLayoutParams().height = (parent.getWidth() - 20)/(3+1)*1;
                viewHolder.joinlist_pic3.getLayoutParams().height = (parent.getWidth() - 20)/(3+1)*1;
            }else if(1 == itemType) {//点赞
                View view = inflater.inflate(R.layout.huodong_item_huodong_joinlist_hot, parent, false);
                viewHolder = new MyViewHolder(view,itemType);
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Because each holder is bound once and never reused, branches that only set GONE (the
        // video icon, the title bar) cannot leave stale visibility on another item.
        holder.setIsRecyclable(false);//不复用,防止布局错乱

        final ApplyFormListItem item = getItem(position);
        if(item != null) {
            if (isMultiselect && !isNumberOrder){
                if (isVote){
                    // A row is selectable only when voting is allowed and iFSelect accepts this
                    // item's id against voteApplyFormIds.
                    if (HuodongJoinListSortFragment.iFSelect(voteApplyFormIds, item.getApplyFormId())){
                        holder.cb_choice.setVisibility(View.VISIBLE);
                    }else {
                        holder.cb_choice.setVisibility(View.GONE);
                    }
                }else {
                    holder.cb_choice.setVisibility(View.GONE);
                }
                // Tagging the checkbox with the item lets onClickSelect find the entry without a
                // position.
                holder.cb_choice.setTag(item);
                holder.cb_choice.setOnCheckedChangeListener(onClickSelect);
                holder.cb_choice.setOnTouchListener(onTouchCheckbox);
                // The change listener is attached before this step, so a setChecked call that
                // changes the state also reaches onClickSelect.
                if (selectedItemIdsSet!=null){
                    if (selectedItemIdsSet.contains(item.getApplyFormId())) {
                        holder.cb_choice.setChecked(true);
                    } else {
                        holder.cb_choice.setChecked(false);
                    }
                }else{
                    holder.cb_choice.setChecked(false);
                }
            }

            if(!isNumberOrder) {
                if(2 == itemType) {//图文
                    String title = item.getApplyFormTitle();
                    List<VidObj> video = item.getVideo();
                    // title must be non-null here; the header bar is hidden only when there is no
                    // video and the title is blank.
                    if (video == null || video.size() == 0) {
                        holder.joinlist_videoicon.setVisibility(View.GONE);
                        if (("").equals(title.trim())) {
                            holder.huodong_liststyle_top.setVisibility(View.GONE);
                        }
                    }

                    List<PicObj> pictures = item.getPictures();
                    // pictures must be non-null. Counts of 3 or more show the first three.
                    int picSize = pictures.size();
                    if (picSize == 0) {
                        holder.joinlist_pics.setVisibility(View.GONE);
                    } else if (picSize == 1) {
                        holder.joinlist_pics.setVisibility(View.VISIBLE);
                        holder.joinlist_pic1.setVisibility(View.VISIBLE);
                        holder.joinlist_pic2.setVisibility(View.INVISIBLE);
                        holder.joinlist_pic3.setVisibility(View.INVISIBLE);
                        GlideUtils.loadImage(holder.joinlist_pic1, pictures.get(0).getUrl(), "options");
                    } else if (picSize == 2) {
                        holder.joinlist_pics.setVisibility(View.VISIBLE);
                        holder.joinlist_pic1.setVisibility(View.VISIBLE);
                        holder.joinlist_pic2.setVisibility(View.VISIBLE);
                        holder.joinlist_pic3.setVisibility(View.INVISIBLE);
                        GlideUtils.loadImage(holder.joinlist_pic1, pictures.get(0).getUrl(), "options");
                        GlideUtils.loadImage(holder.joinlist_pic2, pictures.get(1).getUrl(), "options");
                    } else if (picSize >= 3) {
                        holder.joinlist_pics.setVisibility(View.VISIBLE);
                        holder.joinlist_pic1.setVisibility(View.VISIBLE);
                        holder.joinlist_pic2.setVisibility(View.VISIBLE);
                        holder.joinlist_pic3.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(holder.joinlist_pic1, pictures.get(0).getUrl(), "options");
                        GlideUtils.loadImage(holder.joinlist_pic2, pictures.get(1).getUrl(), "options");
                        GlideUtils.loadImage(holder.joinlist_pic3, pictures.get(2).getUrl(), "options");
                    }

                    holder.joinlist_title.setText(title);
                    String userphoto = item.getApplyFormProfile();
                    GlideUtils.loadImage(holder.joinlist_usericon, userphoto, "options");
                }else if(1 == itemType) {//点赞
                    // The null check covers layouts without a button_vote view; the button is
                    // hidden while multiselect is on.
                    if(null != holder.btnVote){
                        holder.btnVote.setVisibility(isMultiselect ? View.GONE : View.VISIBLE);
                        holder.btnVote.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemVoteClick(position);
                                }
                            }
                        });
                    }
                    String title = item.getApplyFormTitle();
                    holder.joinlist_title.setText(title);
                    String userphoto = item.getApplyFormProfile();
                    GlideUtils.loadImage(holder.userPhoto, userphoto, "options");
                }
            }
            // nike must be non-null, since it is trimmed further down.
            String nike = item.getMemberNickName();

            // Computed for every layout but shown only in the itemType 2 row.
            String time = getTimeAgo(item.getApplyTimeStr(),item.getApplyTime());
            String praisecount = "" + item.getSupportCount();

            String tempJoinListNumber = item.getSerialNumber();
            if (!TextUtils.isEmpty(tempJoinListNumber) && tempJoinListNumber.length() == 1){
                tempJoinListNumber = ""+tempJoinListNumber;
            }

            // Number-order rows rank by list position, not by serial number: position 0 shows 1,
            // and serial "7" with title "A" shows "7号 A".
            if(isNumberOrder){
                String title = item.getApplyFormTitle();
                if(TextUtils.isEmpty(tempJoinListNumber))
                    holder.joinlist_title.setText(title);
                else
                    holder.joinlist_title.setText(tempJoinListNumber+"号 "+ title);

                holder.txtNumber.setText((position+1) + "");
                holder.joinlist_praisecount.setText(praisecount+"票");

            }else {
                // The vote row reuses joinlist_time to show the serial number and hides it when
                // there is none; serial 7 shows 编号：7.
                if (itemType == 1) {
                    if(TextUtils.isEmpty(tempJoinListNumber)){
                        holder.joinlist_time.setVisibility(View.GONE);
                    }else{
                        holder.joinlist_time.setVisibility(View.VISIBLE);
                        holder.joinlist_time.setText("编号："+tempJoinListNumber);
                    }
                    holder.joinlist_praisecount.setText("票：" + praisecount);
                } else {
                    // Image-and-text rows show the relative time and merge serial and votes into
                    // one label; serial 7 with 12 votes gives 编号：7 票：12.
                    holder.joinlist_time.setText(time);

                    holder.joinlist_praisecount.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(tempJoinListNumber)) {
                        holder.joinlist_praisecount.setText("票：" + praisecount);
                    } else {
                        holder.joinlist_praisecount.setText("编号："+tempJoinListNumber+" 票：" + praisecount);
                    }
                }
            }
            // A blank nickname hides the name view instead of showing empty text.
            if (("").equals(nike.trim())) {
                holder.joinlist_username.setVisibility(View.GONE);
            } else {
                holder.joinlist_username.setVisibility(View.VISIBLE);
                holder.joinlist_username.setText(nike);
            }

            // position is the value passed to this bind, captured by the lambda.
            holder.itemView.setOnClickListener(v -> {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Turns a relative time string into "…前" by cutting after the first unit found, in the order
     * 天, 时, 钟, 秒. "3小时12分钟" gives "3小时前" and "5分钟" gives "5分钟前". Anything containing 天 returns
     * applyTime instead. elapsed must be non-null. If no unit matches it returns null, which a
     * TextView shows as empty text.
     */
    private String getTimeAgo(String elapsed,String applyTime){
        if(elapsed.contains("天")){
            return applyTime;
        }else if(elapsed.contains("时")){
            return elapsed.substring(0,elapsed.indexOf('时')+1)+"前";
        }else if(elapsed.contains("钟")){
            return elapsed.substring(0,elapsed.indexOf('钟')+1)+"前";
        }else if(elapsed.contains("秒")){
            return elapsed.substring(0,elapsed.indexOf('秒')+1)+"前";
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return applyFormList != null ? applyFormList.size() : 0;
    }

    /**
     * Non-static, so its constructor can read the adapter's isMultiselect. Fields that a layout
     * does not contain stay null, and onBindViewHolder only touches the fields that belong to the
     * layout in use.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView joinlist_title;
        RatioImageView joinlist_image;
        ImageView userPhoto, zan;
        ImageView joinlist_videoicon;
        LinearLayout joinlist_pics;
        ImageView joinlist_pic1,joinlist_pic2,joinlist_pic3;
        ImageView joinlist_usericon;
        TextView joinlist_username,joinlist_time,joinlist_praisecount;
        LinearLayout joinlist;
        RelativeLayout huodong_liststyle_top;
        View btnVote;
        TextView txtNumber;
        private CheckBox cb_choice;
        TextView tvMulNumber;

        public MyViewHolder(View view,int itemType) {
            this(view, itemType,false);
        }

        public MyViewHolder(View view, int itemType,boolean isNumberOrder) {
            super(view);

            // Every layout must contain cb_choice. Its starting visibility follows isMultiselect
            // at creation time, and in multiselect mode each bind then sets it per item.
            cb_choice = (CheckBox) view.findViewById(R.id.cb_choice);
            if (isMultiselect){
                cb_choice.setVisibility(View.VISIBLE);
            }else{
                cb_choice.setVisibility(View.GONE);
            }
            // Number order takes precedence over itemType, matching the layout choice in
            // onCreateViewHolder; it looks up the same views as the vote row plus the rank text.
            if(isNumberOrder){
                joinlist_title = (TextView) view.findViewById(R.id.item_huodong_joinlist_title);
                userPhoto = (ImageView)view.findViewById(R.id.item_huodong_joinlist_userphoto_hot);
                joinlist_username = (TextView)view.findViewById(R.id.item_huodong_joinlist_usernike_hot);
                joinlist_time = (TextView)view.findViewById(R.id.item_huodong_joinlist_time);
                joinlist_praisecount = (TextView)view.findViewById(R.id.userhandIcon_hot);
                zan = (ImageView)view.findViewById(R.id.item_huodong_joinlist_userzan_hot);
                joinlist = (LinearLayout)view.findViewById(R.id.joinlist);
                btnVote = view.findViewById(R.id.button_vote);
                txtNumber = (TextView) itemView.findViewById(R.id.item_huodong_number);
            }else if(1 == itemType) {
                joinlist_title = (TextView) view.findViewById(R.id.item_huodong_joinlist_title);
                userPhoto = (ImageView)view.findViewById(R.id.item_huodong_joinlist_userphoto_hot);
                joinlist_username = (TextView)view.findViewById(R.id.item_huodong_joinlist_usernike_hot);
                joinlist_time = (TextView)view.findViewById(R.id.item_huodong_joinlist_time);
                joinlist_praisecount = (TextView)view.findViewById(R.id.userhandIcon_hot);
                zan = (ImageView)view.findViewById(R.id.item_huodong_joinlist_userzan_hot);
                joinlist = (LinearLayout)view.findViewById(R.id.joinlist);
                btnVote = view.findViewById(R.id.button_vote);
            }else if(2 == itemType) {
                joinlist_title = (TextView) view.findViewById(R.id.item_huodong_joinlist_title);
                joinlist_videoicon = (ImageView)view.findViewById(R.id.item_huodong_joinlist_videoicon);
                joinlist_pics = (LinearLayout)view.findViewById(R.id.item_huodong_joinlist_pics);
                joinlist_pic1 = (ImageView) view.findViewById(R.id.item_huodong_joinlist_pic1);
                joinlist_pic2 = (ImageView) view.findViewById(R.id.item_huodong_joinlist_pic2);
                joinlist_pic3 = (ImageView) view.findViewById(R.id.item_huodong_joinlist_pic3);
                joinlist_usericon = (ImageView)view.findViewById(R.id.item_huodong_joinlist_usericon);
                joinlist_username = (TextView)view.findViewById(R.id.item_huodong_joinlist_username);
                joinlist_time = (TextView)view.findViewById(R.id.item_huodong_joinlist_time);
                joinlist_praisecount = (TextView)view.findViewById(R.id.joinlist_praisecount_num);
                joinlist = (LinearLayout)view.findViewById(R.id.joinlist);
                huodong_liststyle_top = (RelativeLayout)view.findViewById(R.id.huodong_liststyle_top);
            }
        }
    }

}

package com.tj.baoliao.adapter;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.MyFile;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * The picked pictures and videos of a report, each with a delete mark (iv_del, reported to the
 * item-child click listener), plus the add tiles (types 0 and 4). In a grid each tile takes the
 * span its MyFile asks for.
 */
public class UploadBaoLiaoPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    public UploadBaoLiaoPicVideoAdapter(List<MyFile> data) {
        super(data);
        addItemType(0, R.layout.tjbaoliao_item_add_img);
        addItemType(1, R.layout.tjbaoliao_item_selected_file);
        addItemType(3, R.layout.tjbaoliao_item_selected_file);
        addItemType(4, R.layout.tjbaoliao_item_add_video);
        addChildClickViewIds(R.id.iv_del);
        setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> getData().get(position).getSpanSize());
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFile myFile) {
        switch (holder.getItemViewType()) {
            case 1:
                GlideUtils.loadImage((ImageView) holder.getView(R.id.image), myFile.getPath());
                break;
            case 3:
                ((ImageView) holder.getView(R.id.image)).setImageBitmap(
                        ThumbnailUtils.createVideoThumbnail(myFile.getPath(), MediaStore.Images.Thumbnails.MINI_KIND));
                break;
            default:
                break;
        }
    }
}

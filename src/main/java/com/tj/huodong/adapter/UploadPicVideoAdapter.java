/*
 * Shows the media a user has picked for upload, plus add tiles, in one RecyclerView where each
 * MyFile's item type selects its layout. Types 1 and 6 show an image loaded from the file path,
 * type 3 shows a video thumbnail, and types -1, 4 and 5 are add tiles that need no binding. Bound
 * media rows hand their tvBar view to the MyFile.
 */
package com.tj.huodong.adapter;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.huodong.R;
import com.tj.huodong.bean.MyFile;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 多布局添加图片
 */
public class UploadPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    /**
     * Maps each MyFile item type to a layout. Types 1 and 6 share the selected-image layout, and
     * types -1 and 5 share the add-image layout.
     */
    public UploadPicVideoAdapter(List<MyFile> dataList) {
        super(dataList);

        addItemType(1, R.layout.tjhuodong_item_selected_file_img);
        addItemType(3, R.layout.tjhuodong_item_selected_file_video);
        addItemType(-1, R.layout.tjhuodong_add_img_item);
        addItemType(4, R.layout.tjhuodong_add_video_item);
        addItemType(6, R.layout.tjhuodong_item_selected_file_img);
        addItemType(5, R.layout.tjhuodong_add_img_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyFile myFile) {

        // Registers iv_del on every bind so that taps on the delete control reach the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.iv_del);

        // Branches on the row's view type, which the base class takes from the MyFile's item type.
        switch (baseViewHolder.getItemViewType()) {
            case -1:
            case 4:
            case 5:
                //do nothing
                break;
            case 1:
                ImageView imageView = baseViewHolder.getView(R.id.image);
                // The MyFile keeps this row's tvBar, so code holding the file can change that
                // row's text directly.
                myFile.setTvBar((TextView)baseViewHolder.getView(R.id.tvBar));
                GlideUtils.loadImage(imageView, myFile.getAbsolutePath());
                break;
            case 6:
                ImageView imageUrlView = baseViewHolder.getView(R.id.image);
                myFile.setTvBar((TextView)baseViewHolder.getView(R.id.tvBar));
                GlideUtils.loadImage(imageUrlView, myFile.getAbsolutePath());
                break;
            case 3:
                ImageView imageView2 = baseViewHolder.getView(R.id.image);
                myFile.setTvBar((TextView)baseViewHolder.getView(R.id.tvBar));
                // The micro-size thumbnail is decoded from the file path during binding; a null
                // result, when the video cannot be read, leaves the image empty.
                imageView2.setImageBitmap(ThumbnailUtils.createVideoThumbnail(myFile.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND));
                break;
            default:
                break;

        }
    }

    public void HideAdd() {
        getData().size();
    }

    public void showAdd() {
    }
}

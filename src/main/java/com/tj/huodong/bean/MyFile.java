package com.tj.huodong.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * A file picked on the entry form, or an add tile (empty path). fileType is also the adapter's
 * item type: 1 work image, 2 audio, 3 video, 6 personal photo; -1, 4 and 5 are the add tiles for
 * images, video and the personal photo. tvBar is the row's progress label.
 */
public class MyFile extends File implements MultiItemEntity {
    private final int fileType;
    private int spanSize = 1;
    private TextView tvBar;

    public MyFile(String pathname, int fileType) {
        super(pathname);
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    @Override
    public int getItemType() {
        return fileType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }
}

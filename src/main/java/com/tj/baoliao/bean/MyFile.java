package com.tj.baoliao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * A file picked for a report, or an add tile (empty path). fileType is also the adapter's item
 * type: 1 image, 3 video; 0 and 4 are the add tiles for images and videos. resultId is the id the
 * upload gave the file, 0 until it is uploaded.
 */
public class MyFile extends File implements MultiItemEntity {
    private final int fileType;
    private int spanSize = 1;
    private int resultId;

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

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }
}

package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * An uploaded file of the entry form: its code (0 work image, 1 video, 2 audio, 4 personal photo)
 * and the id the upload returned.
 */
public class UploadFileSucessBean implements Serializable {
    private int fileType;
    private int fileId;

    public UploadFileSucessBean(int fileType, int fileId) {
        this.fileType = fileType;
        this.fileId = fileId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }
}

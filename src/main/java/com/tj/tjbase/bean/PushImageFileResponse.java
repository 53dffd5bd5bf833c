/*
 * Gson model of an image upload answer: suc and message report the outcome, and data carries the
 * stored file's name, size, pixel width and height, and URL.
 */
package com.tj.tjbase.bean;

/**
 * Answer of fileupload/uploadFile for an image, read by Gson.
 */
public class PushImageFileResponse {
    /**
     * Gson fills fields by their exact names. A key absent from the JSON leaves an int at 0 and an
     * object such as data at null, so check data before use.
     */
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * data of an image upload.
     */
    public static class DataBean {
        private String fileName;
        /**
         * long, so sizes beyond the int range still read.
         */
        private long fileSize;
        private int height;
        private int width;
        private String fileUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}

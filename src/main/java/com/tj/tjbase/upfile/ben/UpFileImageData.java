/*
 * Gson fills this from the data of a direct image upload; any field the server leaves out stays 0
 * or null.
 */
package com.tj.tjbase.upfile.ben;

/**
 * data of a direct image upload.
 */
public class UpFileImageData {
    /**
     * Server-side resource id of the stored image; 0 when the answer omits it.
     */
    private int resourceId;
    private String url;
    private int width;
    private int height;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

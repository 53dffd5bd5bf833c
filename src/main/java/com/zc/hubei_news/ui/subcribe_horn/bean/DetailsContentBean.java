package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * An item of a self-media column's content page (findContentPageByFreChannelId), with the
 * column-side fields on top of the shared content fields.
 */
public class DetailsContentBean extends ContentBean {

    private int sort;
    private String modifiedTime;
    private int frechannelId;
    private String editor;
    private String summary;

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setFrechannelId(int frechannelId) {
        this.frechannelId = frechannelId;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}

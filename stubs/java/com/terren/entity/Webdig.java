/*
 * Holds one page-view record, set field by field; this stub has no getters, so the values leave
 * only through toString, which HttpConnectUtils.send logs.
 */
package com.terren.entity;

/**
 * Stand-in for the maker's analytics module (com.terren, not in this repository): one page-view
 * record of a content item.
 */
public class Webdig {
    private String title;
    private String catalogs;
    private String locationHref;
    private String contentid;
    private String pagetype;
    private String publishdate;
    private String source;
    private String filetype;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCatalogs(String catalogs) {
        this.catalogs = catalogs;
    }

    public void setLocationHref(String locationHref) {
        this.locationHref = locationHref;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    @Override
    public String toString() {
        return "title=" + title + ", catalogs=" + catalogs + ", locationHref=" + locationHref
                + ", contentid=" + contentid + ", pagetype=" + pagetype + ", publishdate=" + publishdate
                + ", source=" + source + ", filetype=" + filetype;
    }
}

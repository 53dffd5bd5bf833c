/*
 * Describes a column that may hold sub-columns of its own class and a list of contents, together
 * with content type, subscription, location and image-display numbers and local province, city and
 * county names. Its one piece of logic is compareTo over the optional Integer tag, which lets
 * Collections.sort or List.sort order a column list by tag; every other member is a plain
 * accessor.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目（频道）。channelType 区分已选栏目(0)、已选城市(1)、更多地区(2)；useLocation 标明来源（home/district）。
 */
public class Column implements Serializable, Comparable<Column> {

    private int id;
    private String name;
    /** The keyword a search tab of SearchResultActivity carries. */
    private String title;
    private String nodeCode;
    private int contentType;
    private int channelType;
    private String column_img;
    /**
     * Set on its own and not derived from childColumns, so it can be true while childColumns is
     * null or empty.
     */
    private boolean existSubcolumn;
    /**
     * Numeric flags kept as given; nothing here limits them to 0 and 1.
     */
    private int subscribed;
    private int isLocation;
    private int isShowImageResource;
    /**
     * 排序标记，服务端可不给（null）
     */
    private Integer tag;
    private String useLocation;
    private String localProvince;
    private String localCity;
    private String localCounty;
    /**
     * Sub-columns of the same class, so columns form a tree; the getter returns the stored list,
     * not a copy.
     */
    private List<Column> childColumns;
    private List<Content> contents;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getColumn_img() {
        return column_img;
    }

    public void setColumn_img(String column_img) {
        this.column_img = column_img;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public int getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
    }

    public int getIsShowImageResource() {
        return isShowImageResource;
    }

    public void setIsShowImageResource(int isShowImageResource) {
        this.isShowImageResource = isShowImageResource;
    }

    /**
     * Boxed overload; a null argument picks this one and removes the tag, which sorts the column
     * after every tagged one.
     */
    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public void setUseLocation(String useLocation) {
        this.useLocation = useLocation;
    }

    public void setLocalProvince(String localProvince) {
        this.localProvince = localProvince;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public void setLocalCounty(String localCounty) {
        this.localCounty = localCounty;
    }

    public List<Column> getChildColumns() {
        return childColumns;
    }

    public void setChildColumns(List<Column> childColumns) {
        this.childColumns = childColumns;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    /**
     * Int overload: a plain int argument picks it, the value is boxed, and the column then always
     * has a tag.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Orders by tag, smaller first; columns without a tag go after tagged ones. Equal tags compare
     * as 0, so a stable sort keeps their order.
     */
    @Override
    public int compareTo(Column o) {
        // This column has no tag: equal to another untagged one, after a tagged one.
        if (tag == null) {
            return o.tag == null ? 0 : 1;
        }
        // This column has a tag and o has none, so this one comes first.
        if (o.tag == null) {
            return -1;
        }
        // Integer.compare gives the sign without subtracting, so extreme tags cannot overflow;
        // tags 5, none, 2 sort to 2, 5, none. Two different columns with the same tag compare as
        // 0, so a TreeSet or TreeMap keyed by Column keeps only one of them.
        return Integer.compare(tag, o.tag);
    }
}

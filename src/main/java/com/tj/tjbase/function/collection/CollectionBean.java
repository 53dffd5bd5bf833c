/*
 * Holds the ids, the content type and source flag as enums, the current collected state, and
 * optional title, image URL and publish time set after construction. The constructor turns the
 * server numbers into enums. CollectionLayout later updates isCollection from the server's answer,
 * so the bean holds the live state.
 */
package com.tj.tjbase.function.collection;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;

/**
 * What CollectionHandler needs to add or cancel a collection: the content, its type, where it
 * came from and whether it is collected now.
 */
public class CollectionBean {
    private int id;
    private int contentId;
    private TypeContent typeContent;
    private TypeFlag typeFlag;
    private boolean isCollection;
    private String title;
    private String imageUrl;
    private String publishTime;

    /**
     * contentType and fromFlag are the server numbers (TypeContent.value(), TypeFlag.getmFromFlag()).
     */
    public CollectionBean(int id, int contentId, int contentType, int fromFlag, boolean isCollection) {
        this.id = id;
        this.contentId = contentId;
        this.typeContent = TypeContent.parse(contentType);
        // Checks every TypeFlag with no early exit: if two flags share a number the last one wins,
        // and if none match typeFlag stays null.
        for (TypeFlag flag : TypeFlag.values()) {
            if (flag.getmFromFlag() == fromFlag) {
                this.typeFlag = flag;
            }
        }
        // Only the starting state; setIsCollection overwrites it after each add or cancel.
        this.isCollection = isCollection;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public TypeFlag getTypeFlag() {
        return typeFlag;
    }

    public boolean getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}

/*
 * Serializable, so it can travel as an Intent or Bundle extra. It holds the content id, content
 * type, title and source flag of the item to comment on. Numbers default to 0 and the title to
 * null until set.
 */
package com.tj.tjbase.function.comment;

import java.io.Serializable;

/**
 * The content a module opens the app's comment list / comment editor for.
 */
public class CommentBean implements Serializable {
    private int contentId;
    private int contentType;
    private String title;
    private int fromFlag;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }
}

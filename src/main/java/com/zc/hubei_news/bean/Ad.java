/*
 * Holds one advertisement as plain fields filled through setters: id, title, image, link, text,
 * editor, a link-share flag, a nested content and the type as a raw number. The number is stored
 * as given and is turned into the nested Type only when getType is called, so a number that no
 * constant carries reads back as null.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 广告：图片广告或内链/外链广告（getPlAdInfo 等解析）。type 取 {@link Type} 的编号。
 */
public class Ad implements Serializable {

    private int id;
    private String title;
    private String imgUrl;
    private String link;
    private String adText;
    private String editor;
    private String editorId;
    private int isLinkShare;
    /**
     * Nested content object; null until setContent is called, and getContent returns the stored
     * object itself.
     */
    private Content content;
    /**
     * Raw number from setType; only getType reads it, and it keeps no mapped result.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Looks the number up on every call: 7 gives INNER_LINK, 1 gives Link, and 0, the value of a
     * never-set field, gives null, so callers must check for null.
     */
    public Type getType() {
        return Type.valueOf(type);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 广告类型。INNER_LINK（7）的 resultContent 是一个内容对象；Link 为公共链接，其余类型按富文本处理。
     */
    public enum Type {
        Link(1),
        INNER_LINK(7);

        /**
         * The server number that valueOf matches; the two constants hold different numbers, so a
         * lookup finds at most one.
         */
        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Null for a number that is neither a link nor an inner link (rich-text ads).
         */
        public static Type valueOf(int value) {
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}

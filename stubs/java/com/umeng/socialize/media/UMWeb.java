package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's link card (com.umeng.socialize.media.UMWeb, not served by
 * any registry): url, title, description and thumbnail.
 */
public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "title=" + title + ", text=" + description + ", url=" + url + ", image=" + thumb;
    }
}

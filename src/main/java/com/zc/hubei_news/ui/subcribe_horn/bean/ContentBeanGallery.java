package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.util.List;

/**
 * A gallery item of the self-media lists (MediaRecommedListGalleryBinder).
 */
public class ContentBeanGallery extends ContentBean {

    /**
     * The picture at index: from picList when it has entries, else from pictureUrls; null when
     * the index is outside the list.
     */
    public String getImgUrl(int index) {
        List<PicListBean> picList = getPicList();
        if (picList != null && !picList.isEmpty()) {
            if (index >= 0 && index < picList.size() && picList.get(index) != null) {
                return picList.get(index).getUrl();
            }
            return null;
        }
        List<String> urls = getPictureUrls();
        if (urls != null && index >= 0 && index < urls.size()) {
            return urls.get(index);
        }
        return null;
    }
}

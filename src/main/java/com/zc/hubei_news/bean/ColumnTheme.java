/*
 * Describes how a column page is styled, split into three read-only parts: an info-list style, a
 * rotation style and a top-area style. The info part wraps a list style with switches for hiding
 * comment counts and stick logos, a stick-logo type, a show count and per-content-type entries;
 * the rotation and top parts each carry a sort number. There are no setters, so values come only
 * from direct field writes, and any part left unwritten is null.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目主题：资讯列表、轮播、置顶区的样式。
 */
public class ColumnTheme implements Serializable {

    public static class ModInfoStyleBean implements Serializable {

        public static class ModInfoListStyleBean implements Serializable {

            public static class ContentStylesBeanX implements Serializable {

                /**
                 * Pairs a contentType number with a style number and an image-location number; all
                 * three are 0 when never written.
                 */
                private int contentType;
                private int contentStyleType;
                private int contentImgLocation;

                public int getContentType() {
                    return contentType;
                }

                public int getContentStyleType() {
                    return contentStyleType;
                }

                public int getContentImgLocation() {
                    return contentImgLocation;
                }
            }

            /**
             * Booleans default to false, so unless written both hiding switches are off.
             */
            private boolean commentNumHide;
            private boolean stickLogoHide;
            private int stickLogoType;
            private int showNum;
            /**
             * Per-type entries; nothing here stops two entries for the same contentType or looks
             * one up.
             */
            private List<ContentStylesBeanX> contentStyles;

            public boolean isCommentNumHide() {
                return commentNumHide;
            }

            public boolean isStickLogoHide() {
                return stickLogoHide;
            }

            public int getStickLogoType() {
                return stickLogoType;
            }

            public int getShowNum() {
                return showNum;
            }

            public List<ContentStylesBeanX> getContentStyles() {
                return contentStyles;
            }
        }

        private ModInfoListStyleBean modInfoListStyle;

        public ModInfoListStyleBean getModInfoListStyle() {
            return modInfoListStyle;
        }
    }

    public static class ModRecStyleBean implements Serializable {

        public static class ModStyleBean implements Serializable {

            /**
             * 1:默认页号显示样式，2：内嵌样式（整屏）
             */
            private int rotationType;
            /**
             * 轮播间隔，秒
             */
            private int rotationInterval;

            public int getRotationType() {
                return rotationType;
            }

            public int getRotationInterval() {
                return rotationInterval;
            }
        }

        /**
         * The rotation and top parts keep separate sort numbers, and no code in this class
         * compares them.
         */
        private int sort;
        private ModStyleBean modStyle;

        public int getSort() {
            return sort;
        }

        public ModStyleBean getModStyle() {
            return modStyle;
        }
    }

    public static class ModTopStyleBean implements Serializable {

        private int sort;

        public int getSort() {
            return sort;
        }
    }

    private ModInfoStyleBean modInfoStyle;
    private ModRecStyleBean modRecStyle;
    private ModTopStyleBean modTopStyle;

    public ModInfoStyleBean getModInfoStyle() {
        return modInfoStyle;
    }

    public ModRecStyleBean getModRecStyle() {
        return modRecStyle;
    }

    public ModTopStyleBean getModTopStyle() {
        return modTopStyle;
    }
}

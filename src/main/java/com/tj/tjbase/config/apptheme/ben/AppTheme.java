/*
 * Holds the app theme parsed from JSON in four nested beans, one per top-level object, each a
 * plain holder of strings and ints with getters and setters. Gson fills the fields by reflection.
 * A key missing from the JSON therefore leaves a String or List field null and an int field 0.
 * Callers must allow for that on every level, including a whole bean being null.
 */
package com.tj.tjbase.config.apptheme.ben;

import java.util.List;

/**
 * The app theme of getAppThemeTotalStyle's data, read by Gson:
 * {"basicStyle":{"themeColor":"#.."},"topStyle":{"styleType":1,...},"gray":{"isColorless":0},
 * "bottomStyle":{"tabs":[{"name":"首页","checkedPicUrl":"..","uncheckPicUrl":".."},...]}}.
 */
public class AppTheme {
    /**
     * Null when the JSON has no basicStyle object; the same holds for the three fields below.
     */
    private BasicStyleBean basicStyle;
    private TopStyleBean topStyle;
    private GrayBean gray;
    private BottomStyleBean bottomStyle;

    public BasicStyleBean getBasicStyle() {
        return basicStyle;
    }

    public void setBasicStyle(BasicStyleBean basicStyle) {
        this.basicStyle = basicStyle;
    }

    public TopStyleBean getTopStyle() {
        return topStyle;
    }

    public void setTopStyle(TopStyleBean topStyle) {
        this.topStyle = topStyle;
    }

    public GrayBean getGray() {
        return gray;
    }

    public void setGray(GrayBean gray) {
        this.gray = gray;
    }

    /**
     * There is no setter, so the tabs reach this object only through Gson's reflective field
     * writes.
     */
    public BottomStyleBean getBottomStyle() {
        return bottomStyle;
    }

    /**
     * bottomStyle: the bottom tabs' pictures, each tab by its name (MainTabBean).
     */
    public static class BottomStyleBean {
        /**
         * Order follows the JSON array; null when tabs is absent, empty when it is [].
         */
        private List<MainTabBean> tabs;

        public List<MainTabBean> getTabs() {
            return tabs;
        }
    }

    /**
     * basicStyle: the app's theme colour (e.g. "#D81E06"), tab text colours and background picture.
     */
    public static class BasicStyleBean {
        /**
         * Colour strings are kept exactly as given and are not parsed here; turning them into
         * colour ints is up to the reader.
         */
        private String themeColor;
        private String textColor;
        private String textSelectColor;
        private String backgroundPicUrl2x;

        public String getThemeColor() {
            return themeColor;
        }

        public void setThemeColor(String themeColor) {
            this.themeColor = themeColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getTextSelectColor() {
            return textSelectColor;
        }

        public void setTextSelectColor(String textSelectColor) {
            this.textSelectColor = textSelectColor;
        }

        public String getBackgroundPicUrl2x() {
            return backgroundPicUrl2x;
        }

        public void setBackgroundPicUrl2x(String backgroundPicUrl2x) {
            this.backgroundPicUrl2x = backgroundPicUrl2x;
        }
    }

    /**
     * topStyle: the home top bar.
     */
    public static class TopStyleBean {
        /**
         * Ints default to 0 when the key is missing, so a sent 0 cannot be told apart from an
         * absent value.
         */
        private int styleType;
        private String styleColor;
        private int logoStyleType;
        private String logoPicUrl;

        public int getStyleType() {
            return styleType;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

        public String getStyleColor() {
            return styleColor;
        }

        public void setStyleColor(String styleColor) {
            this.styleColor = styleColor;
        }

        public int getLogoStyleType() {
            return logoStyleType;
        }

        public void setLogoStyleType(int logoStyleType) {
            this.logoStyleType = logoStyleType;
        }

        public String getLogoPicUrl() {
            return logoPicUrl;
        }

        public void setLogoPicUrl(String logoPicUrl) {
            this.logoPicUrl = logoPicUrl;
        }
    }

    /**
     * gray: isColorless 1 turns the app grey (mourning days).
     */
    public static class GrayBean {
        /**
         * Kept as the int flag the JSON sends; when gray or its key is missing the value stays 0.
         */
        private int isColorless;

        public int getIsColorless() {
            return isColorless;
        }

        public void setIsColorless(int isColorless) {
            this.isColorless = isColorless;
        }
    }
}

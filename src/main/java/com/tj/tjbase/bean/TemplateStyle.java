package com.tj.tjbase.bean;

/**
 * data.templateStyle of a detail answer; style holds its "theme".
 */
public class TemplateStyle {
    private String style;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
